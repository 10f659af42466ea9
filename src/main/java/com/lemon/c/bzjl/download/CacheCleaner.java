/*
 * Trims a cache folder once its files total at least 10,000,000 bytes, by deleting the oldest
 * third of its direct entries by last-modified time. directorySize sums file lengths recursively,
 * and trimCache is synchronized so that two trims never overlap.
 */
package com.lemon.c.bzjl.download;

import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CacheCleaner {
	private static long directorySize(File path) {
		if (path == null || !path.exists())
			return 0;

		final File[] files = path.listFiles();
		long totalLength = 0;

		if (files != null && files.length > 0)
			for (File file : files) 
			{
				if (file.isDirectory()) 
				{
					totalLength += directorySize(file);
				} 
				else if(file.isFile())
				{
					totalLength += file.length();
				}
			}
		return totalLength;
	}

	public static synchronized void trimCache(String path) 
	{
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		long directorySize = directorySize(file);
		long limitRemove = 10 * 1000 * 1000;
		if (directorySize < limitRemove) 
		{
			return;
		}
		File[] removeFile = file.listFiles();
		int length = removeFile.length;
		// Integer division: with 10 entries 3 are deleted, and with fewer than 3 none are. A
		// non-empty subfolder fails to delete.
		int delLength = length / 3;
		if (length > 0) 
		{
			List<File> asList = Arrays.asList(removeFile);
			Collections.sort(asList, new LastModifiedComparator());
			for (int i = 0; i < delLength; i++) {
				File file2 = asList.get(i);
				file2.delete();
			}
		}
	}
}
