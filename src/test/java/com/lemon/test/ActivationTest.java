/*
 * Tests the activation report. CoverAct starts ActiveReportSvc, which sends the report, marks the
 * app active in Prefs and stops itself. With the server down, the service stops without marking
 * the app active, and the home screen then shows a failure toast.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lemon.activereport.ActiveReportSvc;
import com.lemon.activereport.Prefs;
import com.lemon.app.ui.CoverAct;
import com.lemon.app.ui.IndexAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ActivationTest extends AppTestBase {

    /** The service that CoverAct asks for, run as the system would run it. */
    private static ActiveReportSvc runReportService() {
        // Setting up CoverAct records the service start, which the next line takes as the intent.
        Robolectric.buildActivity(CoverAct.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(ActiveReportSvc.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void reportRecordsActivationAndStops() {
        // The server keeps every activation it has received, so counting them first places this
        // test's report at index before.
        int before = server.activations().size();
        ActiveReportSvc service = runReportService();
        waitFor("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        assertTrue(Prefs.getInstance().hasActive());
        Map<String, String> report = server.activations().get(before);
        // As ActiveReportReq builds it, the report carries the package name under androidId and
        // the channel under mac.
        assertEquals("com.lemon.activereport", report.get("androidId"));
        assertEquals("lemon", report.get("mac"));

        // Once active, the cover starts no report again.
        Robolectric.buildActivity(CoverAct.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void serverDownLeavesAppInactiveAndHomeShowsFailure() throws Exception {
        server.stop();
        try {
            ActiveReportSvc service = runReportService();
            waitFor("the service to stop", () -> shadowOf(service).isStoppedBySelf());
            assertFalse(Prefs.getInstance().hasActive());

            Robolectric.buildActivity(IndexAct.class).setup();
            waitFor("the failure toast", () -> "获取数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The server is shared by every test, so it is started again even when an assertion
            // fails.
            server.start();
        }
    }
}
