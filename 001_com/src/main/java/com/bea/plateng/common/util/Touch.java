package com.bea.plateng.common.util;

import java.io.File;
import java.util.Calendar;

/**
 * Sets the modification time of a file, or of the files of a directory.
 */
public class Touch
{
	/**
	 * Sets the modification time of file to date (now when date is null). For a directory, the
	 * files in it that match wildcard (all when null) are touched, and with recurse the
	 * directories below it too; the directory itself is touched as well.
	 */
	public static void touch(File file, Calendar date, boolean recurse, String wildcard)
	{
		long time = (date == null) ? System.currentTimeMillis() : date.getTimeInMillis();
		touch(file, time, recurse, wildcard == null ? null : new WildcardFileFilter(wildcard));
	}

	private static void touch(File file, long time, boolean recurse, WildcardFileFilter filter)
	{
		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++)
			{
				if (files[i].isDirectory())
				{
					if (recurse)
						touch(files[i], time, recurse, filter);
				}
				else if (filter == null || filter.accept(files[i]))
				{
					files[i].setLastModified(time);
				}
			}
		}
		file.setLastModified(time);
	}
}
