/*
 * Shows a titled, word-wrapped message on the console wizard and waits for the user. Setters fill
 * fields from the XML descriptor. doBefore translates the message and title through the proxy and
 * returns false when no message is given. setupUI builds a fresh panel and sets which navigation
 * buttons show and are enabled. With the press-any-key option, the message label itself advances
 * the wizard on any action it receives.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.event.WizardActionEvent;

/**
 *
 * task that displays information
 *
 * Properties Used from xml:
 *   Message
 *   Title
 */
public class ConsoleMessageTask
    extends AbstractConsoleTask
    implements ConsoleMessageTaskProperties
{

    private ConsoleWrappingLabel _msgLabel = null;
    ConsoleLabel _titleLabel;
    private int _displayWidth = -1;


    String _title = ""; // optional
    String _message = ""; // must be set in xml
    String _prompt = "";
    boolean _prev = true;
    boolean _next = false;
    boolean _exit = false;
    boolean _pressAnyKey = false;

    public void setMessage(String msg)
    {
        _message = msg;
    }


    public void setTitle(String title)
    {
        _title = title;
    }


    public void setPrompt(String prompt)
    {
        _prompt = prompt;
    }


    /**
     * Previous stays on unless "false" or "no" in any case is given; these flags only ever move
     * away from their defaults, so a later setter call cannot restore them.
     */
    public void setPrev(String prev)
    {
        if ((prev.equalsIgnoreCase("false")) || (prev.equalsIgnoreCase("no")))
        {
            _prev = false;
        }
    }


    public void setNext(String next)
    {
        if ((next.equalsIgnoreCase("true")) || (next.equalsIgnoreCase("yes")))
        {
            _next = true;
        }
    }


    public void setExit(String exit)
    {
        if ((exit.equalsIgnoreCase("true")) || (exit.equalsIgnoreCase("yes")))
        {
            _exit = true;
        }
    }


    /**
     * Text that is not an integer leaves -1, meaning no width; setupUI applies any value from 0
     * up.
     */
    public void setDisplayWidth(String width)
    {
        try
        {
            _displayWidth = Integer.parseInt(width);
        }
        catch (Exception x)
        {
        }
    }


    public void setPressAnyKey(String pressAnyKey)
    {
        if ((pressAnyKey.equalsIgnoreCase("true")) || (pressAnyKey.equalsIgnoreCase("yes")))
        {
            _pressAnyKey = true;
        }
    }


    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);

        // Do key substitution on message and title.
        if (_message != null && !_message.equals(""))
        {
            // The title is translated only when a message exists, because an empty or null message
            // returns false before the title is looked at.
            _message = _proxy.subI18nString(_namespace, _message);
            if (_title != null && !_title.equals(""))
            {
                _title = _proxy.subI18nString(_namespace, _title);
            }
            return true;
        }
        return false;
    }


    public ConsolePanel setupUI(ConsolePanel panel)
    {

        panel = new ConsolePanel();
        // The default press-Enter prompt is set first and replaced below only when a custom prompt
        // was given.
        panel.setPrompt(_proxy.getI18nString(_namespace,"common.prompt.text.pressEnter") + " ");

        _titleLabel = new ConsoleLabel(_title);
        panel.add(_titleLabel);
        panel.add(new ConsoleLabel("\n\n\n"));

        _msgLabel = new ConsoleWrappingLabel(_message)
        {
            public void wizardActionPerformed(WizardActionEvent e)
            {
                // Without the option the event is left unconsumed and the label does not move the
                // wizard on.
                if (_pressAnyKey)
                {
                    e.consume();
                    goNext();
                }
            }
        };
        if (_displayWidth > -1)
        {
            _msgLabel.setDisplayWidth(_displayWidth);
        }
        panel.add(_msgLabel);

        panel.add(new ConsoleLabel("\n"));

        if (_prompt != null && !_prompt.equals(""))
        {
            panel.setPrompt(_proxy.subI18nString(_namespace, _prompt) + " ");
        }

        // By default only Previous shows: Next and Exit stay hidden and disabled unless the
        // descriptor turned them on.
        _proxy.enablePrevious(_prev);
        _proxy.setPreviousVisible(_prev);
        _proxy.enableNext(_next);
        _proxy.setNextVisible(_next);
        _proxy.enableExit(_exit);
        _proxy.setExitVisible(_exit);

        return panel;
    }


    public int execute()
    {
        _okNext = true;
        return 0;
    }
}
