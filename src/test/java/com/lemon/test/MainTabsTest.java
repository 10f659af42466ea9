/*
 * Tests MainAct's tab bar, its press-back-twice exit and the cache trim it schedules. Back presses
 * are single ACTION_DOWN events sent through dispatchKeyEvent. The timing cases advance the main
 * looper with idleFor, so the two-second window and the three-second delay pass without real
 * waiting.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.app.ui.CategoryAct;
import com.lemon.app.ui.IndexAct;
import com.lemon.app.ui.MainAct;
import com.lemon.app.ui.MeAct;
import com.lemon.app.ui.SearchAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

public class MainTabsTest extends AppTestBase {

    /**
     * The text colour of the tab_tv_name label inside the given tab view.
     */
    private static int nameColor(MainAct main, int tab) {
        return ((TextView) main.findViewById(tab).findViewById(R.id.tab_tv_name)).getCurrentTextColor();
    }

    private static void back(MainAct main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabClicksShowTheirActivityAndRecolour() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Index comes last, so each click in turn moves away from the current tab. screens holds
        // the activity each tab must show, in the same order.
        int[] tabs = {R.id.main_category, R.id.main_search, R.id.main_me, R.id.main_index};
        Class<?>[] screens = {CategoryAct.class, SearchAct.class, MeAct.class, IndexAct.class};
        int selected = main.getResources().getColor(R.color.tv_tab_color);
        int grey = main.getResources().getColor(R.color.tv_tab_grey_color);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertTrue(screens[i].isInstance(main.getCurrentActivity()));
            // Only the clicked tab takes the selected colour; every other tab is grey.
            for (int tab : tabs) {
                assertEquals(tab == tabs[i] ? selected : grey, nameColor(main, tab));
            }
            assertEquals(View.GONE, main.findViewById(android.R.attr.manageSpaceActivity).getVisibility());
        }
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        back(main);
        assertEquals("再按一次退出壁纸精灵", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1900ms keeps the second press inside the two-second window, so that press exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAfterTheWindowDoesNotExit() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        back(main);
        // 2100ms lets the window lapse. The next press only starts a new window, and the one after
        // it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cacheIsTrimmedThreeSecondsAfterStart() throws Exception {
        File cache = new File(Prefs.getInstance().getCachePath());
        cache.mkdirs();
        File[] files = new File[12];
        // Twelve files of 1,000,000 bytes each make 12,000,000 in all, past ten million. Their
        // times rise with i, so old0 is the oldest and old11 the newest.
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(cache, "old" + i + ".png");
            try (RandomAccessFile f = new RandomAccessFile(files[i], "rw")) {
                f.setLength(1000000);
            }
            files[i].setLastModified(1000000000000L + i * 1000L);
        }
        Robolectric.buildActivity(MainAct.class).setup();
        // At 2900ms nothing is trimmed yet. The next 100ms reach the three-second mark, and
        // waitFor allows for the trim finishing after that looper step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(files[0].exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor("the oldest file to go", () -> !files[0].exists());
        // The newest file is kept.
        assertTrue(files[11].exists());
    }
}
