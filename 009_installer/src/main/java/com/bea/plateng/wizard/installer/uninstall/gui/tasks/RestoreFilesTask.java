package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.installer.utils.RestoreBackupException;
import com.bea.plateng.wizard.installer.utils.RestoreBackupManager;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;
import com.bea.plateng.wizard.plaf.basic.gui.TaskListPanel;

import javax.swing.JPanel;

/**
 * Restores the backed up files, checking every second until the
 * restore is done.
 *
*/

public class RestoreFilesTask
  extends AbstractGUITask
  implements RestoreFilesTaskProperties
{
  private final Log            _logger = LogFactory.getLog(RestoreFilesTask.class);

  private BasicGUITaskPanel    _taskPanel     = null;
  private TaskListPanel        _listPanel     = null;

 	/**
 	 * Milliseconds passed to Thread.sleep, so the restore is polled once a second.
 	 */
 	public final int _updateInterval = 1000;  // how often to check whether the restore is done

    // The object key set by the parser
  private String               _jarKey = null;

  
  public void setKey(String key) { _jarKey = key; }

  /**
   * Sets up the UI.  Once completed, the task is done.
   *
   * @param panel this is the current panel the controller is using
   *              that this task has control over.
   *
   * @return Component the component for this task
   */
  public JPanel setupUI(JPanel panel)
  {
    _taskPanel = (BasicGUITaskPanel)panel;
    // The first component of the main panel must be a TaskListPanel, or the cast throws
    // ClassCastException.
    _listPanel = (TaskListPanel)_taskPanel.getMainPanel().getComponent(0);

    // turn off controller buttons during install
    _proxy.enableNext(false);
    _proxy.enablePrevious(false);
    _proxy.enableExit(false);

		// Advances the task list to this step before execute runs the restore.
		_listPanel.nextTask();

    return _taskPanel;
  } // setupUI

  /**
   * Restores the backup and waits until the restore is done.
   */
  public int execute()
  {
    RestoreBackupManager rbm = RestoreBackupManager.getRestoreBackupManager();
    try {
        rbm.restoreBackup();
    }catch (RestoreBackupException rbe) {
        // put in log and in error screen
        _logger.warn("Error while restoring Backup" + rbe.getMessage());
        // A failed restore ends the wizard with the fatal error, as the other uninstall steps do.
        if (_listPanel.isLast()) {
            _listPanel.taskDone();
            _listPanel.setDetailsText(UninstallHelper.getUninstallInfo());
        }
        return goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
    }

    // Keep looping until the restore is done
    try
    {
        // Blocks the calling thread until the manager reports completion, with no timeout.
        while (!rbm.isRestoreBackupDone())
        {
            Thread.sleep(_updateInterval);
        }
    }
    catch (InterruptedException ie) { }
    // Only the last task in the list marks the list done and shows the uninstall summary.
    if (_listPanel.isLast())
    {
			_listPanel.taskDone();
			_listPanel.setDetailsText(UninstallHelper.getUninstallInfo());
		}

		_okNext = true;
		return goNext();
    
  } // execute

  /**
   * Forwards to the shared manager, so suspend and resume act on the restore started in execute.
   */
  public void suspend()
  {
    RestoreBackupManager.getRestoreBackupManager().suspend();
  }

  public void resume()
  {
    RestoreBackupManager.getRestoreBackupManager().resume();
  }
  
  

} // RestoreFilesTask
