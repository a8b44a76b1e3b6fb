/*
 * Models a text-mode button. It renders as its label in square brackets, and it notifies its own
 * listeners when an incoming action command matches its label or shortcut. Input arrives through
 * wizardActionPerformed, which calls fireConsoleButtonClicked, and doClick reaches the same firing
 * path directly. The label is also the action command of the single reusable event handed to every
 * listener, so setText keeps the two in step.
 */
package com.bea.plateng.wizard.console;

import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;

public class ConsoleButton extends ConsoleComponent
{
    protected String _text = "";
    protected String _shortcutText = null;
    protected String _description = "";
    protected boolean _selected = false;
    /**
     * One event object is reused for every click; its action command starts empty and is replaced
     * by setText.
     */
    protected WizardActionEvent _event = new WizardActionEvent(this, "");
    
    public ConsoleButton()
    {
    }
    
    public ConsoleButton(String text)
    {
        setText(text);
    }
    
    public ConsoleButton(String text, String description)
    {
        setText(text);
        setDescription(description);
    }

    public void setText(String text)
    {
        _text = text;
        // Keeps the reused event's command equal to the label, so listeners can tell which button
        // fired by reading it.
        _event.setActionCommand(_text);
    }

    public String getText()
    {
        return _text;
    }

    public void setShortcutText(String str)
    {
        _shortcutText = str;
    }
    
    public String getShortcutText()
    {
        return _shortcutText;
    }
    
    public boolean isShortcutText(String text)
    {
        // The comparison ignores case and is false when either side is null; with shortcut "n",
        // both "n" and "N" match.
        return _shortcutText != null && text != null ?
            _shortcutText.equalsIgnoreCase(text) : false;
    }
    
    public void setDescription(String description)
    {
        _description = description;
    }
    
    public String getDescription()
    {
        return _description;
    }

    public void doClick()
    {
        //
        // Fire the event to all the listeners.
        //
        fireConsoleButtonClicked();
    }    
    
    protected void fireConsoleButtonClicked()
    {
        Object[] listeners = _listenerList.getListenerList();
        // The listener array holds class/listener pairs, so the loop steps by two from the last
        // pair. It fires only for entries registered as WizardActionListener and casts the element
        // that follows the class.
        for(int i=listeners.length - 2; i>=0; i-=2)
        {
            if(listeners[i] == WizardActionListener.class)
            {
                if(_event == null)
                    _event = new WizardActionEvent(this, _text);
                    
                ((WizardActionListener)listeners[i+1]).wizardActionPerformed(_event);
            }
        }        
    }
    
    public void wizardActionPerformed(WizardActionEvent e)
    {
        String command = e.getActionCommand();
        // A disabled button ignores input even when the command matches; with label "Next" and
        // shortcut "n", either "next" or "N" fires it.
        if (command != null && _enabled &&
           (command.equalsIgnoreCase(_text) || isShortcutText(command)))
        {
            fireConsoleButtonClicked();
            // Consuming tells a containing ConsolePanel to stop offering this command to later
            // components.
            e.consume();
        }
    }

    public String render()
    {
        return _visible ? "[" + _text + "]" : "";
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[" + ConsoleButton.class.getName() + "@" + hashCode() + " : ");
        sb.append("text='" + getText() + "' ");
        sb.append("enabled='" + isEnabled() + "' ");
        sb.append("visible='" + isVisible() + "' ");
        sb.append("listenerCount='" + _listenerList.getListenerCount() + "' ");
        sb.append("description='" + getDescription() + "'");
        sb.append("]");

        return sb.toString();
    }

    public boolean isSelected()
    {
        return _selected;
    }

    public void setSelected(boolean selected)
    {
        _selected = selected;
    }

    /**
     * Output depends on the enabled flag rather than visibility. Label "Next" with description "Go
     * on" gives "Next - Go on", an empty description gives just "Next", and a disabled button
     * gives an empty string.
     */
    public String renderWithDescription()
    {
        StringBuffer buf = new StringBuffer();
        
        if(_enabled)
        {
            buf.append(_text);

            if(_description != null && _description.length() > 0)
            {
                buf.append(" - ");
                buf.append(_description);
            }
        }
        
        return buf.toString();
    }
}
