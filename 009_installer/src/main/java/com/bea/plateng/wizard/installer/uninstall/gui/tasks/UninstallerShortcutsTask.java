/*
 * Removes shortcuts as one step of the uninstall progress list. doBefore disables Next, Previous
 * and Exit when the task starts. setupUI keeps the BasicGUITaskPanel and the TaskListPanel at
 * index 0 of its main panel, then calls nextTask. execute passes the install proxy and namespace
 * to UninstallHelper.uninstallShortcuts. An exception is logged as fatal and ends in goExit with a
 * localized error; otherwise the step calls taskDone and shows the uninstall info if the list
 * reports isLast, then calls goNext(true).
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

public class UninstallerShortcutsTask
        extends AbstractGUITask
        implements UninstallerShortcutsTaskProperties
{
  private final Log _logger = LogFactory.getLog(UninstallerShortcutsTask.class);
  private BasicGUITaskPanel _taskPanel = null;
  private TaskListPanel _listPanel = null;
  /**
   * Constructor of UninstallerShortcutsTask.
   */
  public UninstallerShortcutsTask() {
    super();
  }

  /**
   * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#doBefore(IControllerProxy)
   */
  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    _proxy.enableNext(false);
    _proxy.enablePrevious(false);
    _proxy.enableExit(false);
    return true;
  }

  /**
   * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#setupUI(javax.swing.JPanel)
   */
  public JPanel setupUI(JPanel panel)
  {
    _taskPanel = (BasicGUITaskPanel)panel;
    // Throws ClassCastException unless the main panel's first child is a TaskListPanel.
    _listPanel = (TaskListPanel) _taskPanel.getMainPanel().getComponent(0);
    _listPanel.nextTask();
    return _taskPanel;
  }

  /**
   * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#execute()
   */
  public int execute()
  {
    // Uninstall shortcuts
    try {
      UninstallHelper.uninstallShortcuts(_iProxy, _namespace);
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
