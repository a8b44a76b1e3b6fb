/*
 * Shows one title and one wrapped message on its own console panel, with a single prompt line.
 * doBefore runs the message and title through i18n substitution and returns false when the message
 * is null or empty. setupUI then builds the panel, chooses the prompt, and sets the previous, next
 * and exit controls from the flags that the string setters fill in. When press-any-key is set, an
 * action reaching the message label is consumed and moves the wizard on through goNext.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.event.WizardActionEvent;

/**
 * 
 * A task that would simply display a message.
 * 
 */
public class ConsoleMessageTask extends AbstractConsoleTask implements ConsoleMessageTaskProperties {

    private ConsoleWrappingLabel _msgLabel = null;
    ConsoleLabel _titleLabel;
    /**
     * A value of -1 means unset; setupUI passes only values above -1 to the label.
     */
    private int _displayWidth = -1;
    String _title = "";
    String _message = "";
    String _prompt = "";
    /**
     * Previous starts on, next and exit start off; each setter can only flip its flag away from
     * this default, never back.
     */
    boolean _prev = true;
    boolean _next = false;
    boolean _exit = false;
    boolean _pressAnyKey = false;
    boolean _pressEnterToComplete = false;

    public void setMessage(String msg) {
        this._message = msg;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public void setPrompt(String prompt) {
        this._prompt = prompt;
    }

    public void setPrev(String prev) {
        if (prev.equalsIgnoreCase("false") || prev.equalsIgnoreCase("no")) {
            _prev = false;
        }
    }

    public void setNext(String next) {
        if (next.equalsIgnoreCase("true") || next.equalsIgnoreCase("yes")) {
            _next = true;
        }
    }

    public void setExit(String exit) {
        if (exit.equalsIgnoreCase("true") || exit.equalsIgnoreCase("yes")) {
            _exit = true;
        }
    }

    /**
     * A width that does not parse keeps the previous value, which is -1 unless it was set before.
     */
    public void setDisplayWidth(String width) {
        try {
            _displayWidth = Integer.parseInt(width);
        } catch (Exception x) {
            // throw away
        }
    }

    public void setPressAnyKey(String pressAnyKey) {
        if (pressAnyKey.equalsIgnoreCase("true") || pressAnyKey.equalsIgnoreCase("yes")) {
            _pressAnyKey = true;
        }
    }

    public void setPressEnterToComplete(String key) {
        if (key.equalsIgnoreCase("true") || key.equalsIgnoreCase("yes")) {
            _pressEnterToComplete = true;
        }
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        if (this._message != null && !this._message.equals("")) {

            // The title is only substituted when a message exists; otherwise both are left
            // untouched.
            this._message = _proxy.subI18nString(_namespace, this._message);
            if (this._title != null && !this._title.equals("")) {
                this._title = _proxy.subI18nString(_namespace, this._title);
            }
            return true;
        } else {
            return false;
        }
    }

    public ConsolePanel setupUI(ConsolePanel panel) {
        // setup panel with they entire message and nothing else
        panel = new ConsolePanel();
        if (!_pressEnterToComplete) {
            panel.setPrompt(_proxy.getI18nString(_namespace, "common.prompt.text.pressEnter") + " ");
        } else {
            panel.setPrompt(_proxy.getI18nString(_namespace, "common.prompt.text.pressEnterToComplete") + " ");
        }

        _titleLabel = new ConsoleLabel(this._title);
        panel.add(_titleLabel);
        panel.add(new ConsoleLabel("\n\n\n"));
        _msgLabel = new ConsoleWrappingLabel(this._message) {

            public void wizardActionPerformed(WizardActionEvent e) {
                // Without press-any-key the event stays unconsumed and nothing happens here.
                if (_pressAnyKey) {
                    e.consume();
                    goNext();
                }
            }

        };
        if (_displayWidth > -1) {
            _msgLabel.setDisplayWidth(_displayWidth);
        }

        panel.add(_msgLabel);
        panel.add(new ConsoleLabel("\n"));
        // A non-empty custom prompt overrides the press-enter prompt chosen above.
        if (_prompt != null && !_prompt.equals("")) {
            panel.setPrompt(_proxy.subI18nString(_namespace, this._prompt) + " ");
        }

        // Each control is enabled and shown together, so a disabled one is also hidden.
        _proxy.enablePrevious(_prev);
        _proxy.setPreviousVisible(_prev);

        _proxy.enableNext(_next);
        _proxy.setNextVisible(_next);

        _proxy.enableExit(_exit);
        _proxy.setExitVisible(_exit);

        return panel;
    }

    public int execute() {
        _okNext = true;
        return 0;
    }

}
