package com.lemon.c.bzjl.download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The queue is shared with DownloadWorker threads; offer and poll are synchronized on it.
 */
public final class AsyncDownloader {
	Queue queue;
	String dstPath;
	DownloadCallback listener;

	public AsyncDownloader(String dstPath, DownloadCallback ls) {
		queue = new LinkedList();
		this.listener = ls;

		// With an empty or null path, dstPath stays null and no directory is created.
		if (!TextUtils.isEmpty(dstPath)) {
			// The trailing slash lets workers append a file name directly.
			if (!dstPath.endsWith("/")) {
				dstPath += "/";
			}

			this.dstPath = dstPath;

			File dst = new File(this.dstPath);
			if (!dst.exists()) {
				dst.mkdirs();
			}
		}
	}
	
	/**
	 * 下载文件，使用系统自带类库实现。
	 * 
	 */
	static boolean downloadFile(String urlString, String filename) {
		boolean result = false;
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		FileOutputStream fos = null;
		File part = null;
		byte[] buf = new byte[1024];
		try {
			URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url
					.openConnection();
			// Reads and connects each time out after 10 seconds.
			urlConnection.setReadTimeout(10000);
			urlConnection.setConnectTimeout(10000);
			inputStream = urlConnection.getInputStream();

			// Written under a name of its own, so that no worker takes it for the whole file while
			// it is being written.
			part = File.createTempFile("download", null, new File(filename).getAbsoluteFile().getParentFile());
			fos = new FileOutputStream(part);

			while (true) {
				int count = inputStream.read(buf);
				if (count < 0)
					break;
				if (count != 0)
					fos.write(buf, 0, count);
			}
			// True only after the stream is read to its end; on any exception the result stays
			// false.
			result = true;
		} catch (Exception e) {
		} finally {
			if (fos != null) {
				try {
					fos.flush();
				} catch (Exception e) {
				}
				try {
					fos.close();
				} catch (Exception e) {
				}
				// Only a whole download takes the file's name; the bytes of a broken one are dropped.
				result = result && part.renameTo(new File(filename));
				if (!result) {
					part.delete();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	private int count = 0;

	public boolean enqueue(DownloadItem item) {
		if (item != null) {
			synchronized (queue) {
				queue.offer(item);
			}
			// Every enqueue starts a new worker, so several workers may drain the same queue at
			// once.
			if(queue.size() > 0){
				new DownloadWorker(this).start();
			}
		}
		
		// Always returns false, even when the item was queued.
		return false;
	}

}
