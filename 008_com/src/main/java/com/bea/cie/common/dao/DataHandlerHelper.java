package com.bea.cie.common.dao;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the complex children of an <code>IDataHandler</code> into lists of wrapper objects and
 * back.
 */
public class DataHandlerHelper
{
    /**
     * Wraps each child called <code>name</code> in a new <code>wrapperClass</code>, made through its
     * public constructor taking one <code>IDataHandler</code>.
     *
     * @throws IllegalArgumentException if the wrapper class has no such constructor
     */
    public static <T> List<T> getWrapperList(IDataHandler dataHandler, String name, Class<T> wrapperClass)
    {
        IDataHandler[] handlers = dataHandler.getComplexValue(name);
        List<T> list = new ArrayList<T>(handlers.length);
        try
        {
            Constructor<T> constructor = wrapperClass.getConstructor(new Class[] { IDataHandler.class });
            for (int i = 0; i < handlers.length; i++)
                list.add(constructor.newInstance(new Object[] { handlers[i] }));
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Unable to wrap " + name + " in " + wrapperClass.getName() + ": " + e);
        }
        return list;
    }

    /**
     * Replaces the children called <code>name</code> with the data of the given wrappers; null or
     * an empty list removes them all.
     */
    public static void setWrapperList(IDataHandler dataHandler, String name, List<? extends IDataHandlerWrapper> wrappers)
    {
        int size = (wrappers == null) ? 0 : wrappers.size();
        IDataHandler[] handlers = new IDataHandler[size];
        for (int i = 0; i < size; i++)
            handlers[i] = wrappers.get(i).getDataHandler();
        dataHandler.setComplexValue(name, handlers);
    }
}
