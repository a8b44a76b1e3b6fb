package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * State of a JRockit installer run: the flag, the JDK architecture, whether the JNI library
 * could be loaded for Windows registry access, and the list of paths for the uninstaller to
 * delete (written one a line to <code>&lt;home&gt;/utils/uninstall/toBeDeleted</code>).
 */
public class JrockitInstaller
{
	private final static Log s_logger = LogFactory.getLog(JrockitInstaller.class);

	public final static String TO_BE_DELETED = "toBeDeleted";

	/**
	 * Whether cleanup removes the home's utils/uninstall directory too.
	 */
	public static boolean toRemoveUtils = true;

	private static boolean s_isJrockit = false;
	private static String s_arch = null;
	private static boolean s_jniWinReg = false;
	private static File s_home = null;
	private static PrintWriter s_toBeDeleted = null;

	public static boolean isJrockitInstaller()
	{
		return s_isJrockit;
	}

	public static void setJrockitInstaller(boolean jrockit)
	{
		s_isJrockit = jrockit;
	}

	public static String getArch()
	{
		return s_arch;
	}

	public static void setArch(String arch)
	{
		s_arch = arch;
	}

	public static void setJNIWinReg(boolean jniWinReg)
	{
		s_jniWinReg = jniWinReg;
	}

	/**
	 * The uninstall directory of the home given to openToBeDeleted.
	 */
	public static String getUninstallDir()
	{
		return new File(s_home, "utils" + File.separator + "uninstall").getPath();
	}

	/**
	 * Starts a new delete list for the home.
	 */
	public static void openToBeDeleted(File home)
	{
		closeToBeDeleted();
		s_home = home;
		try
		{
			File dir = new File(getUninstallDir());
			dir.mkdirs();
			s_toBeDeleted = new PrintWriter(new FileWriter(new File(dir, TO_BE_DELETED), true));
		}
		catch (IOException e)
		{
			s_logger.error("Unable to open delete list in " + getUninstallDir(), e);
		}
	}

	public static void addToBeDeleted(File file)
	{
		if (s_toBeDeleted != null)
			s_toBeDeleted.println(file.getAbsolutePath());
	}

	public static void closeToBeDeleted()
	{
		if (s_toBeDeleted != null)
			s_toBeDeleted.close();
		s_toBeDeleted = null;
	}
}
