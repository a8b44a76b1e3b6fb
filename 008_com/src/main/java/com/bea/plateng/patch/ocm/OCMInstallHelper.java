package com.bea.plateng.patch.ocm;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.OutputThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Bridges the installer code and the OCM helper classes loaded from the OCM jar
 */
public class OCMInstallHelper
{
	/**
	 * Each reflective call below runs with a fresh URLClassLoader over the OCM jar. That loader is
	 * also set as the thread's context loader, so code in the jar that loads through it finds the
	 * jar's classes.
	 */
	private static Log			_log		= LogFactory
													.getLog(OCMInstallHelper.class);

	/**
	 * This response file must sit directly under the home for configure to run setupCCR.
	 */
	public static final String	OCM_FILE	= "ocm.rsp";

	public static final String	TRUE		= "TRUE";

	// for unix, the adding of setupCCR and emCCR depends on /bin/sh

	public static final String	EMCCR		= "emCCR";

	/**
	 * On Unix these scripts run through /bin/sh -c without an extension. On Windows, emCCR is
	 * looked up with ".bat" and the command runs through cmd /c.
	 */
	public static final String	SETUPCCR	= "setupCCR";

	/**
	 * Tests the SecurityUpdate connection<p>
	 * 
	 * @param mwHome
	 * @throws OCMInstallException
	 */
	public static void testConnection(String mwHome)
			throws OCMInstallException
	{

		try
		{
			File ocmJarFile = new File(mwHome, "modules"
					+ File.separator + getOCMJarFile(mwHome));
			ClassLoader oldCL = Thread
					.currentThread().getContextClassLoader();
			URLClassLoader loader = new URLClassLoader(
					new URL[] { ocmJarFile.toURL() });

			try
			{
			Thread.currentThread().setContextClassLoader(
					loader);
			Class c = loader
					.loadClass("com.bea.plateng.wizard.installer.helpers.OCMHelper");
			Method testConnectionM = c.getMethod("testConnection",
					new Class[] {

					});
			testConnectionM.setAccessible(true);

			testConnectionM.invoke(null, new Object[] {

			});
			}
			finally
			{
				releaseLoader(oldCL, loader);
			}
		}
		catch (Throwable e)
		{
			// An InvocationTargetException has a null message, so its cause's message is passed on.
			// The proxy and credential methods substitute a default text instead.
			throw new OCMInstallException(e.getMessage() == null && e.getCause() != null ? e
					.getCause().getMessage() : e.getMessage());
		}
	}

	/**
	 * Puts the thread's context loader back and closes the loader over the OCM jar.
	 */
	private static void releaseLoader(ClassLoader oldCL, URLClassLoader loader)
	{
		Thread.currentThread().setContextClassLoader(oldCL);
		try
		{
			loader.close();
		}
		catch (IOException ioe)
		{
			_log.warn("IOException ", ioe);
		}
	}

	/**
	 * Returns OCMJarFile name in /modules folder <p>
	 * 
	 * @param mwHome
	 * @throws OCMInstallException
	 */
	private static String getOCMJarFile(String mwHome)
			throws OCMInstallException
	{
		// Only this one jar name is accepted. The bare name is returned and callers join it to
		// mwHome/modules again.
		File ocmJar = new File(mwHome + File.separator + "modules"
				+ File.separator + "com.oracle.ocm_1.0.0.0.jar");

		if (ocmJar != null && ocmJar.exists())
			return "com.oracle.ocm_1.0.0.0.jar";

		throw new OCMInstallException(
				"Unable to find com.oracle.ocm_1.0.0.0.jar");

	}

