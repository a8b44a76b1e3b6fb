package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.plateng.wizard.gui.tasks.MessageGUITask;

import javax.swing.JPanel;

/**
 * Shows the inherited message panel unchanged and never blocks Next, since okNext always returns
 * true.
 */
public class UninstallMessageTask
  extends MessageGUITask
  implements UninstallMessageTaskProperties
{

  /**
   * User interface for this task.
   *
   * @param parentPanel Component to place this task's components.
   */
  protected void setupMainPanel(JPanel parentPanel)
  {
    super.setupMainPanel(parentPanel);
  }

  /**
   * Return true indicating user can continue to the next task.
   *
   * @return true.
   */
  public boolean okNext()
  {
    return true;
  }
}
