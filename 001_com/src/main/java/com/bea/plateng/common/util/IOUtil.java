package com.bea.plateng.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stream and file helpers.
 */
public class IOUtil
{
	private final static int BUFFER_SIZE = 8192;

	/**
	 * Characters that may not appear in a folder name on any supported platform.
	 */
	private final static String INVALID_CHARS = "\\/:*?\"<>|";

	/**
	 * Copies everything from in to out through a buffer. Neither stream is closed.
	 */
	public static void bufferedCopy(InputStream in, OutputStream out)
		throws IOException
	{
		byte[] buf = new byte[BUFFER_SIZE];
		int count;
		while ((count = in.read(buf)) != -1)
			out.write(buf, 0, count);
		out.flush();
	}

	/**
	 * Deletes a directory with everything in it (or a single file). Returns true if it is gone.
	 */
	public static boolean rmdir(File dir)
	{
		if (dir == null)
			return false;
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			if (files[i].isDirectory())
				rmdir(files[i]);
			else
				files[i].delete();
		}
		return dir.delete() || !dir.exists();
	}

	/**
	 * Makes a backup of file beside it, named file.bak (file.bak1, file.bak2 ... when taken).
	 * With copy the file stays in place, otherwise it is renamed to the backup.
	 * @return the backup file
	 */
	public static File backupFile(File file, boolean copy)
		throws IOException
	{
		File backup = new File(file.getPath() + ".bak");
		for (int x = 1; backup.exists(); x++)
			backup = new File(file.getPath() + ".bak" + x);
		if (copy)
		{
			FileCopy.copy(file, backup);
		}
		else if (!file.renameTo(backup))
		{
			throw new IOException("Unable to rename " + file + " to " + backup);
		}
		return backup;
	}

	/**
	 * Adds every file (not directories) under dir, recursively, to list.
	 */
	public static void getFileList(File dir, List list)
	{
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			if (files[i].isDirectory())
				getFileList(files[i], list);
			else
				list.add(files[i]);
		}
	}

	/**
	 * Reads a text file into a buffer; lines are joined with '\n'.
	 */
	public static StringBuffer readTextFile(File file)
		throws IOException
	{
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
				sb.append(line).append('\n');
		}
		finally
		{
			reader.close();
		}
		return sb;
	}

	/**
	 * A folder name is valid when it is not empty, holds none of getInvalidChars() and no
	 * control character, and is not "." or "..".
	 */
	public static boolean isValidFolderName(String name)
	{
		if (name == null || name.trim().length() == 0 || name.equals(".") || name.equals(".."))
			return false;
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c < 0x20 || INVALID_CHARS.indexOf(c) != -1)
				return false;
		}
		return true;
	}

	/**
	 * Returns the characters isValidFolderName rejects, for messages.
	 */
	public static String getInvalidChars()
	{
		return INVALID_CHARS;
	}
}
