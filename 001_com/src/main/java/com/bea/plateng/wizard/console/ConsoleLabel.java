package com.bea.plateng.wizard.console;

import com.bea.plateng.wizard.event.WizardActionEvent;

/**
 * Text-mode label. It shows its text and takes no input.
 */
public class ConsoleLabel extends ConsoleComponent
{
    protected String _text = "";

    public ConsoleLabel()
    {
    }

    public ConsoleLabel(String text)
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

    public String render()
    {
        return (_visible && _enabled) ? _text : "";
    }

    /**
     * A label takes no input; subclasses may consume commands.
     */
    public void wizardActionPerformed(WizardActionEvent e)
    {
    }
}
