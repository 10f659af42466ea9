/*
 * Handles banner work on its looper thread. Code 2 reloads the bitmap for the page at position
 * arg1, code 0 rebuilds the banner when pics is non-empty, and other codes do nothing.
 */
package com.lemon.app.ui.widget;

import android.os.Handler;
import android.os.Message;

final class BannerUpdateHandler extends Handler {
	private BannerView banner;

	BannerUpdateHandler(BannerView banner) {
		this.banner = banner;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			default:
				return;
	
			case 2:
				int j = message.arg1;
				banner.loadBitmap(j);
				return;
	
			case 0:
				break;
		}
		if (banner.pics != null && banner.pics.size() != 0)
			banner.initViews();
	}
}
