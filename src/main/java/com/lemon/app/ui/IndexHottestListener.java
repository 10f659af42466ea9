package com.lemon.app.ui;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

/**
 * ImageView load bitmap Call back
 */
final class IndexHottestListener implements DownloadCallback {
    private IndexAct activity;
    
    IndexHottestListener(IndexAct activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(int index, boolean result) {
        // 10 is handled as a hottest image, loadGridImage mode 2.
        if (result) {
            Message msg = this.activity.handler.obtainMessage(10, index, 0);
            this.activity.handler.sendMessage(msg);
        }
    }
}
