package com.lemon.app.ui;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

/**
 * ImageView load bitmap Call back
 */
final class AlbumPageListener implements DownloadCallback {

    private AlbumAct    album;

    AlbumPageListener(final AlbumAct act) {
        this.album = act;
    }

    @Override
    public final void onResult(int index, boolean result) {
        // Failed downloads post nothing. Successful ones hand the index to pageHandler's thread as
        // message 102.
        if (result) {
            Message msg = album.pageHandler.obtainMessage(102, index, 0);
            album.pageHandler.sendMessage(msg);
        }
    }
}
