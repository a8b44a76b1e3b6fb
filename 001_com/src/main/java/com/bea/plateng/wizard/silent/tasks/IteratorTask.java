package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.IControllerProxy;

import java.util.Collection;
import java.util.Iterator;

/**
 * An IteratorTask captures an Iterator of the named list (Collection, to be precise).
 * Starting at the first element, the task replaces the current value object with
 * the next item in the list until the iterator is exhausted, at which point it
 * proceeds to the <code>next</code> tag. Iteration can be reset by nexting the
 * IteratorTasks id from another task, which will reset the iterator.
 */
public class IteratorTask extends AbstractSilentTask 
implements IteratorTaskProperites {
    
    //-------------------------------------------------------------------------
    // Protected Variables
    
    protected String _currentValueKey = "IteratorTask.current.value";
    protected String _collectionKey = "";
    protected Iterator _iterator = null;
    
    //-------------------------------------------------------------------------
    // Public Methods
    
    public void setCollectionKey(String key) { _collectionKey = key; }
    public void setCurrentValueKey(String key) { _currentValueKey = key; }
    
    /**
     * Returns true only while an element remains. The iterator is kept in the store under a key
     * built from getId(), so it lasts between runs and tasks sharing an id share it. Example with
     * [a, b]: runs one and two return true, the third finds it exhausted, removes the key and
     * returns false, and the fourth starts again at a.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        _iterator = (Iterator)_iProxy.retrieveObject(_namespace, 
        "IteratorTask.internal.iterator." + getId());
        if (_iterator == null) {  // Not started/started over
            Collection coll = (Collection)_iProxy.retrieveObject(_namespace,
            _collectionKey);
            if ((coll != null) && !coll.isEmpty()) {  // Start over
                _iterator = coll.iterator();
                _iProxy.storeObject(_namespace, "IteratorTask.internal.iterator." + getId(), 
                _iterator);
            }  // Else no elements to iterate to
        }
        if ((_iterator != null) && !_iterator.hasNext()) { // Iterator exhausted
            _iterator = null; // Reset by removing key/value
            _iProxy.removeObject(_namespace, "IteratorTask.internal.iterator." + getId());
        }           
        return _iterator != null;
    }
        
    public int execute() {
        // Only valid after doBefore returned true; otherwise _iterator may be null or exhausted.
        _iProxy.storeObject(_namespace, _currentValueKey, _iterator.next());
        _okNext = true;  // If doBefore returned TRUE, we always go next
        return goNext();
    }
    
    /**
     * Always proceeds to the <code>next</code> tag.
     */
    public String doAfter() {
        return "next";
    }
}
