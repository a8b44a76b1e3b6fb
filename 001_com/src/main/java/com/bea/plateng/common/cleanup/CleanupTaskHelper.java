package com.bea.plateng.common.cleanup;

import com.bea.plateng.common.cleanup.tasks.ICleanupTask;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Helper class for registering Cleanup tasks in the object store. 
 * 
 */
public class CleanupTaskHelper {
    protected final static Log s_logger =
        LogFactory.getLog(CleanupTaskHelper.class);
    
    /**
     * One store for the whole class, obtained at load time without a namespace. The helper's own
     * reads and writes of CLEANUP_TASKS use it whatever namespace is passed to register.
     */
    private static final IObjectStore _objstr = ObjectStoreManager.getObjectStore();
    
    /**
     * Register a class that should be loaded for a pending cleanup task. 
     * 
     * @param name - Name of cleanup task.  (Can be null). 
     * @param regclass -  name of the class that impliments the cleanup task. 
     * @param attribs - Attributes. Comma separated list of attributes that will be used in
     * automatically calling the setter methods (setXXXX). Format: "attrib1=value,attrib2=value.
     * Attributes with names matching non-existent methods make the registration fail. (Can be null).
     * @param remove - flag indicating whether or not the task should also be recorded
     * in the object store so that it can later be removed via reset. 
     * @param namespace - namespace that should be used for all object store calls. 
     * @return false if there was an error registering the cleanup task. 
     */
    public static boolean register(String name, String regclass, String attribs, boolean remove, String namespace) {
        if (regclass == null) {
            s_logger.debug("Class not set!");
            return false;
        }
        
        if (regclass.equals("")) {
            s_logger.debug("Class not set in object store!");
            return false;
        }

        Class clazz = null;
        
        try {
            // Any load failure, such as an unknown class or a failing static initializer, is
            // logged and returns false. Nothing is registered.
            clazz = Class.forName(regclass);
        } catch (Exception e) {
            s_logger.error("Error registering cleanup task:" + regclass, e);
            return false;
        }
            
        return register(name, clazz, attribs, remove, namespace);
    }

