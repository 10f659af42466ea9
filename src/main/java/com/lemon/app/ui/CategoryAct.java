/*
 * Shows picture categories in a grid and opens CategoryMoreAct with the tapped category's name and
 * command. onCreate installs a CategoryHandler as the base handler and, through loadCategories,
 * sends GetCategoryReq with a CategoryTaskCallback. The categories list is never assigned in this
 * class, which only reads it. Category thumbnails are drawn into grid cells found by their
 * position tag, and picLoader reports its downloads to a CategoryPageListener.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.b_2;
import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.activereport.client.GetCategoryReq;
import com.lemon.c.bzjl.download.AsyncDownloader;
import com.lemon.c.bzjl.download.DownloadCallback;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.widget.GridViewForScrollView;

import java.util.List;

public class CategoryAct extends BaseAct implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    Context context;
    private ProgressBar progressBar;
    private GridViewForScrollView gridView;
    List categories;
    private CategoryAdapter categoryAdapter;
    /**
     * Must stay above picLoader, because field initializers run in order and picLoader is built
     * with it.
     */
    private DownloadCallback picListener = new CategoryPageListener(this);
    AsyncDownloader picLoader = new AsyncDownloader(Prefs.getInstance().getCachePath(), picListener);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_category);
        // Sets the base class handler, so BaseAct's pause cleanup and postHideTask act on it.
        handler = new CategoryHandler(this);
        context = this;
        getParent();

        ((TextView) findViewById(R.id.tv_title)).setText("分类");
        progressBar = (ProgressBar) findViewById(android.R.attr.theme);
        gridView = (GridViewForScrollView) findViewById(R.id.category_gridview);
        gridView.setOnItemClickListener(this);
        loadCategories();
    }

    private void loadCategories() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        GetCategoryReq task = new GetCategoryReq(context);
        task.setCallback(new CategoryTaskCallback(this));
        task.send();
    }

    /**
     * 加载category图片
     * 
     * @param position
     *            the position in category's list.
     */
    final void loadCategoryImage(int position) {
        // Lookup errors are swallowed; a cell that is not on screen, or any failure, leaves
        // nothing to draw.
        ViewGroup item = null;
        try {
            item = (ViewGroup) gridView.findViewWithTag(position);
        } catch (Exception e) {
            // do nothing
        }
        if (item != null) {
            ImageView iv = (ImageView) item
                    .findViewById(R.id.gridview_category_item);
            Bitmap thumb = null;
            String thumbPath = null;
            // A position at or past the list's size leaves thumbPath null, so nothing is drawn.
            if (categories != null && categories.size() > position) {
                PicInfo picInfo = (PicInfo) categories.get(position);
                thumbPath = picInfo.picUrl;
            }

            if (!TextUtils.isEmpty(thumbPath)) {
                // Category cells are square, itemWidth on each side: for example, 340 by 340 on a
                // display 720 wide.
                thumb = DeviceUtils.loadThumbnail(thumbPath, itemWidth,
                        itemWidth);
            }
            if (thumb != null) {
                iv.setImageBitmap(thumb);
            }
        }
    }

    public final void bindAdapter() {
        // Each call builds a new adapter and replaces the grid's current one.
        categoryAdapter = new CategoryAdapter(this, context);
        gridView.setAdapter(categoryAdapter);
    }

    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {

        // Null entries are not opened.
        if (categories.get(arg2) == null) {
            return;
        }
        // CategoryMoreAct reads name as its title and command as its request command.
        Intent intent = new Intent(context, CategoryMoreAct.class);
        intent.putExtra("name", ((PicInfo) categories.get(arg2)).name);
        intent.putExtra("command", ((PicInfo) categories.get(arg2)).command);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.b("CategoryAct");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a new request on every resume while no categories are held, including the resume
        // right after onCreate if the first reply has not filled the list yet.
        if (categories == null || categories.size() == 0) {

            loadCategories();

        }
        b_2.a("CategoryAct");
    }
}
