package com.bea.plateng.wizard.tasks;

/**
 * An observable task that is also <code>Runnable</code>.
 * <br/>
 * Implementations provide a UI object for the given UI component
 * through <code>setupUI</code>.
 */
public interface IRunnableTask extends IObservableTask, Runnable {

    /**
     * @param uiComponent
     */
    public Object setupUI(Object uiComponent);


}
