/*
 * Supplies one grid on the index screen. It shows at most two entries of the given list, each with
 * its heat, its name cut to six characters and an image sized itemWidth by itemHeight. A thumbnail
 * that DeviceUtils.loadThumbnail returns is shown directly. A missing one is queued for download,
 * tagged with its position, on the latest, hottest or set-picture downloader chosen by mode.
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

import java.util.List;

/**
 * list Adapter
 */
final class IndexGridAdapter extends BaseAdapter {
	private IndexAct		activity;
	private LayoutInflater	inflater;
	private List			items;
	private int				mode;	// 1 latest, 2 hottest,
									// otherwise set pictures

	IndexGridAdapter(IndexAct activity, Context context, List list,
			int type) {
		super();

		this.activity = activity;

		// Keeps the caller's list reference; the adapter does not copy it.
		items = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mode = type;
	}

    // at most two items are shown
       @Override
       public final int getCount() {
        // For example, five items give two cells, one item gives one cell, and a null list gives
        // none.
        return (items != null) ? Math.min(2, items.size()) : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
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
        
        // Height and width come from separate activity fields, so these cells need not be square,
        // unlike the category cells.
        imageView.getLayoutParams().height = activity.itemHeight;
        imageView.getLayoutParams().width = activity.itemWidth;
        
        TextView heatTv = (TextView) convertView.findViewById(R.id.gridview_heat);
        TextView nameTv = (TextView) convertView.findViewById(R.id.gridview_name);
        PicInfo picInfo = (PicInfo) items.get(position);
        
        // The string concatenation hands setText text and never a bare number, which TextView
        // would read as a resource id.
        heatTv.setText(picInfo.heat + "");
        
        String nameStr = picInfo.name;
        
        // Names of six or more characters are cut to their first six, so a nine-character name
        // shows six and a five-character name shows whole; name must not be null here.
        if (nameStr.length() >= 6) {
            nameStr = picInfo.name.substring(0, 6);
        }
        
        nameTv.setText(nameStr + "");
        
        Bitmap bitmap = null;
        // An empty url skips the cache lookup and queues a download with that empty url.
        if (!(TextUtils.isEmpty(picInfo.url))) {
            bitmap = DeviceUtils.loadThumbnail(picInfo.url, activity.itemWidth, activity.itemHeight);
        } 
        
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.url = picInfo.url;
            // The download's tag is the list position, the same value stored as the cell's tag
            // below.
            downloadItem.tag = position;
            // The mode values 1 and 2 match the grid types IndexHandler passes to bindGrid.
            // Anything else goes to the set-picture queue.
            if (mode == 1) {
                activity.latestDownloader.enqueue(downloadItem);
            } else if (mode == 2) {
                activity.hottestDownloader.enqueue(downloadItem);
            } else {
                activity.setPicDownloader.enqueue(downloadItem);
            }
        }
        
        convertView.setTag(Integer.valueOf(position));
        
        return convertView;
    }
}
