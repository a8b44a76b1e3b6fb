/*
 * Draws a text progress bar of up to 51 marks under a percentage scale. Each render prints only
 * the marks added since the previous render, so repeated output extends one line.
 */
package com.bea.plateng.wizard.console;

import com.bea.plateng.wizard.event.WizardActionEvent;

public class ConsoleProgressBar extends ConsoleComponent
{
    private char _displayCharacter = '*';
    private String _header1 = "0%          25%          50%          75%          100%";
    private String _header2 = "[------------|------------|------------|------------]";
    private int _value = 0;
    /**
     * 51 equals the number of characters between the brackets of the second header, so a full bar
     * fills the scale.
     */
    private int _maxValue = 51;
    private int _renderedValue = 0;
    private boolean _updateDisplayMode = false;

    public ConsoleProgressBar()
    {
        this(0);
    }
    
    public ConsoleProgressBar(int value)
    {
        // Negative starting values count as positive and anything above the maximum is clamped, so
        // 80 starts at 51.
        value = Math.abs(value);
        _value = value;
        _value = (_value > _maxValue) ? _maxValue : _value;
    }

    public void setDisplayCharacter(char c)
    {
        _displayCharacter  = c;
    }

    public void increment(int value)
    {
        value = Math.abs(value);
        _value += value; 
        _value = (_value > _maxValue) ? _maxValue : _value;
    }

    public void setUpdateDisplayMode(boolean mode)
    {
        _updateDisplayMode = mode;
    }

    public int getValue()
    {
        return _value;
    }
    
    public String render()
    {
        StringBuffer sb = new StringBuffer();
        int change = 0;
        int i;
        
        // In update mode the headers and the opening bracket are skipped, so the output continues
        // a bar already printed.
        if (!_updateDisplayMode)
        {
            sb.append(_header1);
            sb.append("\n");
            sb.append(_header2);
            sb.append("\n");
            sb.append("[");
        }
        // _renderedValue persists between calls: with value 10 the first render prints 10 marks,
        // and after increment(5) the next render prints only 5. The closing bracket appears only
        // on the render that reaches 51.
        change = _value - _renderedValue;
        if (change > 0)
        {
            _renderedValue = _value;
            for(i = 0; i < change; i++)
            {
                sb.append(_displayCharacter);
            }
            if (_value == _maxValue)
                sb.append("]");
        }
        return sb.toString();
    }

    //
    // WizardActionListener interface required empty method
    //
    public void wizardActionPerformed(WizardActionEvent e)
    {
    }

}
