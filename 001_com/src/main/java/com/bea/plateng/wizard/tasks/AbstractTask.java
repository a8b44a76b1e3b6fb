package com.bea.plateng.wizard.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
Suspension:
___________
A suspended task still has working goNext(), goPrevious() and goExit(...)
methods. To keep a suspended task from moving the flow on, these methods
call waitForSuspensionLock(), which blocks the calling thread until the
task's suspension flag is cleared by resume().
*/
/**
 * Convenience implementation of IObservableTask.
 * Subclasses get the basic task properties, flow control and observer handling.
 */
public abstract class AbstractTask implements IObservableTask {
	/**
	 * flag stating whether the task has been modified
	 */
	protected boolean _modified = false;

	/**
	 * handy observer list
	 */
	protected List _observers = Collections.synchronizedList(new ArrayList());

	/**
	 * this task, or the proxy wrapping it when one is used
	 */
	protected ITask _self = this;

	/**
	 * handy "undefined" task name
	 */
	protected String _name = null;

	/**
	 * handy "undefined" task id
	 */
	protected String _id = null;

	/**
	 * indicates whether this task is reusable in the Controller list.
	 */
	protected boolean _reuse = false;

	/**
	 * indicates whether the task is ready to move onto the next one.
	 */
	protected boolean _okNext = false;

	/**
	 * indicates whether the task is ready to move to the previous one
	 */
	protected boolean _okPrev = false;

	/**
	 * indicates whether the task execution should stop when prompted to go
	 * to the previous task.
	 */
	protected boolean _stopOnPrevious = false;

	/**
	 * the name of the corresponding Struts form bean class
	 */
	protected String _formBeanClassName = null;

	/**
	 *  the namespace used for this task's lookups.
	 */
	protected String _namespace = "public";

	/**
	 * the interface proxy used by the task to talk to the controller.
	 */
	protected IControllerProxy _iProxy = null;

	/**
	 * the "has a UI" flag
	 */
	protected boolean _hasUI = true;
	
	/**
	 * suspension flag
	 */
	protected boolean _suspended = false;
	/**
	 * One lock object is shared by every task instance, so resume() on any task wakes the waiting
	 * threads of all suspended tasks. Each of those threads must recheck its own flag.
	 */
	protected static Object s_suspensionLock = new Object(); 

	/**
	 * default implementation calls <code>_iProxy.goNext()</code>.
	 * @return int GO_NEXT_TASK
	 */
	public int goNext() {
		// Blocks while this task is suspended, so the controller is only told to move on after
		// resume().
		this.waitForSuspensionLock();
		_iProxy.goNext();
		return GO_NEXT_TASK;
	}

	/**
	 * default implementation calls <code>_iProxy.goNext()</code>.
	 * @return int GO_NEXT_TASK
	 */
	public int goNext(boolean okNext) {
		this.waitForSuspensionLock();
		// The flag is set only after the wait, so a suspended task's next-readiness does not
		// change until it is resumed.
		this._okNext = okNext;
		_iProxy.goNext();
		return GO_NEXT_TASK;
	}
	
	/**
	 * default implementation calls <code>_iProxy.goPrevious()</code>.
	 * @return int GO_PREV_TASK
	 */
	public int goPrevious() {
		this.waitForSuspensionLock();
		_iProxy.goPrevious();
		return GO_PREV_TASK;
	}

	/**
	 * default implementation calls <code>goExit(0)</code>.
	 */
	public int goExit() {
		// Delegates so the suspension wait runs once, inside goExit(int).
		return goExit(0);
	}

	/**
	 * default implementation calls <code>_iProxy.goExit(errCode)</code>.
	 * @param errCode
	 */
	public int goExit(int errCode) {
		this.waitForSuspensionLock();
		_iProxy.goExit(errCode);
		// Exit returns GO_SAME_TASK rather than a move code. The controller proxy handles the
		// actual exit.
		return GO_SAME_TASK;
	}

