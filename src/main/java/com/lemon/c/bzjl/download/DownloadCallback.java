/*
 * Receives an item's tag and whether its file is ready.
 */
package com.lemon.c.bzjl.download;

public interface DownloadCallback {
    public void onResult(int tag,boolean result);
}
