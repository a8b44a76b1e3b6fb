/*
 * Adds a step to the uninstall progress list that removes nothing itself. setupUI takes the
 * TaskListPanel at index 0 of the BasicGUITaskPanel's main panel, disables Next, Previous and
 * Exit, and calls nextTask. If the list reports isLast, execute calls taskDone and shows
 * UninstallHelper.getUninstallInfo(). It then sets _okNext and calls goNext().
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;
import com.bea.plateng.wizard.plaf.basic.gui.TaskListPanel;

import javax.swing.JPanel;

public class UpdateWinRegistryTask
        extends AbstractGUITask
        implements UpdateWinRegistryTaskProperties
{
  private BasicGUITaskPanel _taskPanel = null;
  private TaskListPanel _listPanel = null;
  /**
   * Constructor of UpdateWinRegistryTask.
   */
  public UpdateWinRegistryTask() {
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
    _taskPanel = (BasicGUITaskPanel)panel;

    // execute reads _listPanel, so setupUI must run before execute.
    _listPanel = (TaskListPanel) _taskPanel.getMainPanel().getComponent(0);
    _proxy.enableNext(false);
    _proxy.enablePrevious(false);
    _proxy.enableExit(false);
    _listPanel.nextTask();
    return _taskPanel;
  }

  /**
   * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#execute()
   */
  public int execute()
  {
    if (_listPanel.isLast()) {
      _listPanel.taskDone();
      _listPanel.setDetailsText(UninstallHelper.getUninstallInfo());
    }
    _okNext = true;
    return goNext();
  }
}
