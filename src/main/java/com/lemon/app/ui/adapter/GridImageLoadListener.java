/*
 * Passes the downloader's completion callback on to PicGridAdapter's handler. A successful
 * download posts code 102 with the item tag as arg1, and a failed one posts nothing.
 */
package com.lemon.app.ui.adapter;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

final class GridImageLoadListener implements DownloadCallback {
    private PicGridAdapter adapter;

    GridImageLoadListener(PicGridAdapter picgridadapter) {
        this.adapter = picgridadapter;
    }

    public final void onResult(int tag, boolean result) {
        if (result) {
            Message message = adapter.handler.obtainMessage(102, tag, 0);
            adapter.handler.sendMessage(message);
        }
    }
}
