package com.bea.plateng.wizard.silent.tasks;

/**
 * Properties File Task
 */
public interface PropertiesFileTaskProperties {
    /** Sets the keys that will be pulled out from the retrieve object store
     * @param keys comma separated list of keys
     */    
    void setKeys(String keys);
    
    /** Sets the values that will be stuck in the properties file.
     * @param values comma separated list of values
     */    
    void setValues(String values);
    
    /** Sets the properties file name
     * @param file
     */    
    void setFile(String file);
    
    /** Sets the action
     * @param action the valid actions are "read" or "write"
     */    
    void setAction(String action);
}
