package com.bea.plateng.common.util;

import java.io.File;

/**
 * Tells whether a Java home is a JRockit JVM.
 */
public class JRockitDetector
{
	/**
	 * True when the home has a JRockit VM directory (jre/lib/&lt;arch&gt;/jrockit or
	 * lib/&lt;arch&gt;/jrockit) or its vendor or version names JRockit.
	 */
	public static boolean isJrockit(String javaHome)
	{
		if (javaHome == null)
			return false;
		File home = new File(javaHome);
		if (!home.isDirectory())
			return false;
		String[] libs = {"jre" + File.separator + "lib", "lib"};
		for (int i = 0; i < libs.length; i++)
		{
			File[] archs = new File(home, libs[i]).listFiles();
			for (int j = 0; archs != null && j < archs.length; j++)
			{
				if (new File(archs[j], "jrockit").isDirectory())
					return true;
			}
		}
		if (!JdkHelper.isJavaHome(home))
			return false;
		return JdkHelper.getJdkVendor(home).toLowerCase().indexOf("jrockit") != -1
			   || JdkHelper.getJdkVersion(home).toLowerCase().indexOf("jrockit") != -1;
	}
}
