/*
 * Backs a picture grid whose cells are sized from the display width. Each cell shows a PicInfo's
 * heat, its name cut to six characters and a thumbnail. While loadingMore is set, the last
 * position shows a single reused FooterView instead. Thumbnails are read through
 * DeviceUtils.loadThumbnail. On a miss, the cell shows a placeholder and a download is queued,
 * tagged with the position. When that download succeeds, GridImageLoadListener posts code 102 with
 * the position to the handler supplied by the caller.
 */
package com.lemon.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.c.bzjl.download.AsyncDownloader;
import com.lemon.c.bzjl.download.DownloadCallback;
import com.lemon.c.bzjl.download.DownloadItem;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.widget.FooterView;

import java.util.ArrayList;
import java.util.List;

public final class PicGridAdapter extends BaseAdapter {
    private DownloadCallback loadListener;
    private AsyncDownloader downloader;
    private Context context;
    /**
     * When true, the last position renders the footer in place of its PicInfo. getCount is not
     * raised, so that item stays hidden until the flag is cleared.
     */
    private boolean loadingMore;
    private int itemHeight;
    private int itemWidth;
    private List items;
    /**
     * Package-visible so that GridImageLoadListener can post download results to it.
     */
    Handler handler;
    private FooterView footer;
    /**
     * Package-visible for GridItemClickListener, which reads it on each footer click.
     */
    android.view.View.OnClickListener itemClickListener;

    public PicGridAdapter(Context context, List list, Handler handler) {
        items = new ArrayList();
        loadingMore = false;
        loadListener = new GridImageLoadListener(this);
        downloader = new AsyncDownloader(Prefs.getInstance().getCachePath(), loadListener);
        // A null list keeps the empty ArrayList. A non-null list is kept by reference, so later
        // changes to it show up after notifyDataSetChanged.
        if (list != null)
            items = list;
        this.context = context;
        this.handler = handler;
        // Example: a 720-pixel display gives itemWidth 720 / 2 - 20 = 340 and itemHeight 340 * 3 /
        // 2 = 510, a 2:3 cell.
        itemWidth = Prefs.getInstance().getDisplayWidth() / 2 - 20;
        itemHeight = (itemWidth * 3) / 2;
    }

    /**
     * Does nothing until getView has created the footer; the meaning of the state value is up to
     * FooterView.
     */
    public final void updateFooter(int i) {
        if (footer != null)
            footer.setState(i);
    }

    public final void setItemClickListener(android.view.View.OnClickListener onclicklistener) {
        itemClickListener = onclicklistener;
    }

    public final void setLoadingMore(boolean flag) {
        loadingMore = flag;
    }

    public final boolean isLoadingMore() {
        return loadingMore;
    }

    public final FooterView getFooter() {
        return footer;
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Returns the boxed position, not the PicInfo, so callers must index the list themselves.
     */
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        View itemView = view;
        // With an empty list, items.size() - 1 is -1, so no position matches and the footer never
        // shows.
        if (loadingMore && i == items.size() - 1) {
            // The footer is built once and reused. context must be an Activity, or the cast used
            // to read the display width throws ClassCastException.
            if (footer == null) {
                footer = new FooterView(viewgroup.getContext());
                AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), AbsListView.LayoutParams.WRAP_CONTENT);
                footer.setLayoutParams(layoutparams);
                footer.setOnClickListener(new GridItemClickListener(this));
            }
            updateFooter(1);
            itemView = footer;
        } else {
            // A recycled footer lacks the cell's child views, so a fresh cell is inflated in its
            // place.
            if (view == null || view == footer)
                itemView = LayoutInflater.from(context).inflate(R.layout.gridview_item, viewgroup, false);
            ImageView imageview = (ImageView) itemView.findViewById(R.id.gridview_item);
            // The size is forced on every bind so that recycled cells keep the computed cell size.
            imageview.getLayoutParams().height = itemHeight;
            imageview.getLayoutParams().width = itemWidth;
            TextView heatView = (TextView) itemView.findViewById(R.id.gridview_heat);
            TextView nameView = (TextView) itemView.findViewById(R.id.gridview_name);
            try {
                // A position outside the list throws IndexOutOfBoundsException, which is caught
                // below; the cell then keeps the text and image of any recycled view.
                PicInfo picinfo = (PicInfo) items.get(i);

                heatView.setText(String.valueOf(picinfo.heat));
                String name = picinfo.name;
                // Example: a 10-character name shows its first 6 characters, and a 4-character
                // name shows in full.
                nameView.setText(name.length() >= 6 ? picinfo.name.substring(0, 6) : name);
                Bitmap bitmap = null;
                // An empty or null url skips the cache lookup, so the placeholder branch runs.
                if (!TextUtils.isEmpty(picinfo.url)) {
                    bitmap = DeviceUtils.loadThumbnail(picinfo.url, itemWidth, itemHeight);
                }
                imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                if (bitmap != null) {
                    imageview.setImageBitmap(bitmap);
                } else {
                    imageview.setImageResource(R.drawable.album_bg);
                    // Each bind that misses the cache queues another download for position i; the
                    // tag comes back to the handler as arg1.
                    DownloadItem downloaditem = new DownloadItem();
                    downloaditem.url = picinfo.url;
                    downloaditem.tag = i;
                    downloader.enqueue(downloaditem);
                }
            } 	catch(IndexOutOfBoundsException e) {
            	e.printStackTrace();
            }
            itemView.setTag(Integer.valueOf(i));
        }
        return itemView;
    }
}
