/*
 * Pages through a list of pictures passed in by intent, with left and right arrows, a collect
 * toggle and a set-wallpaper button. onCreate reads the list and the start index, clamps the
 * index, and hands the same list to MyAlbumAdapter, which makes one ImageView per page tagged with
 * its position. A page whose thumbnail cannot be loaded yet shows a placeholder and is queued on
 * picLoader with its position; loadPage redraws a page by finding the view with that tag.
 * currentIndex and currentPic follow the visible page, and the collect and wallpaper buttons act
 * on currentPic.
 */
package com.lemon.app.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.a.a.b_2;
import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.activereport.client.CollectionReportReq;
import com.lemon.c.bzjl.db.PicturesInfos;
import com.lemon.c.bzjl.download.AsyncDownloader;
import com.lemon.c.bzjl.download.DownloadCallback;
import com.lemon.c.bzjl.download.DownloadItem;
import com.lemon.app.data.PicInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlbumAct extends BaseAct implements ViewPager.OnPageChangeListener,
        View.OnClickListener, View.OnTouchListener {
    /**
     * Package-private so MyAlbumAdapter can look up page views through it.
     */
    ViewPager viewPager;
    AlbumHandler pageHandler;
    /**
     * 当前Item的索引
     */
    private int currentIndex;

    /**
     * The adapter also reads this to build page views.
     */
    Context context;// 上下文对象

    /**
     * 相片列表
     */
    private ArrayList pics;
    /**
     * 当前页的数据
     */
    private PicInfo currentPic;
    /**
     * Its text shows whether currentPic is collected; updateCollectButton refreshes it.
     */
    private Button collectButton;
    /**
     * 左右箭头
     */
    private ImageView leftArrow, rightArrow;
    /**
     * Must stay above picLoader, whose initializer passes it to the downloader; field initializers
     * run in order, so moving it below would hand over null.
     */
    private DownloadCallback picListener = new AlbumPageListener(this);
    /**
     * 图片下载器
     */
    AsyncDownloader picLoader = new AsyncDownloader(Prefs.getInstance().getCachePath(), picListener);

    private MyAlbumAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_otheralbum);
        pageHandler = new AlbumHandler(this);

        context = this;
        pics = new ArrayList();
        Intent it = getIntent();
        if (it != null) {
            currentIndex = it.getIntExtra("index", 0);
            pics = it.getParcelableArrayListExtra("list");
        }
        // Without the extra, the album opens on an empty list.
        if (pics == null) {
            pics = new ArrayList();
        }
        // 校验索引是否越界
        if (pics != null && pics.size() > 0) {
            // Clamps the index into 0..size-1: with 5 pictures, an index of 7 becomes 4 and -2
            // becomes 0. An empty list leaves currentPic null.
            currentIndex = Math.min(Math.max(currentIndex, 0), pics.size() - 1);
            currentPic = (PicInfo) pics.get(currentIndex);
        }
        // 返回
        findViewById(R.id.btn_left).setOnClickListener(this);
        // 左箭头
        leftArrow = (ImageView) findViewById(R.id.iv_left_arrow);
        // 右箭头
        rightArrow = (ImageView) findViewById(R.id.iv_right_arrow);
        // Both arrows start hidden; updateArrows then shows those that apply and stores
        // currentIndex.
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        updateArrows(currentIndex);
        // 收藏按钮
        collectButton = (Button) findViewById(R.id.otheralbum_collect);
        collectButton.setOnClickListener(this);
        updateCollectButton();
        // 设置壁纸
        View wallpaperButton = findViewById(R.id.otheralbum_set_wallpaper);
        wallpaperButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager_OtherAlbum);
        viewPager.removeAllViews();

        if (adapter != null) {
            adapter = null;
        }
        adapter = new MyAlbumAdapter(this, pics);
        viewPager.setAdapter(adapter);
        // Jumps to the start page without animation. The change listener is attached only
        // afterwards, so this jump does not reach onPageSelected, which is why the arrows and the
        // button were set up above.
        viewPager.setCurrentItem(currentIndex, false);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
    }

    /**
     * 根据不同页面选择，更新收藏按钮<br>
     * 当滑动页面时，更新按钮文字
     */
    private void updateCollectButton() {
        // With an empty album there is no current picture, and the button keeps its layout text.
        if (currentPic == null)
            return;
        // The collected state is keyed by url, the same key that onClick deletes by.
        if (PicturesInfos.exists(context, currentPic.url)) {
            collectButton.setText("取消收藏");
        } else {
            collectButton.setText("收藏");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.b("AlbumAct");   
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.a("AlbumAct");   
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * updateArrows must run first: it stores position in currentIndex, which the next step reads.
     * In the other order, currentPic would stay on the previous page.
     */
    @Override
    public void onPageSelected(int position) {
        // 判断页面是否第一页、最后一页，然后更新箭头
        updateArrows(position);
        // 当滑动页面时，更新当前页
        currentPic = (PicInfo) pics.get(currentIndex);
        // 更新收藏按钮
        updateCollectButton();
    }

    /**
     * 根据页面序号，更新左右箭头，如果处于第一页或者最后一页，则隐藏对应页的箭头
     * 
     * @param position
     */
    private void updateArrows(int position) {
        currentIndex = position;
        // With 3 pictures, position 0 shows only the right arrow, 2 only the left, and 1 both. A
        // single picture or an empty list hides both.
        if (position == 0 || pics.size() == 0) {
            leftArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (position == pics.size() - 1 || pics.size() == 0) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载当前页的图片
     * 
     * @param position
     */
    final void loadPage(int position) {
        // Finds the page by the position tag set in instantiateItem; a page that is not currently
        // attached has no view and is skipped.
        ImageView iv = (ImageView) viewPager.findViewWithTag(position);
        if (iv == null) {
            return;
        }
        Bitmap thumb = null;
        String thumbPath = null;
        if (pics != null && pics.size() > position) {
            PicInfo item = (PicInfo) pics.get(position);
            thumbPath = item.picUrl;
        }
        if (!TextUtils.isEmpty(thumbPath)) {
            thumb = DeviceUtils.loadThumbnail(thumbPath, Prefs.getInstance()
                    .getDisplayWidth(), Prefs.getInstance().getDisplayHeight());
        }
        // A failed load keeps whatever the view already shows, such as the placeholder.
        if (thumb != null) {
            iv.setImageBitmap(thumb);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_left:
            // 返回
            finish();
            break;
        case R.id.otheralbum_set_wallpaper:
            // 设置壁纸
            // An empty album has no current picture to set.
            if (currentPic == null)
                break;
            Bitmap bitmap = null;
            // Loads at the window's size, not the stored display size that the pages use.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getHeight();
            bitmap=DeviceUtils.loadThumbnail(currentPic.picUrl, width, height);
            // If the picture cannot be loaded, nothing happens and no message appears.
            if (bitmap != null) {
                try {
                    WallpaperManager manager = WallpaperManager
                            .getInstance(context);
                    manager.suggestDesiredDimensions(width, height);
                    manager.setBitmap(bitmap);
                    Toast.makeText(context, "壁纸设置成功", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            break;
        case R.id.otheralbum_collect:
            // 收藏
            if (currentPic == null)
                break;
            // Toggles by url: an already collected picture is deleted, and any other is inserted
            // and then reported with its picUrl.
            if (PicturesInfos.exists(context, currentPic.url)) {
                PicturesInfos.deleteByUrl(context, currentPic.url);
                Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
            } else {
                PicturesInfos.insert(context, currentPic);
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                // 上报
                CollectionReportReq reportTask = new CollectionReportReq(context);
                reportTask.setPath(currentPic.picUrl);
                reportTask.setCallback(new AlbumTaskCallback(this));
                reportTask.send();
            }
            // Refreshes the button text to the new state.
            updateCollectButton();
            break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touches still reach the pager's own swipe handling.
        return false;
    }

    /**
     * Builds one ImageView per picture, tagged with its position, and uses that view itself as the
     * page key.
     */
    public static class MyAlbumAdapter extends PagerAdapter {

        /**
         * The activity's own list, shared by reference, so the count and the indexes match
         * currentIndex.
         */
        private List         pics = null;
        private AlbumAct     act;

        public MyAlbumAdapter(AlbumAct albumAct, List pics) {
            act = albumAct;
            this.pics = pics;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            // Finds the page by its position tag, as loadPage does, rather than through object.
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
            // A null entry gets no view, and null is returned as its key.
            PicInfo item = (PicInfo) this.pics.get(position);
            if (item != null) {
                iv = new ImageView(act.context);
                Bitmap thumb = null;
                String thumbPath = item.picUrl;
                if (!TextUtils.isEmpty(thumbPath)) {
                    thumb = DeviceUtils.loadThumbnail(thumbPath, Prefs
                            .getInstance().getDisplayWidth(), Prefs.getInstance()
                            .getDisplayHeight());
                }
                // FIT_XY stretches the picture to the page and ignores its aspect ratio.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                if (thumb != null) {
                    iv.setImageBitmap(thumb);
                } else {
                    // Shows album_bg and queues a download. The position goes in as the download
                    // tag, the same number the page view is tagged with.
                    iv.setImageResource(R.drawable.album_bg);
                    // 加入队列，执行加载
                    DownloadItem d = new DownloadItem();
                    d.url = thumbPath;
                    d.tag = position;
                    d.mode = 1;
                    act.picLoader.enqueue(d);
                }

                // loadPage and destroyItem find the view by this tag.
                iv.setTag(position);
                ((ViewPager) container).addView(iv, 0);
            }
            return iv;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores what it receives.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }
}
