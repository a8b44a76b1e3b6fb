/*
 * Collects ShortcutDef entries for one named group and component. It can merge in another group's
 * entries while skipping locations it already holds, and it writes itself as a shortcut-group
 * element containing only the entries marked for uninstall. hasDef, getElement and toString cast
 * every item in the inherited _entries to ShortcutDef.
 */
package com.bea.plateng.wizard.installer.uninstall;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ShortcutGroup extends UninstallGroup
{

    public ShortcutGroup(String name)
    {

        super(name);

    }

    public ShortcutGroup(String name, String component)
    {

        super(name, component);
    }

    /**
     * Linear, case-sensitive search by location that returns the first matching def, or null when
     * none matches.
     */
    public ShortcutDef hasDef(String location)
    {

        Iterator it = _entries.iterator();
        while (it.hasNext())
        {

            ShortcutDef def = (ShortcutDef)it.next();
            if (def.getLocation().equals(location))
            {

                return (def);
            }
        }

        return (null);
    }

    /**
     * Matching is by location alone, so a def from sg whose location is already here is dropped
     * even if its uninstall flag differs.
     */
    public void merge(ShortcutGroup sg)
    {

        Iterator eit = sg.getEntries().iterator();
        while (eit.hasNext())
        {

            ShortcutDef sd = (ShortcutDef)eit.next();
            if (hasDef(sd.getLocation()) == null)
            {

                add(sd);
            }
        }

    }

    public Element getElement(Document doc)
    {

        Element el = null;
        el = doc.createElement("shortcut-group");
        el.setAttribute("name", _name);
        el.setAttribute("component", _component);
        // The newline text nodes put each child element on its own line when the document is
        // serialized.
        el.appendChild(doc.createTextNode("\n"));
        Iterator it = _entries.iterator();

        while (it.hasNext())
        {

            ShortcutDef sd = (ShortcutDef)it.next();
            // Entries whose uninstall flag is false stay in the group but are left out of the
            // element.
            if (sd.getUninstall())
            {

                Element entry = sd.getElement(doc);

                el.appendChild(entry);
                el.appendChild(doc.createTextNode("\n"));
            }
        }

        return (el);
    }

    public String toString()
    {

        // 700 is only the starting capacity, and the buffer grows as needed.
        StringBuffer sb = new StringBuffer(700);

        sb.append("[ShortcutGroup]\n");

        sb.append("name='" + _name + "' \n");
        sb.append("component='" + _component + "' \n");

        if (hasEntries())
        {

            sb.append("\t**shortcut**=\n");
            Iterator it = _entries.iterator();
            while (it.hasNext())
            {
                sb.append(("\t\t" + ((ShortcutDef)it.next()).toString() +
                    "\n"));
            }
        }

        sb.append("[ShortcutGroup-end]\n");

        return (sb.toString());
    }

    
}
