package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;

import javax.swing.JPanel;

/**
 * Waits for the user to press Next, with Previous and Exit disabled.
 */
public class UninstallerWaitTask
        extends AbstractGUITask
        implements UninstallerWaitTaskProperties
{

  /**
   * Initializes the GUI
   *
   * @return JPanel object.
   */
  public JPanel setupUI (JPanel panel)
  {
    return panel;
  }

  /**
   * Enables only the Next button and gives it the focus.
   *
   * @return int Return status of this GUI action.
   */
  public int execute ()
  {
    // Returns 0 instead of calling goNext. Moving on is left to the Next button, the only button
    // enabled here.
    _okNext = true;

    _proxy.enableNext(true);
    _proxy.enablePrevious(false);
    _proxy.enableExit(false);
    _proxy.requestFocusNext();

    return 0;
  }


}
