package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleButton;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.event.WizardActionEvent;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * task that allows one selection from a set of labeled buttons
 *
 * Properties Used from xml:
 5 buttons (1-indexed) and whether they are enabled:
 *   button1Text .. button1Enabled
 *   ... buttonXText .. buttonXEnabled
 *
 *   selectedButton initial selection
 *
 *   selectionRequired
 *
 *   storeageKey
 *
 *   borderTitle
 *
 */
public class ConsoleOptionsTask
    extends AbstractConsoleTask
    implements ConsoleOptionsTaskProperties
{
    private boolean _selectionRequired = true;
    /**
     * Holds "b" plus the 1-based button number, e.g. "b2". It is empty until a selection is seen
     * by okNext().
     */
    private String _selectedIndex = "";
    private String _key = null;
    /**
     * Five fixed slots. Listing stops at the first unset slot, so with buttons 1, 2 and 4 set,
     * only 1 and 2 appear.
     */
    private ConsoleButton[] _radio = new ConsoleButton[5];
    /**
     * "yes", "true" (any case) or an unset value keeps a button enabled. Any other value is looked
     * up as an object-store name, and the button is enabled only if an object is found.
     */
    private String[] _enabledKeys = new String[]
    {
        "", "", "", "", ""
    };
    private boolean[] _enabled = new boolean[]
    {
        true, true, true, true, true
    };
    /**
     * 1-based. Values of 0 or less, past the last button, or on a disabled button select nothing.
     */
    private int _initiallySelected = -1;
    private String _title = "";
    private Map/*<ConsoleButton, String>*/ _buttonsMap =
        new HashMap/*<ConsoleButton, String>*/();
    private ConsoleWrappingLabel _msgLabel = null;
    private String _enterNumberPrompt = null;
    // Arbitrary message...can be used for instructions... will be printed at the top.
    String _message = "";
    private int _displayWidth = -1;
    boolean _prev = true;
    /**
     * Defaults to true, so setNext can never turn Next off here.
     */
    boolean _next = true;
    String _prompt = "";


    public ConsoleOptionsTask()
    {
    }


    public void setBorderTitle(String title)
    {
        _title = title;
    }


    public void setSelectedButton(String index)
    {
        try
        {
            _initiallySelected = Integer.parseInt(index);
        }
        catch (NumberFormatException nfx)
        {
        }
    }


    /**
     * "no" is matched case-sensitively, "false" in any case; "NO" leaves a selection required.
     */
    public void setSelectionRequired(String yn)
    {
        if ("no".equals(yn) || "false".equalsIgnoreCase(yn))
        {
            _selectionRequired = false;
        }
    }


    public void setStoreageKey(String key)
    {
        _key = key;
    }


    public void setButton1Text(String text)
    {
        // The button text is its 1-based number. wizardActionPerformed parses it back to find the
        // slot.
        _radio[0] = new ConsoleButton(String.valueOf(1), text);
    }


    public void setButton1Enabled(String enabled)
    {
        _enabledKeys[0] = enabled;
    }


    public void setButton2Text(String text)
    {
        _radio[1] = new ConsoleButton(String.valueOf(2), text);
    }


    public void setButton2Enabled(String enabled)
    {
        _enabledKeys[1] = enabled;
    }


    public void setButton3Text(String text)
    {
        _radio[2] = new ConsoleButton(String.valueOf(3), text);
    }


    public void setButton3Enabled(String enabled)
    {
        _enabledKeys[2] = enabled;
    }


    public void setButton4Text(String text)
    {
        _radio[3] = new ConsoleButton(String.valueOf(4), text);
    }


    public void setButton4Enabled(String enabled)
    {
        _enabledKeys[3] = enabled;
    }


    public void setButton5Text(String text)
    {
        _radio[4] = new ConsoleButton(String.valueOf(5), text);
    }


    public void setButton5Enabled(String enabled)
    {
        _enabledKeys[4] = enabled;
    }


    public void setMessage(String msg)
    {
        this._message = msg;
    }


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


    public void setPrompt(String prompt)
    {
        _prompt = prompt;
    }


    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);

        // Builds the list prompt followed by "or", ending in a space.
        _enterNumberPrompt = _proxy.getI18nString(_namespace,
                                                  "Installer.ListSelectionPrompt.Console") + " " + _proxy.getI18nString(_namespace,
                                                                                                                        "common.prompt.text.or") + " ";

        // The following code is used for any inputting tasks. These are
        // the generic buttons like next, prev, etc.

        _proxy.enableNext(_next);
        _proxy.enablePrevious(_prev);
        _proxy.setNextVisible(_next);
        _proxy.setPreviousVisible(_prev);

        _message = _proxy.subI18nString(_namespace, _message);

        // Determine if each button is enabled or not.
        for (int i = 0; i < 5; i++)
        {
            // Enabled flags are fixed here, before setupUI reads them.
            if (_enabledKeys[i].length() == 0 || _enabledKeys[i].equalsIgnoreCase("yes") || _enabledKeys[i].equalsIgnoreCase("true"))
            {
                // do nothing
            }
            else
            {
                // if we can retrieve something from the object store with the specified name, enable this button
                _enabled[i] = (_proxy.retrieveObject(_namespace, _enabledKeys[i]) != null);
            }
        }

        return true;
    }


    /**
    * setupUI
    */
    public ConsolePanel setupUI(ConsolePanel panel)
    {
        panel = new ConsolePanel();

        // Set up prompt.
        panel.setPrompt(_enterNumberPrompt);

        // Set header title
        panel.add(new ConsoleLabel(_proxy.substitute(_namespace,
                                                     _proxy.getI18nString(_namespace, _title))));
        panel.add(new ConsoleLabel("\n\n\n"));

        // Set up options.
        int i = 1;
        String str = null;
        // The loop stops at the first null slot; i ends as the number of buttons shown.
        for (i = 0; i < _radio.length && _radio[i] != null; i++)
        {
            panel.add(_radio[i]);
            // Buttons are hidden; the options are shown as text built by setMessageText().
            _radio[i].setVisible(false);

            // Determine if button is enabled.
            _radio[i].setEnabled(_enabled[i]);

            // Do substitution on the button
            _radio[i].setDescription(_proxy.subI18nString(_namespace, _radio[i].getDescription()));

            // Add self as listener for selection changes.
            _radio[i].addWizardActionListener(this);

            // Remember the combination of the button and its name.
            // We will need this in wizardActionPerformed since we only
            // get the button that was activated, not its name.
            _buttonsMap.put(_radio[i], _radio[i].getText());
        }

        // Trims _radio to the listed buttons. okNext() loops over every slot without a null check,
        // so this must run before okNext() is called.
        if (i < _radio.length)
        {
            ConsoleButton[] temp = new ConsoleButton[i];
            System.arraycopy(_radio, 0, temp, 0, i);
            _radio = temp;
        }

        // Enable the previous button.
        _proxy.enablePrevious(true);

        // Set default selection
        if (_initiallySelected > 0 && _initiallySelected <= _radio.length && _radio[_initiallySelected - 1].isEnabled())
        {
            // _initiallySelected is 1-based, so 3 selects _radio[2]. Next is enabled only when
            // this default applies.
            _radio[_initiallySelected - 1].setSelected(true);
            _proxy.enableNext(true);
        }

        // Build the option list shown in the message area.
        _msgLabel = null;
        setMessageText();

        // Add the message area.
        panel.add(_msgLabel);
        panel.add(new ConsoleLabel("\n"));

        return panel;
    }


    public void wizardActionPerformed(WizardActionEvent e)
    {
        // unselect all other radio buttons
        Object source = e.getSource();
        // Events from sources not in the map are ignored.
        String buttonName = (String)_buttonsMap.get(source);

        if (buttonName != null)
        {
            for (int i = 0; i < _radio.length && _radio[i] != null; i++)
            {
                _radio[i].setSelected(false);
            }

            // Converts the 1-based button text to an index. Values of 0 or less fall back to the
            // first button.
            int intVal = Integer.parseInt(buttonName);

            if (intVal > 0)
            {
                intVal -= 1;
            }
            else
            {
                intVal = 0;
            }

            if (intVal < _radio.length)
            {
                _radio[intVal].setSelected(true);
                // A selection tries to advance at once. okNext() also records and stores it.
                if (okNext())
                {
                    goNext();
                }
            }
        }
    }


    /**
     * Lists each option, marking selected ones with an arrow. Disabled options get only the
     * indent, with no text.
     */
    private void setMessageText()
    {
        StringBuffer buf = new StringBuffer();
        if (_message != null)
        {
            buf.append(_message + "\n\n");
        }

        for (int i = 0; i < _radio.length && _radio[i] != null; i++)
        {
            if (_radio[i].isSelected())
            {
                buf.append("  ->");
            }
            else
            {
                buf.append("    ");
            }
            if (_enabled[i])
            {
                buf.append(_radio[i].getText());
                buf.append(" - ");
                buf.append(_radio[i].getDescription());
                buf.append("\n");
            }
        }

        // The label is created only when none exists.
        if (_msgLabel == null)
        {
            _msgLabel = new ConsoleWrappingLabel(buf.toString());
            if (_displayWidth > -1)
            {
                _msgLabel.setDisplayWidth(_displayWidth);
            }
        }
    }


    public int execute()
    {
        _okPrev = true;
        return 0;
    }


    /**
     * Stores _selectedIndex under the storage key on every call, even when nothing is selected.
     */
    public boolean okNext()
    {
        // When a selection is optional, Next is allowed with nothing selected.
        _okNext = !_selectionRequired;
        for (int i = 0; i < _radio.length; i++)
        {
            if (_radio[i].isSelected())
            {
                _selectedIndex = "b" + String.valueOf(i + 1);
                _okNext = true;
                break;
            }
        }
        if (_key != null) _proxy.storeObject(_namespace, _key, _selectedIndex);

        return _okNext;
    }


    /**
     * Returns "b1".."b5", or "" when nothing was selected.
     */
    public String doAfter()
    {
        // The following code is used for any inputting tasks. These are
        // the generic buttons like next, prev, etc.
        _proxy.setNextVisible(true);
        _proxy.setPreviousVisible(true);
        _proxy.enablePrevious(true);

        return _selectedIndex;
    }

}
