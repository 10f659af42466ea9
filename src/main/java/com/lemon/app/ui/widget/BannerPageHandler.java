/*
 * Moves the banner's ViewPager to the page whose index arrives as the message code;
 * BannerAutoPlayTask is the sender in the shown code.
 */
package com.lemon.app.ui.widget;

import android.os.Handler;
import android.os.Message;

final class BannerPageHandler extends Handler {
    private BannerView banner;

    BannerPageHandler(BannerView banner) {
        this.banner = banner;
    }

    public final void handleMessage(Message message) {
        banner.pager.setCurrentItem(message.what);
        super.handleMessage(message);
    }
}
