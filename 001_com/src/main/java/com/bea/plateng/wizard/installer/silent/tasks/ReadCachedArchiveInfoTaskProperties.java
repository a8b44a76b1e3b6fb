package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * This interface describes the required getter/setter methods needed to make a 
 * class a well-formed
 * JavaBeans property.  This interface is used for Silent Install XML specification for a
 * ReadCachedArchiveInfoTask
 */
public interface ReadCachedArchiveInfoTaskProperties {
         
    /**
     * The ReadCachedArchiveInfoTask "requiredFilesKey" setter.
     */
    public void setRequiredFilesKey(String key);
}
