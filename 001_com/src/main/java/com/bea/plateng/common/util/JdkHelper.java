/*
 * Tells whether a directory is a Java home and reads the home's version and vendor strings. The
 * version comes from the home's release file first and falls back to running bin/java. The vendor
 * goes the other way: java output first, then the release file's IMPLEMENTOR key. Both public
 * readers return "" rather than null when nothing is found. isJavaHome and getProperty both rely
 * on getJava to locate the launcher.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Recognises Java homes and reads their version and vendor, from the home's
 * <code>release</code> file or else from <code>bin/java</code>.
 */
public class JdkHelper
{
	private final static Log s_logger = LogFactory.getLog(JdkHelper.class);

	/**
	 * True when dir holds bin/java (bin/java.exe on Windows) and a lib directory.
	 */
	public static boolean isJavaHome(File dir)
	{
		if (dir == null || !dir.isDirectory())
			return false;
		return getJava(dir).isFile() && new File(dir, "lib").isDirectory();
	}

	public static String getJdkVersion(String home)
	{
		return getJdkVersion(new File(home));
	}

	/**
	 * The java.version of the home, e.g. "1.6.0_05"; "" when unknown.
	 */
	public static String getJdkVersion(File home)
	{
		String version = getRelease(home, "JAVA_VERSION");
		if (version == null)
			version = getProperty(home, "java.version");
		return (version == null) ? "" : version;
	}

	public static String getJdkVendor(String home)
	{
		return getJdkVendor(new File(home));
	}

	/**
	 * The java.vendor of the home; "" when unknown.
	 */
	public static String getJdkVendor(File home)
	{
		// Unlike the version, the running JVM is asked first, so the release file is read only
		// when java cannot be run or prints no java.vendor.
		String vendor = getProperty(home, "java.vendor");
		if (vendor == null)
			vendor = getRelease(home, "IMPLEMENTOR");
		return (vendor == null) ? "" : vendor;
	}

	private static File getJava(File home)
	{
		File bin = new File(home, "bin");
		File java = new File(bin, "java");
		// When neither file exists the java.exe File is returned anyway, and callers reject it
		// through isFile().
		if (!java.isFile())
			java = new File(bin, "java.exe");
		return java;
	}

	private static String getRelease(File home, String key)
	{
		File release = new File(home, "release");
		if (!release.isFile())
			return null;
		Properties props = new Properties();
		InputStream in = null;
		try
		{
			in = new FileInputStream(release);
			props.load(in);
		}
		catch (IOException e)
		{
			// An unreadable release file is treated the same as a missing key.
			return null;
		}
		finally
		{
			if (in != null)
				try { in.close(); } catch (IOException e) {}
		}
		String value = props.getProperty(key);
		// Release values are usually quoted, so JAVA_VERSION="1.8.0_202" loads as "\"1.8.0_202\""
		// and becomes 1.8.0_202; the length check keeps a lone quote character from being cut to
		// an invalid range.
		if (value != null && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1)
			value = value.substring(1, value.length() - 1);
		return value;
	}

	/**
	 * Runs bin/java -XshowSettings:properties -version and reads "name = value" from its output;
	 * for java.version, the version "x" line of older JVMs also serves.
	 */
	private static String getProperty(File home, String name)
	{
		File java = getJava(home);
		if (!java.isFile())
			return null;
		String found = null;
		String[][] commands = {
			{java.getPath(), "-XshowSettings:properties", "-version"},
			{java.getPath(), "-version"}};
		// The plain -version command runs only for java.version, and only when the first command
		// found nothing.
		for (int i = 0; i < commands.length && found == null && (i == 0 || name.equals("java.version")); i++)
		{
			Process p = null;
			BufferedReader r = null;
			try
			{
				// java writes its settings and version banner to standard error, so merging the
				// streams lets one reader see both.
				p = new ProcessBuilder(commands[i])
					.redirectErrorStream(true).start();
				p.getOutputStream().close();
				r = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String line;
				while ((line = r.readLine()) != null)
				{
					String l = line.trim();
					// The trimmed line "java.version = 1.8.0_202" yields 1.8.0_202, the text after
					// the name and its three-character " = ".
					if (found == null && l.startsWith(name + " = "))
						found = l.substring(name.length() + 3).trim();
					if (found == null && name.equals("java.version") && l.indexOf(" version \"") != -1)
					{
						// For java version "1.6.0_05" the text between the first two quotes,
						// 1.6.0_05, is taken; the found check keeps the first match.
						int start = l.indexOf('"') + 1;
						int end = l.indexOf('"', start);
						if (end > start)
							found = l.substring(start, end);
					}
				}
				// All output is read before waiting, so the child cannot block on a full pipe.
				p.waitFor();
			}
			catch (Exception e)
			{
				s_logger.debug("Unable to run " + java, e);
				if (p != null)
					p.destroy();
			}
			finally
			{
				if (r != null)
					try { r.close(); } catch (IOException e) {}
			}
		}
		return found;
	}
}
