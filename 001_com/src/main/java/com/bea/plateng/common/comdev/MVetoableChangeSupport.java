package com.bea.plateng.common.comdev;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * Similar to PropertyChangeSupport
 *
 */
public class MVetoableChangeSupport
{
    /**
     * Shared empty array returned while no listener was ever added.
     */
    private static EventListener[] EMPTY_LISTENERS = new EventListener[0];
    private EventListenerList     _listeners;
    /**
     * One child support per property name, holding that property's listeners.
     */
    private ArrayTable         _children;

    /**
     * Returns only the general listeners, not the per-property ones.
     */
    public EventListener[] getVetoableChangeListener()
    {
        return _listeners == null ? EMPTY_LISTENERS
                           : _listeners.getListeners(VetoableChangeListener.class);
    }

    /**
     * @return ArrayTable<propertyName, MVetoableChangeSupport>
     */
    public ArrayTable getChildrenVetoableChangeListener()
    {
        return _children;
    }

    public synchronized void clearListeners()
    {
        _listeners = new EventListenerList();
        if(_children != null){
            _children.clear();
        }
    }

    /**
     * Add a VetoableChangeListener that is invoked for every property.
     *
     * @param listener  The VetoableChangeListener to be added
     */
    public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
    {
        // The list is created on first add, so an unused support holds none.
        if(_listeners == null){
            _listeners = new EventListenerList();
        }
        _listeners.add(VetoableChangeListener.class, listener);
    }

    /**
     * Remove a VetoableChangeListener that is invoked for every property.
     *
     * @param listener  The VetoableChangeListener to be removed
     */
    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
    {
        if(_listeners == null){
            return;
        }
        _listeners.remove(VetoableChangeListener.class, listener);
    }

    /**
     * Add a VetoableChangeListener for a specific property.  The listener
     * will be invoked only when a call on fireVetoableChange names that
     * specific property.
     *
     * @param  propertyName  The name of the property to listen on.
     * @param  listener  The VetoableChangeListener to be added
     */
    public synchronized void addVetoableChangeListener(String propertyName, VetoableChangeListener listener)
    {
        if(_children == null){
            _children = new ArrayTable();
        }
        // A property's child support is created on its first listener.
        MVetoableChangeSupport child = (MVetoableChangeSupport)_children.get(propertyName);
        if(child == null){
            child = new MVetoableChangeSupport();
            _children.put(propertyName, child);
        }
        child.addVetoableChangeListener(listener);
    }

    /**
     * Remove a VetoableChangeListener for a specific property.
     *
     * @param propertyName  The name of the property that was listened on.
     * @param listener  The VetoableChangeListener to be removed
     */
    public synchronized void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener)
    {
        // Removing from a property never listened on does nothing.
        if(_children == null){
            return;
        }
        MVetoableChangeSupport child = (MVetoableChangeSupport)_children.get(propertyName);
        if(child == null){
            return;
        }

        child.removeVetoableChangeListener(listener);
    }

    /**
     * Reports a bound property update to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     *
     * @param propertyName  The programmatic name of the property
     *                      that is about to change..
     * @param oldValue  The old value of the property.
     * @param newValue  The new value of the property.
     */
    public void fireVetoableChange(Object source, String propertyName, Object oldValue, Object newValue)
            throws PropertyVetoException
    {
        fireVetoableChange(source, propertyName, oldValue, newValue, false);
    }

    /**
     * Reports a bound property update to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     *
     * @param propertyName  The programmatic name of the property
     *                      that is about to change..
     * @param oldValue  The old value of the property.
     * @param newValue  The new value of the property.
     * @param isValueAdjusting The value of the property is being adjusting
     */
    public void fireVetoableChange(Object source, String propertyName, Object oldValue, Object newValue, boolean isValueAdjusting)
            throws PropertyVetoException
    {
        // Equal non-null values fire nothing. If either value is null, the event always fires.
        if(oldValue != null && newValue != null && oldValue.equals(newValue)){
            return;
        }
        MPropertyChangeEvent evt = new MPropertyChangeEvent(source, propertyName, oldValue, newValue);
        evt.setValueAdjusting(isValueAdjusting);
        fireVetoableChange(evt);
    }

    /**
     * Reports a bound property update to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     *
     * @param evt  The MPropertyChangeEvent object.
     */
    public void fireVetoableChange(MPropertyChangeEvent evt)
            throws PropertyVetoException
    {
        Object source = evt.getSource();
        Object oldValue = evt.getOldValue();
        Object newValue = evt.getNewValue();
        String propertyName = evt.getPropertyName();

        // Repeated here because callers may pass a ready-made event.
        if(oldValue != null && newValue != null && oldValue.equals(newValue)){
            return;
        }
        Object[] targets = null;
        MVetoableChangeSupport child = null;
        // The listener array and child are read under the lock, and listeners are called outside
        // it. A listener may therefore add or remove listeners without blocking, and this firing
        // keeps using the array read here.
        synchronized(this){
            if(_listeners != null){
                targets = _listeners.getListenerList();
            }
            if(_children != null && propertyName != null){
                child = (MVetoableChangeSupport)_children.get(propertyName);
            }
        }

        if(targets != null){
            try{
                // Fire vetoable change events.
                for(int i = (targets.length - 2); i >= 0; i -= 2){
                    if(targets[i] == VetoableChangeListener.class){
                        ((VetoableChangeListener)targets[i+1]).vetoableChange(evt);
                    }
                }
            }
            catch(PropertyVetoException veto){
                //revert
                boolean isValueAdjusting = evt.isValueAdjusting();
                // On a veto, every listener, including those already notified, gets a reverse
                // event with old and new swapped and "_R" appended to the name ("size" becomes
                // "size_R"). Vetoes of the reverse event are ignored, and the original veto is
                // rethrown.
                evt = new MPropertyChangeEvent(source, propertyName+"_R", newValue, oldValue);
                evt.setValueAdjusting(isValueAdjusting);
                for(int i = (targets.length - 2); i >= 0; i -= 2){
                    if(targets[i] == VetoableChangeListener.class){
                        try{
                            ((VetoableChangeListener)targets[i+1]).vetoableChange(evt);
                        }
                        catch(PropertyVetoException ex){
                            //ignore
                        }
                    }
                }
                // And re-throw the PropertyVetoException.
                throw veto;
            }
        }
        // Property listeners run only after every general listener accepted. A general veto means
        // they are never told. A veto from a child reverts among the child's listeners only.
        if(child != null){
            child.fireVetoableChange(evt);
        }
    }

}
