/*
 * One download request; mode 1 fetches the url unchanged.
 */
package com.lemon.c.bzjl.download;

public final class DownloadItem {
    public String url; //下载的URL
    public int tag; //下载的TAG
    public int mode; //下载的模式
    
    public DownloadItem()
    {
	    this.mode = 1;
    }
}
