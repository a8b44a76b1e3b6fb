package com.bea.plateng.common.util;

/**
 * Flag set when the running installer is the Seville (SCM) installer.
 */
public class SevilleInstaller
{
	private static boolean s_isSeville = false;

	public static boolean isSevilleInstaller()
	{
		return s_isSeville;
	}

	public static void setSevilleInstaller(boolean seville)
	{
		s_isSeville = seville;
	}
}
