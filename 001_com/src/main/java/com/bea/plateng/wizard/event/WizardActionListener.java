package com.bea.plateng.wizard.event;

import java.util.EventListener;

/**
 * The listener interface for receiving wizard action events.<br>
 * The class that is interested in processing a action
 * performed on a kind of GUI or console widget implements this interface.<br>
 */

public interface WizardActionListener extends EventListener  {
  /**
   * Invoked when an action occurs.
   *
   * @param evt  the action event to be processed
   */
  public void wizardActionPerformed(WizardActionEvent evt);
}
