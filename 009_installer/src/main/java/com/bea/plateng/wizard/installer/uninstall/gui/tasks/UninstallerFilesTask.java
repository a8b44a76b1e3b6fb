/*
 * Runs the file-removal step of the uninstall inside the progress list that UninstallerSetupTask
 * builds. setupUI disables Next, Previous and Exit, takes the TaskListPanel at index 0 of the
 * BasicGUITaskPanel's main panel and calls nextTask on it. execute then calls
 * UninstallHelper.uninstallFiles; any exception is logged as fatal and ends in goExit with a
 * localized error. Otherwise, when the list reports isLast, the step calls taskDone and shows
 * UninstallHelper.getUninstallInfo() before goNext(true).
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;
import com.bea.plateng.wizard.plaf.basic.gui.TaskListPanel;

import javax.swing.JPanel;

public class UninstallerFilesTask
        extends AbstractGUITask
        implements UninstallerFilesTaskProperties
{
  private final Log _logger = LogFactory.getLog(UninstallerFilesTask.class);

  /**
   * Set in setupUI and read in execute, so setupUI has to run before execute.
   */
  private TaskListPanel _listPanel = null;
  /**
   * Constructor of UninstallerFilesTask.
   */
  public UninstallerFilesTask() {
    super();
  }

  /**
   * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#doBefore(IControllerProxy)
   */
  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    return true;
  }

  /**
   * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#setupUI(javax.swing.JPanel)
   */
  public JPanel setupUI(JPanel panel)
  {
    _proxy.enableNext(false);
    _proxy.enablePrevious(false);
    _proxy.enableExit(false);

    _listPanel = (TaskListPanel) ((BasicGUITaskPanel)panel).getMainPanel().getComponent(0);
    _listPanel.nextTask();
    return panel;
  }

  /**
   * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#execute()
   */
  public int execute()
  {
    // Uninstall files or directories
    try {
      UninstallHelper.uninstallFiles();
    } catch (Exception ex) {
      _logger.fatal("Unable to uninstall files", ex);
      return goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"),
                    -1, false);
    }

    if (_listPanel.isLast()) {
      _listPanel.taskDone();
      _listPanel.setDetailsText(UninstallHelper.getUninstallInfo());
    }
    return goNext(true);
  }

}
