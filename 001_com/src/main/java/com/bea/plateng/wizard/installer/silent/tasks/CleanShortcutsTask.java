/*
 * Removes shortcut entries from the home target's program-group directory during a silent install.
 * doBefore requires both product and version to be set. It then takes the directory returned by
 * the home target's setProgramGroup(null) and skips the task when the directory is null or
 * missing. execute deletes, recursively, only the entries that UserShortcutFilter accepts, and
 * then advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.shortcuts.UserShortcutFilter;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileFilter;

public class CleanShortcutsTask extends AbstractSilentTask implements CleanShortcutsTaskProperties{
    private Log _log = LogFactory.getLog(CleanShortcutsTask.class);
    File _shortcutDir = null;
    String _product = null;
    String _version = null;

    public void setProduct(String product) {
        _product = product;
    }

    public void setVersion(String version) {
        _version = version;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        if (_product == null || _version == null) {
            _log.debug("Product or version null, shortcut removal skipped.");
            return false;
        }

        HomeTarget target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        if (target == null) {
            return false;
        }
        // The directory to clean is the return value of setProgramGroup with a null argument.
        _shortcutDir = target.setProgramGroup(null);

        if (_shortcutDir == null || !_shortcutDir.exists()) {
            return false;
        }

        return true;
    }

    public int execute() {
        delete(_shortcutDir, new UserShortcutFilter());
        _okNext = true;
        return goNext();
    }

    /**
     * For a directory, each child accepted by the filter is emptied first and then deleted,
     * because a non-empty directory cannot be deleted. The starting directory itself is never
     * removed. A failed delete is not reported.
     */
    private void delete(File file, FileFilter filter) {
        if (file.isDirectory()) {
            File[] files = file.listFiles(filter);
            for (int x=0; x<files.length; x++) {
                delete(files[x], filter);
                files[x].delete();
            }
        }
        else {
            file.delete();
        }
    }
}
