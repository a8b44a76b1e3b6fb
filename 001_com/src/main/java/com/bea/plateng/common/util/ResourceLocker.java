package com.bea.plateng.common.util;

/**
  * The <B>ResourceLocker</B> class provides a method
  * of synchronizing access to objects where the
  * requirement may be that the object be locked
  * to a specific thread or that the object be locked
  * to any thread. Sometimes, implemented as code fragments
  * within synchronized blocks, we need a single thread
  * to be in the <B>synchronized</B> block for only one
  * list of code statements, across multiple methods.
  * Other times when using the synchronized block, we want
  * to block ANY thread trying to use the resource until
  * the one thread exits. This class provides API to
  * set up such a requirement between threads.
  * <br><br>
  * Typical use:
  * <CODE>
  *<br>
  * <br>ResourceLocker lock = new ResourceLocker();
  * <br>
  * <br>//Thread 1
  * <br>lock.acquireResource(); (1) get a lock
  * <br>...do work...(SB filled in by another thread on the results
  * <br>of this code)
  * <br>...do work...
  * <br>...do work...
  * <br>lock.lockedByThisThread(Thread.currentThread());
  * <br>...do work...
  * <br>
  * <br>//Thread 2
  * <br>lock.acquireResource(); (2) blocks if other thread has lock
  * <br>modify resource rights.
  * <br>...do work...
  * <br>...do work...
  * <br>lock.lockedByThisThread(Thread.currentThread());
  * <br>...do work...
  * <br>release the lock
  * <br>lock.releaseResoruce();
  * <br>
  * </CODE>
  */
//**********************************************************************
public class ResourceLocker
{
	/**
	 * This is the owning thread, or null when free. There is no hold count: acquiring twice and
	 * releasing once frees the lock.
	 */
	volatile private Thread _locking_thread;
	
	//**********************************************************************
    /**
      * Default constructor.
      */
    public ResourceLocker()
    {
		_locking_thread = null;
    } //ResourceLocker

	//**********************************************************************
	/**
	  * Sets the Locking Thread to be the current thread if
     * no other thread is the current locker, waiting until
     * no other thread holds the lock.
     * @throws InterruptedException If interrupted while waiting.
     * @return always <B>TRUE</B> once the thread has the lock.
	*/
	public boolean acquireResource()
        throws InterruptedException
    {
		Thread current = Thread.currentThread();
	    synchronized( this )
        {
			// The loop rechecks after each wakeup because notifyAll wakes every waiter and only
			// one can take the lock. The current holder passes straight through.
			while (current != _locking_thread && _locking_thread != null)
            {
				//wait here until NO other Thread has the lock...
				this.wait();
			}
			//the thread can finally set the lock for itself
			_locking_thread = current;
		}
		return true;
    } //acquireResource

	//**********************************************************************
	/**
	  * Sets the Locking Thread to be the current thread if
     * no other thread is the current locker.
     * <br>
     * This is a variation of the acquireResource() above
     * in that a Thread can wait for up to a specific amount
     * of time to acquire the lock. If the amount of time specified
     * has elaped and still the lock is not acquired, the method
     * return false denoting it was unable to acquire the lock
     * after the specified amount of time.
     *
     * @param msecs If > 0, then the call will return after the
     * amount of msecs has elapsed, if possible, immediately, regardless
     * of the lock status.
     * @return <code>true</code> If the lock was acquired.
     * <code>false</code> otherwise.
     * @exception Throws InterruptedException
	*/
	public boolean acquireResource( long msecs )
           throws InterruptedException
    {
		Thread current = Thread.currentThread();
	    synchronized( this )
        {
            //not the current thread and another thread has the lock!
            //wait, for at most msecs in total
	       if (current != _locking_thread && _locking_thread != null){
                // The loop rechecks after each wakeup and waits only for the time still left. wait(0)
                // waits without limit, and a negative msecs throws IllegalArgumentException.
                long start = System.nanoTime();
                long remaining = msecs;
                while (current != _locking_thread && _locking_thread != null) {
                    this.wait(remaining);
                    if (msecs > 0) {
                        remaining = msecs - (System.nanoTime() - start) / 1000000L;
                        if (remaining <= 0)
                            break;
                    }
                }
            }
			//still held by another thread: give up
            if (current != _locking_thread && _locking_thread != null)
                return false;
			_locking_thread = current;
		}
		return true;
    } //acquireResource

	//**********************************************************************
	/**
	  * Sets the Locking Thread to be the <B>null</B> if
     * <B>this</B> thread is the current locker.
     * @return Return <B>true</B> if the release of the lock was
     * released successfully; otherwise, <B>false</B> if the current
     * holding thread is NOT the current thread.
	*/
	public boolean releaseResoruce()
    {
		Thread current = Thread.currentThread();
	    synchronized( this )
        {
			//if this thread is the owner, then release the resource lock.
			if (_locking_thread == current && _locking_thread != null){
				// notifyAll is used because several threads may be waiting, and each rechecks the
				// holder itself.
				_locking_thread = null;
				//notify all threads waiting that they can acquire the lock
				this.notifyAll();
				return true;
			}
		}//sync
		return false; //no way
    } //releaseResoruce

	//**********************************************************************
	/**
	  * Determines whether the resource is locked onto a thread.
     * @return TRUE if there is a thread holding the resource lock,
     * FALSE otherwise.
	*/
	public boolean isResourceLocked()
    {
		boolean result = false;
		synchronized( this )
        {
		  // The result is a snapshot and can change as soon as the lock is left.
		  result = _locking_thread != null;
		} //sync
		return result;
	} //isResourceLocked

	//**********************************************************************
	/**
	  * Determines whether the resource is locked onto a particular thread.
     * @param thread	The thread to test for
     * @return Returns true if the given thread is holding the lock<br>
     * Returns false if <B>thread</B> is not the current lock holder.
	*/
	public boolean lockedByThisThread( Thread thread )
    {
		synchronized( this )
        {
			// Passing null returns true when no thread holds the lock.
			if (_locking_thread == thread)
				return true;
			return false;
		}  //sync
	} //lockedByThisThread

  //**********************************************************************

} //ResourceLocker
