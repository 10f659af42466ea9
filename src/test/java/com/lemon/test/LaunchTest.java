/*
 * Follows a cold start. It checks the app's preferences and device info, the launcher intent
 * resolving to CoverAct, the cover's image, the recorded display width and the started service.
 * Two seconds of main-looper time later, MainAct must open with four tabs on IndexAct.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.lemon.activereport.ActiveReportSvc;
import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;
import com.lemon.app.ui.CoverAct;
import com.lemon.app.ui.IndexAct;
import com.lemon.app.ui.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 400dp wide at Robolectric's default density gives the 400 pixels the test expects for the
 * display width.
 */
@Config(qualifiers = "w400dp-h700dp")
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsCoverThenOpensMainWithFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs prefs = Prefs.getInstance();
        assertTrue(prefs.getCachePath().endsWith("/"));
        DeviceUtils info = prefs.getAppInfo();
        assertEquals("com.lemon.activereport", info.packageName);
        assertEquals("1", info.protocolVersion);
        assertEquals("1", info.versionCode);
        assertEquals("lemon", info.channel);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CoverAct.class.getName(), launch.getComponent().getClassName());
        CoverAct cover = Robolectric.buildActivity(CoverAct.class, launch).setup().get();
        ImageView image = cover.findViewById(R.id.img_cover);
        assertEquals(R.drawable.start, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(400, prefs.getDisplayWidth());
        assertEquals(ActiveReportSvc.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Right after setup only the service has started; the cover opens no activity yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Advancing the main looper by two seconds is what the cover needs before MainAct starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainAct main = startNext(MainAct.class);
        assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
        assertTrue(main.getCurrentActivity() instanceof IndexAct);
    }
}
