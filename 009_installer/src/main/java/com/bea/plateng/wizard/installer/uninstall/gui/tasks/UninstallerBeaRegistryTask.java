/*
 * Finishes an uninstall from the wizard's GUI by saving uninstall records and updating the
 * inventory for the home. doBefore turns off navigation, setupUI moves the task list panel on to
 * its next entry, and execute does the saving work. Any exception from the saving steps exits the
 * wizard with a fatal message and code -1. Otherwise execute marks the list done if this was its
 * last entry, shows the uninstall summary and moves to the next task.
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.cie.oui.OUIFactory;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.uninstall.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;
import com.bea.plateng.wizard.plaf.basic.gui.TaskListPanel;

import java.io.File;

import javax.swing.JPanel;

/**
 * Update the midtier registry and related actions.
 */
public class UninstallerBeaRegistryTask extends AbstractGUITask
    implements UninstallerBeaRegistryTaskProperties
{
    private final Log _log = LogFactory.getLog(UninstallerBeaRegistryTask.class);
    private BasicGUITaskPanel _taskPanel = null;
    private TaskListPanel _listPanel = null;

    /**
     * Executed before the task is drawn.
     *
     * @param cp
     *      Reference to the controller
     */
    public boolean doBefore(IControllerProxy cp)
    {
        super.doBefore(cp);

        // All three navigation buttons are off while this page is shown, so the task leaves only
        // through goNext or goExit in execute.
        _proxy.enableNext(false);
        _proxy.enablePrevious(false);
        _proxy.enableExit(false);
        return true;
    }

    public JPanel setupUI(JPanel panel)
    {
        _taskPanel = (BasicGUITaskPanel) panel;
        // The main panel's first component must be a TaskListPanel, or the cast throws
        // ClassCastException.
        _listPanel = (TaskListPanel) _taskPanel.getMainPanel().getComponent(0);

        _listPanel.nextTask();
        return _taskPanel;
    }


    public int execute()
    {
        try
        {
            // These four steps run in order, and the first one that throws skips the rest.
            UninstallHelper.save();
            BEAHomeHelper.writeHome( _proxy, _namespace );
            UninstallHelper.addActionInfoToUninstallLog();
            updateInventory();
        }
        catch (Exception ex)
        {
            _log.fatal("Unable to save uninstall information.", ex);
            return goExit( _iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
        }

        // Only the final entry in the list marks it done and fills the details area with the
        // uninstall summary.
        if( _listPanel.isLast() )
        {
            _listPanel.taskDone();
            _listPanel.setDetailsText(UninstallHelper.getUninstallInfo());
        }

        _okNext = true;
        return goNext();
    }

    private void updateInventory() {
        _log.debug("updateInventory >>");
        // A missing home or a failed inventory update only logs a warning, so the uninstall still
        // goes on to the next task.
        Object home = _iProxy.retrieveObject( _namespace, "BEAHOME" );
        if ( home != null ) {
            File inHome = new File( (String)home );
            OUIFactory factory = OUIFactory.getFactory();
            try {
                factory.getInventory().updateInventory( inHome, "MW_HOME" );
            }
            catch (Exception ex) {
                _log.warn( "Updating Oracle Inventory:", ex );
            }
        }
        else {
            _log.warn( "BEAHOME not found in Object Store. Oracle inventory not being updated." );
        }
        _log.debug("updateInventory <<");
    }
}
