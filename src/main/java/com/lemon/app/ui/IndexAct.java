/*
 * Shows the home screen with latest, hottest and set-picture grids, each backed by its own list,
 * AsyncDownloader and download callback. onCreate wires the three "more" buttons and sends
 * GetIndexInfoReq with IndexTaskCallback as the receiver. onResume sends it again while the
 * hottest, latest or banner list is still null. loadGridImage fills one cell: it picks the grid
 * and list by type, finds the cell by its tag and sets the thumbnail. The "more" buttons open
 * IndexMoreAct with a command that names the chosen list.
 */
package com.lemon.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analytics.tracker.PageTracker;
import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.activereport.client.GetIndexInfoReq;
import com.lemon.c.bzjl.download.AsyncDownloader;
import com.lemon.c.bzjl.download.DownloadCallback;
import com.lemon.app.data.PicInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class IndexAct extends BaseAct implements ViewPager.OnPageChangeListener,View.OnClickListener{
    
	Context context;
    GridView latestGrid;
    GridView hottestGrid;
    GridView setPicGrid;
    ArrayList bannerList;// banner图列表
	ArrayList latestList;// 最新图列表
	ArrayList hottestList;// 最热图列表
	ArrayList setPicList;// 套图列表
	AsyncDownloader latestDownloader;
	AsyncDownloader hottestDownloader;
	AsyncDownloader setPicDownloader;
	private DownloadCallback latestCallback = new IndexLatestListener(this);
	private DownloadCallback hottestCallback = new IndexHottestListener(this);
	private DownloadCallback setPicCallback = new IndexSetPicListener(this);
	private ProgressBar progressBar;
	private ScrollView scrollView;

	public IndexAct() {
		new AtomicInteger(0);
		// Field initializers run before this constructor body, so each callback already exists
		// when it is passed to its downloader. All three downloaders share the cache path from
		// Prefs.
		latestDownloader = new AsyncDownloader(Prefs.getInstance().getCachePath(), latestCallback);
		hottestDownloader = new AsyncDownloader(Prefs.getInstance().getCachePath(), hottestCallback);
		setPicDownloader = new AsyncDownloader(Prefs.getInstance().getCachePath(), setPicCallback);
		new IndexPagerHandler(this);
	}

	static ViewPager getViewPager(IndexAct act) {
		return null;
	}

	// 给表格设置适配器和点击监听
	static void bindGrid(IndexAct act, GridView gridView, ArrayList list, int type) {
		// type goes to both the adapter and the click listener. loadGridImage reads 1 as latest,
		// 2 as hottest, and any other value as set pictures.
		gridView.setAdapter(new IndexGridAdapter(act, act.context, list, type));
		gridView.setOnItemClickListener(new IndexItemClickListener(act, type, list));
	}

	/**
	 * The progress bar is shown before sending, and hideProgress is the matching call that hides
	 * it.
	 */
	private void loadIndexData() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		GetIndexInfoReq request = new GetIndexInfoReq(context);
		request.setCallback(new IndexTaskCallback(this));
		request.send();
	}

	/**
	 * type follows bindGrid's codes. Example: loadGridImage(3, 2) looks in hottestGrid for the
	 * view tagged 3 and takes hottestList.get(3).url.
	 */
	final void loadGridImage(int index,int type) {
		View gridView = null;
		if (type == 1) {
			// findViewWithTag compares tags with equals, so it finds a cell only if that cell's
			// tag equals the boxed index.
			gridView = latestGrid.findViewWithTag(index);
		} else if(type == 2){
			gridView = hottestGrid.findViewWithTag(index);
		} else {
			gridView = setPicGrid.findViewWithTag(index);
		}
		
		// When no view in the grid carries that tag, there is no cell to update.
		if (gridView == null) {
			return;
		}
		Bitmap bitmap = null;
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.gridview_item);
		String url = null;
		if (type == 1) {
			// The size check skips an index past the end of the list and leaves url null.
			if (latestList != null && latestList.size() > index)
				url = ((PicInfo) latestList.get(index)).url;
		} else if(type == 2){
			if (hottestList != null && hottestList.size() > index)
				url = ((PicInfo) hottestList.get(index)).url;
		} else {
			if (setPicList != null && setPicList.size() > index)
				url = ((PicInfo) setPicList.get(index)).url;
		}
	
		if (!TextUtils.isEmpty(url)) {
			bitmap = DeviceUtils.loadThumbnail(url, this.itemWidth,
					this.itemHeight);
		}
		// A null bitmap leaves the cell's current image in place.
		if (bitmap != null){
			imageView.setImageBitmap(bitmap);
		}
	}

	public final void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.act_index);
		handler = new IndexHandler(this);
		context = this;
		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setText("首页");
		progressBar = (ProgressBar) findViewById(android.R.attr.icon);
		
		
		findViewById(R.id.index_latest_more).setOnClickListener(this);
		findViewById(R.id.index_hottest_more).setOnClickListener(this);
		findViewById(R.id.index_setpic_more).setOnClickListener(this);
		
		scrollView = (ScrollView) findViewById(R.id.index_scrollview);
		scrollView.smoothScrollTo(0, 0);
		loadIndexData();
	}

	@Override
	public void onPageSelected(int index) {
		ImageView[] dots = null;
		// 实现小圆点的改变
		for (int i = 0; i < dots.length; i++) {
			dots[i].setEnabled(true);
		}
		dots[index].setEnabled(false);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    // Only these three lists are checked, so a null setPicList on its own does not trigger a
	    // reload.
	    if (hottestList == null|| latestList == null || bannerList == null) {
	    	scrollView.smoothScrollTo(0, 0);
			loadIndexData();
		}
	    // Page start and end are paired in onResume and onPause under the same page name.
	    PageTracker.onPageStart("IndexAct");
	    PageTracker.onResume(this);
	}
	
	
	@Override
	protected void onPause() {
	    super.onPause();
	    PageTracker.onPageEnd("IndexAct");
	    PageTracker.onPause(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int index, float arg1, int arg2) {
		ViewPager temp = null;
		temp.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onClick(View v) {
		// The command extra chooses the list in IndexMoreAct, which matches latest.more and
		// hottest.more by name and treats anything else as set pictures. An id outside this switch
		// starts it with no command.
		Intent it = new Intent(context, IndexMoreAct.class);
		int viewId = v.getId();
		switch(viewId) {
		case R.id.index_latest_more:
			it.putExtra("command", "latest.more");
			break;
		case R.id.index_hottest_more:
			it.putExtra("command", "hottest.more");
			break;
		case R.id.index_setpic_more:
			it.putExtra("command", "setpic.more");
			break;
		}
		startActivity(it);
	}
	
	
	
}