	/**
	 * default implementation calls <code>goExit(message, 0, confirm)</code>.
	 * @param message Message to provide the user
	 */
	public int goExit(String message, boolean confirm) {
		// Exits with error code 0.
		return goExit(message, 0, confirm);
	}
	/**
	 * default implementation calls <code>goExit(message, false)</code>.
	 * @param message Message to provide the user
	 */
	public int goExit(String message) {
		return goExit(message,false);
	}

	/**
	 * default implementation calls <code>_iProxy.goExit(message, errCode, confirm)</code>.
	 * @param message Message to provide the user
	 * @param errCode
	 */
	public int goExit(String message, int errCode, boolean confirm) {
		this.waitForSuspensionLock();
		_iProxy.goExit(message, errCode, confirm);
		return GO_SAME_TASK;
	}

	/**
	 * default implementation simply assigns the given proxy to
	 * its own <code>_iProxy</code> member and return true.
	 * @param proxy
	 * @return boolean
	 */
	public boolean doBefore(IControllerProxy proxy) {
		// goNext, goPrevious, goExit and the i18n lookups all dereference _iProxy. They throw
		// NullPointerException if called before a proxy is set here.
		_iProxy = proxy;
		return true;
	}

	/**
	 * default implementation returns an empty String.
	 * @return String
	 */
	public String doAfter() { return ""; }


	/**
	 * return the name associated with this Task
	 * @return String name
	 */
	public String getName() { return _name; }

	/**
	 * set the name of this task
	 * @param name
	 */
	public void setName(String name) { _name = name; }

	/**
	 * get the ID associated with this Task
	 * @return String id
	 */
	public String getId() { return _id; }

	/**
	 * set the Id of this task
	 * @param id
	 */
	public void setId(String id) { _id = id; }

	/**
	 * return true if this task is reusable
	 * @return boolean
	 */
	public boolean isReusable() { return _reuse; }

	/**
	 * set whether the task is reusable
	 * @param reuse
	 */
	public void setReusable(boolean reuse) { _reuse = reuse; }


	/**
	 * returns the stop-on-previous flag; the proxy is not used here.
	 * @param proxy
	 */
	public boolean stopOnPrevious(IControllerProxy proxy) { return _stopOnPrevious; }


	/**
	 * returns judgement on whether we are ready to move onto next Task.
	 * @return boolean
	 */
	public boolean okNext() { return _okNext; }

	/**
	 * returns judgement on whether we are ready to move to prev Task.
	 * @return boolean
	 */
	public boolean okPrev() { return _okPrev; }

	/**
	 * sets the name of the corresponding Struts form bean class used by this
	 * task with an HTML form.
	 * @param className
	 */
	public void setFormBeanClassName(String className) {
		_formBeanClassName = className;
	}
	/**
	 * gets the name of the corresponding Struts form bean class used by this
	 * task with an HTML form.
	 * @return className
	 */
	public String getFormBeanClassName() {
		return _formBeanClassName;
	}

	public String getNamespace() {
		return _namespace;
	}
	public void setNamespace(String namespace) {
		_namespace = namespace;
	}
	/**
	 * returns whether this task is suspended.
	 * @return boolean
	 */
	public boolean isSuspended() { return _suspended; }
	public void suspend() { _suspended = true; }
	/**
	 * The flag is cleared before notifyAll, so each woken waiter sees false when its loop rechecks
	 * it.
	 */
	public void resume() { 
		_suspended = false; 
		synchronized(s_suspensionLock) {
			// the lock is shared by all tasks, so wake every waiter to let each recheck its own flag
			s_suspensionLock.notifyAll();
		}
	}
	/**
	 * default implementation is no-op.
	 */
	public void exiting() {}
	
	/**
	 * Loops because the shared lock may be notified for another task's resume, or may wake
	 * spuriously. An interrupt is swallowed and the loop waits again, so only resume() on this
	 * task ends the wait.
	 */
	private void waitForSuspensionLock() {
		// block until another thread resumes this task
		while( this._suspended ) {
	        synchronized( s_suspensionLock ) {
	            try {
	                // rechecked under the lock, so a resume() that came after the loop's check is not missed
	                if( this._suspended )
	                    s_suspensionLock.wait();
	            }
	            catch ( InterruptedException ix ) { /* ignore */ }
	        }
		}
		
	}
	/**
	 * sets whether this task will be associated with any view.
	 * @param b
	 */
	public void setHasUI(boolean b) { 
		_hasUI = b; 
	}
	/**
	 * sets whether this task will be associated with any view.
	 * @param b "true" or "yes" enables it
	 */
	public void setHasUI(String b) { 
		_hasUI = StringUtil.isTrueOrYes(b); 
	}
	/**
	 * gets "hasUI" property of this Task
	 * @return boolean
	 */
	public boolean hasUI() { 
		return _hasUI; 
	}

