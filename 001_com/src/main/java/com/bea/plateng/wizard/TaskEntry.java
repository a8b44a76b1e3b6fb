/*
 * Represents one node in a tree of task entries read from a wizard control file. Each node holds a
 * name, an id, a refid, plain attributes, and named lists of child entries. Each child list is
 * kept under a branch key. The level field records depth: every child is kept one deeper than its
 * parent. Adding a subtree or changing a level renumbers the subtree recursively. toString prints
 * the subtree as indented text for debugging.
 */
package com.bea.plateng.wizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Used to represent a Wizard Control File Task/Target entry
 * 
 */

class TaskEntry
{
    /**
     * Task or target name from the constructor; it also serves as the default id.
     */
    private String _name = "";
    /**
     * @link aggregationByValue
     */
    private Map _attrMap = new HashMap(5);
    /**
     * @link aggregationByValue
     */
    private Map _methodsMap = new HashMap(5);
    /**
     * Depth in the entry tree; a fresh entry starts at 1.
     */
    private int _level = 1;
    /**
     * id can be used for associating a task with some external entity domain
     * object.
     */
    private String _id = "";
    /**
     * refId can used for specifying a reference to another task, (usually a
     * target within a WCF.)
     */
    private String _refId = "";

    TaskEntry(String taskName)
    {
        _name = taskName;
        // The id starts equal to the name, so an entry without an id attribute is still identified
        // by its name.
        _id = taskName;

    }

    void addAttribute(String name, String value)
    {

        // Matching is case-insensitive here, so ID or RefId count as the special keys; every other
        // name is stored case-sensitively, and a repeated name overwrites the earlier value.
        if(name.equalsIgnoreCase("id"))
        {
            setId(value);
        //If the attribute is a reference id
        } else if(name.equalsIgnoreCase("refid"))
        {
            setRefId(value);
        } else
        {
            _attrMap.put(name, value);
        }
    }

    String getAttribute(String name)
    {
        // Lookup is exact and case-sensitive; an unknown name yields null.
        return (String)_attrMap.get(name);
    }

    Map getAttributeMap()
    {
        // Returns the live map, so callers that change it change this entry.
        return _attrMap;
    }

    List getListKeys()
    {
        // Returns a fresh copy of the branch keys in HashMap order, so callers may modify the list
        // without touching this entry.
        ArrayList list = new ArrayList();
        list.addAll(_methodsMap.keySet());
        return list;
    }

    void addTaskEntryToList(String listKey, TaskEntry taskEntry)
    {
        // The child's level is set before it is stored, and setLevel recurses, so a whole subtree
        // added here is renumbered relative to this entry.
        taskEntry.setLevel(_level + 1);
        // the map holds lists of entries, so append to the list for this key
        List taskEntryList = (List) _methodsMap.get(listKey);
        if(taskEntryList == null)
        {
            taskEntryList = new ArrayList();
            _methodsMap.put(listKey, taskEntryList);
        }
        taskEntryList.add(taskEntry);
    }

    List addTaskEntryList(
        String listKey,
        ArrayList /*TaskEntry*/taskEntryList)
    {
        TaskEntry taskEntry = null;

        for(ListIterator lit = taskEntryList.listIterator(); lit.hasNext();)
        {
            taskEntry = (TaskEntry) lit.next();
            taskEntry.setLevel(_level + 1);
        }

        // Replaces any list already under the key rather than merging with it; the return value is
        // the previous list or null, and the caller's list object itself becomes the stored one.
        return (List) _methodsMap.put(listKey, taskEntryList);
    }

    List getTaskEntryList(String listName)
    {
        List retlist = (List) _methodsMap.get(listName);
        // An absent key yields a new empty list that is not stored, so adding to it does not
        // create a branch.
        return (retlist == null) ? new ArrayList(2) : retlist;
    }

    String getName()
    {
        return _name;
    }

    int getLevel()
    {
        return _level;
    }

    void setLevel(int level)
    {
        // Renumbers the whole subtree: with this entry set to 1, its children become 2 and its
        // grandchildren 3.
        _level = level;

        List taskEntryList = null;
        TaskEntry taskEntry = null;
        for(Iterator it = _methodsMap.values().iterator(); it.hasNext();)
        {
            taskEntryList = (List) it.next();

            for(ListIterator lit =
                taskEntryList.listIterator();
                lit.hasNext();
                )
            {
                taskEntry =(TaskEntry)lit.next();
                taskEntry.setLevel(_level + 1);
            }
        }

    }

    void adjustLevel(int adjustment)
    {
        // Shifts the subtree by a relative amount; an entry at 2 with adjustment -1 moves to 1,
        // and its children move to 2.
        setLevel(_level + adjustment);
    }

    /**
     * The id can be used to associate a task with some external, domain-
     * specific object.
     * 
     * @param id
     */
    void setId(String id)
    {
        _id = id;

    }

    String getId()
    {
        return _id;

    }

    /**
     * The refid can be used to reference another task definition, usually a
     * target.
     * 
     * @param refid
     */
    void setRefId(String refid)
    {
        _refId = refid;

    }

    String getRefId()
    {
        return _refId;
    }

    public String toString()
    {
        return toString(0);
    }

    /**
     * @return String for debugging
     */
    public String toString(int level)
    {
        // The indent width is the level argument, not the stored _level; children are printed with
        // level + 2, so each depth adds two spaces, e.g. 0, then 2, then 4.
        char[] c = new char[level];
        java.util.Arrays.fill(c, ' ');

        StringBuffer sb = new StringBuffer(500);
        String key = "";

        sb.append(c);
        sb
            .append(
                "["
                    + TaskEntry.class.getName()
                    + "@"
                    + hashCode()
                    + " : ");
        sb.append("name='" + this.getName() + "' ");
        sb.append("level='" + this.getLevel() + "' ");
        sb.append("id='" + this.getId() + "' ");
        sb.append("refid='" + this.getRefId() + "' ");
        if(!_attrMap.isEmpty())
            sb.append("\n");

        for(Iterator it = _attrMap.keySet().iterator(); it.hasNext();)
        {
            key = (String) it.next();
            sb.append(c);
            sb.append(" attribute='" + key + "=" + _attrMap.get(key) + "' ");
            if(it.hasNext())
                sb.append("\n");
        }

        if(!_methodsMap.isEmpty())
            sb.append("\n");

        List taskEntryList = null;
        for(Iterator it = _methodsMap.keySet().iterator(); it.hasNext();)
        {

            key = (String) it.next();
            sb.append(c);
            sb.append(" method='" + key + "' ");
            taskEntryList = (List) _methodsMap.get(key);
            if(!taskEntryList.isEmpty())
                sb.append("\n");

            for(ListIterator lit =
                taskEntryList.listIterator();
                lit.hasNext();
                )
            {
                sb.append(((TaskEntry)lit.next()).toString(level + 2));
            }

        }

        // Indents the closing bracket only when attribute or branch lines were printed above it.
        if(!_methodsMap.isEmpty() || !_attrMap.isEmpty())
            sb.append(c);
        sb.append("]\n");

        return sb.toString();
    }
}
