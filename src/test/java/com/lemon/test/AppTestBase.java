package com.lemon.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lemon.activereport.Prefs;
import com.lemon.app.data.PicInfo;
import com.lemon.c.bzjl.db.PicturesDbHelper;
import com.lemon.c.bzjl.db.PicturesInfos;
import com.lemon.stub.WallpaperServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each test is one run of the app's process: the stand-in server is up at lemon.baseUrl, and the
 * app's process-wide singletons are dropped afterwards, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new WallpaperServer(URI.create(System.getProperty("lemon.baseUrl")).getPort());
            server.start();
        }
    }

    @After
    public void endProcess() throws Exception {
        // The app's request and download threads finish and what they posted runs while the
        // process still has its singletons; otherwise it would run before the next test's app.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getClass().getSimpleName();
            if (name.equals("DownloadWorker") || name.equals("ReportThread")) {
                thread.join(15000);
            }
        }
        // The banners' auto-play threads end, as they would with the process.
        for (Thread thread : autoPlayThreads()) {
            thread.interrupt();
            thread.join(1000);
        }
        idle();
        clear(Prefs.class, "instance");
        PicturesDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        clear(PicturesDbHelper.class, "instance");
        Field listeners = PicturesInfos.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    /** The running auto-play threads of the banners. */
    protected static List<Thread> autoPlayThreads() {
        List<Thread> threads = new ArrayList<>();
        Thread.getAllStackTraces().forEach((thread, frames) -> {
            if (Arrays.stream(frames).anyMatch(f -> f.getClassName().endsWith(".BannerAutoPlayTask"))) {
                threads.add(thread);
            }
        });
        return threads;
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper, letting the app's threads work, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due on the main looper, layout passes included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid cell of a position, found by the position tag the adapters set. */
    protected static android.view.View cell(GridView grid, int position) {
        idle();
        return grid.findViewWithTag(position);
    }

    /** The view shows a picture decoded from the cache, not a placeholder from the resources. */
    protected static boolean showsBitmap(ImageView view) {
        return view != null && view.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath() != null;
    }

    /** The user scrolls the grid to its last item and lets go, as the grid's scroll listener hears it. */
    protected static void scrollToEnd(GridView grid) throws Exception {
        grid.setSelection(grid.getCount() - 1);
        idle();
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        ((AbsListView.OnScrollListener) field.get(grid))
                .onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Picture n of the stand-in server's catalogue, as the server lists it. */
    protected static PicInfo picture(int n, String name) {
        String base = System.getProperty("lemon.baseUrl").replace("/wp/", "/pic/");
        PicInfo pic = new PicInfo();
        pic.name = name;
        pic.url = base + "t" + n + ".png";
        pic.picUrl = base + "p" + n + ".png";
        return pic;
    }

    /** Starts, as the system would, the activity that the app asked for last; it must be cls. */
    protected static <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
