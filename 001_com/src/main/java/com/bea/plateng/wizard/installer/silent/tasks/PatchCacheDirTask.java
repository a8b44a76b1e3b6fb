package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.patch.PatchDefinitionHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * Look up the patch cache dir.
 *
 **/
public class PatchCacheDirTask extends AbstractSilentTask implements PatchCacheDirTaskProperties {

	private Log _log;

	private String _key;

	public PatchCacheDirTask() {
		_log = LogFactory.getLog(PatchCacheDirTask.class);
	}

	/**
	 * Set the key name that the resulting patch cache dir should be saved
	 * to.  This property is required!
	 */
	public void setKey(String name) {
		_key = name;
	}

	/**
	 * Refuses to run when the key is null or empty.
	 */
	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);

		if ((_key == null) || (_key.length() == 0)) {
			_log.error("Required key name not set or invalid");
			return false;
		}
		
		return true;
	}

	/**
	 * Stores the patch cache dir for BEAHOME under the configured key in this task's namespace.
	 */
	public int execute() {
		String beaHome = _iProxy.getString(_namespace,"BEAHOME");
		String dir = PatchDefinitionHelper.getPatchCacheDir(beaHome);

		_log.debug("Patch cache dir is "+dir);
		_iProxy.storeObject(_namespace, _key, dir);

		_okNext = true;
		return goNext();
		}
	}
