/*
 * Opens the home screen and waits for its latest, hottest and set grids to fill from the server
 * and for their thumbnails to show. It then checks the banner pager, each kind of click into
 * AlbumAct or IndexMoreAct, and the banner's auto-play threads. Each click is read back through
 * the intent of the activity that startNext returns.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.activereport.R;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.AlbumAct;
import com.lemon.app.ui.IndexAct;
import com.lemon.app.ui.IndexMoreAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTestBase {

    /**
     * Reads the pictures passed to AlbumAct under the extra key list.
     */
    private static ArrayList<PicInfo> list(Intent intent) {
        return intent.getParcelableArrayListExtra("list");
    }

    @Test
    public void homeShowsBannerAndGridsFromServerAndOpensAlbumAndMore() throws Exception {
        IndexAct home = Robolectric.buildActivity(IndexAct.class).setup().get();
        GridView latest = home.findViewById(R.id.index_latest_gridview);
        GridView hottest = home.findViewById(R.id.index_hottest_gridview);
        GridView sets = home.findViewById(R.id.index_setpic_gridview);
        // Each grid is expected to hold two entries from the server.
        waitFor("the three grids", () -> latest.getCount() == 2 && hottest.getCount() == 2 && sets.getCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.index_latest).getVisibility());
        waitFor("downloaded thumbnails", () -> showsBitmap(cell(latest, 1).findViewById(R.id.gridview_item))
                && showsBitmap(cell(hottest, 0).findViewById(R.id.gridview_item))
                && showsBitmap(cell(sets, 0).findViewById(R.id.gridview_item)));

        // Banner: the three hottest pictures, one dot each, the dot of the current page disabled.
        ViewPager banner = home.findViewById(R.id.index_banner_viewpager);
        LinearLayout dots = home.findViewById(R.id.index_banner_dots_container);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Paging to 2 disables that page's dot and leaves the first one enabled.
        banner.setCurrentItem(2);
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        banner.setCurrentItem(0);
        idle();
        // Back on page 0, only pages 0 and 1 remain in the pager; the destroyed ones are gone.
        assertEquals(2, banner.getChildCount());
        // The page at position 0 carries the tag 0. Clicking it opens the album whose first
        // picture is 熊猫午睡.
        banner.findViewWithTag(0).performClick();
        Intent bannerAlbum = startNext(AlbumAct.class).getIntent();
        assertEquals("熊猫午睡", list(bannerAlbum).get(0).name);

        // Latest passes its whole list with the clicked index, so index 1 names the second latest
        // picture.
        latest.performItemClick(cell(latest, 1), 1, 1);
        Intent album = startNext(AlbumAct.class).getIntent();
        assertEquals(1, album.getIntExtra("index", -1));
        assertEquals("古城城墙", list(album).get(1).name);

        // A set opens only its own two pictures, not the grid's list, starting at index 0.
        sets.performItemClick(cell(sets, 0), 0, 0);
        Intent set = startNext(AlbumAct.class).getIntent();
        assertEquals(0, set.getIntExtra("index", -1));
        assertEquals("橘猫晒太阳", list(set).get(0).name);
        assertEquals(2, list(set).size());

        home.findViewById(R.id.index_hottest_more).performClick();
        assertEquals("hottest.more", startNext(IndexMoreAct.class).getIntent().getStringExtra("command"));

        // The banner's auto-play thread ends when it is interrupted.
        List<Thread> autoPlay = autoPlayThreads();
        assertFalse(autoPlay.isEmpty());
        for (Thread thread : autoPlay) {
            thread.interrupt();
            thread.join(1000);
            assertFalse(thread.isAlive());
        }
    }
}
