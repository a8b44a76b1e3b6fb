package com.bea.plateng.wizard.installer.instinfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Uninstall entry for one shortcut, identified by the full path of its location.
 */
class UninstallShortcutEntry extends UninstallEntry
    implements UninstallShortcutEntryI
{
    private String _location; // Full path of a shortcut location

    /**
     * Lookup key with only the location set. compareTo reads nothing else.
     */
    static ListEntry createKeyObject(String location)
    {
        return new UninstallShortcutEntry(null, location, true);
    }

    UninstallShortcutEntry(UninstallCompInfo comp, String location, boolean uninstall)
    {
        super(comp, uninstall);
        _location = location;
    }

    UninstallShortcutEntry(UninstallCompInfo comp, Element elem)
    {
        super(comp, elem);
        _location = elem.getAttribute("location");
    }

    public boolean remove()
    {
        UninstallCompInfo cinfo = getCompInfo();
        // An entry not attached to a component is never removed and returns false.
        return (cinfo != null) && cinfo.removeShortcutEntry(this);
    }

    public String getLocation()
    {
        return _location;
    }

    ////////////////////////////////////////////////////////////
    // Methods of Comparable Interface

    /**
     * Compares this object with the specified object for order.
     * Returns a negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     *
     * throws ClassCastException if the object specified is not castable
     * to UninstallationShortcutEntry
     */
    public int compareTo(Object o)
    {
        // Passes to the typed overload. Any other argument type throws ClassCastException.
        return compareTo ((UninstallShortcutEntry)o);
    }

    ////////////////////////////////////////////////////////////
    // Methods of Comparable Interface
    public int compareTo (UninstallShortcutEntry entry)
    {
        // Ordering rests on the location alone, compared as paths rather than as plain strings.
        return Utils.comparePaths(getLocation(), entry.getLocation());
    }

    ////////////////////////////////////////////////////////////

    /**
     * Copies all attributes from given object into this object
     */
    public void update(ListEntry src)
    {
        update ((UninstallShortcutEntry) src);
    }

    ////////////////////////////////////////////////////////////

    /**
     * Copies all attributes from given object into this object
     */
    public void update (UninstallShortcutEntry src)
    {
        // The location is the only state this entry holds, so it is all that update copies.
        _location = src.getLocation();
    }

    ////////////////////////////////////////////////////////////
    public String toString()
    {
        return getLocation();
    }

    ////////////////////////////////////////////////////////////
    // Abstract methods

    protected Element convertToElement(Document doc)
    {
        Element el = doc.createElement("shortcut");
        el.setAttribute("location", _location);
        return el;
    }
}
