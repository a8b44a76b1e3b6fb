/*
 * Holds the location of one shortcut to remove at uninstall, lets the controller proxy rewrite
 * that location by substitution, and renders it as a shortcut element. ShortcutGroup collects
 * these and writes only those whose uninstall flag is set.
 */
package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.wizard.ControllerProxy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ShortcutDef extends UninstallEntry
{
    private String _location = null;
    

    public ShortcutDef(String location)
    {

        _location = location;
    }

    public ShortcutDef(String location, String uninstall)
    {

        _location = location;
        // Only the exact string "false" clears the flag, and any other value leaves _uninstall as
        // UninstallEntry set it.
        if (uninstall.equals("false"))
        {

            _uninstall = false;
        }
    }

    public ShortcutDef(String location, boolean uninstall)
    {

        _location = location;
        _uninstall = uninstall;
    }

    public void setLocation(String location)
    {

        _location = location;
    }

    public String getLocation()
    {

        return (_location);
    }

    public void substitute(ControllerProxy proxy)
    {

        _location = proxy.substitute(_location);
    }

    public Element getElement(Document doc)
    {

        Element el = doc.createElement("shortcut");
        el.setAttribute("location", _location);
        el.appendChild(doc.createTextNode("\n"));
        return (el);
    }

    public String toString()
    {

        return (getLocation());
    }

    
}
