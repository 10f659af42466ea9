/*
 * Applies category request results on the handler's thread. 1715 hides the progress, 1714 shows a
 * load-failure toast, 1712 binds the adapter only when categories is non-empty, and 102 loads the
 * image at the index in arg1. 1713, which CategoryTaskCallback sends when no list came back, falls
 * to the default case and changes nothing.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * message for resolve & present data
 */
final class CategoryHandler extends Handler {

    private CategoryAct	activity;

    CategoryHandler(final CategoryAct cat) {
        this.activity = cat;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1714:
                Toast.makeText(activity.context, "获取数据失败！", Toast.LENGTH_LONG).show();
                break;
            case 1712:
                if ((activity.categories == null) || activity.categories.size() == 0) {
                    return;
                } else {
                    activity.bindAdapter();
                }
                break;
            case 102: {
                int index = message.arg1;
                
                activity.loadCategoryImage(index);
                break;
            }
            case 1715:
                activity.hideProgress();
                break;
            default:
                break;
        }
    }
}
