/*
 * Runs a paged keyword search and shows the results in a grid. The keyword comes from the
 * searchFilter extra. search sends a GetSearchListReq, and its SearchResultListener posts message
 * codes to the handler. SearchResultHandler then calls back into showResults, hideProgress and
 * refreshBmpByTag. After a full page, picList holds the results plus one trailing null entry while
 * the adapter is marked as loading more.
 */
package com.lemon.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.R;
import com.lemon.app.data.PicInfo;
import com.lemon.activereport.client.GetSearchListReq;
import com.lemon.app.ui.adapter.PicGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    @SuppressWarnings("rawtypes")
    ArrayList picList = new ArrayList();
    GetSearchListReq searchTask;
    View emptyView;
    PicGridAdapter adapter;
    GridView gridView;
    List morePics = new ArrayList();
    String keyword;
    boolean allLoaded = false;
    /**
     * The page sent with the next request. It starts at 1, and showResults adds 1 after each page
     * it shows.
     */
    int page = 1;
    private ProgressBar progressBar;

    // Shows the downloaded thumbnail in the grid cell tagged with the given position.
    final void refreshBmpByTag(int tag) {
        if (this.gridView != null) {
            ViewGroup viewGroup;
            try {
                // Cells are tagged with their list position. A lookup that throws counts as not
                // found.
                viewGroup = (ViewGroup) this.gridView.findViewWithTag(Integer.valueOf(tag));
            } catch (Exception e) {
                viewGroup = null;
            }
            if (viewGroup != null) {
                ImageView imageView = (ImageView) viewGroup.findViewById(R.id.gridview_item);
                if (imageView != null) {
                    String url = ((PicInfo) this.picList.get(tag)).url;
                    Bitmap bitmap;
                    if (TextUtils.isEmpty(url)) {
                        bitmap = null;
                    } else {
                        bitmap = DeviceUtils.loadThumbnail(url, this.itemWidth, this.itemWidth);
                    }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    /**
     * Sends the current page for the given keyword. Any request still in flight is cancelled
     * first, so only one request object is held. The progress bar stays visible until message 1419
     * hides it.
     */
    final void search(String keyword) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.searchTask != null) {
            this.searchTask.cancel();
            this.searchTask = null;
        }
        this.searchTask = new GetSearchListReq(this);
        this.searchTask.setCondition(keyword);
        this.searchTask.setPage(this.page);
        this.searchTask.setCallback(new SearchResultListener(this));
        this.searchTask.send();
    }

    // Requests the next page of results for the current keyword.
    final void loadMore() {
        // Does nothing until a first search has been sent. The page goes up only once a page has
        // arrived, so a page that failed or was cancelled is asked for again.
        if (this.searchTask != null) {
            if (this.adapter != null) {
                this.adapter.updateFooter(2);
            }
            search(this.keyword);
        }
    }

    @SuppressWarnings("unchecked")
    public final void showResults() {
        // Incremented first, so the next loadMore asks for the following page. Example: after page
        // 1 is shown, page is 2.
        this.page++;
        if (this.adapter != null) {
            if (this.adapter.isLoadingMore()) {
                // Removes the trailing null added after the previous full page, before the new
                // items are appended.
                this.picList.remove(this.picList.get(this.picList.size() - 1));
            }
            // Example: a page of 10 items becomes 10 entries plus a null, with loading-more left
            // on. A following page of 4 removes the null and adds 4, leaving 14 entries with
            // loading-more off.
            if (this.morePics.size() < 10) {
                // allLoaded becomes true only on a short page and is not reset in this class.
                this.allLoaded = true;
                this.picList.addAll(this.morePics);
                this.adapter.setLoadingMore(false);
                this.adapter.notifyDataSetChanged();
            } else {
                this.picList.addAll(this.morePics);
                this.picList.add(null);
                this.adapter.setLoadingMore(true);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public final void hideProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding request when the screen closes.
        if (this.searchTask != null) {
            this.searchTask.cancel();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_search_result);
        this.handler = new SearchResultHandler(this);
        this.context = this;
        Intent intent = getIntent();
        if (intent != null) {
            this.keyword = intent.getStringExtra("searchFilter");
        }
        TextView textView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_left).setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(android.R.attr.readPermission);
        // Without a keyword nothing is set up: gridView and adapter stay null, and refreshBmpByTag
        // and showResults do nothing because they check for null.
        if (this.keyword != null) {
            textView.setText(this.keyword);
            this.gridView = (GridView) findViewById(R.id.search_gridview);
            this.emptyView = findViewById(R.id.search_tv_empty);
            // The adapter is given picList and the handler, so changes made to the list here
            // appear after notifyDataSetChanged.
            this.adapter = new PicGridAdapter(this.context, this.picList, this.handler);
            this.adapter.setItemClickListener(this);
            this.gridView.setAdapter(this.adapter);
            this.gridView.setOnScrollListener(new ResultScrollListener(this));
            this.gridView.setOnItemClickListener(this);
            // Clears the list and resets paging, so the first request asks for page 1 with no
            // footer entry.
            this.picList.removeAll(this.picList);
            this.adapter.setLoadingMore(false);
            this.page = 1;
            search(this.keyword);
        }
    }

    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (view.getTag() != null) {
            Intent intent = new Intent(this.context, AlbumAct.class);
            intent.putExtra("index", i);
            intent.putParcelableArrayListExtra("list", this.picList);
            startActivity(intent);
        }
    }
}
