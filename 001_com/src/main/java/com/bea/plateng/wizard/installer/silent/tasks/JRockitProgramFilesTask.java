/*
 * Records a base folder for program files, then expands placeholders in place in the stored public
 * JRE and install directories. On Windows it uses the ProgramFiles environment variable and
 * elsewhere HOME, each with a fixed fallback if the variable cannot be read. The result is stored
 * as jrockit.program.files.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class JRockitProgramFilesTask extends AbstractSilentTask {
	private Log _log = LogFactory.getLog(JRockitProgramFilesTask.class);

	public int execute() {
		String pgmFile;
		// The OS type is compared ignoring case.
		if (Platform.getOsType().equalsIgnoreCase("Windows")) {
			pgmFile = JNIUtil.getEnvVariable("ProgramFiles");
			if (pgmFile == null) {
				_log.warn("Can not retrieve envvironment variable ProgramFiles");
				pgmFile = "C:\\Program Files";
			}
		} else {
			pgmFile = JNIUtil.getEnvVariable("HOME");
			if (pgmFile == null) {
				_log.warn("Can not retrieve envvironment variable HOME");
				pgmFile = "/opt/bea";
			}
		}
		_iProxy.storeObject(_namespace, "jrockit.program.files", pgmFile);

		String tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.public.jre.dir");
		if (_log.isDebugEnabled()) {
			_log.debug("public jre dir was" + tmp);
		}
		// The expanded value replaces the stored one, so later retrieveObject calls on this key
		// return the expanded path.
		tmp = _iProxy.substitute(_namespace, tmp);
		if (_log.isDebugEnabled()) {
			_log.debug("public jre dir is" + tmp);
		}
		_iProxy.storeObject(_namespace, "jrockit.public.jre.dir", tmp);

		tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.install.dir");
		if (_log.isDebugEnabled()) {
			_log.debug("install dir was" + tmp);
		}
		tmp = _iProxy.substitute(_namespace, tmp);
		if (_log.isDebugEnabled()) {
			_log.debug("install dir is" + tmp);
		}
		_iProxy.storeObject(_namespace, "jrockit.install.dir", tmp);
		_okNext = true;
		return goNext();
	}
}
