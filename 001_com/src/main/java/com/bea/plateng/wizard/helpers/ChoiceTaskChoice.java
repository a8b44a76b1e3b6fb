/*
 * Holds one selectable option for a choice task: an id, a display name, a description, an icon
 * name, an enabled flag and a selected flag, plus an optional attached object. After construction,
 * only the selected flag and the attached object can be changed; id, name, description, icon and
 * enabled state are fixed.
 */
package com.bea.plateng.wizard.helpers;

public class ChoiceTaskChoice
{
    
    public static final String CHOICE_KEY = "choices";
    
    private String _id;
    private String _name;
    private String _iconName;
    private String _desc;
    private boolean _selected;
    private boolean _enabled;
    /**
     * Stays null unless the seven-argument constructor or setUserObject supplies a value.
     */
    private Object _userObject = null;
    

    public ChoiceTaskChoice(String id,String name, String desc, String iconName, boolean selected, boolean enabled)
    {
        _id = id;
        _name = name;
        _desc = desc;
        _iconName = iconName;
        _selected = selected;
        _enabled = enabled;
    }
    /**
     * Delegates to the six-argument constructor so both constructors set the same fields, then
     * attaches the extra object.
     */
    public ChoiceTaskChoice(String id,String name, String desc, String iconName, boolean selected, boolean enabled,Object userobj)
    {
        this(id,name,desc,iconName,selected,enabled);
        _userObject = userobj;
    }
    public String getID()
    {
        return _id;
    }
    public String getName()
    {
        return _name;
    }
    public String getDescription()
    {
        return _desc;
    }
    public String getIconName()
    {
        return _iconName;
    }
    public  boolean isSelected()
    {
        return _selected;
    }
    public void setSelected(boolean b)
    {
        _selected = b;
    }
    public  boolean isEnabled()
    {
        return _enabled;
    }
    
    public Object getUserObject()
    {
        return _userObject;
    }
    
    public void setUserObject(Object userObject)
    {
        _userObject = userObject;
    }
}
