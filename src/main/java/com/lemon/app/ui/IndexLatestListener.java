package com.lemon.app.ui;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

/**
 * ImageView load bitmap Call back
 */
final class IndexLatestListener implements DownloadCallback {
    
    private IndexAct activity;

    IndexLatestListener(final IndexAct act) {
        this.activity = act;
    }

    @Override
    public final void onResult(int index, boolean result) {
        // 8 is handled as a latest image, loadGridImage mode 1.
        if (result) {
            Message msg = this.activity.handler.obtainMessage(8, index, 0);
            this.activity.handler.sendMessage(msg);
        }
    }
}
