/*
 * Checks the intro pager's dots and its exit, and how Net's static networkOk and networkType
 * follow connectivity broadcasts. The network cases set the active network on Robolectric's
 * ConnectivityManager shadow and send CONNECTIVITY_ACTION. They then idle the main looper so the
 * receiver runs before Net is read.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;

import com.lemon.activereport.Net;
import com.lemon.activereport.R;
import com.lemon.app.ui.IntroduceAct;
import com.lemon.app.ui.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class IntroNetTest extends AppTestBase {

    @Test
    public void introDotsFollowPagesAndLastPageOpensMain() {
        IntroduceAct intro = Robolectric.buildActivity(IntroduceAct.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager_main);
        LinearLayout dots = intro.findViewById(R.id.layout_container);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The dot of the current page is disabled and the others are enabled; page 0 starts as
        // current.
        assertFalse(dots.getChildAt(0).isEnabled());

        // idle lets the page change reach the dots before they are checked.
        pager.setCurrentItem(2);
        idle();
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        // Only the pages the pager keeps around page 2 are its children. Clicking those that have
        // a listener must start MainAct and finish the intro.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
        startNext(MainAct.class);
        assertTrue(intro.isFinishing());
    }

    private static void connectivityChanges(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void networkStateFollowsConnectivityBroadcasts() {
        // Mobile on EDGE is expected to give networkType 2, Wi-Fi 1, and mobile on LTE 3.
        connectivityChanges(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        assertTrue(Net.networkOk);
        assertEquals(2, Net.networkType);

        connectivityChanges(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Net.networkOk);
        assertEquals(1, Net.networkType);

        connectivityChanges(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, Net.networkType);

        // No active network turns networkOk off but leaves networkType at its last value, 3.
        connectivityChanges(null);
        assertFalse(Net.networkOk);
        assertEquals(3, Net.networkType);
    }
}
