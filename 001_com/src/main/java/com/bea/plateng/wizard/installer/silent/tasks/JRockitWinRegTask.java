/*
 * Writes major/minor version data to the Windows registry through PluginUtil. Both values are set
 * by the task configuration and may contain store placeholders.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class JRockitWinRegTask extends AbstractSilentTask {

    private Log _log = LogFactory.getLog(JRockitWinRegTask.class);
    private String _subKey = null;
    private String _ver = null;

    public void setSubKey(String key) {
        _subKey = key;
    }

    public void setVer(String ver) {
        _ver = ver;
    }

    public int execute() {

        // Placeholders of the form $name$ in the configured values are resolved here on each run.
        // If either value is null, the registry write is skipped with a warning.
        _subKey = _iProxy.substitute(_namespace, _subKey);
        _ver = _iProxy.substitute(_namespace, _ver);

        if (_log.isDebugEnabled()) {
            _log.debug("subKey:" + _subKey);
            _log.debug("ver:" + _ver);
        }

        if (_subKey != null && _ver != null) {
            PluginUtil.setMajorMinorWinReg(_subKey, _ver);
        } else {
            _log.warn(getClass() + " subkey or version not set ");
        }

        _okNext = true;
        return goNext();
    }
}
