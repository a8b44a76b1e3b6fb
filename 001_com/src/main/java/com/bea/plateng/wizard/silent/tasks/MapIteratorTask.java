package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.IControllerProxy;

import java.util.Iterator;
import java.util.Map;

/**
 * An MapIteratorTask captures an Iterator of the named map.
 * Starting at the first element, the task replaces the current 
 * item with the next item in the map, until the iterator is exhausted, 
 * at which point it proceeds to the <code>next</code> tag. If
 * the name of the current entry key, current value key, or current
 * entry is left null, the associated item will not be set in the object
 * store. Thereforce, there must be at least one of these keys set. Iteration 
 * can be reset by nexting the MapIteratorTasks id from another task, 
 * which will reset the iterator. Therefore, an iterator task must have
 * a unique id assigned to it, by adding an id=idName attribute to its tag.
 *<br><br>
 * The attributes are:
 * <ul>
 * <li><code>mapKey</code>: the object store key for the map</li>
 * <li><code>currentValueKey</code>: the object store key for the current value;
 * may be left out, but then currentKeyKey or currentEntryKey must be included. Value
 * from current entry.</li>
 * <li><code>currentKeyKey</code>: the object store key for the current key; may
 * be left out, but then currentValueKey or currentEntryKey must be included. Key
 * from current entry.</li>
 * <li><code>currentEntryKey</code>: the object store key for the current entry; may
 * be left out, but then currentValueKey or currentKeyKey must be included.</li>
 * </ul>
 */
public class MapIteratorTask extends AbstractSilentTask 
implements MapIteratorTaskProperties {
    
    //-------------------------------------------------------------------------
    // Protected Variables
    
    protected String _currentValueKey = null;
    protected String _currentKeyKey = null;
    protected String _currentEntryKey = "MapIteratorTask.current.entry";
    protected String _mapKey = "";
    protected Iterator _iterator = null;
    
    //-------------------------------------------------------------------------
    // Public Methods
    
    public void setMapKey(String key) { _mapKey = key; }
    public void setCurrentValueKey(String key) { _currentValueKey = key; }
    public void setCurrentKeyKey(String key) { _currentKeyKey = key; }
    public void setCurrentEntryKey(String key) { _currentEntryKey = key; }
    
    /**
     * Returns true only while an entry remains. The entry-set iterator is kept in the store under
     * a key built from getId(), so tasks sharing an id share it; a null or empty map stores
     * nothing and returns false.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        _iterator = (Iterator)_iProxy.retrieveObject(_namespace, 
        "MapIteratorTask.internal.iterator." + getId());
        if (_iterator == null) {  // Not started/started over
            Map map = (Map)_iProxy.retrieveObject(_namespace,
            _mapKey);
            if ((map != null) && !map.isEmpty()) {  // Start over
                _iterator = map.entrySet().iterator();
                _iProxy.storeObject(_namespace, "MapIteratorTask.internal.iterator." + getId(), 
                _iterator);
            }  // Else no elements to iterate to
        }
        // An exhausted iterator is cleared from the store, so the next run starts over.
        if ((_iterator != null) && !_iterator.hasNext()) {
            _iProxy.storeObject(_namespace, "MapIteratorTask.internal.iterator." + getId(), 
            null);
        }
        return ((_iterator != null) && _iterator.hasNext());
    }
        
    public int execute() {
        // Only valid after doBefore returned true. Key and value are stored only when their key
        // names are set; both default to null.
        Map.Entry entry = (Map.Entry)_iterator.next();
        if (_currentKeyKey != null) 
            _iProxy.storeObject(_namespace, _currentKeyKey, entry.getKey());
        if (_currentValueKey != null) 
            _iProxy.storeObject(_namespace, _currentValueKey, entry.getValue());
        // The entry is stored on every run under the current entry key, which defaults to a
        // non-null name.
        _iProxy.storeObject(_namespace, _currentEntryKey, entry);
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
