/*
 * Orders files oldest first, using only the sign of the long difference so that no int overflow
 * occurs.
 */
package com.lemon.c.bzjl.download;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator
{
	@Override
	public int compare(Object lhs, Object rhs)
	{
		File target = (File) lhs;
		File dst = (File) rhs;
		long l = target.lastModified() - dst.lastModified();
		int flag = (l == 0 ? 0 : l > 0 ? 1 : -1);
		
		return flag;
	}
}
