/*
 * Contract the manager runs: execute is called only after doBefore returns true.
 */
package com.bea.plateng.common.cleanup.tasks;

/**
 * Iface for cleanup tasks. 
 * 
 */
public interface ICleanupTask {
    public boolean doBefore();

    public void execute();

    public String getName();
    
    public void setName(String name);

    public void setNamespace(String namespace);

    public String getNamespace();
}
