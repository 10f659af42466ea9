package com.lemon.app.ui;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

/**
 * ImageView load bitmap Call back
 */
final class IndexSetPicListener implements DownloadCallback {
    
    private IndexAct activity;

    IndexSetPicListener(IndexAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int index, boolean result) {
        // 14 is handled as a set picture, loadGridImage mode 3.
        if (result) {
            Message msg = this.activity.handler.obtainMessage(14, index, 0);
            this.activity.handler.sendMessage(msg);
        }
    }
}
