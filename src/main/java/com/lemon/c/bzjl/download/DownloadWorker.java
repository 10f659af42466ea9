/*
 * Drains the AsyncDownloader's shared queue on its own thread until the queue is empty. Each file
 * is named by the url text after its last slash and placed under dstPath. A file already there
 * counts as success without a fetch. Otherwise any mode but 1 rewrites the url through LemonUtils
 * before downloadFile, and the callback gets the item's tag and result.
 */
package com.lemon.c.bzjl.download;

import android.text.TextUtils;

import com.lemon.activereport.LemonUtils;

import java.io.File;

final class DownloadWorker extends Thread {
    private AsyncDownloader downloader;
    DownloadWorker(AsyncDownloader downloader)
    {
        this.downloader = downloader;
    }
    
    @Override
    public final void run()
    {
        while(true)
        {
            if(downloader.queue == null || downloader.queue.size() == 0)
            {
                break;
            }
            DownloadItem item;
            synchronized(downloader.queue)
            {
                // Several workers can share the queue, so the size check can pass and poll still
                // return null, ending this worker.
                item = (DownloadItem) downloader.queue.poll();
            }
            if(item == null)
            {
                break;
            }
            String url = item.url;
            int tag = item.tag;
            int mode = item.mode;
            
            if (TextUtils.isEmpty(url)) 
            {
                downloader.listener.onResult(tag,false);
                continue;
            }
            
            int offset = url.lastIndexOf("/");
            if(offset == -1)
            {
                downloader.listener.onResult(tag,false);
                continue;
            }
            
            String filepath = downloader.dstPath + url.substring(offset + 1);
            if(new File(filepath).exists())
            {
                downloader.listener.onResult(tag,true);
            }else
            {
                if(mode != 1)
                {
                    url = LemonUtils.getDecorativeUrl(url,mode);
                }
                
                boolean result = AsyncDownloader.downloadFile(url, filepath);
    
                downloader.listener.onResult(tag,result);
            }
        }
    }
    
}
