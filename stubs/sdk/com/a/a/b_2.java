package com.a.a;

import android.content.Context;

/**
 * Stand-in for the outside statistics SDK (page and session counting), which can't be had here.
 * It only lets the app's calls run and records nothing.
 */
public final class b_2 {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }
}
