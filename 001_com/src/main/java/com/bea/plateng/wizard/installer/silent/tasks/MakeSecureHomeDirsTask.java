/*
 * Creates the home directory and each selected product's install directory, restricts their
 * permissions and fails when a directory that must be empty is not. Permissions are set with a
 * mode 750 chmod definition off Windows and with default cacls on Windows. execute drives the
 * sequence and create handles one directory; both share a map from each canonical directory to the
 * nearest ancestor that existed beforehand. On the first failure, cleanup uses that map to delete
 * only the directories this run made, and the task exits with the failure message; otherwise it
 * advances to the next task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.plateng.common.CommonException;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.utils.cacls.CaclsHelper;
import com.bea.plateng.wizard.installer.utils.chmod.ChmodHelper;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlException;

public class MakeSecureHomeDirsTask extends AbstractSilentTask implements MakeSecureHomeDirsTaskProperties
{
	private static final Log log = LogFactory.getLog(ChmodHelper.class);
	/**
	 * Parsed on the first non-Windows call and then reused; each later call to create only swaps
	 * in the target path.
	 */
	private ChmodDocument _chmod;
	
	public int execute()
	{
		// Insertion order matters: cleanup walks the entries in reverse, so nested directories are
		// removed before their parents.
		LinkedHashMap dirs = new LinkedHashMap();
		boolean ignoreEmptyError = StringUtil.isTrueOrYes(_iProxy.getString(_namespace, "ignore.nonempty.dir"));
	
		HomeTarget target = (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
		if (target == null) {
			throw new IllegalStateException("Installation Target is not set");
		}
		File home = new File(_iProxy.getString(_namespace, "BEAHOME"));

		// The home directory is checked for emptiness through the target and has its own ignore
		// flag; product directories below pass a null target and use the ignore.nonempty.dir flag
		// instead.
		String msg = create(home, target, StringUtil.isTrueOrYes(_iProxy.getString(_namespace, "ignore.nonempty.home.dir")), dirs);
		if (msg != null) {
			cleanup(dirs);
			return goExit(msg, -1, false);
		}

		Collection comps = target.getSelectedProductsTargets();
		Iterator it = comps.iterator();
		while (it.hasNext()) {
			ProductTarget productTarget = (ProductTarget) it.next();
			// Skips products that are deselected, partly installed or have a directory type of
			// none.
			if (productTarget.isSelected() && !productTarget.isPartiallyInstalled() && !productTarget.getProduct().getDirectoryType().isNone()) {
				String msg1 = create(productTarget.getProductInstallDir(), null, ignoreEmptyError, dirs);
				if (msg1 != null) {
					cleanup(dirs);
					return goExit(msg1, -1, false);
				}
			}
		}

		_okNext = true;
		return goNext();
	}

	private String create(File dir, HomeTarget target, boolean ignoreEmptyError, Map dirs)
	{
		try {
			File path = dir.getCanonicalFile();

			// A directory already handled, such as a product directory equal to the home, is
			// accepted again without reapplying permissions or the emptiness check.
			if (dirs.containsKey(path))
				return null;

			// Recorded before mkdirs runs, so the map holds the nearest ancestor that existed
			// beforehand; for a directory that already exists this is the directory itself, and
			// cleanup deletes nothing for it.
			File existingDir = path; 
			while ( existingDir != null && !existingDir.exists() ) {
				existingDir = existingDir.getParentFile();
			}

			dirs.put(path, existingDir);
		}
		catch (IOException ioe) {
			log.fatal("Unexpected error getting file name", ioe);
			return _iProxy.getI18nString(_namespace, "MakeSecureHomeDirs.fatal.error");
		}		
		
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				log.fatal("Unable to create directory:  " + dir.getAbsolutePath());
				return _iProxy.getI18nString(_namespace, "MakeSecureHomeDirs.fatal.error");
			}
		}
		if (!Platform.isWin()){
			try {
				if (_chmod == null)
				_chmod = ChmodDocument.Factory.parse(
					"<chmod xmlns=\"http://www.bea.com/ns/weblogic/90/bids/chmods\"\n" +
					"  file=\"\"\n" +
					"  mode=\"750\"\n" +
					"  recurse=\"false\"/>\n");
				_chmod.getChmod().setFile(dir.getAbsolutePath());
				ChmodHelper.chmodFromDefinition(_chmod.getChmod(), ObjectStoreManager.getObjectStore(_namespace));
			}
			catch(XmlException xe) {
				log.fatal("Unexpected error parsing builtin chmod", xe);
				return _iProxy.getI18nString(_namespace, "MakeSecureHomeDirs.fatal.error");
			}
		}
		if (Platform.isWin()) {
			try {
				CaclsHelper.defaultCacls(dir, ObjectStoreManager.getObjectStore(_namespace));
			}
			catch(CommonException ce) {
				log.fatal("Unable to set default cacls", ce);
				return _iProxy.getI18nString(_namespace, "MakeSecureHomeDirs.fatal.error");
			}
		}

		// With a target, the helper decides emptiness, and a non-null result means not empty;
		// without one, any listed entry counts, and a null listFiles result is treated as empty.
		if (!ignoreEmptyError && ((target != null && BEAHomeHelper.checkNonEmpty(target, dir.getAbsolutePath(), _iProxy, _namespace) != null) || (target == null && dir.listFiles() != null && dir.listFiles().length > 0)))
		{
			log.fatal("Expected directory to be empty: " + dir.getAbsolutePath());
			return _iProxy.getI18nString(_namespace, "MakeSecureHomeDirs.nonempty.directory.error");
		}
		
		return null;
	}

	/**
	 * Example: home /opt/h with only /opt present gives {/opt/h -> /opt}; a product directory
	 * /opt/h/p/q then gives {/opt/h/p/q -> /opt/h}. The reverse walk deletes q and p, then /opt/h,
	 * stopping at each recorded ancestor; File.delete leaves non-empty directories in place.
	 */
	private void cleanup(LinkedHashMap dirMap) {
		Object[] keys = dirMap.keySet().toArray();
		int i = keys.length;
		while (--i >= 0){
			File f = (File) keys[i];
			File existingDir = (File) dirMap.get(f);
			
			while (f != null && !f.equals(existingDir)) {
				f.delete();
				f = f.getParentFile();
			}
		}
	}	
}
