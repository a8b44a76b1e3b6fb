package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.cie.gpr.services.location.RegistryFileVersion;
import com.bea.plateng.common.NVPair;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The installer's home helper: the uninstaller's BEAHomeHelper (constants, setHomeTarget,
 * writeHome, validateTarget, isProductInstallForbidden), with the target built in install mode
 * and the directory, space and selection checks of the install screens.
 */
public class BEAHomeHelper extends com.bea.plateng.wizard.installer.uninstall.helpers.BEAHomeHelper
{
	private static Log s_logger = LogFactory.getLog(BEAHomeHelper.class);

	/**
	 * Builds the install target of this namespace's product in the given home: an upgrade when
	 * the home holds an earlier version of the product, a reinstall when it holds this version
	 * but was copied from another home (a clone being restored), else an install. The products offered
	 * are those of &lt;media directory&gt;/gpr.xml, else of gpr.xml on the class path. Returns
	 * null when the registry cannot be read.
	 */
	public static HomeTarget buildTarget(String homeDir,
		IControllerProxy proxy,
		String namespace)
	{
		// the product definitions of the install media, when the media directory holds them
		File definitions = new File(FileDefinitionHelper.getCacheDir(namespace), GprModelFactory.DEFINITIONS_RESOURCE);
		if (homeDir != null && definitions.exists())
		{
			try
			{
				GprModelFactory.getFactory().getRegistryHandler(new File(homeDir), definitions.toURI().toURL());
			}
			catch (Exception e)
			{
				s_logger.warn("Product definitions " + definitions + " not used", e);
			}
		}

		HomeTarget target = buildTarget(homeDir, proxy, namespace, TargetMode.install);
		if (target != null)
		{
			Version installed = target.getInstalledVersion();
			if (installed != null && target.getVersion().isLater(installed))
			{
				s_logger.debug("Upgrading " + target.getName() + " " + installed + " to " + target.getVersion());
				target = buildTarget(homeDir, proxy, namespace, TargetMode.upgrade);
			}
			else if (installed != null && installed.isSame(target.getVersion())
				&& target.getRegistryHandler().isRelocated())
			{
				s_logger.debug("Reinstalling " + target.getName() + " " + installed + " in the copied home " + homeDir);
				target = buildTarget(homeDir, proxy, namespace, TargetMode.reinstall);
			}
		}
		return target;
	}


	/**
	 * Same as validateDir(dir, proxy, namespace, false).
	 */
	public static String validateDir(String dir,
		IControllerProxy proxy,
		String namespace)
	{
		return validateDir(dir, proxy, namespace, false);
	}


	/**
	 * Checks a directory typed by the user: not empty, absolute, not a file and, when it does not
	 * exist yet, creatable below its nearest existing parent. With mustExist the directory has to
	 * exist. Returns the localized error, or null when the directory can be used.
	 */
	public static String validateDir(String dir,
		IControllerProxy proxy,
		String namespace,
		boolean mustExist)
	{
		if (dir == null || dir.trim().length() == 0)
		{
			return proxy.getI18nString(namespace, "BEAHomeHelper.error.dir.empty");
		}

		File f = new File(dir.trim());
		if (!f.isAbsolute())
		{
			return MessageFormat.format(proxy.getI18nString(namespace, "BEAHomeHelper.error.dir.notabsolute"),
				new Object[] { f.getPath() });
		}

		if (f.exists())
		{
			if (!f.isDirectory())
			{
				return MessageFormat.format(proxy.getI18nString(namespace, "BEAHomeHelper.error.dir.isfile"),
					new Object[] { f.getPath() });
			}
			if (!f.canWrite())
			{
				return MessageFormat.format(proxy.getI18nString(namespace, "BEAHomeHelper.error.dir.notwritable"),
					new Object[] { f.getPath() });
			}
			return null;
		}

		if (mustExist)
		{
			return MessageFormat.format(proxy.getI18nString(namespace, "BEAHomeHelper.error.dir.notexist"),
				new Object[] { f.getPath() });
		}

		// the directory is created later: its nearest existing parent must be a writable directory
		File parent = f.getAbsoluteFile().getParentFile();
		while (parent != null && !parent.exists())
		{
			parent = parent.getParentFile();
		}
		if (parent == null || !parent.isDirectory() || !parent.canWrite())
		{
			return MessageFormat.format(proxy.getI18nString(namespace, "BEAHomeHelper.error.dir.notwritable"),
				new Object[] { f.getPath() });
		}
		return null;
	}


	/**
	 * Returns a localized warning when the directory already holds files but is not a home
	 * (it has no registry), so that installing there would mix the product with other files.
	 * Returns null for a new, empty or existing home directory.
	 */
	public static String checkNonEmpty(HomeTarget target,
		String dir,
		IControllerProxy proxy,
		String namespace)
	{
		File f = new File(dir);
		String[] content = f.list();
		if (content == null || content.length == 0)
		{
			return null;
		}

		File registry = LocationService.getService().getRegistryLocation(f, RegistryFileVersion.v1);
		if (registry != null && registry.exists())
		{
			return null;
		}

		s_logger.debug("Directory is not empty and holds no registry: " + f);
		return MessageFormat.format(proxy.getI18nString(namespace, "BEAHomeHelper.warning.nonempty.dir"),
			new Object[] { f.getPath() });
	}


	/**
	 * True when the file system of the directory (or of its nearest existing parent) has at
	 * least the required megabytes free.
	 */
	public static boolean enoughSpace(File dir,
		long requiredMB,
		IControllerProxy proxy,
		String namespace)
	{
		File existing = dir.getAbsoluteFile();
		while (existing != null && !existing.exists())
		{
			existing = existing.getParentFile();
		}
		if (existing == null)
		{
			return false;
		}

		long freeMB = existing.getUsableSpace() / (1024 * 1024);
		if (s_logger.isDebugEnabled())
			s_logger.debug("Free space for " + dir + ": " + freeMB + "MB, required " + requiredMB + "MB");
		return freeMB >= requiredMB;
	}


	/**
	 * The selected, enabled and available components of the target's selected products, each as
	 * an NVPair of component name and product name.
	 */
	public static Collection getSelectedComponents(HomeTarget target)
	{
		Collection selected = new ArrayList();

		Iterator prodTargets = target.getProductTargets().iterator();
		while (prodTargets.hasNext())
		{
			ProductTarget prodTarget = (ProductTarget)prodTargets.next();
			if (!prodTarget.isSelected())
				continue;

			Iterator comps = prodTarget.getSelectedComponents().iterator();
			while (comps.hasNext())
			{
				Component comp = (Component)comps.next();
				if (comp.isDisabled() || !comp.isAvailable())
					continue;
				selected.add(new NVPair(comp.getName(), prodTarget.getName()));
			}
		}
		return selected;
	}
}
// End of class - BEAHomeHelper
