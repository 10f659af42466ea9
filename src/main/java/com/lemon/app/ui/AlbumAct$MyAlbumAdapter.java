package com.lemon.app.ui;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.c.bzjl.download.DownloadItem;
import com.lemon.app.data.PicInfo;

import java.util.List;

/**
 * Builds one ImageView per picture, tagged with its position so the activity can find it later.
 */
public class AlbumAct$MyAlbumAdapter extends PagerAdapter {

    private List         pics = null;
    private AlbumAct     act;

    public AlbumAct$MyAlbumAdapter(AlbumAct albumAct, List pics) {
        act = albumAct;
        this.pics = pics;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        // The view is looked up by the position tag, which instantiateItem set on the same view it
        // returned.
        ImageView iv = (ImageView) act.viewPager.findViewWithTag(position);
        ((ViewPager) container).removeView(iv);

    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {

        ImageView iv = null;
        String msg = "current page : " + position;
        PicInfo item = (PicInfo) this.pics.get(position);
        // A null entry produces no view, and null is returned for that page.
        if (item != null) {
            iv = new ImageView(act.context);
            Bitmap thumb = null;
            String thumbPath = item.picUrl;
            if (!TextUtils.isEmpty(thumbPath)) {
                msg = "getBanner.banner:" + thumbPath;
                // The image is decoded at display size when a local file is available.
                thumb = DeviceUtils.loadThumbnail(thumbPath, Prefs
                        .getInstance().getDisplayWidth(), Prefs.getInstance()
                        .getDisplayHeight());
            }
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (thumb != null) {
                iv.setImageBitmap(thumb);
                msg = "本地有缓存 ： " + position;
            } else {
                // A placeholder is shown and a download is queued. The tag carries the position so
                // the result can be matched to this page.
                iv.setImageResource(R.drawable.album_bg);
                // 加入队列，执行加载
                DownloadItem d = new DownloadItem();
                d.url = thumbPath;
                d.tag = position;
                d.mode = 1;
                act.picLoader.enqueue(d);
            }

            // Must match the Integer tag that loadPage and destroyItem pass to findViewWithTag.
            iv.setTag(position);
            ((ViewPager) container).addView(iv, 0);
        }
        return iv;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The view returned by instantiateItem is its own key object.
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
