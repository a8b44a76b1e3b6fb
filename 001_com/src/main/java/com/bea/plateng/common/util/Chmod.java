package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Changes file modes with the platform's command: <code>chmod</code> on Unix, <code>attrib</code>
 * on Windows.
 */
public class Chmod
{
	private final static Log s_logger = LogFactory.getLog(Chmod.class);

	/**
	 * Runs <code>chmod [-R] mode path</code>.
	 */
	public static void chmod(String path, String mode, boolean recurse)
	{
		ArrayList cmd = new ArrayList();
		cmd.add("chmod");
		if (recurse)
			cmd.add("-R");
		cmd.add(mode);
		cmd.add(path);
		run(cmd);
	}

	/**
	 * chmods each file under dir that the filter accepts; directories the filter accepts are
	 * walked into, so the filter decides on recursion.
	 */
	public static void wildcardChmod(File dir, String mode, FileFilter filter)
	{
		File[] files = dir.isDirectory() ? dir.listFiles(filter) : new File[] {dir};
		for (int i = 0; files != null && i < files.length; i++)
		{
			if (files[i].isDirectory())
				wildcardChmod(files[i], mode, filter);
			else
				chmod(files[i].getPath(), mode, false);
		}
	}

	/**
	 * Runs <code>attrib attributes path [/S]</code> (Windows).
	 */
	public static void attrib(File file, String attributes, boolean recurse)
	{
		ArrayList cmd = new ArrayList();
		cmd.add("attrib");
		String[] attrs = attributes.trim().split("\\s+");
		for (int i = 0; i < attrs.length; i++)
			cmd.add(attrs[i]);
		if (recurse && file.isDirectory())
			cmd.add(file.getPath() + File.separator + "*");
		else
			cmd.add(file.getPath());
		if (recurse)
			cmd.add("/S");
		run(cmd);
	}

	public static void wildcardAttrib(File dir, String attributes, FileFilter filter)
	{
		File[] files = dir.isDirectory() ? dir.listFiles(filter) : new File[] {dir};
		for (int i = 0; files != null && i < files.length; i++)
		{
			if (files[i].isDirectory())
				wildcardAttrib(files[i], attributes, filter);
			else
				attrib(files[i], attributes, false);
		}
	}

	/**
	 * Runs the command and waits; output goes to the log. Returns the exit code (-1 when it
	 * could not be run).
	 */
	static int run(ArrayList cmd)
	{
		try
		{
			ProcessBuilder pb = new ProcessBuilder(cmd);
			pb.redirectErrorStream(true);
			Process p = pb.start();
			p.getOutputStream().close();
			java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
			String line;
			while ((line = r.readLine()) != null)
				s_logger.debug(line);
			int rc = p.waitFor();
			if (rc != 0)
				s_logger.warn(cmd + " returned " + rc);
			return rc;
		}
		catch (Exception e)
		{
			s_logger.error("Unable to run " + cmd, e);
			return -1;
		}
	}
}
