/*
 * Fills a grid with the pictures in the activity's collectionList and sizes each cell from the
 * activity's itemWidth and itemHeight. Each cell shows a cached thumbnail when DeviceUtils returns
 * one. Otherwise it shows a placeholder and hands act.picLoader a DownloadItem tagged with the
 * cell position. A delete button on each cell is wired to DeleteClickListener for that cell's
 * picture.
 */
package com.lemon.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.R;
import com.lemon.c.bzjl.download.DownloadItem;
import com.lemon.app.data.PicInfo;

final class CollectionGridAdapter extends BaseAdapter {
	/**
	 * The adapter reads this activity's collectionList on every call and keeps no copy, so
	 * replacing the list takes effect at the next notifyDataSetChanged.
	 */
	MeAct act;
	private LayoutInflater inflater;
	
	CollectionGridAdapter(MeAct act, Context context) {
		this.act = act;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return (act.collectionList == null) ? 0 : act.collectionList.size();
	}

	@Override
	public final Object getItem(int position) {
		// This assumes collectionList is non-null, which holds whenever getCount has reported at
		// least one item.
		return act.collectionList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item, parent, false);
		}
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.gridview_item);
		imageView.getLayoutParams().height = act.itemHeight;
		imageView.getLayoutParams().width = act.itemWidth;
		TextView heatTextView = (TextView) convertView.findViewById(R.id.gridview_heat);
		heatTextView.setVisibility(View.GONE);
		
		PicInfo pic = (PicInfo) act.collectionList.get(position);
		
		ImageView deleteView = (ImageView) convertView.findViewById(R.id.gridview_iv);
		deleteView.setImageResource(R.drawable.btn_delete_selector);
		// A recycled view may still hold the listener for a different picture, so a new one is set
		// on every bind.
		deleteView.setOnClickListener(new DeleteClickListener(this,pic));

		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(pic.url)) {
			bitmap = DeviceUtils.loadThumbnail(pic.url, act.itemWidth, act.itemHeight);
		}
		
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.album_bg);
			// 放入下载队列
			DownloadItem di = new DownloadItem();
			di.url = pic.url;
			di.tag = position;
			act.picLoader.enqueue(di);
		}

		// The position tag lets code that holds only a position, such as the download tag, find
		// this cell with findViewWithTag.
		convertView.setTag(Integer.valueOf(position));
		return convertView;
	}
}
