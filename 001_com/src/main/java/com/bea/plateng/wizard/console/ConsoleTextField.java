/*
 * Captures a line of typed input. When enabled it takes any incoming action command as its input,
 * notifies its own listeners and consumes the command. Its render shows the fixed label text, not
 * the input, and listeners read the captured value through getInputText.
 */
package com.bea.plateng.wizard.console;

import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;

public class ConsoleTextField extends ConsoleComponent
{
    protected String _text = "";
    protected String _input = "";
    /**
     * Built with an empty command and never updated by setText, so listeners cannot learn the
     * input from the event's command.
     */
    WizardActionEvent _event = new WizardActionEvent(this, "");
    
    public ConsoleTextField()
    {
    }
    
    
    public ConsoleTextField(String text)    
    {
        setText(text);
    }

    public void setText(String text)
    {
        _text = text;
    }

    public String getText()
    {
        return _text;
    }

    public String getInputText()
    {
        return _input;
    }

    public void setInputText(String input)
    {
        _input = input;
    }    

    public void doClick()
    {
        //
        // Fire the event to all the listeners.
        //
        fireConsoleTextFieldClicked();
    }    
    
    protected void fireConsoleTextFieldClicked()
    {
        Object[] listeners = _listenerList.getListenerList();
        // Walks class/listener pairs from the last pair, notifying only WizardActionListener
        // entries.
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
        // No matching happens here: an enabled field accepts every command that reaches it, so in
        // a ConsolePanel a component after it never sees the command.
        if (_enabled)
        {
            _input = e.getActionCommand();
            fireConsoleTextFieldClicked();
            e.consume();
        }
    }

    public String render()
    {
        return _visible ? _text : "";
    }
        
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[" + ConsoleTextField.class.getName() + "@" + hashCode() + " : ");
        sb.append("text='" + getText() + "' ");
        sb.append("enabled='" + isEnabled() + "' ");
        sb.append("visible='" + isVisible() + "' ");
        sb.append("listenerCount='" + _listenerList.getListenerCount() + "'");
        sb.append("input='" + getInputText() + "' ");
        sb.append("]");

        return sb.toString();
    }
}
