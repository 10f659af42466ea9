/*
 * Shows one of the home lists in a paged grid, chosen by the "command" extra. loadPage sends a
 * GetCategoryMoreReq for the current page with IndexMoreLoadListener as its callback.
 * onPicturesLoaded appends morePictures to pictures, the list shared with PicGridAdapter, and
 * advances page. Footer clicks request further pages through loadNextPage. While more pages may
 * follow, pictures ends in a null placeholder for the footer, which onPicturesLoaded and
 * onItemClick both strip before they use the list.
 */
package com.lemon.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.tracker.PageTracker;
import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.R;
import com.lemon.activereport.client.GetCategoryMoreReq;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.adapter.PicGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexMoreAct extends BaseAct implements View.OnClickListener,AdapterView.OnItemClickListener{

	private String command;
	
	/**
	 * This is the same instance handed to PicGridAdapter, so appending here and calling
	 * notifyDataSetChanged updates the grid.
	 */
	private ArrayList pictures = new ArrayList();
	/**
	 * Holds the newest fetched page; onPicturesLoaded reads its size to decide whether more pages
	 * follow.
	 */
	List morePictures = new ArrayList();
	GridView gridView;
	PicGridAdapter adapter;
	Context context;
	View emptyView;
	boolean allLoaded = false;
	/**
	 * Set to 3 for set pictures; stays 0 for latest and hottest.
	 */
	private int moreType;
	private GetCategoryMoreReq loader;
	/**
	 * The page number sent with the next request; only onPicturesLoaded raises it.
	 */
	private int page = 1;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.act_index_more);
		handler = new IndexMoreHandler(this);
		context = this;
		Intent it = getIntent();
		if (it != null) {
			command = it.getStringExtra("command");
		}
		page = 1;
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.btn_left).setOnClickListener(this);
		// Any command other than latest.more or hottest.more, an unknown one included, is treated
		// as set pictures.
		if (command.equals("latest.more")) {
			titleView.setText("最新");
		} else if (command.equals("hottest.more")) {
			titleView.setText("最热");
		} else {
			moreType = 3;
			titleView.setText("套图");
		}
		
		progressBar = (ProgressBar) findViewById(android.R.attr.name);
		gridView = (GridView) findViewById(R.id.index_more_gridview);
		adapter = new PicGridAdapter(context, pictures, handler);
		adapter.setItemClickListener(this);
		gridView.setAdapter(adapter);

		gridView.setOnScrollListener(new IndexMoreScrollListener(this));
		emptyView = findViewById(R.id.search_tv_empty);
		gridView.setEmptyView(emptyView);
		
		gridView.setOnItemClickListener(this);
		loadPage();
	}
	
	/**
	 * Asks for the page after the last one loaded, once a loader exists, that is, after the first
	 * page request has been sent. A page that failed or was cancelled is asked for again.
	 */
	final void loadNextPage() {
		if (loader != null) {
			if (adapter != null) {
				// The footer is put in state 2 before the request. onClick loads from the footer
				// layout only in state 1, so taps on it during this load do nothing.
				adapter.updateFooter(2);
			}
			loadPage();
		}
	}

	private void loadPage() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// Cancelling the earlier request leaves only the newest one running.
		if (loader != null) {
			loader.cancel();
			loader = null;
		}
		loader = new GetCategoryMoreReq(this);
		loader.setCmd(command);
		loader.setPage(page);
		loader.setCallback(new IndexMoreLoadListener(this));
		loader.send();
	}

	/**
	 * Finds the cell tagged with index and reads its URL only if index lies inside pictures. The
	 * thumbnail is set only when it loads.
	 */
	final void loadItemImage(int index) {
		View view = gridView.findViewWithTag(index);
		if (view == null) {
			return;
		}
		Bitmap bitmap = null;
		ImageView imageView = (ImageView) view
				.findViewById(R.id.gridview_item);
		String url = null;
		if (pictures != null && pictures.size() > index)
			url = ((PicInfo) pictures.get(index)).url;
		if (!TextUtils.isEmpty(url)) {
			bitmap = DeviceUtils.loadThumbnail(url, this.itemWidth,
					this.itemHeight);
		}
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		return;
	}
	
	/**
	 * While loading more, the last entry is the null footer placeholder and is removed before the
	 * page is appended. A page under 10 items sets allLoaded and adds no footer. A full page
	 * appends a new null placeholder.
	 */
	public final void onPicturesLoaded() {
		// Example: when the first page arrives, page goes from 1 to 2, so the next loadPage asks
		// for page 2.
		page++;
		if (adapter != null) {
			if (adapter.isLoadingMore()) {
				// remove(Object) drops the first null in the list, which is the placeholder as
				// long as no picture entry is null.
				pictures.remove(pictures.get(pictures.size() - 1));
			}
			// Example: a page of 7 items ends paging. A page of exactly 10 leaves a placeholder,
			// so one more request is made, and if it returns 0 items allLoaded is set.
			if (morePictures.size() < 10) {
				allLoaded = true;
				pictures.addAll(morePictures);
				adapter.setLoadingMore(false);
				adapter.notifyDataSetChanged();
			} else {
				pictures.addAll(morePictures);
				pictures.add(null);
				adapter.setLoadingMore(true);
				adapter.notifyDataSetChanged();
			}
		}
	}

	public final void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// The footer layout loads only in state 1, while the footer button loads in any state.
		if (view.getId() == R.id.foot_view_layout) {
				if (adapter != null
						&& adapter.getFooter().getState() == 1) {
					loadNextPage();
				}
		} else if (view.getId() == R.id.footview_button) {
				loadNextPage();
		} else if (view.getId() == R.id.btn_left){
			finish();
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View arg1, int position, long arg3) {
		Intent intent = new Intent(this.context,AlbumAct.class);
		ArrayList subArray = new ArrayList(this.pictures);
		// When allLoaded is false, the list ends in the null footer placeholder. It is dropped so
		// AlbumAct receives only pictures.
		if(!allLoaded) {
			subArray.remove(subArray.get(subArray.size() - 1));
		}

		// A click on a set opens that set's own subPictures at their first picture. Other lists
		// open the whole list at the clicked position, which matches subArray because the
		// placeholder was the last entry.
		if (this.moreType == 3) {
			intent.putExtra("index", 0);
			intent.putParcelableArrayListExtra("list", ((PicInfo) (subArray.get(position))).subPictures);
		} else {
			intent.putExtra("index", position);
			intent.putParcelableArrayListExtra("list", subArray);
		}
		startActivity(intent);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loader != null) {
			loader.cancel();
		}
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    PageTracker.onPageStart("IndexMoreAct");
	    PageTracker.onResume(this);
	}
	
	
	@Override
	protected void onPause() {
	    super.onPause();
	    PageTracker.onPageEnd("IndexMoreAct");
	    PageTracker.onPause(this);
	}
}
