/*
 * Handles MeAct's messages. Code 102 loads the thumbnail for the grid cell whose position is in
 * arg1. Code 1141 reloads collectionList from PicturesInfos and refreshes the adapter after a
 * delete.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;

import com.lemon.c.bzjl.db.PicturesInfos;

final class MeHandler extends Handler {
	private MeAct activity;

	MeHandler(MeAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 102:
			int tag = message.arg1;
			activity.loadItemImage(tag);
			break;
		case 1141:
			activity.collectionList = PicturesInfos.queryAll(activity.context);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
