package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.IControllerProxy;

import java.util.List;
import java.util.ListIterator;

/**
 * An ListIteratorTask captures an ListIterator of the named list (List, to be precise).
 * Starting at the first element (for a direction of <code>next</code>) or at the last element
 * (for a direction of <code>previous</code>), the task sets the object store value of
 * <code>currentValueKey</code> with
 * the next/previous item in the list until the iterator is exhausted, at which point it
 * proceeds to the <code>next</code> tag if <code>direction</code> is next or to the 
 * <code>previous</code> tag if <code>direction</code> is <code>previous.</code> Iteration can 
 * be reset by executing the
 * ListIteratorTasks id from another task, which will start iteration over.<br>
 * <ul>
 * <li><code>listKey</code>: the object store key for the collection the ListIterator will be
 * working on</li>
 * <li><code>currentValueKey</code>: the object store key for the current value in the iterator</li>
 * <li><code>direction</code>: the direction of iteration, must be
 * <ul>
 * <li><code>next</code> (start at beginning of list and go forward through collection)</li>
 * <li><code>previous</code> (start at end of list and go backward through collection)</li>
 * </ul>
 * </li>
 * </ul>
 */
public class ListIteratorTask extends AbstractSilentTask 
implements ListIteratorTaskProperties {
    
    //-------------------------------------------------------------------------
    // Protected Variables
    
    protected String _currentValueKey = "ListIteratorTask.current.value";
    protected String _listKey = "";
    protected String _direction = "next";
    protected ListIterator _listIterator = null;
    
    //-------------------------------------------------------------------------
    // Public Methods
    
    public void setListKey(String key) { _listKey = key; }
    public void setCurrentValueKey(String key) { _currentValueKey = key; }
    /**
     * Accepts next or previous in any case but stores the string as given, and doAfter returns it
     * unchanged as the tag name.
     */
    public void setDirection(String direction) {
        if ("next".equalsIgnoreCase(direction) ||
            "previous".equalsIgnoreCase(direction)) {
            _direction = direction;
        } else {
            throw new IllegalArgumentException("Direction must be next or previous!");
        }
    }
    
    /**
     * Returns true only while an element remains in the chosen direction. The iterator lives in
     * the store under a key built from getId(). A null or empty list stores nothing and returns
     * false.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        _listIterator = (ListIterator)_iProxy.retrieveObject(_namespace, 
        "ListIteratorTask.internal.listIterator." + getId());
        // Null when never started or after an exhausted iteration removed the key.
        if (_listIterator == null) {  // Not started/started over
            List list = (List)_iProxy.retrieveObject(_namespace,
            _listKey);
            if ((list != null) && !list.isEmpty()) {  // Start over
                _listIterator = list.listIterator();
                // Moving to the end lets previous() return the last element first; for [a, b, c]
                // the values come out c, b, a.
                if ("previous".equalsIgnoreCase(_direction)) {
                    // Advance to end of list
                    while (_listIterator.hasNext()) {
                        _listIterator.next();
                    }
                }
                _iProxy.storeObject(_namespace, "ListIteratorTask.internal.listIterator." + getId(),
                _listIterator);
            }  // Else no elements to iterate to
        }
        // An exhausted iterator is removed so the next run starts over from the list.
        if (_listIterator != null) {
	        if ("next".equalsIgnoreCase(_direction)) {
	            if (!_listIterator.hasNext()) { // Iterator exhausted
	                _listIterator = null; // Reset by removing key/value
	                _iProxy.removeObject(_namespace, "ListIteratorTask.internal.listIterator." + getId());
	            }
	        } else {
	            if (!_listIterator.hasPrevious()) { // Iterator exhausted
	                _listIterator = null; // Reset by removing key/value
	                _iProxy.removeObject(_namespace, "ListIteratorTask.internal.listIterator." + getId());
	            }
	        }
        }
        return _listIterator != null;
    }
        
    /**
     * Only valid after doBefore returned true, which leaves an element in the current direction.
     */
    public int execute() {
        Object obj = "next".equalsIgnoreCase(_direction) ? 
        _listIterator.next() : _listIterator.previous();
        _iProxy.storeObject(_namespace, _currentValueKey, obj);
        _okNext = true;  // If doBefore returned TRUE, we always go next
        return goNext();
    }
    
    /**
     * Proceeds to the tag named by the iteration direction.
     */
    public String doAfter() {
        return _direction;
    }
}
