/*
 * Silent uninstall step that deletes the shortcuts recorded for the installation by passing the
 * controller proxy and namespace to UninstallHelper.uninstallShortcuts. Any exception from that
 * call is logged as fatal and ends the run through goExit with a localized fatal-error message.
 * Success moves on through goNext.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/** 
 *  Silent task that removes the shortcuts installed with the products.
 */
public class SilentUninstallShortcutsTask
    extends     AbstractSilentTask
    implements  SilentUninstallShortcutsTaskProperties
{
    public boolean doBefore(com.bea.plateng.wizard.IControllerProxy iProxy)
    {
        // invoke the base class doBefore first
        super.doBefore(iProxy);

        // The result of super.doBefore is discarded, so this task always goes on to execute.
        return true;
    }

    public int execute()
    {
        try {
            UninstallHelper.uninstallShortcuts(_iProxy, _namespace);
        }
        catch (Exception ex) {
            // fatal error
            _logger.fatal("Unable to uninstall files", ex);
            return goExit(
                    _iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"),
                    -1, false);
        }

        return goNext(true);
    }

    // -------------------------------------------------------------------------
    // Private
    // -------------------------------------------------------------------------


    // Instance of the logger
    private final Log _logger = LogFactory.getLog(SilentUninstallShortcutsTask.class);
}
