/*
 * Typed views over one IDataHandler. Each subclass names its fields in a nested enum, and every
 * helper here uses the constant's name() as the key, so renaming a constant changes the stored
 * key. Simple values come back as text, booleans or string arrays. Nested values are fetched or
 * added through the handler and wrapped by reflection in the requested subclass, while lists are
 * handed to DataHandlerHelper. No data is cached, so each getter reads the handler again and each
 * setter writes straight through.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.DataHandlerHelper;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class AbstractWrapper implements IDataHandlerWrapper
{
    /**
     * Every read and write of the wrapper goes to this handler.
     */
    private IDataHandler _dataHandler;

    public AbstractWrapper(IDataHandler dataHandler)
    {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }

    protected <N extends Enum> String getSimpleValueAsString(N name)
    {
        return String.valueOf(_dataHandler.getSimpleValue(name.name()));
    }
    
    protected <N extends Enum> boolean getSimpleValueAsBoolean(N name)
    {
        // A stored Boolean is returned as it is; anything else is converted through its text, so
        // null becomes "null" and then false, "TRUE" gives true, and "yes" gives false.
        Object value = _dataHandler.getSimpleValue(name.name());        
        if (value instanceof Boolean)
        {
        	return (Boolean)(value);
        }
        else
        {
        	return Boolean.parseBoolean(String.valueOf((value)));
        }       
    }    

    protected <N extends Enum> String[] getSimpleValueAsStringArray(N name)
    {
        // Null passes through the cast; a stored value that is not a String array throws
        // ClassCastException.
        return ((String[])_dataHandler.getSimpleValue(name.name()));
    }

    protected <N extends Enum> void setSimpleValue(N name, Object value)
    {
        _dataHandler.setSimpleValue(name.name(), value);
    }

    protected <T extends AbstractWrapper, N extends Enum> T getComplexValue(N name, Class<T> wrapperClass)
    {
        IDataHandler[] arr = _dataHandler.getComplexValue(name.name());
        T infoWrapper = null;
        // Only the first handler is wrapped; a null or empty array gives null, and so does any
        // reflection failure, which is printed rather than thrown.
        if (arr != null && arr.length > 0)
        {
            try
            {
                Constructor<T> constructor = getWrapperConstructor(wrapperClass);
                infoWrapper = constructor.newInstance(arr[0]);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return infoWrapper;
    }

    protected <T extends AbstractWrapper, N extends Enum> void setComplexValue(N name, T arg)
    {
        _dataHandler.setComplexValue(name.name(), (arg == null) ? null : arg.getDataHandler());
    }

    protected <T extends AbstractWrapper, N extends Enum> T addComplexValue(N name, Class<T> wrapperClass)
    {
        T wrapper = null;        
        try
        {
            Constructor<T> constructor = getWrapperConstructor(wrapperClass);
            wrapper = constructor.newInstance(_dataHandler.addComplexValue(name.name()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return wrapper;
    }

    protected <T extends AbstractWrapper, N extends Enum> List<T> getComplexValueList(N name, Class<T> wrapperClass)
    {
        return DataHandlerHelper.getWrapperList(_dataHandler, name.name(), wrapperClass);
    }

    protected <T extends AbstractWrapper, N extends Enum> void setComplexValueList(N name, List<T> wrappers)
    {
        DataHandlerHelper.setWrapperList(_dataHandler, name.name(), wrappers);
    }

    protected <T extends AbstractWrapper> Constructor<T> getWrapperConstructor(Class<T> wrapperClass)
            throws NoSuchMethodException
    {
        // Finds only a public constructor taking exactly one IDataHandler; if there is none,
        // NoSuchMethodException makes the calling helper return null.
        return wrapperClass.getConstructor(new Class[] { IDataHandler.class });
    }
    
    protected String[] extendArray(String[] arr, String val)
    {
    	// Builds a new array instead of changing the old one: null plus "c" gives ["c"], and
    	// ["a","b"] plus "c" gives ["a","b","c"].
    	if (arr == null)
    		return new String[] { val };
    	String[] newArr = new String[arr.length + 1];
    	System.arraycopy(arr, 0, newArr, 0, arr.length);
    	newArr[arr.length] = val;
    	return newArr;
    }
}
