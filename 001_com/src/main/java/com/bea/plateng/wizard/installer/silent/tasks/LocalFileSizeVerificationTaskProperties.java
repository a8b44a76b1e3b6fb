package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * Properties of LocalFileSizeVerificationTask. The key is substituted before it is looked up.
 */
public interface LocalFileSizeVerificationTaskProperties {
    /**
     * Sets the ArrayList key of the list of Download File objects to compare.
     * @param key
     */
    public abstract void setKey(String key);

}
