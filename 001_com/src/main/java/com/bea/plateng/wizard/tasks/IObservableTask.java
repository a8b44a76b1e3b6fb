package com.bea.plateng.wizard.tasks;

/**
 * An ITask that notifies registered ITaskObserver instances
 * through their <code>update()</code> method.
 *
 * @see com.bea.plateng.wizard.tasks.AbstractTask
 */
public interface IObservableTask extends com.bea.plateng.wizard.tasks.ITask {

	/**
	 *	Adds an observer.
	 *	<p>Observer pattern implementation.
	 *	@param	 observer	the observer to add
	 */
	public void addObserver(ITaskObserver observer);

	/**
	 *	Synchronously deletes an observer.
	 *	<p>Observer pattern implementation.
	 *	@param	 observer	the observer to delete
	 */
	public void deleteObserver(ITaskObserver observer) ;

	/**
	 *	Notifies observers and resets the modified flag.
	 *	<p>Observer pattern implementation.
	 */
	public void notifyObservers() ;

	/**
	 *	Notifies observers and resets the modified flag.
	 *	<p>Observer pattern implementation.
	 *	@param	 obj	a parameter to be passed to the
	 *					update() method of the observer objects.
	 */
	public void notifyObservers(Object obj) ;

	/**
	 *	Synchronously deletes all observers.
	 */
	public void deleteObservers();

	/**
	 *	Returns true if the subject is modified (but has not yet notified observers); otherwise returns false.
	 */
	public boolean isModified();

	/**
	 * Returns the number of observers for this object.
	 */
	public int countObservers();

}
