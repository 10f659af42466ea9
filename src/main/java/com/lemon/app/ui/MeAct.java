/*
 * Shows the pictures returned by PicturesInfos.queryAll in a grid. Tapping one opens AlbumAct at
 * the tapped position with the whole list. Thumbnails are drawn into grid cells that are found by
 * their position tag. A database listener is registered in onCreate and removed in onDestroy. A
 * downloader is built with the cache path from Prefs and reports to picListener.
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
import android.widget.TextView;

import com.a.a.b_2;
import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.c.bzjl.db.PicturesInfos;
import com.lemon.c.bzjl.db.PicturesListener;
import com.lemon.c.bzjl.download.AsyncDownloader;
import com.lemon.c.bzjl.download.DownloadCallback;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.widget.GridViewForScrollView;

import java.util.ArrayList;

public class MeAct extends BaseAct implements AdapterView.OnItemClickListener {
    Context context;
    private DownloadCallback picListener = new MeMessageListener(this);
    private PicturesListener dbListener = new MeRefreshListener(this);
    private GridViewForScrollView gridView;
    ArrayList collectionList = new ArrayList();
    CollectionGridAdapter adapter;

    /**
     * Created during construction, so it uses whatever cache path Prefs holds at that moment.
     * Field initializers run in source order, so picListener, declared above, is already set when
     * it is passed here.
     */
    AsyncDownloader picLoader = new AsyncDownloader(Prefs.getInstance().getCachePath(), this.picListener);

    /**
     * Draws the picture's thumbnail into the grid cell whose tag is the given position. Nothing
     * happens if the cell is not attached, the lookup throws, the list is null or too short, or
     * the url is empty or the thumbnail fails to decode.
     */
    final void loadItemImage(int tag) {
        Bitmap bitmap = null;
        ViewGroup viewGroup = null;
        try {
            // The int is boxed to an Integer, so it matches cells tagged with Integer positions. A
            // lookup that throws is treated as no cell.
            viewGroup = (ViewGroup) gridView.findViewWithTag(tag);
        } catch (Exception e) {
        }
        if (viewGroup != null) {
            ImageView imageView = (ImageView) viewGroup.findViewById(R.id.gridview_item);
            // Example: with 3 items, tag 3 yields a null url and the cell keeps its current image.
            String url = (collectionList == null || collectionList.size() <= tag) ? null : ((PicInfo) collectionList.get(tag)).url;
            if (!TextUtils.isEmpty(url)) {
                bitmap = DeviceUtils.loadThumbnail(url, itemWidth, itemHeight);
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_mine);
        this.handler = new MeHandler(this);
        this.context = this;
        getParent();
        ((TextView) findViewById(R.id.tv_title)).setText("我的");
        this.gridView = (GridViewForScrollView) findViewById(R.id.mine_gridview);
        // Replaces the empty initial list. The result may be null, which loadItemImage tolerates.
        this.collectionList = PicturesInfos.queryAll(this.context);
        this.adapter = new CollectionGridAdapter(this, this.context);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);
        // Paired with removeListener in onDestroy, so the listener, which holds this activity, is
        // detached when the activity is destroyed.
        PicturesInfos.addListener(this.dbListener);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.context, AlbumAct.class);
        // The receiver gets the tapped position under the key index and the full list under the
        // key list. SearchAct and SearchResultAct use the same keys.
        intent.putExtra("index", i);
        intent.putParcelableArrayListExtra("list", this.collectionList);
        startActivity(intent);
    }

    protected void onDestroy() {
        super.onDestroy();
        PicturesInfos.removeListener(this.dbListener);
    }

    protected void onPause() {
        super.onPause();
        b_2.b("MeAct");
    }

    protected void onResume() {
        super.onResume();
        b_2.a("MeAct");
    }
}
