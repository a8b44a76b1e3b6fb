/*
 * PropertyChangeEvent carrying a value-adjusting flag, false until set; MVetoableChangeSupport
 * sets it after construction and copies it onto the reversal event fired on a veto.
 */
package com.bea.plateng.common.comdev;

import java.beans.PropertyChangeEvent;

public class MPropertyChangeEvent extends PropertyChangeEvent{

    private boolean _isValueAdjusting;

    public MPropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue)
    {
        super(source, propertyName, oldValue, newValue);
    }

    public boolean isValueAdjusting()
    {
        return _isValueAdjusting;
    }

    public void setValueAdjusting(boolean b)
    {
        _isValueAdjusting = b;
    }
}
