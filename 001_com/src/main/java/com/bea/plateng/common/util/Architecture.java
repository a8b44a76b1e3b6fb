package com.bea.plateng.common.util;

/**
 * Architecture names ("32" or "64") used in registry entries, download names and definition
 * names.
 */
public class Architecture
{
	/**
	 * Name of the system property that tells the architecture the installer was built for.
	 */
	public final static String INSTALLER_ARCH = "installer.arch";

	/**
	 * "64" on a 64-bit system (JVM data model or os.arch), else "32".
	 */
	public static String getSystemArch()
	{
		String model = System.getProperty("sun.arch.data.model");
		if (model == null)
			model = System.getProperty("com.ibm.vm.bitmode");
		if ("64".equals(model))
			return "64";
		String arch = System.getProperty("os.arch", "");
		if (arch.indexOf("64") != -1 && !"32".equals(model))
			return "64";
		return "32";
	}

	/**
	 * The installer.arch system property when set, else getSystemArch().
	 */
	public static String getInstallerArch()
	{
		String arch = System.getProperty(INSTALLER_ARCH);
		if (arch == null || arch.length() == 0)
			arch = getSystemArch();
		return arch;
	}
}
