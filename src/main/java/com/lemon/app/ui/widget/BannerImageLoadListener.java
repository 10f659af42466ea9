/*
 * Turns a finished banner download into message 2 on BannerView's updateHandler, with the page
 * position as arg1, so that loadBitmap runs on that handler's thread. A failed download posts
 * nothing.
 */
package com.lemon.app.ui.widget;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

final class BannerImageLoadListener implements DownloadCallback {
    private BannerView banner;

    BannerImageLoadListener(BannerView banner) {
        this.banner = banner;
    }

    public final void onResult(int position, boolean success) {
        if (success) {
            Message message = banner.updateHandler.obtainMessage(2, position, 0);
            banner.updateHandler.sendMessage(message);
        }
    }
}
