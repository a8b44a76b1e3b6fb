package com.bea.plateng.wizard.installer.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * A set of string entries backed by a TreeSet, so entries are kept sorted and duplicates are
 * dropped.
 */
public class IUList {


    private TreeSet hashSet_ = null;

    public IUList() throws Throwable 
    {
        hashSet_ = new TreeSet();
    }

    public IUList(String entry)
    {
        hashSet_ = new TreeSet();
        hashSet_.add(entry);
    }

    /**
     * Every element must be comparable with the others, e.g. all Strings, or the TreeSet throws
     * ClassCastException.
     */
    public IUList(Set aSet) throws Throwable
    {
        hashSet_ = new TreeSet (aSet);
    }

    public IUList(IUList iuList) throws Throwable
    {
        hashSet_ = new TreeSet (iuList.getSet());
    }

    /**
     * Wraps the given set without copying it; only deserialize uses it.
     */
    private IUList(TreeSet hashSet) throws Throwable
    {
        this.hashSet_ = hashSet;
    }
        
    public boolean add(String key) throws Throwable 
    {
        return hashSet_.add(key);
    }

    /**
     * Returns the live set, so changes made through it change this list.
     */
    public Set getSet() throws Throwable 
    {
        return hashSet_;
    }
    
    /**
     * Returns the IUList's that is the union of this IUList and the incoming IUList 
     * (calling object remains unchanged)
     *
     * @param IUList iuList
     * @return IUList .
     */
    public IUList union(IUList iuList) throws Throwable {
        // The copy is taken first, so this list is left unchanged.
        IUList tmpIUList = new IUList (this);
        tmpIUList.getSet().addAll(iuList.getSet());
        return tmpIUList;
    } 
    
    /**
     * Returns the IUList's that is the intersection of this IUList and the incoming IUList
     * (calling object remains unchanged)
     *
     * @param IUList iuList
     * @return IUList .
     */
    public IUList intersect(IUList iuList) throws Throwable {  
        IUList tmpIUList = new IUList (this);
        tmpIUList.getSet().retainAll(iuList.getSet());
        return tmpIUList;
    }    
    
    /**
     * Returns a copy of this IUList without the elements
     * found in the incoming IUList (calling object remains unchanged)
     *
     * @param IUList iuList
     * @return IUList .
     */
    public IUList exclude(IUList iuList) throws Throwable {
        IUList tmpIUList = new IUList (this);
        tmpIUList.getSet().removeAll(iuList.getSet());
        return tmpIUList;
    }


    /**
     * Returns the IUList's that is the list of entries not found on disk
     * 
     * @param String
     * @return IUList .
     */
    public IUList exclude(String path) throws Throwable {
    
        File diskFile;
        String fullPath;
        
        File directory = new File (path);
        
        // if the incoming item is not a directory then there is nothing to exclude
        if (! directory.isDirectory()) {
            // A path that is not a directory returns a copy of every entry.
            return new IUList (this);
        }

        // it is a directory        
        IUList retList = new IUList (); 
        
        Iterator anIter = getSet().iterator ();
        
        while (anIter.hasNext ()) {
            String entry = (String) anIter.next ();
            
            fullPath = directory + File.separator + entry;
            diskFile = new File (fullPath);

            if (! diskFile.exists()) {
                retList.add(entry);
            }
            
        }
        return retList;
    }
    
 
    /**
     * Returns the IUList's that is the list of entries that match the "path" argument
     * 
     * @param String
     * @return IUList .
     */
    public IUList include(String path) throws Throwable {
    
        IUList retList = new IUList ();
        
        Iterator anIter = getSet().iterator();
        
        while (anIter.hasNext()) {
            String entry = (String) anIter.next();
            // This is a plain prefix test, so "lib" also matches "library/x".
            if (entry.startsWith(path)) 
                retList.add(entry);
        }
        return retList;
    }
    
    
    /**
     * Removes the object from the IUList that matches "key"
     * @param String .
     * @return boolean - true if the key is removed successfully
     */
    public boolean remove(String aKey) throws Throwable 
    {
        return hashSet_.remove(aKey);
    }

    /**
     * Determines if the string exists in the IUList
     * @param String key.
     * @return boolean.
     */
    public boolean exists(String aKey) throws Throwable
    {
        return hashSet_.contains(aKey);
    }

 
    /**
     * Returns an Iterator for the IUList
     * @param none.
     * @return Iterator.
     */
    public Iterator getIterator()  throws Throwable  
    {
        return getSet().iterator();
    }

    
    /**
     * Serializes the IUList object to the ObjectOutputStream object
     * 
     * @param ObjectOutputStream - output stream to write to.
     */
    public void serialize(ObjectOutputStream oos) throws Throwable 
    {
        oos.writeObject(hashSet_);
        oos.flush();
        // The stream is closed here, so nothing more can be written to it.
        oos.close();
    }
    
    /**
     * Returns an IUList object from the ObjectInputStream
     * 
     * @param ObjectInputStream - input stream to read from.
     */
    public static IUList deserialize(ObjectInputStream ois) throws Throwable 
    {
        TreeSet hashSet = null;
    
        // The stream must hold a TreeSet, or the cast throws ClassCastException.
        hashSet = (TreeSet) ois.readObject();
        
        return new IUList (hashSet);
    }
    
    /**
     * Serializes an IUList object to disk
     * 
     * @param String
     */
    public void serialize(String path) throws Throwable {
        
        FileOutputStream fos = new FileOutputStream (path);
        try {
            ObjectOutputStream oos = new ObjectOutputStream (fos);
            serialize (oos);
        } finally {
            fos.close();
        }
    }
    
    /**
     * Deserialize an IUList object from disk
     * @param String
     */
    public static IUList deserialize(String path) throws Throwable {
        IUList ret = new IUList();
        FileInputStream fis = new FileInputStream (path);
        try {
            ObjectInputStream ois = new ObjectInputStream (fis);
            ret = IUList.deserialize (ois);
            ois.close();
        } finally {
            fis.close();
        }
        return ret;
    }
    
    /**
     * Prints an IUList for debugging
     * @param prompt label printed before and after the entries
     */
    public final void println (String prompt) throws Throwable {
        // Entries are numbered from 1, in sorted order.
        Iterator iter = getIterator();
        int n = 0;
        
        System.out.println("Start printing " + prompt);
        
        while ( iter.hasNext() ) {
            n ++;
            System.out.println(n + "\t: " + (String) iter.next());
        }
        System.out.println("Finish printing " + prompt);
    }
}
