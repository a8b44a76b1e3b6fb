/*
 * Resolves an install home into a registry-backed HomeTarget and publishes what it learns into the
 * wizard proxy under a namespace. It turns validation results into user-facing messages, and
 * finishes the home by hiding marker files and writing its log. buildTarget chooses rollback or
 * uninstall mode and returns the target, or null on failure. validateTarget maps that null, or the
 * target's ValidateError, to a localized message; null means the install may proceed.
 * setHomeTarget has to run before writeHome, because writeHome reads the target back from the
 * proxy under BEA_HOME_TARGET_KEY and uses it at once.
 */
package com.bea.plateng.wizard.installer.uninstall.helpers;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.ValidateError;
import com.bea.cie.gpr.services.delegation.DelegationService;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.Chmod;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class BEAHomeHelper
{

	/**
	 * Keys used with the controller proxy; every storeObject and retrieveObject in this class is
	 * scoped by the namespace argument its caller passes in.
	 */
	public static final String BEA_HOME_KEY					= "BEAHOME";
	public static final String BEA_HOME_WO_JDKS_KEY			= "BEAHOME_NO_JDK";
	public static final String JDKS_EXTRACT_SIZE_KEY		= "JDK_SIZE";
	public static final String BEA_HOME_TARGET_KEY			= "BEAHOME_TARGET";
	public static final String BEA_COMPONENT_PATHS_KEY		= "COMPONENT_PATHS";
	public static final String BEA_INSTALL_SET_KEY			= "common.installSet";
	public static final String BEA_INSTALL_TYPICAL_SET_KEY	= "typical";
	public static final String BEA_INSTALL_CUSTOM_SET_KEY	= "custom";

	public static final String PRODUCT_ALIAS_UNINSTALL_DIR_KEY = "ALIAS_UNINSTALL_DIR";

	public static final int DEFAULT_COMPONENT_DEPTH = 2;

	public static final String BACKUP_REGISTRY = "Cleanup.Backup.BEA.Registry";
	public static final String BACKUP_LOG_TXT = "Cleanup.Backup.Log.Txt";

	public static final String COMPONENT_SELECTION_WARNING	=
		"compoenent.selection.warning.msg";

	public static final String INSTALL_TYPE_KEY = "install.type";

	public static final String	COMP_INSTALL_TYPE	= "COMP";
	public static final String	MAINT_INSTALL_TYPE	= "MAINT";


    public static final String COMMON_MODULES_DIR_KEY = "MODULES_DIR";
    public static final String COMMON_FEATURES_DIR_KEY = "FEATURES_DIR";

    private static Log s_logger = LogFactory.getLog(BEAHomeHelper.class);


	/**
	 * Picks the mode from the ROLLBACK_TYPE value: "sp" or "rp" gives rollback, and any other
	 * value, null included, gives uninstall. For example ROLLBACK_TYPE "rp" builds a rollback
	 * target and "full" an uninstall one.
	 */
	public static HomeTarget buildTarget(String homeDir,
		IControllerProxy proxy,
		String namespace)
	{
		TargetMode mode = null;
		String rollbackType = proxy.getString(namespace,"ROLLBACK_TYPE");
		if ("sp".equals(rollbackType) ||
			"rp".equals(rollbackType))
	        mode = TargetMode.rollback;
        else
            mode = TargetMode.uninstall;

		return buildTarget(homeDir, proxy, namespace, mode);
	}


	/**
	 * Builds the home target in the given mode; see buildTarget(String, IControllerProxy, String).
	 */
	protected static HomeTarget buildTarget(String homeDir,
		IControllerProxy proxy,
		String namespace,
		TargetMode mode)
	{
    	// set up the GPR class loader for the common modules directory
    	DelegationService.getService().getGprClassLoader(
			LocationService.getService().getCommonModulesDirectory(new File(homeDir)), true);

		// Product name and version come from the proxy as objects cast to String; the version is
		// parsed once and reused for the registry lookup and for the four version parts stored
		// below.
		String productName = (String) proxy.retrieveObject(namespace, "installer.product.name");
		Version productVersion = new Version((String) proxy.retrieveObject(
													namespace, "installer.product.version"));


		// The proxy expands the $...$ tokens, so these hold resolved values rather than the token
		// text.
		String platform     = proxy.substitute(namespace, "$installer.platform$");
		String architecture = proxy.substitute(namespace, "$installer.arch$");

		HomeTarget homeTarget = null;
		try
		{
			RegistryHandler registryHandler = null;
			registryHandler = GprModelFactory.getFactory().getRegistryHandler(new File(homeDir));
			// Any exception from getting the registry handler or the home target is logged as
			// fatal and reported as a null target, which validateTarget turns into the
			// corrupted-registry message.
			homeTarget = GprModelFactory.getFactory().getHomeTarget(mode,
                                                                    registryHandler,
                                                                    productName,
                                                                    productVersion.toString(),
                                                                    platform,
                                                                    architecture);
		}
		catch(Exception ex)
		{
			s_logger.fatal(ex, ex);
			return null;
		}

		// Set the version vars with the appropriate name
		proxy.storeObject(namespace, "installer.product.version.major",
						"" + productVersion.getMajor());
		// The version parts are stored as decimal strings, only after the registry lookup
		// succeeded, and they stay stored even if applying selections fails below.
		proxy.storeObject(namespace, "installer.product.version.minor",
						"" + productVersion.getMinor());
		proxy.storeObject(namespace, "installer.product.version.build",
						"" + productVersion.getBuild());
		proxy.storeObject(namespace, "installer.product.version.patch",
						"" + productVersion.getPatch());

		if (homeTarget != null)
		{
			try {
				// Selections come from the COMPONENT_PATHS value; a RegistryException here aborts
				// with null, just like a failed lookup.
				homeTarget.setSelections((String) proxy.retrieveObject(namespace,BEA_COMPONENT_PATHS_KEY));
			}
			catch(RegistryException ex) {
				s_logger.fatal("Error setting selections!", ex);
				return null;
			}

			Version installedVer = homeTarget.getInstalledVersion();
			if (installedVer != null)
			{
				// Stored as a string here, while setHomeTarget stores the Version object itself
				// under a different key.
				proxy.storeObject(namespace, "CURRENTLY_INSTALLED_VERSION_STRING",
                                installedVer.toString());
			}
		}

		return homeTarget;
	}


	/**
	 * Publishes the target and the paths derived from its home, then sets the JAVA_HOME, reinstall
	 * and new-install values. The target must not be null, since its registry handler is read
	 * first. Returns the same target it was given.
	 */
	public static HomeTarget setHomeTarget(HomeTarget homeTarget, IControllerProxy proxy, String namespace)
	{
		File home = homeTarget.getRegistryHandler().getHome();

		proxy.storeObject(namespace, BEA_HOME_TARGET_KEY, homeTarget);

		proxy.storeObject(namespace, BEA_HOME_KEY, home.getAbsolutePath());

		LocationService ls   = LocationService.getService();

		proxy.storeObject(namespace, COMMON_MODULES_DIR_KEY,
			ls.getCommonModulesDirectory(home).getAbsolutePath());

		proxy.storeObject(namespace, COMMON_FEATURES_DIR_KEY,
			ls.getCommonFeaturesDirectory(home).getAbsolutePath());

        // InstallInfoManager receives the target before its alias uninstall directory is read and
        // stored.
        InstallInfoManager.setHomeTarget(homeTarget);
        proxy.storeObject(namespace,
                          PRODUCT_ALIAS_UNINSTALL_DIR_KEY,
                          InstallInfoManager.getAliasUninstallDirectory().getAbsolutePath());

		// JAVA_HOME precedence: a STATIC_JAVA_HOME value always wins; otherwise an existing
		// non-blank JAVA_HOME is kept; otherwise it is built from the home and the JDKDirectory
		// value, e.g. home C:\bea with JDKDirectory jdk160 gives C:\bea\jdk160 on Windows.
		String staticJavaHome = (String) proxy.retrieveObject(namespace, "STATIC_JAVA_HOME");
		if(staticJavaHome == null)
		{
			String myjava_home = (String) proxy.retrieveObject(namespace, "JAVA_HOME");
			if ((myjava_home == null) || myjava_home.trim().length() == 0)
			{
				proxy.storeObject(namespace, "JAVA_HOME",
						home.getAbsolutePath() + File.separator + proxy.retrieveObject(namespace,"JDKDirectory") );
			}
		}
		else
		{
			proxy.storeObject(namespace, "JAVA_HOME", staticJavaHome);
		}

		Version installedVer = homeTarget.getInstalledVersion();
		if (installedVer != null)
		{
			proxy.storeObject(namespace, "BEAHomeHelper.currently.installed.version",
							installedVer);
		}

		// The reinstall value is "true" only in reinstall mode; in every other mode null is stored
		// under the key.
		String reinstall = null;
		if (TargetMode.reinstall.equals(homeTarget.getMode()))
			reinstall = "true";
		proxy.storeObject(namespace, "common.installer.reinstall", reinstall);

		// A target that is not partially installed counts as a new install.
		if (!homeTarget.isPartiallyInstalled())
		{
			proxy.storeObject(namespace, "installer.new.install", "true");
		}
		else
		{
			proxy.storeObject(namespace, "installer.new.install", "false");
		}
		return homeTarget;
	}


    /**
     * Finalizes the target that setHomeTarget stored. It post-processes the target, hides .home
     * marker files on Windows outside uninstall mode, and captures or registers the home's
     * logs/log.txt. Then it writes the target's log.
     */
    public static void writeHome(IControllerProxy proxy, String namespace)
    {
        HomeTarget homeTarget  = (HomeTarget)proxy.retrieveObject(namespace, BEA_HOME_TARGET_KEY);

		// gotta call post process before writing
		homeTarget.postProcess();

		// On Windows, hide the .home file in each install directory.
		if (ComdevHelper.cIsWin32 && homeTarget.getMode() != TargetMode.uninstall)
		{
			// Holds each directory at most once; File.equals compares paths, so contains skips a
			// product directory that is already listed.
			ArrayList instDirs = new ArrayList();
			File paDir = homeTarget.getProductInstallDir();
			if (paDir != null)
				instDirs.add(paDir);

			Iterator prodTargets = homeTarget.getProductTargets().iterator();
			while (prodTargets.hasNext())
			{
				ProductTarget prodTarget = (ProductTarget)prodTargets.next();
				// Only partially installed products add directories, alongside the target's own
				// product install directory.
				if (prodTarget.isPartiallyInstalled())
				{
					File prodDir = prodTarget.getProductInstallDir();
					if (prodDir != null && !instDirs.contains(prodDir))
						instDirs.add(prodDir);
				}
			}

			Iterator instDirIt = instDirs.iterator();
			while (instDirIt.hasNext())
			{
				File dir = (File)instDirIt.next();
				File homeFile = new File(dir, ".home");
				// A missing .home, or one already hidden, is only logged; otherwise the hidden
				// attribute is set with attrib +H.
				if (homeFile.exists())
				{
					if (homeFile.isHidden())
						s_logger.debug(homeFile + " is already hidden. Skipping chmod.");
					else
					{
						s_logger.debug("Hiding " + homeFile);
						com.bea.plateng.common.util.Chmod.attrib(homeFile, "+H", false);
					}
				}
				else
				{
					s_logger.debug(homeFile + " does not exist. Skipping chmod.");
				}
			}
		}

		File fileLog = new File( homeTarget.getRegistryHandler().getHome().getAbsolutePath() +
							File.separator + "logs"
							+ File.separator + "log.txt");

		if ( fileLog.exists() )
        {
        	try
        	{
        		// The whole file is read as UTF-8 in chunks of up to 256 chars; read returns how
        		// many it filled, so only those are appended, and -1 ends the loop. The reader is
        		// closed in finally even when a read fails.
        		StringBuffer buffer = new StringBuffer();
				InputStreamReader isr = new InputStreamReader(
                (new FileInputStream(fileLog)),"UTF-8");
        		try
        		{
        			char[] charBufs = new char[256];
        			int i;
        			while( (i = isr.read(charBufs, 0, 256)) != -1){
        				buffer.append(charBufs, 0, i);
        			}
        		}
        		finally
        		{
        			isr.close();
        		}
                // The log text itself, not the file, is stored under BACKUP_LOG_TXT.
                proxy.storeObject(namespace, BACKUP_LOG_TXT, buffer);
        	}
            catch (IOException ioe)
            {

            }

        }
        else
        {
        	// When the log file does not exist, its path is passed to
        	// InstallInfoManager.updateFileDef with false.
        	InstallInfoManager.updateFileDef(fileLog.getAbsolutePath(), false);
        }

   		homeTarget.writeLog();


    }


    /**
     * Returns a localized error message, or null when the target passes and the wizard may go on.
     * A null target, as buildTarget returns on failure, gives the corrupted-registry message.
     */
    public static String validateTarget(HomeTarget homeTarget,
		IControllerProxy proxy,
		String namespace)
	{
		if (homeTarget == null)
		{
			return proxy.subI18nString(namespace, "BEAHomeHelper.error.registry.corrupted");
		}
		else
		{
			File home = homeTarget.getRegistryHandler().getHome();
			ValidateError validateError = homeTarget.validate();
			switch (validateError.getIndex())
			{
				case ValidateError.NOT_SUPPORTED:
					return proxy.getI18nString(namespace,"BEAHomeHelper.error.unsupported.text");
				case ValidateError.NOT_INSTALLED:
					// NOT_INSTALLED deletes the home File first. File.delete only removes a
					// file or an empty directory, and its result is not checked.
					home.delete();
					return proxy.getI18nString(namespace,"BEAHomeHelper.error.noproduct.text");
				case ValidateError.DIR_NOT_FOUND:
					return proxy.getI18nString(namespace,"BEAHomeHelper.error.nodir.text");
				case ValidateError.INSTALL_VER_DIFF:
					String message = proxy.getI18nString(namespace,"BEAHomeHelper.error.completeinstall.text");
					// MessageFormat fills the text's numbered placeholders from the error's
					// arguments; for example text "Install {0} first" with arguments {"10.3"}
					// yields "Install 10.3 first".
					return MessageFormat.format(message, validateError.getMessageArguments());
				case ValidateError.INSTALL_FULLY_INSTALLED:
					return proxy.subI18nString(namespace,"BEAHomeHelper.error.fullInstalled");
				case ValidateError.UPGRADE_NOT_LATER:
					return proxy.subI18nString(namespace,"BEAHomeHelper.error.maintenanceinstall.installedtext");
				case ValidateError.UPGRADE_UNAVAILABLE_COMPONENTS:
					return proxy.subI18nString(namespace, "BEAHomeHelper.error.upgrade.unavailComponents");
				case ValidateError.ROLLBACK_NO_TARGET:
					return proxy.getI18nString(namespace,"BEAHomeHelper.error.norollbacktarget.text");
				case ValidateError.ROLLBACK_NO_BACKUP:
					return proxy.getI18nString(namespace,"BEAHomeHelper.error.norollbackup.text");
				case ValidateError.REQUIRED_PRODUCT_NOT_INSTALLED:
					// The arguments are read as a Boolean at index 0 and the required product at
					// index 2; the product's string form is stored before the message text is
					// fetched.
					Object[] args = validateError.getMessageArguments();
					String reqProd = args[2].toString();
					proxy.storeObject( namespace,
							"BEAHomeHelper.error.requiredproduct.name",
							reqProd);

					String msg = proxy.subI18nString(namespace,"BEAHomeHelper.error.requiredproduct.text");

					// A true flag makes the missing product blocking and returns the message;
					// false stores it as COMPONENT_SELECTION_WARNING, logs it and returns null so
					// the wizard continues.
					if ( ((Boolean)args[0]).booleanValue() )
					{
						return msg;
					}
					else
					{
						proxy.storeObject( namespace, COMPONENT_SELECTION_WARNING, msg);
                        s_logger.warn(msg);
                        return null;
					}
				case ValidateError.REGISTRY_NOT_WRITABLE:
					return proxy.getI18nString(namespace,"BEAHomeHelper.error.unwritable.registry.text");
				case ValidateError.UNINSTALL_SHARED_PRODUCT:
					// Same argument layout as REQUIRED_PRODUCT_NOT_INSTALLED, but never blocks. The message is
					// stored only as a warning.
					Object[] args1 = validateError.getMessageArguments();
					String reqProd1 = args1[2].toString();
					proxy.storeObject( namespace,
							"BEAHomeHelper.error.requiredproduct.name",
							reqProd1);

					String msg1 = proxy.subI18nString(namespace,"BEAHomeHelper.error.uninstall.shared.product.text");
					proxy.storeObject( namespace, COMPONENT_SELECTION_WARNING, msg1);
					// always return OK
					return null;
				// Cases 14 and 15 work like INSTALL_VER_DIFF: each formats its localized text with
				// the error's message arguments.
				case 14:
					String upgradeMessage = proxy.getI18nString(namespace,
										"BEAHomeHelper.error.upgrade.shared.product.text");
					return MessageFormat.format(upgradeMessage, validateError.getMessageArguments());
				case 15:
					String rollbackMessage = proxy.getI18nString(namespace,
										"BEAHomeHelper.error.rollback.shared.product.text");
					return MessageFormat.format(rollbackMessage, validateError.getMessageArguments());

			}
			// Any index not matched above falls through to null, meaning no error.
			return null;
		}
	}

	/**
	 * Never forbids a product install; always returns false.
	 */
	public static boolean isProductInstallForbidden(HomeTarget homeTarget,
													String productName)
	{
		return false;
	}

}
// End of class - BEAHomeHelper
