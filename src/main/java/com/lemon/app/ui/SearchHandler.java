/*
 * Turns search request outcomes into UI work. Code 1416 shows a failure toast, 1419 hides the
 * progress bar, and 1420 shows the tips only when the list is non-empty. Any other code is ignored
 * here.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SearchHandler extends Handler {
	private SearchAct activity;

	SearchHandler(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1416:
			Toast.makeText(activity.context,"获取数据失败！",Toast.LENGTH_LONG).show();
			break;
		case 1419:
			activity.hideProgress();
			break;
		case 1420:
			if (activity.tips != null && activity.tips.size() != 0) {
				activity.showTips(activity.tips);
			}
			break;
		}
	}
}
