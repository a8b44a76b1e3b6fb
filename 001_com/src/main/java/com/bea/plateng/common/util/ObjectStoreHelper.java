package com.bea.plateng.common.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

public class ObjectStoreHelper
{
    /**
     * System property name that ObjectStoreFactory reads to decide whether to wrap new stores in a
     * proxy.
     */
    public static final String EXTENDED_LOGGING = "objectStore.extended.logging";
    
    /**
     * Loads a properties file into the object store corresponding to the namespace. <BR>
     *
     * @param namespace The namespace for this object store
     * @param propertiesFile The properties file
     * @exception IOException If io error occurs.
     * @pre namespace != null
     */
    public static void storeProperties(String namespace,String propertiesFile) throws IOException
    {
        if (namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        InputStream is = null;
        try
        {
            is = new FileInputStream(propertiesFile);
            loadProperties(namespace, is);
        }
        finally
        {
            try { if ( is != null ) is.close(); }
            catch (java.io.IOException ge) { }
        }
    }
    
    /**
     * Loads a properties file into the object store corresponding to the namespace. <BR>
     *
     * @param namespace The namespace for this object store
     * @param propertiesFile The properties file
     * @param loader The class loader used to load the properties file.
     * @exception IOException If io error occurs.
     * @pre namespace != null
     */
    public static void storeProperties(String namespace,String propertiesFile,ClassLoader loader) throws IOException
    {
        if (namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        InputStream is = null;
        try
        {
            is = loader.getResourceAsStream(propertiesFile);
            if (is == null)
                throw new IOException("resource not found: " + propertiesFile);
            loadProperties(namespace, is);
        }
        finally
        {
            try { if ( is != null ) is.close(); }
            catch (java.io.IOException ge) { }
        }
    }

    private static void loadProperties(String namespace,InputStream is) throws IOException
    {
        Properties props = new Properties();
        props.load(is);
        // storeAll overwrites keys that already exist in the namespace store with the file's
        // values.
        ObjectStoreManager.getObjectStore(namespace).storeAll(props);
    }
    
    /**
     * Add a placeholder for a group of objects.
     * @param namespace The namespace for this object store
     * @param keyGroup The name of this key group
     * @pre namespace != null && keyGroup != null
     */
    public static void addKeyGroup(String namespace, String keyGroup)
    {
        if (namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        if (keyGroup == null || "".equals(keyGroup))
            throw new IllegalArgumentException("key group name must be non-null!");
        
        IObjectStore os = ObjectStoreManager.getObjectStore(namespace);
        // A key group is a Collection stored under its own name. If that key holds a value of
        // another type, the cast throws ClassCastException.
        Collection kg = retrieveKeyGroup(os, keyGroup);
        
        // An existing group is kept, so adding it again does not lose keys already registered.
        if (kg == null)
        {
            // one can register multiple keys to the key group.  
            // a key (object) must implement 
            //    hashCode()
            //    equals()
            //    toString()
            kg = new HashSet();  
            os.storeObject(keyGroup, kg);
        }
    }
    
    /**
     * The key group stored under its name, or null when there is none; a validating store
     * reports a missing group by ObjectStoreValueNotFoundException.
     */
    private static Collection retrieveKeyGroup(IObjectStore os, String keyGroup)
    {
        try
        {
            return (Collection)os.retrieveObject(keyGroup);
        }
        catch (ObjectStoreValueNotFoundException e)
        {
            return null;
        }
    }
    
    /**
     * Remove this key group from the object store.
     * @param namespace the namespace for this object store
     * @param keyGroup the name of this key group
     * @pre namespace != null && keyGroup != null
     */
    public static void removeKeyGroup(String namespace, String keyGroup)
    {
        if (namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        if (keyGroup == null || "".equals(keyGroup))
            throw new IllegalArgumentException("key group name must be non-null!");
        
        IObjectStore os = ObjectStoreManager.getObjectStore(namespace);
        // Removes only the group entry. Objects stored under its registered keys stay in the
        // store, unlike clearKeyGroup.
        os.removeObject(keyGroup);
    }
    
    /**
     * Removes every object registered in this key group from the object store,
     * then removes the key group itself.
     * @param namespace The namespace for this object store
     * @param keyGroup the name of this key group
     * @pre namespace != null && keyGroup != null
     */
    public static void clearKeyGroup(String namespace, String keyGroup)
    {
        if (namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        if (keyGroup == null || "".equals(keyGroup))
            throw new IllegalArgumentException("key group name must be non-null!");
        
        IObjectStore os = ObjectStoreManager.getObjectStore(namespace);
        Collection kg = retrieveKeyGroup(os, keyGroup);
        
        if (kg != null)
        {
            for (Iterator i = kg.iterator(); i.hasNext();)
            {
                // Keys with no stored object are removed without error. Removal affects only the
                // local map of the store.
                os.removeObject(i.next());
            }
            
            // Called only when the group exists. A missing group leaves the store unchanged.
            removeKeyGroup(namespace, keyGroup);
        }
    }
    
    /**
     * Adds a key to an existing key group.  This key group must already exist.
     * @param namespace the namespace of the object store
     * @param keyGroup  the key group which will receive the key
     * @param key       the key to add to the key group.
     * @pre namespace != null && keyGroup != null && key != null
     */
    public static void registerKeyGroupKey(String namespace, String keyGroup, String key)
    {
        if (namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        if (keyGroup == null || "".equals(keyGroup))
            throw new IllegalArgumentException("key group name must be non-null!");
        if (key == null || "".equals(key))
            throw new IllegalArgumentException("key must be non-null!");
        
        IObjectStore os = ObjectStoreManager.getObjectStore(namespace);
        // A group that was never added comes back null, and kg.add then throws
        // NullPointerException.
        Collection kg = (Collection)os.retrieveObject(keyGroup);
        
        // Changes the stored collection in place. Because it is a HashSet, registering the same
        // key twice keeps one entry.
        kg.add(key);
    }
    
    
}