	/**
	 * Looks up an i18n string in this task's namespace through the controller proxy.
	 * @see com.bea.plateng.wizard.IControllerProxy
	 * @param key
	 * @return String
	 */
	public String getI18nString( String key ) {
		// Lookups are scoped to this task's namespace, which is "public" unless setNamespace
		// changed it.
		return _iProxy.getI18nString(this._namespace, key);
	}
	/**
	 *
	 * @param value
	 * @return String
	 */
	public String i18nSubstitute( String value ) {
		return _iProxy.i18nSubstitute(this._namespace, value);
	}

	/**
	 *
	 * @param key
	 * @return String
	 */
	public String getString( String key ) {
		return _iProxy.getString(this._namespace, key);
	}
	/**
	 *
	 * @param str
	 * @return String
	 */
	public String substitute( String str ) {
		return _iProxy.substitute(this._namespace, str);
	}
	/**
	 * stores the task (or its proxy) as this task's self reference.
	 */
	public void setSelf(Object obj) {
		// Any argument that is not an ITask throws ClassCastException.
		_self = (ITask) obj;
	}

	/**
	 *	Adds an observer.
	 *	<p>Observer pattern implementation.
	 *	@param	 observer	the observer to add
	 */
	@Override
	public synchronized void addObserver(ITaskObserver observer) {
		// Null observers are rejected. Duplicates are ignored, so each observer is held at most
		// once and is updated once per notification.
		if (observer == null)
			throw new NullPointerException();
		if (! _observers.contains(observer)) {
			_observers.add(observer);
		}
	}

	/**
	 *	Synchronously deletes an observer.
	 *	<p>Observer pattern implementation.
	 *	@param	 observer	the observer to delete
	 */
	@Override
	public synchronized void deleteObserver(ITaskObserver observer)  {
		// Removing an observer that is not registered has no effect.
		_observers.remove(observer);
	}

	/**
	 *	Notifies observers with a null argument.
	 *	<p>Observer pattern implementation.
	 */
	@Override
	public void notifyObservers()  { notifyObservers(null); }

	/**
	 *	If modified, resets the modified flag and notifies observers,
	 *	last added first.
	 *	<p>Observer pattern implementation.
	 *	@param	 obj	a parameter to be passed to the
	 *					update() method of the observer objects.
	 */
	@Override
	public void notifyObservers(Object obj) {
		Object[] arr;
		// The observer list is copied and the flag reset under the lock. update() is then called
		// outside it, so observers can add or remove observers without deadlock or concurrent
		// modification.
		synchronized (this) {
			// Nothing is sent unless setModified(true) was called since the last notification.
			if (!_modified)return;
			arr = _observers.toArray();
			// The flag is reset before observers run, so a change made inside update() needs a new
			// setModified(true) to be reported.
			setModified(false);
		}
		// Walks the copy from the end, so the most recently added observer is updated first.
		for (int i = arr.length - 1; i >= 0; i--){
			((ITaskObserver) arr[i]).update(this, obj);
		}
	}

	/**
	 *	Synchronously deletes all observers.
	 */
	@Override
	public synchronized void deleteObservers()  {
		_observers.clear();
	}

	/**
	 *	Set the modified flag of the subject.
	 */
	protected synchronized void setModified(boolean modified) {
		_modified = modified;
	}

	/**
	 *	Returns true if the subject is modified (but has not yet notified observers); otherwise returns false.
	 */
	@Override
	public synchronized boolean isModified()  { return _modified; }

	/**
	 * Returns the number of observers for this object.
	 */
	@Override
	public synchronized int countObservers() {
		return _observers.size();
	}

}
