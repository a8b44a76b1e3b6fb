package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.wizard.ControllerProxy;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.tasks.AbstractTask;

/**
 *  Base class for all console task classes.
 *
 */
public abstract class AbstractConsoleTask extends AbstractTask implements IConsoleTask {
    protected ControllerProxy _proxy = null;

    /**
     *  Action performed before the tasks execute.
     *
     *  @param proxy The controller proxy. This method should store the value
     *    so that it can be used later by other methods.
     *  @return Boolean value. If false, then the task is skipped.
     */
    public boolean doBefore(IControllerProxy proxy) {
        // The proxy is cast to ControllerProxy, so any other IControllerProxy implementation fails
        // here with a ClassCastException.
        _proxy = (ControllerProxy)proxy;
        return super.doBefore(proxy);
    }

    /**
     *  Override only <code>execute</code> to preserve exception handling code.
     *
     * @see java.lang.Runnable#run()
     *
     */
    public void run() {
        // Any Throwable thrown by execute, including Errors, is reported to observers and never
        // propagates out of run.
        try {
            execute();
        } catch (Throwable t) {
            // Flags a change before observers are notified with the throwable.
            setModified(true);
            notifyObservers(t);
        } finally {
            // Observers are removed after every run, whether it succeeded or failed, so each run
            // needs fresh registrations.
            deleteObservers();
        }
    }

    /**
     *  Casts the given object to a console panel and delegates to
     *  the console specific setupUI method.
     */
    public Object setupUI(Object obj) {
        return setupUI((ConsolePanel) obj);
    }

    /**
     *  Handles wizard action events. Does nothing by default.
     */
    public void wizardActionPerformed(WizardActionEvent e) {
        // override and send events to task
    }
}
