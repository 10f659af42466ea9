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

import com.a.a.b_2;
import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.R;
import com.lemon.activereport.client.GetCategoryMoreReq;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.adapter.PicGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged grid of pictures for one category command. Tapping a picture opens AlbumAct on the loaded
 * list.
 */
public class CategoryMoreAct extends BaseAct implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    Context context;
    View emptyView;
    PicGridAdapter adapter;
    private ProgressBar progressBar;
    GridView gridView;
    /**
     * Holds every loaded picture, possibly followed by one null footer slot. morePics holds only
     * the latest page.
     */
    private ArrayList pics = new ArrayList();
    List morePics = new ArrayList();
    boolean allLoaded = false;
    private int page = 1;
    /**
     * 请求的界面名称
     */
    private String command;
    private GetCategoryMoreReq pageTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_category_more);

        handler = new CategoryMoreHandler(this);
        context = this;
        Intent intent = getIntent();
        String name = null;
        if (intent != null) {
            command = intent.getStringExtra("command");
            name = intent.getStringExtra("name");

        }

        // Paging restarts at page 1 each time the screen is created.
        page = 1;
        TextView tv_name = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_left).setOnClickListener(this);
        tv_name.setText(name);
        progressBar = (ProgressBar) findViewById(android.R.attr.label);
        gridView = (GridView) findViewById(R.id.category_more_gridview);
        // The adapter shares pics, so changes to pics followed by notifyDataSetChanged update the
        // grid.
        adapter = new PicGridAdapter(context, pics, handler);
        adapter.setItemClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new CategoryMoreScrollListener(this));
        emptyView = findViewById(R.id.search_tv_empty);
        gridView.setEmptyView(emptyView);

        gridView.setOnItemClickListener(this);
        loadPage();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
        // A page still on its way is no longer wanted.
        if (pageTask != null) {
            pageTask.cancel();
        }
    }

    /**
     * 加载分页
     */
    private void loadPage() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Only one page request is kept. Any earlier request is cancelled before the new one is
        // sent.
        if (pageTask != null) {

            pageTask.cancel();
            pageTask = null;
        }
        pageTask = new GetCategoryMoreReq(this);
        pageTask.setCmd(command);
        pageTask.setPage(page);
        pageTask.setCallback(new CategoryMoreTaskCallback(this));
        pageTask.send();

    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        // Asks for the page after the last one loaded, once loadPage has run; a page that failed or
        // was cancelled is asked for again.
        if (pageTask != null) {
            if (adapter != null) {
                adapter.updateFooter(2);
            }
            loadPage();

        }

    }

    /**
     * 将新加载的图片追加到列表
     */
    public final void appendPics() {
        // This page has arrived, so the next request asks for the one after it.
        page++;

        // The old footer null is dropped first. remove(Object) removes the first null, which is
        // that footer while it is the only null in the list.
        if (adapter != null) {
            // 审查是否为loadingMore的fooder
            if (adapter.isLoadingMore()) {

                // Remove the last item of reserved for footerView.
                pics.remove(pics.get(pics.size() - 1));
            }
            // A page with fewer than 10 items is treated as the last: no footer is added, and
            // allLoaded becomes true. With 10 or more, a null footer slot is appended and
            // loading-more is turned on.
            if (morePics.size() < 10) {
                allLoaded = true;

                pics.addAll(morePics);
                adapter.setLoadingMore(false);
                // 更新grid
                adapter.notifyDataSetChanged();
            } else {
                pics.addAll(morePics);
                // 底部加一个footView
                pics.add(null);
                adapter.setLoadingMore(true);
                // 更新grid
                adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 隐藏进度条
     */
    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 加载每一项的图片
     * 
     * @param position
     *            the position in category's list.
     */
    final void loadItemImage(int position) {
        View item = gridView.findViewWithTag(position);
        // A cell that is not shown is skipped.
        if (item != null) {
            ImageView iv = (ImageView) item.findViewById(R.id.gridview_item);
            // 加载
            Bitmap thumb = null;
            String thumbPath = null;
            // A position outside the list leaves thumbPath null, so nothing is loaded.
            if (pics != null && pics.size() > position) {
                PicInfo picInfo = (PicInfo) pics.get(position);
                thumbPath = picInfo.url;

            }

            if (!TextUtils.isEmpty(thumbPath)) {
                // Grid cells use the itemWidth by itemHeight size computed in BaseAct.
                thumb = DeviceUtils.loadThumbnail(thumbPath, itemWidth,
                        itemHeight);
            }
            if (thumb != null) {
                iv.setImageBitmap(thumb);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.foot_view_layout) {
            // Tapping the footer loads the next page only in footer state 1. The footer button
            // loads it in any state.
            if (adapter != null && adapter.getFooter().getState() == 1) {
                loadNextPage();
            }

        } else if (v.getId() == R.id.footview_button) {
            loadNextPage();
        } else if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {

        Intent intent = new Intent(context, AlbumAct.class);
        intent.putExtra("index", arg2);
        // Works on a copy so that removing the footer does not change the grid's own list.
        ArrayList list = new ArrayList(pics);
        // 刪除footer view
        if (!allLoaded) {
            // While allLoaded is false, the last entry is the null footer. It is dropped so
            // AlbumAct gets only pictures, and arg2 still indexes the same item.
            list.remove(list.get(list.size() - 1));
        }
        intent.putParcelableArrayListExtra("list", list);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.b("CategoryMoreAct");
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.a("CategoryMoreAct");
    }

}
