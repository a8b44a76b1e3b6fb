/*
 * Keeps one static list of cleanup tasks and runs them in the order they were added.
 * addCleanupTask appends a task and removeCleanupTask drops it by equals. cleanup asks each task's
 * doBefore and calls execute only when doBefore returns true. An exception from a task is logged
 * and the later tasks still run.
 */
package com.bea.plateng.common.cleanup;

import com.bea.plateng.common.cleanup.tasks.ICleanupTask;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Class that manages the registered cleanup tasks and runs them.
 */

public class CleanupTaskManager {
    protected final static Log s_logger =
        LogFactory.getLog(CleanupTaskManager.class.getName());

    /**
     * Object store key under which the helper keeps the tasks it was asked to record, so that
     * reset can take them out again.
     */
    public static final String CLEANUP_TASKS = "installer.cleanup.tasks";
    
    /**
     * List order is run order; duplicates are allowed, and removeCleanupTask removes only the
     * first equal entry.
     */
    private static ArrayList _cleanupTaskList = new ArrayList(5);
        
    public static boolean hasCleanupTasks() {
        return !_cleanupTaskList.isEmpty();
    }

    public static void cleanup() {
        ICleanupTask ctask = null;
        
        // The size is read on every pass, so a task added while cleanup runs is also run.
        for (int i=0;i<_cleanupTaskList.size();i++) {
            ctask = (ICleanupTask)_cleanupTaskList.get(i);
            
            if (s_logger.isDebugEnabled()) 
                s_logger.debug("Preparing cleanup task: " + ctask.getName());
            
            try {
                if (ctask.doBefore()) {
                    if (s_logger.isDebugEnabled()) 
                        s_logger.debug("Executing cleanup task: " + ctask.getName());
                    
                    ctask.execute();
                }
            } catch (Exception x) {
                s_logger.error("Cleanup task threw exception!", x);
            }
        }
    }

    public static void addCleanupTask(ICleanupTask ctask) {
        _cleanupTaskList.add(ctask);
    }

    public static boolean removeCleanupTask(ICleanupTask ctask) {
        return _cleanupTaskList.remove(ctask);
    }

    public static void removeCleanupTasks(Collection ctasks) {
        Iterator it = ctasks.iterator();
        
        while (it.hasNext()) {
            removeCleanupTask((ICleanupTask)it.next());
        }
    }

    public static void removeAll() {
        _cleanupTaskList.clear();
    }
}
