package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.tasks.AbstractTask;

/**
 * This class is the abstract parent class for all silent tasks
 */
public abstract class AbstractSilentTask extends AbstractTask 
        implements ISilentTask {
    
    /**
     * Silent tasks have no UI.
     */
    public Object setupUI(Object ui) {
        return null;
    } 
    
    /**
     * Run 
     */
    public void run() {
        try {
            execute();
        }
        catch (Throwable t) {
            // The task is marked modified before the throwable goes to observers. Observers are
            // removed afterwards in every case.
            setModified(true);
            notifyObservers(t);
        } finally {
            // clear all observers, even if an exception was thrown
            deleteObservers();
        }
    }   
}
