/*
 * Forwards a successful download to the activity's handler as message 102 with the index in arg1,
 * which CategoryHandler passes to loadCategoryImage; failures post nothing.
 */
package com.lemon.app.ui;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

/**
 * ImageView load bitmap Call back
 */
final class CategoryPageListener implements DownloadCallback {

    private CategoryAct    activity;

    CategoryPageListener(final CategoryAct act) {
        this.activity = act;
    }

    @Override
    public final void onResult(int index, boolean result) {
        if (result) {
            Message msg = this.activity.handler.obtainMessage(102, index, 0);
            this.activity.handler.sendMessage(msg);
        }
    }
}
