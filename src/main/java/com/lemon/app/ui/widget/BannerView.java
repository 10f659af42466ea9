/*
 * Builds an auto-playing image banner into the supplied LinearLayout from a list of PicInfo. The
 * banner has a ViewPager sized from the display width, one indicator dot per picture, and a
 * background thread that advances pages every five seconds. Missing thumbnails go to an
 * AsyncDownloader. Its results pass through BannerImageLoadListener to updateHandler, which calls
 * loadBitmap on that handler's thread. The helper classes share state through package-visible
 * fields: dots, pager, pics, currentIndex and autoPlay.
 */
package com.lemon.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.c.bzjl.download.AsyncDownloader;
import com.lemon.c.bzjl.download.DownloadCallback;
import com.lemon.c.bzjl.download.DownloadItem;
import com.lemon.app.data.PicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BannerView extends View {
	private LinearLayout container;
	ImageView dots[];
	ViewPager pager;
	Context context;
	ArrayList pics;
	/**
	 * Shared with the auto-play thread, which reads and advances it.
	 */
	AtomicInteger currentIndex;
	/**
	 * Cleared while a touch is in progress; BannerAutoPlayTask advances pages only while it is
	 * true.
	 */
	boolean autoPlay;
	/**
	 * Like pageHandler, this is bound to the looper of the thread that constructs this view, which
	 * must have one.
	 */
	final Handler updateHandler = new BannerUpdateHandler(this);
	private DownloadCallback loadListener;
	AsyncDownloader downloader;
	final Handler pageHandler;
	private List<ImageView> mViews;
	
	public BannerView(Context context, LinearLayout container, ArrayList list) {
		super(context);
		dots = null;
		pager = null;
		currentIndex = new AtomicInteger(0);
		autoPlay = true;
		loadListener = new BannerImageLoadListener(this);
		downloader = new AsyncDownloader(Prefs.getInstance().getCachePath(), loadListener);
		pageHandler = new BannerPageHandler(this);
		this.context = context;
		this.container = container;
		pics = list;
		// Clears the container before the build; initViews clears it again before adding the
		// banner.
		container.removeAllViews();
		try {
			BitmapFactory.decodeResource(getResources(), R.drawable.dot_selected);
			BitmapFactory.decodeResource(getResources(), R.drawable.dot_unselected);
		}catch(Exception e) {
			e.printStackTrace();
		}
		// pics must not be null here, because initViews calls pics.size() without the check that
		// BannerUpdateHandler makes.
		initViews();
	}

	final void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.index_viewpager_content, null, false);
		pager = (ViewPager)view.findViewById(R.id.index_banner_viewpager);
		// Example: width 720 gives a height of (int)(720 * 1.3 / 3) = 312 pixels, the same size at
		// which thumbnails are requested.
		pager.setLayoutParams(new FrameLayout.LayoutParams(Prefs.getInstance().getDisplayWidth(), (int)((Prefs.getInstance().getDisplayWidth() * 1.3) / 3D)));
		mViews = new ArrayList<ImageView>();
			// These ImageViews reach BannerPagerAdapter only as its page count; the adapter builds
			// its own views for display.
			for (int i = 0; i < pics.size(); i++) {  
				ImageView mImageView = new ImageView(context);  
				mViews.add(mImageView);  
			} 
			 
		
		// A cached thumbnail goes onto the list view, and a miss queues a mode-1 download tagged
		// with the position.
		for(int i = 0;i < pics.size();i++) {
			final PicInfo p = (PicInfo)pics.get(i);
			ImageView banner = mViews.get(i);
			String s = p.url;
			Bitmap bitmap = null;
			if(!TextUtils.isEmpty(s)) {
				bitmap = DeviceUtils.loadThumbnail(s, Prefs.getInstance().getDisplayWidth(), (int)((Prefs.getInstance().getDisplayWidth() * 1.3) / 3D));
			}
			banner.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			if(bitmap != null) {
				banner.setImageBitmap(bitmap);
			} else {
				DownloadItem downloaditem = new DownloadItem();
				downloaditem.url = s;
				downloaditem.tag = i;
				downloaditem.mode = 1;
				downloader.enqueue(downloaditem);
			}
		}
		LinearLayout group = (LinearLayout)view.findViewById(R.id.index_banner_dots_container);
		// The first dot starts disabled to mark page 0, the same marking BannerPageListener
		// applies on selection.
		dots = new ImageView[pics.size()];
		for(int i = 0;i < mViews.size();i++) {
			dots[i] = new ImageView(context);
			dots[i].setPadding(20, 0, 20, 0);
			dots[i].setImageResource(R.drawable.dot);
			if(i == 0) {
				dots[i].setEnabled(false);
			} else {
				dots[i].setEnabled(true);
			}
			group.addView(dots[i]);
		}
		// A rebuild replaces the banner and dots that an earlier call added.
		container.removeAllViews();
		container.addView(view);
		pager.setAdapter(new BannerPagerAdapter(this, mViews, pics));
		pager.setOnPageChangeListener(new BannerPageListener(this));
		pager.setOnTouchListener(new BannerTouchListener(this));
		(new Thread(new BannerAutoPlayTask(this))).start();
	}
	
	/**
	 * Runs on updateHandler's thread after a successful download. It finds the page by the
	 * position tag that BannerPagerAdapter set, and does nothing if that page is not attached to
	 * the pager.
	 */
	final void loadBitmap(int i) {
		ImageView banner = (ImageView)pager.findViewWithTag(Integer.valueOf(i));
		if(banner != null) {
			String s = null;
			// A position past the end of pics leaves s null, so no bitmap is loaded.
			if(pics != null && pics.size() > i) {
				final PicInfo p = (PicInfo)pics.get(i);
				s = p.url;
			}
			Bitmap bitmap = null;
			if(!TextUtils.isEmpty(s)) {
				bitmap = DeviceUtils.loadThumbnail(s, Prefs.getInstance().getDisplayWidth(), (int)((Prefs.getInstance().getDisplayWidth() * 1.3) / 3D));
			}
			// If the thumbnail still cannot be loaded, the page keeps its current content.
			if(bitmap != null)
				banner.setImageBitmap(bitmap);
		}
	}
}