	/**
	 * Tests the SecurityUpdate proxy connection and stores the proxy settings<p>
	 * 
	 * @param mwHome
	 * @param proxyHost
	 * @param proxyPortStr
	 * @param uid
	 * @param passwd
	 * @throws OCMInstallException
	 */
	public static void testProxyConnection(String mwHome, String proxyHost,
			String proxyPortStr, String uid, String passwd)
			throws OCMInstallException
	{

		try
		{
			File ocmJarFile = new File(mwHome, "modules"
					+ File.separator + getOCMJarFile(mwHome));
			ClassLoader oldCL = Thread
					.currentThread().getContextClassLoader();
			URLClassLoader loader = new URLClassLoader(
					new URL[] { ocmJarFile.toURL() });

			try
			{
			Thread.currentThread().setContextClassLoader(
					loader);
			Class c = loader
					.loadClass("com.bea.plateng.wizard.installer.helpers.OCMHelper");
			// The four String parameters must match the jar's method exactly. Otherwise the
			// NoSuchMethodException surfaces as OCMInstallException.
			Method testProxyConnM = c.getMethod("testProxyConnection",
					new Class[] { String.class, String.class, String.class, String.class });
			testProxyConnM.setAccessible(true);

			testProxyConnM.invoke(null, new Object[] { proxyHost,
					proxyPortStr, uid, passwd });
			}
			finally
			{
				releaseLoader(oldCL, loader);
			}

			// test pass so store the proxy values
			System.clearProperty("OracleSecurityUpdate.proxy.userId");
			System.clearProperty("OracleSecurityUpdate.proxy.passwd");

			// Credentials are stored only for a non-blank user id with a non-null password.
			// Clearing both first keeps an earlier pair from outliving a test without credentials.
			if (uid != null && uid.trim().length() != 0 && passwd != null)
			{
				System.setProperty(
						"OracleSecurityUpdate.proxy.userId", uid);
				System.setProperty(
						"OracleSecurityUpdate.proxy.passwd", passwd);
			}
			// A null host or port makes setProperty throw, and the catch below reports that as a
			// failed connection.
			System.setProperty("OracleSecurityUpdate.proxy.host",
					proxyHost);
			System.setProperty("OracleSecurityUpdate.proxy.port",
					proxyPortStr);

		}
		catch (Throwable e)
		{
			_log.error("RuntimeException: ", e);
			String message = e.getMessage();
			// Null or blank messages are replaced, so the caller always gets text to show.
			throw new OCMInstallException(((message == null || message
					.trim().length() == 0) ? "Not able to make connection."
					: message));
		}

	}

	/**
	 * Verifies OCM Credentials
	 * 
	 * @param mwHome
	 * @param email
	 * @param password
	 * @param isProxy
	 * @param createResponse
	 * @param ignoreConnection
	 * @throws OCMInstallException
	 */
	public static void verifyOCMCredentials(String mwHome, String email,
			String password, boolean isProxy, boolean createResponse,
			boolean ignoreConnection) throws OCMInstallException
	{
		// A null email becomes empty. The password is passed on unchanged and may be null.
		if (email == null)
			email = "";

		try
		{
			// These are the values stored by testProxyConnection. Each is null if no proxy test
			// has succeeded.
			String uid = System
					.getProperty("OracleSecurityUpdate.proxy.userId"), passwd = System
					.getProperty("OracleSecurityUpdate.proxy.passwd"), host = System
					.getProperty("OracleSecurityUpdate.proxy.host"), port = System
					.getProperty("OracleSecurityUpdate.proxy.port");

			/* Verify the subscriber credentials */
			File ocmJarFile = new File(mwHome, "modules"
					+ File.separator + getOCMJarFile(mwHome));
			ClassLoader oldCL = Thread
					.currentThread().getContextClassLoader();
			URLClassLoader loader = new URLClassLoader(
					new URL[] { ocmJarFile.toURL() });

			try
			{
			Thread.currentThread().setContextClassLoader(
					loader);
			Class c = loader
					.loadClass("com.bea.plateng.wizard.installer.helpers.OCMHelper");
			// Wrapper Boolean.class is used, not boolean.class, so the jar's method must declare
			// Boolean parameters. The argument order is email, password, the three flags, mwHome,
			// then proxy user id, password, host and port.
			Method verifyOCMCredM = c.getMethod("verifyOCMCredentials",
					new Class[] {
							String.class,
							String.class,
							Boolean.class,
							Boolean.class,
							Boolean.class,
							String.class,
							String.class,
							String.class,
							String.class,
							String.class });
			verifyOCMCredM.setAccessible(true);

			verifyOCMCredM.invoke(null, new Object[] { email,
					password, isProxy, createResponse, ignoreConnection,
					mwHome, uid, passwd, host, port });
			}
			finally
			{
				releaseLoader(oldCL, loader);
			}

			/*
			 * If the password is set and the proxy is enabled, store the proxy settings again
			 */
			if (password != null && password.trim().length() > 0
					&& isProxy == true)
			{
				// Rewrites the four properties with the values read before the call. The
				// credentials are dropped when the user id is blank or the password is null. A
				// null host or port throws here and is reported as a credential failure.
				System
						.clearProperty("OracleSecurityUpdate.proxy.userId");
				System
						.clearProperty("OracleSecurityUpdate.proxy.passwd");

				if (uid != null && uid.trim().length() != 0
						&& passwd != null)
				{
					System
							.setProperty(
									"OracleSecurityUpdate.proxy.userId",
									uid);
					System
							.setProperty(
									"OracleSecurityUpdate.proxy.passwd",
									passwd);
				}

				System.setProperty("OracleSecurityUpdate.proxy.host",
						host);
				System.setProperty("OracleSecurityUpdate.proxy.port",
						port);
			}
		}
		catch (Throwable e)
		{
			_log.warn("Exception caught: ", e);

			String message = e.getMessage();
			throw new OCMInstallException(((message == null || message
					.trim().length() == 0) ? "Not able to verify credentials."
					: message));

		}
	}

