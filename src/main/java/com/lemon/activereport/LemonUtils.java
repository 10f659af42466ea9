package com.lemon.activereport;

/**
 * Url helpers for the picture downloads.
 */
public final class LemonUtils {

    /**
     * Asks the server for the picture in the given mode by adding it as a query parameter; mode 1
     * is the plain url and never comes here.
     */
    public static String getDecorativeUrl(String url, int mode) {
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "mode=" + mode;
    }
}
