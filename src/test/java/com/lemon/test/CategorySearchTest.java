/*
 * Drives the category grid, the search screen and the search results with Robolectric, waiting
 * with waitFor for each server-filled view before clicking it. Each click is checked through the
 * intent of the activity that startNext returns, so the extras it carries are what the next screen
 * receives.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lemon.activereport.R;
import com.lemon.app.data.PicInfo;
import com.lemon.app.ui.AlbumAct;
import com.lemon.app.ui.CategoryAct;
import com.lemon.app.ui.CategoryMoreAct;
import com.lemon.app.ui.SearchAct;
import com.lemon.app.ui.SearchResultAct;
import com.lemon.app.ui.widget.LineBreakLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A 2400dp-tall screen lets each grid lay out many rows at once, so cells far down a list have
 * views to reach. The last test overrides it with a short screen.
 */
@Config(qualifiers = "w320dp-h2400dp")
public class CategorySearchTest extends AppTestBase {

    @Test
    public void categoriesShowCoversAndOpenTheirPictures() {
        CategoryAct categories = Robolectric.buildActivity(CategoryAct.class).setup().get();
        GridView grid = categories.findViewById(R.id.category_gridview);
        // Waits for the adapter to be set and to hold three categories, then for the third cell's
        // cover bitmap.
        waitFor("categories", () -> grid.getAdapter() != null && grid.getCount() == 3);
        waitFor("covers", () -> showsBitmap(cell(grid, 2).findViewById(R.id.gridview_category_item)));

        // Clicks the second category, at position 1. Its name must travel in the intent, and its
        // command as category. followed by the name.
        grid.performItemClick(cell(grid, 1), 1, 1);
        Intent intent = startNext(CategoryMoreAct.class).getIntent();
        assertEquals("动物", intent.getStringExtra("name"));
        assertEquals("category.动物", intent.getStringExtra("command"));
    }

    @Test
    public void tipsAndTypedKeywordOpenResults() {
        SearchAct search = Robolectric.buildActivity(SearchAct.class).setup().get();
        LineBreakLayout tips = search.findViewById(R.id.search_tips_content);
        // Six tips are expected, the fifth of them, at index 4, being 猫咪.
        waitFor("tips", () -> tips.getChildCount() == 6);
        Button tip = (Button) tips.getChildAt(4);
        assertEquals("猫咪", tip.getText().toString());
        // Laid out away from its parent's left edge, the tips still start at its own left edge.
        tips.layout(100, tips.getTop(), 100 + tips.getWidth(), tips.getBottom());
        assertEquals(20, tips.getChildAt(0).getLeft());
        // No tip may stick out past the layout's own right edge.
        for (int i = 0; i < tips.getChildCount(); i++) {
            assertTrue(tips.getChildAt(i).getRight() <= tips.getWidth());
        }
        tip.performClick();
        assertEquals("猫咪", startNext(SearchResultAct.class).getIntent().getStringExtra("searchFilter"));

        ((EditText) search.findViewById(R.id.search_filter)).setText("夜");
        search.findViewById(R.id.search_btn_search).performClick();
        SearchResultAct results = startNext(SearchResultAct.class);
        GridView grid = results.findViewById(R.id.search_gridview);
        waitFor("two results", () -> grid.getCount() == 2);
        assertEquals("城市夜景", ((TextView) cell(grid, 0).findViewById(R.id.gridview_name)).getText().toString());
    }

    @Test
    public void resultsPageOnScrollAndOpenAlbum() throws Exception {
        Intent intent = new Intent().putExtra("searchFilter", "风景");
        SearchResultAct results = Robolectric.buildActivity(SearchResultAct.class, intent).setup().get();
        GridView grid = results.findViewById(R.id.search_gridview);
        // Eleven cells at first; scrolling to the end must load the next page, taking the count to
        // 12.
        waitFor("first page", () -> grid.getCount() == 11);
        waitFor("thumbnail", () -> showsBitmap(cell(grid, 1).findViewById(R.id.gridview_item)));
        scrollToEnd(grid);
        waitFor("second page", () -> grid.getCount() == 12);

        // Position 10 lies beyond the first page. The album gets the whole list and the index of
        // the clicked picture.
        grid.performItemClick(cell(grid, 10), 10, 10);
        Intent album = startNext(AlbumAct.class).getIntent();
        ArrayList<PicInfo> list = album.getParcelableArrayListExtra("list");
        assertEquals("金色麦田", list.get(album.getIntExtra("index", -1)).name);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void resultsScrolledDownShowTheirThumbnails() {
        Intent intent = new Intent().putExtra("searchFilter", "风景");
        SearchResultAct results = Robolectric.buildActivity(SearchResultAct.class, intent).setup().get();
        GridView grid = results.findViewById(R.id.search_gridview);
        waitFor("first page", () -> grid.getCount() == 11);
        grid.setSelection(9);
        waitFor("the thumbnail of a cell past the first screen",
                () -> showsBitmap(cell(grid, 9).findViewById(R.id.gridview_item)));
    }
}
