/*
 * Supplies banner pages to the ViewPager by building a new ImageView for each position from the
 * PicInfo list. Each page shows the cached thumbnail or queues a mode-1 download through the
 * banner's downloader. Each page is tagged with its position, which BannerView.loadBitmap uses to
 * find it after the download, and opens AlbumAct on click. The views list only sets the page
 * count; this adapter displays none of its ImageViews.
 */
package com.lemon.app.ui.widget;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.c.bzjl.download.DownloadItem;
import com.lemon.app.data.PicInfo;

import java.util.List;

final class BannerPagerAdapter extends PagerAdapter {
	private List views;
	private List pics;
	BannerView banner;
	
	public BannerPagerAdapter(BannerView banner, List list, List list1) {
		views = null;
		pics = null;
		this.banner = banner;
		views = list;
		pics = list1;
	}

	public final void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView((View) obj);
	}

	public final void finishUpdate(View view) {
	}

	/**
	 * The count comes from views while the pages are read from pics, so both lists must have the
	 * same length.
	 */
	public final int getCount() {
		return views.size();
	}

	public final Object instantiateItem(View view, int i) {
		PicInfo p = (PicInfo) pics.get(i);
		ImageView imageview = new ImageView(banner.context);
		String s = p.url;
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(s)) {
			// The height is 1.3 / 3 of the display width; for example, 720 gives (int)(936 / 3.0)
			// = 312.
			bitmap = DeviceUtils.loadThumbnail(s, Prefs.getInstance().getDisplayWidth(), (int) ((Prefs.getInstance().getDisplayWidth() * 1.3) / 3D));
		}
		imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		if (bitmap != null) {
			imageview.setImageBitmap(bitmap);
		} else {
			// On a miss, the view stays blank until the download succeeds and loadBitmap finds it
			// by tag.
			DownloadItem downloaditem = new DownloadItem();
			downloaditem.url = s;
			downloaditem.tag = i;
			downloaditem.mode = 1;
			banner.downloader.enqueue(downloaditem);
		}
		imageview.setOnClickListener(new BannerItemClickListener(this, i));
		// This tag is what loadBitmap looks up with findViewWithTag.
		imageview.setTag(Integer.valueOf(i));
		((ViewPager) view).addView(imageview, 0);
		return imageview;
	}

	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	/**
	 * With null saved and restoreState empty, no adapter state is kept across recreation.
	 */
	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View view) {
	}
}
