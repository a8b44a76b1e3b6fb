/*
 * Reads and writes the boolean flags of tree nodes as node attributes. The setters store Boolean
 * objects, and the getter also accepts strings, such as values read from text.
 */
package com.bea.plateng.common.comdev;

/**
 * Static helpers for the boolean attributes of tree nodes ("selected", "selectable",
 * "disabled", ...). A missing attribute reads as false.
 */
public class TreeAttrHelper
{
    private static final String SELECTED   = "selected";
    private static final String SELECTABLE = "selectable";
    private static final String DISABLED   = "disabled";

    public static boolean isSelected(Tree t)
    {
        return getBooleanAttribute(t, SELECTED);
    }

    public static void setSelected(Tree t, boolean selected)
    {
        setBooleanAttribute(t, SELECTED, selected);
    }

    public static boolean isSelectable(Tree t)
    {
        return getBooleanAttribute(t, SELECTABLE);
    }

    public static void setSelectable(Tree t, boolean selectable)
    {
        setBooleanAttribute(t, SELECTABLE, selectable);
    }

    public static boolean isDisabled(Tree t)
    {
        return getBooleanAttribute(t, DISABLED);
    }

    public static void setDisabled(Tree t, boolean disabled)
    {
        setBooleanAttribute(t, DISABLED, disabled);
    }

    /**
     * True for a Boolean TRUE value or the string "true" (any case).
     */
    public static boolean getBooleanAttribute(Tree t, Object key)
    {
        // A node without attributes reads false, and getAttributes is not called for it.
        if(!t.hasAttributes()){
            return false;
        }
        Object value = t.getAttributes().getAttribute(key);
        if(value instanceof Boolean){
            return ((Boolean)value).booleanValue();
        }
        // Any other value is compared by its text: the string "TRUE" gives true, while "yes" or
        // Integer 1 give false.
        return value != null && "true".equalsIgnoreCase(value.toString());
    }

    public static void setBooleanAttribute(Tree t, Object key, boolean value)
    {
        // Writes Boolean.TRUE or Boolean.FALSE, so a later read takes the Boolean branch rather
        // than the string compare.
        t.getAttributes().setAttribute(key, value? Boolean.TRUE : Boolean.FALSE);
    }

    public static void removeAttribute(Tree t, Object key)
    {
        // Removing from a node without attributes does nothing.
        if(t.hasAttributes()){
            t.getAttributes().removeAttribute(key);
        }
    }
}
