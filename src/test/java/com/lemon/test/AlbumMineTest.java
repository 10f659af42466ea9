/*
 * Tests the album screen and the collection screen together with the pictures database. The album
 * is paged through, a picture is collected and uncollected, a wallpaper is set, and an album with
 * no pictures is opened. The collection grid follows inserts and deletes until its screen is
 * destroyed. heatOnServer asks the test server through the app's own search request, so the effect
 * of a collection report can be checked.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.lemon.activereport.R;
import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetSearchListReq;
import com.lemon.activereport.client.GetSearchListResp;
import com.lemon.activereport.client.RequestCallback;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.AlbumAct;
import com.lemon.app.ui.MeAct;
import com.lemon.c.bzjl.db.PicturesInfos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AlbumMineTest extends AppTestBase {

    /**
     * Pictures 1 to 3 of the server's catalogue, in that order, so positions 0 to 2 hold pictures
     * 1 to 3.
     */
    private static ArrayList<PicInfo> pictures() {
        ArrayList<PicInfo> list = new ArrayList<>();
        list.add(picture(1, "湖畔晨雾"));
        list.add(picture(2, "金色麦田"));
        list.add(picture(3, "山间小路"));
        return list;
    }

    private static AlbumAct album(ArrayList<PicInfo> list, int index) {
        // The album reads the list and the start position from these two extras.
        Intent intent = new Intent().putExtra("index", index).putParcelableArrayListExtra("list", list);
        return Robolectric.buildActivity(AlbumAct.class, intent).setup().get();
    }

    /** The heat that the server now gives the picture, asked through the app's own client. */
    private static int heatOnServer(String name) {
        // -1 means no answer yet; the wait ends once onSuccess stores a heat of 0 or more.
        AtomicInteger heat = new AtomicInteger(-1);
        GetSearchListReq request = new GetSearchListReq(RuntimeEnvironment.getApplication());
        request.setCondition(name);
        request.setCallback(new RequestCallback() {
            public void onSuccess(BaseRequest done) {
                heat.set(((PicInfo) ((GetSearchListResp) done.createResponse()).getResults().get(0)).heat);
            }

            public void onFailure() {
            }
        });
        request.send();
        waitFor("the server's answer", () -> heat.get() >= 0);
        return heat.get();
    }

    @Test
    public void albumPagesCollectsAndSetsWallpaper() {
        Context app = RuntimeEnvironment.getApplication();
        // Start index 7 lies past the three pictures, so the pager shows the last one, index 2,
        // with only the left arrow visible.
        AlbumAct album = album(pictures(), 7);
        ViewPager pager = album.findViewById(R.id.viewPager_OtherAlbum);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, album.findViewById(R.id.iv_left_arrow).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.iv_right_arrow).getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, album.findViewById(R.id.iv_right_arrow).getVisibility());
        // The page view is found by its position tag, and it must show a bitmap decoded from the
        // cache, not the placeholder.
        waitFor("the full picture", () -> showsBitmap((ImageView) pager.findViewWithTag(1)));

        // The heat is read before collecting, so the effect of the report can be checked as heat +
        // 1.
        int heat = heatOnServer("金色麦田");
        Button collect = album.findViewById(R.id.otheralbum_collect);
        collect.performClick();
        // exists looks the picture up by its thumbnail url, so the empty name does not matter.
        assertTrue(PicturesInfos.exists(app, picture(2, "").url));
        assertEquals("取消收藏", collect.getText().toString());
        // The collection report goes out on its own thread, so the test keeps asking the server
        // until the heat has risen by one.
        waitFor("the collection report", () -> heatOnServer("金色麦田") == heat + 1);
        collect.performClick();
        assertFalse(PicturesInfos.exists(app, picture(2, "").url));
        assertEquals("收藏", collect.getText().toString());

        album.findViewById(R.id.otheralbum_set_wallpaper).performClick();
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(((HostShadows.WallpaperShadow) Shadow.extract(WallpaperManager.getInstance(app))).wallpaper);

        album.findViewById(R.id.btn_left).performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void albumWithoutPicturesOpensAndItsButtonsDoNothing() {
        // With no extras at all, the album still opens and shows no right arrow.
        assertEquals(View.GONE, Robolectric.buildActivity(AlbumAct.class, new Intent()).setup().get()
                .findViewById(R.id.iv_right_arrow).getVisibility());

        AlbumAct album = album(new ArrayList<>(), 0);
        album.findViewById(R.id.otheralbum_collect).performClick();
        album.findViewById(R.id.otheralbum_set_wallpaper).performClick();
        // Neither the collect click nor the wallpaper click showed a toast or stored a picture.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(PicturesInfos.queryAll(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void mineShowsCollectionDeletesAndFollowsTheDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<PicInfo> pictures = pictures();
        // Pictures 1 and 2 are in the database before the collection screen opens, so its grid
        // starts with two cells.
        PicturesInfos.insert(app, pictures.get(0));
        PicturesInfos.insert(app, pictures.get(1));
        ActivityController<MeAct> controller = Robolectric.buildActivity(MeAct.class).setup();
        MeAct mine = controller.get();
        GridView grid = mine.findViewById(R.id.mine_gridview);
        assertEquals(2, grid.getCount());
        waitFor("thumbnails", () -> showsBitmap(cell(grid, 1).findViewById(R.id.gridview_item)));

        // The image in a cell deletes that picture, and the grid shrinks once the deletion reaches
        // it.
        cell(grid, 0).findViewById(R.id.gridview_iv).performClick();
        waitFor("the grid without the deleted picture", () -> grid.getCount() == 1);
        assertFalse(PicturesInfos.exists(app, pictures.get(0).url));

        // Collecting picture 3 in a separate album screen must also reach this grid, through the
        // database.
        album(pictures, 2).findViewById(R.id.otheralbum_collect).performClick();
        waitFor("the picture collected in the album", () -> grid.getCount() == 2);

        // Position 1 now holds picture 3, after picture 2. Clicking it opens the album with the
        // whole collection and that position.
        grid.performItemClick(cell(grid, 1), 1, 1);
        Intent intent = startNext(AlbumAct.class).getIntent();
        ArrayList<PicInfo> list = intent.getParcelableArrayListExtra("list");
        assertEquals(2, list.size());
        assertEquals("山间小路", list.get(intent.getIntExtra("index", -1)).name);
        assertEquals(pictures.get(2).picUrl, list.get(1).picUrl);

        // Once the screen is gone, database changes no longer reach it.
        controller.destroy();
        // After destroy this insert goes unseen, and the adapter still counts 2.
        PicturesInfos.insert(app, pictures.get(0));
        idle();
        assertEquals(2, grid.getAdapter().getCount());
    }
}
