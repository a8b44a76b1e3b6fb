/*
 * Creates a directory whose path is resolved in the task's namespace and registers it with the
 * UNINSTALLER object from the object store, then always allows navigation onward.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class SevilleMkdirsTask extends AbstractSilentTask {

	private Log _log = LogFactory.getLog(SevilleMkdirsTask.class);

	private String _dir = null;

	public void setDir(String dir) {
		_dir = dir;
	}

	public int execute() {
		_dir = _iProxy.substitute(_namespace, _dir);
		File dir = new File(_dir);
		if (_log.isDebugEnabled()) {
			_log.debug("Creating dir " + _dir);
		}
		// create the directory
		if (!dir.mkdirs()) {
			_log.warn("Failed to create directory " + _dir);
		} else {
			// update uninstaller
			UninstallDefinition ud = (UninstallDefinition) _iProxy.retrieveObject(_namespace, "UNINSTALLER");
			if (ud != null) {
				ud.update(_dir);
			}
		}
		_okNext = true;
		return goNext();
	}
}