	/**
	 * This method invokes the setupCCR to configure and register OCM if the necessary files are included
	 * 
	 * @param currMWHome
	 * @param prodAliasName
	 * @param prodAliasVers
	 * @param wlHome
	 * @param javaHome
	 * @param args
	 * @param execLoc
	 */
	public static void configure(String currMWHome, String prodAliasName,
			String prodAliasVers, String wlHome, String javaHome,
			String args, String execLoc)
	{
		// We will set up some environment variables that will be used

		_log.debug("JAVA_HOME" + " ----> " + javaHome);

		// configure never throws. Every failure is only logged, and callers get no result.
		if (javaHome == null
				|| !(new File(javaHome).exists()))
		{
			_log.error("JAVA_HOME is required ....");
			return;
		}

		// An env array replaces the child's whole environment, so the current variables are copied
		// first. A key already set, such as JAVA_HOME, appears twice in the array.
		List envList = new ArrayList();

		// Get the current environment variables
		Set envKeys = System.getenv().keySet();
		Iterator it = envKeys.iterator();
		while (it.hasNext())
		{
			String key = (String) it.next();
			String value = System.getenv(key);
			envList.add(key + "=" + value);
			_log.debug(key + "=" + value);
		}

		// Add <NEW environment variables>
		envList.add("JAVA_HOME=" + javaHome);
		envList.add("BEA_HOME=" + currMWHome);

		if (wlHome != null)
			envList.add("WL_HOME=" + wlHome);

		// add in the CCR_DISABLE_CRON_ENTRY flag when requested
		String ccrDisableCronEntry = System
				.getProperty("ccr.disable.cron.entry");

		// Only "yes", in any case, adds the flag.
		if (ccrDisableCronEntry != null
				&& ccrDisableCronEntry.equalsIgnoreCase("yes"))
		{
			envList.add("CCR_DISABLE_CRON_ENTRY=yes");
		}

		// convert all environment variables into a String array
		String[] env = (String[]) envList.toArray(new String[0]);

		// check for response file
		if (new File(currMWHome + File.separator + OCM_FILE).exists())
		{
			File execLocDir = new File(execLoc);

			if (!execLocDir.exists())
			{
				_log.warn(execLocDir + " does not exist...");
				return;
			}

			if (!execLocDir.isDirectory())
			{
				_log.warn(execLocDir + " is not a directory...");
				return;
			}

			// check for emCCR
			File emccrFileLoc = null;
			if (Platform.isWin())
				emccrFileLoc = new File(execLoc, EMCCR + ".bat");
			else
				emccrFileLoc = new File(execLoc, EMCCR);

			// An existing emCCR is taken to mean OCM is already set up, so setupCCR is not run
			// again.
			if (emccrFileLoc.exists())
			{
				_log.debug(EMCCR + " already exists...");
				return;
			}

			String switchC = (Platform.isWin()) ? "/c" : "-c";
			String shell = (Platform.isWin()) ? "cmd" : "/bin/sh";
			// A single string is parsed by the shell. setupCCR is run relative to execLoc, the
			// working directory, so args "-s x" runs "./setupCCR -s x" there.
			String[] cmdArray = { shell, switchC,
					"." + File.separator + SETUPCCR + " " + args };

			Process p = null;
			Thread output = null;
			Thread error = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try
			{
				int result = 1;
				p = Runtime.getRuntime().exec(cmdArray, env,
						execLocDir);

				// Output and Error Thread objects
				output = new OutputThread(p.getInputStream(), "output", baos);
				error = new OutputThread(p.getErrorStream(), "error", baos);
				output.start();
				error.start();

				result = p.waitFor();
				// the readers finish copying the program's output before it is logged
				output.join();
				error.join();

				// Only exit code 0 registers the uninstall entries. A RegistryException from that
				// step reaches the Throwable catch and is only logged.
				if (result != 0)
				{
					_log.warn(baos.toString());
					_log.warn("Unable to configure OCM");
				}
				else
				{
					// OCM Install successful so we need to register
					// unregister
					registerUninstall(currMWHome, prodAliasName,
							prodAliasVers, execLoc);

					_log.debug(baos.toString());
				}

			}
			catch (IOException ioe)
			{
				_log.warn("IOException ", ioe);
			}
			catch (InterruptedException ie)
			{
				_log.warn("InterruptedException ", ie);
				// On interrupt, the readers are stopped and the child process is killed.
				if (output != null)
					output.interrupt();
				if (error != null)
					error.interrupt();
				if (p != null)
					p.destroy();
				Thread.currentThread().interrupt();
			}
			catch (Throwable t)
			{
				_log.warn(t);
			}
			finally
			{
				try
				{
					if (baos != null)
						baos.close();
				}
				catch (Throwable t)
				{

				}

			}
		}
		else
		{
			_log.warn(currMWHome + File.separator + OCM_FILE
					+ " does not exist.");
		}
	} // end of configure method

