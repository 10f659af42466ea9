package com.analytics.tracker;

import android.content.Context;

/**
 * Stand-in for the outside page-tracking analytics SDK, which can't be had here. It only lets the
 * app's calls run and records nothing.
 */
public final class PageTracker {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
