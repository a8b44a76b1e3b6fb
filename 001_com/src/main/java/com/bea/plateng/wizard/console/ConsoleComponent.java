/*
 * Base for every console widget. It holds the enabled and visible flags that subclasses check when
 * rendering or handling input, a listener list that subclasses walk to fire WizardActionEvents,
 * and a map of arbitrary client properties. Subclasses supply render for their text form and
 * wizardActionPerformed for receiving input.
 */
package com.bea.plateng.wizard.console;

import com.bea.plateng.wizard.event.WizardActionListener;
import com.bea.plateng.wizard.event.WizardEventListenerList;

import java.util.HashMap;

public abstract class ConsoleComponent implements WizardActionListener
{
    protected HashMap _clientProperties = new HashMap();
    protected boolean _enabled = true;
    protected boolean _visible = true;
    protected WizardEventListenerList _listenerList = new WizardEventListenerList();

    public void addWizardActionListener(WizardActionListener cal)
    {
        _listenerList.add(WizardActionListener.class, cal);
    }
    
    public void removeWizardActionListener(WizardActionListener cal)
    {
        _listenerList.remove(WizardActionListener.class, cal);
    }

    public abstract String render();
    
    public void setEnabled(boolean b) {
        _enabled = b;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setVisible(boolean b) {
        _visible = b;
    }

    public boolean isVisible() {
        return _visible;
    }
    
    /**
     * A null value removes the key instead of storing null, so getClientProperty returns null both
     * for keys never set and for keys cleared.
     */
    public final void putClientProperty(Object key, Object value) {
        if (value == null) {
            _clientProperties.remove(key);
        }
        else {
            _clientProperties.put(key, value);
        }
    }
    
    public final Object getClientProperty(Object key) {
        return _clientProperties.get(key);
    }
}
