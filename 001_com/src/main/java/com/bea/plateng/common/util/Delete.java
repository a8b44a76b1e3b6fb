package com.bea.plateng.common.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Deletes files and whole directory trees.
 */
public class Delete
{
	/**
	 * Deletes file; a directory is emptied first. Returns true when file no longer exists.
	 */
	public static boolean delete(File file)
	{
		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			for (int x = 0; files != null && x < files.length; x++)
				delete(files[x]);
		}
		file.delete();
		return !file.exists();
	}

	/**
	 * Deletes what the filter accepts under file, at every level, and then file itself, which
	 * only succeeds for a directory whose unaccepted entries are already gone.
	 */
	public static void delete(File file, FileFilter filter)
	{
		if (file.isDirectory())
		{
			File[] files = file.listFiles(filter);
			for (int x = 0; files != null && x < files.length; x++)
				delete(files[x], filter);
		}
		file.delete();
	}

	/**
	 * java com.bea.plateng.common.util.Delete &lt;path&gt; [&lt;seconds&gt;]: deletes path, trying again every
	 * second while it is still there (a file the installer that started this still holds open),
	 * for the seconds given (30 by default). CleanupTempTask runs it once the installer ends.
	 */
	public static void main(String[] args) throws InterruptedException
	{
		File file = new File(args[0]);
		int seconds = (args.length > 1) ? Integer.parseInt(args[1]) : 30;
		while (!delete(file) && seconds-- > 0)
			Thread.sleep(1000);
	}
}
