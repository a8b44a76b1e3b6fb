/*
 * Holds one list entry: required display text, an optional description and an attached object for
 * the caller. It renders as text, separator and description on one line.
 */
package com.bea.plateng.wizard.console;

public class ConsoleListItem
{
    protected String _text = "";
    protected String _description = "";
    protected Object _obj = null;
    /**
     * Used only until a ConsoleList adds the item and overwrites it with the list's separator.
     */
    protected char _separator =  '\u00b3';

    public ConsoleListItem(String text, String desc, Object obj)
    {
        // Text must never be null because ConsoleList matches commands against it with
        // equalsIgnoreCase.
        if(text == null)
            throw new IllegalArgumentException("Text must be non-null!");
            
        _text = text;
        _description = desc;
        _obj = obj;
    }

    public ConsoleListItem(String text, String desc)
    {
        this(text, desc, null);
    }

    public String getText()
    {
        return _text;
    }

    public void setText(String text)
    {
        if(text == null)
            throw new IllegalArgumentException("Text must be non-null!");
            
        _text = text;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String desc)
    {
        _description = desc;
    }
    
    public void setObject(Object obj)
    {
        _obj = obj;
    }
    
    public Object getObject()
    {
        return _obj;
    }
    
    public void setSeparatorChar(char c)
    {
        _separator = c;
    }

    public String render()
    {
        StringBuffer sb = new StringBuffer(_text);
        sb.append(_separator);
        // A null description is omitted but the separator stays. Text "Yes" with separator '|'
        // renders as "Yes|", and with description "Accept" as "Yes|Accept".
        if(_description != null)
            sb.append(_description);
        return sb.toString();
    }
}
