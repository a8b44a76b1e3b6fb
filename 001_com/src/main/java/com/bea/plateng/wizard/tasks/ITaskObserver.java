package com.bea.plateng.wizard.tasks;

/**
 * ITask observer interface for notification from observable tasks.
 *
 * @see IObservableTask
 * @see ITask
 */
public interface ITaskObserver {

    /**
     * Called by an <code>IObservableTask</code> when it notifies its observers.
     * How the <code>obj</code> argument is interpreted is up to the
     * receiver of the call and the caller.
     */

    void update(IObservableTask task, Object obj);
}