    /**
     * Register a cleanup task. 
     * 
     * @param name - Name of cleanup task.  (Can be null; the class name is used then). 
     * @param clazz -  class object that impliments the cleanup task. 
     * @param attribs - Attributes. Comma separated list of attributes that will be used in
     * automatically calling the setter methods (setXXXX). Format: "attrib1=value,attrib2=value.
     * Attributes with names matching non-existent methods make the registration fail. (Can be null). 
     * @param remove - flag indicating whether or not the task should also be recorded
     * in the object store so that it can later be removed via reset. 
     * @param namespace - namespace that should be used for all object store calls. 
     * @return false if there was an error registering the cleanup task. 
     */    
    public static boolean register(String name, Class clazz, String attribs, boolean remove, String namespace) {
        if (s_logger.isDebugEnabled())
            s_logger.debug("Registering Cleanup Task - " + name);
        
        if (clazz == null) {
            s_logger.debug("Class object was null!");
            return false;
        }

        HashMap attribsMap = null;

        // Pairs are split at the first '=', so "a=b=c" sets a to "b=c". Tokens without '=' are
        // skipped silently, and for a repeated key the last value wins. An empty key such as "=x"
        // makes the setter name fail below, so register returns false.
        if (attribs != null && !attribs.equals("")) {
            StringTokenizer toke = new StringTokenizer(attribs,",");
            
            while (toke.hasMoreTokens()) {
                String attrib = toke.nextToken();
                int index;

                if ((index = attrib.indexOf("=")) != -1) {
                    if (attribsMap == null) {
                        attribsMap = new HashMap();
                    }
                    
                    attribsMap.put(attrib.substring(0,index), attrib.substring((index+1),attrib.length()));
                }
            }
        }
        
        ICleanupTask task = null; 
        String cleanupName = name;
        
        try {
            // Needs a public no-arg constructor. A class that is not an ICleanupTask fails the
            // cast, and the catch below returns false.
            task = (ICleanupTask)clazz.newInstance();
            
            // An empty name falls back to the class name as well, e.g.
            // "com.bea.plateng.common.cleanup.tasks.CleanupDeleteTask".
            if (cleanupName == null || cleanupName.equals("")) {
                cleanupName = clazz.getName();
            }
            
            task.setName(cleanupName);
            task.setNamespace(namespace);

            if (attribsMap != null) {
                // HashMap order is unspecified, so setters run in no fixed order.
                Iterator it = attribsMap.keySet().iterator();
                String method = "", setterMethod;
                String[] setString = {""};
                
                while (it.hasNext()) {
                    method = (String)it.next();
                
                    // Only the first letter is upper-cased: "delete" becomes "setDelete".
                    setterMethod = "set" + method.substring(0,1).toUpperCase() + 
                                   method.substring(1,method.length());
                
                    setString[0] = (String)attribsMap.get(method);
                    
                    try {
                        if (s_logger.isDebugEnabled())
                            s_logger.debug("Executing method: " + setterMethod + " -> " + setString[0]);
                    
                        // The setter must be public and take exactly one String. An exception
                        // thrown inside the setter reaches the outer catch and returns false.
                        Method aMethod = clazz.getMethod(setterMethod,new Class[] {String.class});
                        aMethod.invoke(task,(Object[])setString);
                    } catch (NoSuchMethodException e) {
                        s_logger.error("No Such Method; " + method, e);
                        // Every setter runs before addCleanupTask, so a failed attribute leaves
                        // the manager unchanged.
                        return false;
                    } catch (SecurityException e) {
                        s_logger.error("SecurityException Accessing Method: " + method, e);
                        return false;
                    }
                }
            }
        
            // The task is added before the store is updated. If storing fails, the task stays
            // registered even though false is returned.
            CleanupTaskManager.addCleanupTask(task);
            
            if (remove) {
                // Only tasks registered with remove=true are appended here. reset can only find
                // these.
                ArrayList tasks = (ArrayList)_objstr.retrieveObject(CleanupTaskManager.CLEANUP_TASKS);
                
                if (tasks == null) {
                    tasks = new ArrayList();
                }
                
                tasks.add(task);
                
                _objstr.storeObject(CleanupTaskManager.CLEANUP_TASKS, tasks);
            }
        } catch (Exception e) {
            s_logger.error("Error registering cleanup task:" + clazz.getName(), e);
            return false;
        }
        
        return true;
    }
    
    /**
     * Reset registered cleanup tasks. 
     * 
     * @param name - name of task to reset. If null, all tasks that have been 
     * registered via the helper are reset. 
     * @return true if tasks were removed from the cleanup task manager. 
     */
    public static boolean reset(String name) {
        Collection tasks = (Collection)_objstr.retrieveObject(CleanupTaskManager.CLEANUP_TASKS);
        
        if (tasks == null || tasks.isEmpty()) {
            s_logger.debug("No cleanup tasks registered in object store " +
                           "(" + CleanupTaskManager.CLEANUP_TASKS + ").");
            
            return false;
        }
        
        // This returns true without checking whether the manager still held any of them. The
        // stored list is emptied, so a later reset by name finds only tasks registered since.
        if (name == null) {
            CleanupTaskManager.removeCleanupTasks(tasks);
            tasks.clear();
            _objstr.storeObject(CleanupTaskManager.CLEANUP_TASKS, tasks);
            return true;
        }
        
        Iterator it = tasks.iterator();
        ICleanupTask task = null;
        
        while (it.hasNext()) {
            task = (ICleanupTask)it.next();
            
            // Only the first task with a matching name is removed, and true is returned even if
            // the manager had already dropped it.
            if (name.equals(task.getName())) {
                CleanupTaskManager.removeCleanupTask(task);
                it.remove();
                _objstr.storeObject(CleanupTaskManager.CLEANUP_TASKS, tasks);
                return true;    
            }
        }
        
        return false;
    }
}
