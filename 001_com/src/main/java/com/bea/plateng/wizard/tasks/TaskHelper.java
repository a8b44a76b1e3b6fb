package com.bea.plateng.wizard.tasks;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 *
 * Thin helper class for the Task factory.
 *
 * @see AbstractTask
 * @see ITask
 * @see TaskFactory
 */
public class TaskHelper {

    /**
     * CONSTANT
     * boolean property can enable decoring of a task in the Task
     * factory.
     */
    public static final String EXTENDED_LOGGING = "task.extended.logging";

    public TaskHelper() {
        super();
    }


    /**
     * Get all interfaces implemented by a class,
     * including interfaces inherited by superclasses.
     */
    public static Class[] getAllInterfaces(Class clazz)
    {
        // navigate, inspect, and store (no duplicates)
        HashSet set = new HashSet();
        List interfaceList = null;
        // Walks up the superclass chain until getSuperclass returns null above Object.
        while ( clazz != null)
        {
            interfaceList = getInterfaces(clazz);
            set.addAll(interfaceList);
            // Class.getInterfaces lists only direct interfaces, so their super-interfaces are
            // added separately.
            set.addAll( getInterfaces(interfaceList));
            clazz = clazz.getSuperclass();
        }
        // The set drops interfaces reached by more than one path. The array order is unspecified.
        return (Class[])set.toArray(new Class[0]);
    }

    // interfaces directly declared by the class
    public static List getInterfaces(Class clazz)
    {
        Class[] interfazes = clazz.getInterfaces();
        // Returns a fixed-size list backed by the array.
        return Arrays.asList(interfazes);
    }
    // recursively collects the super-interfaces of the given interfaces
    public static Set getInterfaces(List interfazeList)
    {
        HashSet set = new HashSet();
        Class interfaze = null;
        for (ListIterator lit = interfazeList.listIterator();lit.hasNext();)
        {
            interfaze = (Class)lit.next();
            if (interfaze.isInterface())
            {
                List interfaceList2 = getInterfaces(interfaze);
                if (interfaceList2.size() > 0)
                {
                    set.addAll(interfaceList2);
                    // Recursion ends because interface hierarchies cannot contain cycles.
                    set.addAll( getInterfaces(interfaceList2));
                }
            }
        }
        return set;
    }



}
