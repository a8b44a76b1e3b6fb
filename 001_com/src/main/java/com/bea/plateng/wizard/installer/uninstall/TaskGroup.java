/*
 * Collects TaskDef entries for one named group and component, where two tasks count as the same
 * when both type and name match. It can merge another group in without such duplicates, and it
 * writes itself as a task-group element holding only the tasks marked for uninstall. Every item in
 * the inherited _entries is cast to TaskDef.
 */
package com.bea.plateng.wizard.installer.uninstall;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TaskGroup extends UninstallGroup
{

    public TaskGroup(String name)
    {

        super(name);
    }

    public TaskGroup(String name, String component)
    {

        super(name, component);
    }

    public TaskDef hasDef(String type, String name)
    {

        Iterator it = _entries.iterator();
        while (it.hasNext())
        {

            TaskDef def = (TaskDef)it.next();
            // Both fields must match exactly and case-sensitively, so the same name with a
            // different type counts as a different task.
            if (def.getType().equals(type) && def.getName().equals(name))
            {

                return (def);
            }
        }

        return (null);
    }

    public void merge(TaskGroup tg)
    {

        Iterator eit = tg.getEntries().iterator();
        while (eit.hasNext())
        {

            TaskDef td = (TaskDef)eit.next();
            // A task from tg is dropped when this group already has its type and name, even if its
            // class, method or flag differ.
            if (hasDef(td.getType(), td.getName()) == null)
            {

                add(td);
            }
        }

    }

    public Element getElement(Document doc)
    {

        Element el = null;
        el = doc.createElement("task-group");
        el.setAttribute("name", _name);
        el.setAttribute("component", _component);
        el.appendChild(doc.createTextNode("\n"));
        Iterator it = _entries.iterator();

        while (it.hasNext())
        {

            TaskDef td = (TaskDef)it.next();
            // Tasks whose uninstall flag is false stay in the group but are not written to the
            // element.
            if (td.getUninstall())
            {

                Element entry = td.getElement(doc);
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
        sb.append("[TaskGroup]\n");
        sb.append("name='" + _name + "' \n");
        sb.append("component='" + _component + "' \n");
        if (this.hasEntries())
        {

            sb.append("\t**task**=\n");
            Iterator it = _entries.iterator();
            while (it.hasNext())
            {

                sb.append(("\t\t" + ((TaskDef)it.next()).toString() + "\n"));
            }
        }

        sb.append("[TaskGroup-end]\n");
        return (sb.toString());
    }
}
