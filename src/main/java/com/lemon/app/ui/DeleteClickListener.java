/*
 * Removes the clicked picture from the stored collection by its URL, then sends message 1141,
 * which MeHandler handles by re-querying the collection and refreshing the grid.
 */
package com.lemon.app.ui;

import android.view.View;

import com.lemon.c.bzjl.db.PicturesInfos;
import com.lemon.app.data.PicInfo;

final class DeleteClickListener implements View.OnClickListener {
	private final PicInfo info;
	private CollectionGridAdapter adapter;

	DeleteClickListener(CollectionGridAdapter adapter, PicInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		// 删除此图片
		PicturesInfos.deleteByUrl(adapter.act.context,info.url);
		adapter.act.handler.sendEmptyMessage(1141);
	}
}
