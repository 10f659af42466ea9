/*
 * Pages through IndexMoreAct's latest list and CategoryMoreAct's 风景 list, loading further pages by
 * the footer's button and by scrolling to the end. It then checks that AlbumAct gets the full
 * loaded list and the clicked index. Grid counts include the footer cell while paging goes on.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lemon.activereport.R;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.AlbumAct;
import com.lemon.app.ui.CategoryMoreAct;
import com.lemon.app.ui.IndexMoreAct;
import com.lemon.app.ui.adapter.PicGridAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Pages of 10: a full page ends in the load-more footer, a short page ends the paging. */
@Config(qualifiers = "w320dp-h2400dp")
public class MorePagesTest extends AppTestBase {

    @Test
    public void latestPagesLoadThroughFooterAndScrollThenOpenAlbum() throws Exception {
        Intent intent = new Intent().putExtra("command", "latest.more");
        IndexMoreAct more = Robolectric.buildActivity(IndexMoreAct.class, intent).setup().get();
        assertEquals("最新", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = more.findViewById(R.id.index_more_gridview);
        PicGridAdapter adapter = (PicGridAdapter) grid.getAdapter();
        // Ten pictures plus the footer make 11.
        waitFor("first page", () -> grid.getCount() == 11);
        idle();
        // After idle the footer is in state 1; the click moves it to state 2 while the next page
        // loads.
        assertEquals(1, adapter.getFooter().getState());

        adapter.getFooter().findViewById(R.id.footview_button).performClick();
        assertEquals(2, adapter.getFooter().getState());
        // Twenty pictures plus the footer.
        waitFor("second page", () -> grid.getCount() == 21);

        scrollToEnd(grid);
        // The third page holds four pictures, so it ends the paging: 24 cells, all of them
        // pictures, and no load in progress.
        waitFor("last, short page", () -> grid.getCount() == 24);
        assertFalse(adapter.isLoadingMore());
        scrollToEnd(grid);
        // A second scroll to the end must request nothing. The 300ms sleep gives any such request
        // time to arrive before the count is checked again.
        Thread.sleep(300);
        waitFor("no further page", () -> grid.getCount() == 24);

        grid.performItemClick(cell(grid, 23), 23, 23);
        Intent album = startNext(AlbumAct.class).getIntent();
        // The album gets all 24 loaded pictures, not just the last page.
        assertEquals(23, album.getIntExtra("index", -1));
        ArrayList<PicInfo> list = album.getParcelableArrayListExtra("list");
        assertEquals(24, list.size());
        assertEquals("湖畔晨雾", list.get(23).name);
    }

    @Test
    public void categoryPicturesPageAndOpenAlbum() throws Exception {
        Intent intent = new Intent().putExtra("command", "category.风景").putExtra("name", "风景");
        CategoryMoreAct more = Robolectric.buildActivity(CategoryMoreAct.class, intent).setup().get();
        assertEquals("风景", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = more.findViewById(R.id.category_more_gridview);
        // Ten of the category's pictures plus the footer; the tall screen lets cell 9 show its
        // thumbnail.
        waitFor("first page", () -> grid.getCount() == 11);
        waitFor("thumbnail", () -> showsBitmap(cell(grid, 9).findViewById(R.id.gridview_item)));

        idle();
        PicGridAdapter adapter = (PicGridAdapter) grid.getAdapter();
        // The footer itself is clicked first, then its button.
        adapter.getFooter().performClick();
        // A second tap while that page loads asks for the same page again, not for the one after.
        adapter.getFooter().findViewById(R.id.footview_button).performClick();
        // The second page brings two pictures and ends the paging, so the footer goes and 12 cells
        // remain, all pictures.
        waitFor("last, short page", () -> grid.getCount() == 12);
        assertFalse(adapter.isLoadingMore());

        grid.performItemClick(cell(grid, 11), 11, 11);
        Intent album = startNext(AlbumAct.class).getIntent();
        ArrayList<PicInfo> list = album.getParcelableArrayListExtra("list");
        assertEquals(12, list.size());
        assertEquals("湖畔晨雾", list.get(album.getIntExtra("index", -1)).name);
    }
}
