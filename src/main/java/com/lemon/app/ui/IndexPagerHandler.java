package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;

/**
 * switches the view pager to the page given in the message
 */
final class IndexPagerHandler extends Handler {
	private IndexAct	activity;

	IndexPagerHandler(IndexAct act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		// message.what is the page index itself, not a command code. Every message moves the
		// pager.
		IndexAct.getViewPager(activity).setCurrentItem(message.what);
		super.handleMessage(message);
	}
}