	/**
	 * Checks if Oracle Configuration Manager exists in the Product Alias
	 * 
	 * @param pAlias
	 * @return true if OCM is a part of this product alias
	 */
	public static boolean isOCMPartOfThisAlias(ProductAlias pAlias)
	{
		// A null alias gives false. The product name must match in full, ignoring case.
		if (pAlias == null)
			return false;

		List prodRefs = pAlias.getProductRefs();
		for (Iterator it = prodRefs.iterator(); it.hasNext();)
		{
			ProductRef prodRef = (ProductRef) it.next();
			if (prodRef.getProduct().equalsIgnoreCase(
					"Oracle Configuration Manager"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the CCR un-registration task entry and the CCR folder entry to the install info
	 * 
	 * @param beaHome
	 * @param prodAliasName
	 * @param prodAliasVers
	 * @param execLoc
	 * @throws RegistryException
	 */
	private static void registerUninstall(String beaHome, String prodAliasName,
			String prodAliasVers, String execLoc)
			throws RegistryException
	{
		String ccrFolder = beaHome + File.separator
				+ "utils" + File.separator + "ccr";

		// This lookup runs before the jar check and outside the try, so a RegistryException
		// reaches the caller even when uninstall.jar is missing.
		RegistryHandler rh = GprModelFactory.getFactory()
				.getRegistryHandler(new File(beaHome));
		HomeTarget homeTarget = GprModelFactory.getFactory()
				.getHomeTarget(TargetMode.query, rh, prodAliasName,
						prodAliasVers, Platform.getPlatform(), Architecture.getSystemArch());

		String uninstallJar = beaHome + File.separator + "utils" + File.separator
				+ "uninstall" + File.separator + "uninstall.jar";
		File uninstallJarFile = new File(uninstallJar);
		if (!uninstallJarFile.exists())
		{
			_log.warn(uninstallJar + " does not exist.");
			return;
		}

		try
		{
			// Unlike the OCM calls, this leaves the thread's context loader unchanged.
			URLClassLoader loader = new URLClassLoader(
					new URL[] { uninstallJarFile.toURL() });
			Class c = loader
					.loadClass("com.bea.plateng.wizard.installer.instinfo.InstallInfoManager");
			Method setHomeTargetM = c.getMethod("setHomeTarget",
					new Class[] { HomeTarget.class });
			Method addTaskEntryM = c.getMethod("addTaskEntry", new Class[] {
					String.class, String.class, String.class, String.class,
					String.class });
			Method updateFileEntryM = c.getMethod("updateFileEntry",
					new Class[] { String.class, String.class, String.class });
			Method saveM = c.getMethod("save", new Class[] {});
			setHomeTargetM.setAccessible(true);
			addTaskEntryM.setAccessible(true);
			updateFileEntryM.setAccessible(true);
			saveM.setAccessible(true);

			// All four methods are invoked as static (null receiver). The task entry gets only its
			// last argument, the platform's unregister script, e.g. execLoc/unregister.sh.
			setHomeTargetM.invoke(null, new Object[] { homeTarget });
			addTaskEntryM
					.invoke(
							null,
							new Object[] {
									null,
									null,
									null,
									null,
									Platform.isWin() ? execLoc + File.separator
											+ "unregister.bat" : execLoc
											+ File.separator + "unregister.sh" });

			updateFileEntryM.invoke(null, new Object[] { null, null, ccrFolder });

			saveM.invoke(null, new Object[] {});
		}
		catch (IllegalAccessException e)
		{
			_log.warn("Caught Exception: ", e);
		}
		catch (MalformedURLException e)
		{
			_log.warn("Caught Exception: ", e);
		}
		catch (ClassNotFoundException e)
		{
			_log.warn("Caught Exception: ", e);
		}
		catch (NoSuchMethodException e)
		{
			_log.warn("Caught Exception: ", e);
		}
		catch (InvocationTargetException e)
		{
			_log.warn("Caught Exception: ", e);
		}
		catch (Throwable e)
		{
			_log.warn("Caught Exception: ", e);
		}
	}

}
