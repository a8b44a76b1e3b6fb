package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.wizard.ControllerProxy;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.tasks.AbstractTask;

import javax.swing.JPanel;

/**
 *
 * Implements a set of common methods relating to working with
 * the GUI version of the Wizard API.  To take advantage of the
 * functionality in this class, implement IGUITask and extend
 * AbstractGUITask.
 *
 */

public abstract class AbstractGUITask extends AbstractTask implements IGUITask {

  /** The proxy used with which to communicate with the controller. */
  protected ControllerProxy _proxy = null;

  public AbstractGUITask() {
  }

  public boolean doBefore(IControllerProxy proxy) {
    // Any proxy that is not a ControllerProxy fails here with ClassCastException; _proxy is set
    // before the superclass runs.
    _proxy = (ControllerProxy)proxy;
    return super.doBefore(proxy);
  }

  /**
   * Creates the UI and adds elements to the passed in framePanel
   * This is just a type-safe stub that calls
   * {@link IGUITask#setupUI(JPanel)}
   */
  public Object setupUI(Object framePanel) {
    // framePanel must be a JPanel, otherwise the cast throws.
    return setupUI( (JPanel)framePanel );
  }

  /**
   * Runs {@link #execute()}, notifies the observers of any Throwable,
   * and finally removes all observers.
   */
  public void run() {
    try {
      execute();
    }
    catch(Throwable t) {
      // Marks the task modified before handing the Throwable to observers; nothing is rethrown.
      setModified(true);
      notifyObservers(t);
    }
    finally {
      // Runs after success and after failure alike, so observers never outlive one run.
      deleteObservers();
    }
  }
}
