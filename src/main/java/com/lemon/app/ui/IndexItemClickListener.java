/*
 * Opens AlbumAct for a clicked grid item, passing a picture list and a start index as intent
 * extras. For type 3 the list is the clicked item's subPictures, starting at 0. For any other type
 * it is the whole grid list, starting at the clicked position, so clicking the second cell sends
 * index 1 with the full list.
 */
package com.lemon.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lemon.app.data.PicInfo;

import java.util.ArrayList;

/**
 * OnItemClick for grid
 */
final class IndexItemClickListener implements OnItemClickListener {

    private IndexAct		activity;
	private final int				type;
	private final ArrayList			list;

	IndexItemClickListener(IndexAct activity, final int type,
			final ArrayList list) {
		this.activity = activity;
		this.type = type;
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int i, long l) {
	    
		Intent intent = new Intent(activity.context, AlbumAct.class);

		// For type 3, the set pictures, the clicked item's subPictures become the album, opened at
		// its first picture.
		if (type == 3) {
			intent.putExtra("index", 0);
			intent.putParcelableArrayListExtra("list",
					((PicInfo) list.get(i)).subPictures);
		} else {
			intent.putExtra("index", i);
			intent.putParcelableArrayListExtra("list", list);
		}
		activity.startActivity(intent);
	}
}
