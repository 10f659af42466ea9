/*
 * Applies search-page results on the handler's thread. 1418 hides the progress, 1415 appends the
 * fetched pictures, 1416 shows a load-failure toast and 102 loads the item image at the index in
 * arg1.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

/**
 * message for resolve & present data
 */
final class CategoryMoreHandler extends Handler {

    private CategoryMoreAct activity;

    CategoryMoreHandler(CategoryMoreAct act) {
        activity = act;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 1415:
        	activity.appendPics();
            break;
        case 1416:
            Toast.makeText(activity.context, "获取数据失败！", Toast.LENGTH_LONG).show();
            break;
        case 1417:
        	activity.adapter.notifyDataSetChanged();
        	((TextView) activity.emptyView).setText("没搜到你想要的应用\n\n换个搜索条件搜搜看吧");
            activity.gridView.setEmptyView(activity.emptyView);
            break;
        case 102: {
            int index = message.arg1;
            
            activity.loadItemImage(index);
            break;
        }
        case 1418:
            activity.hideProgress();
            break;
        default:
            break;
        }
    }
}
