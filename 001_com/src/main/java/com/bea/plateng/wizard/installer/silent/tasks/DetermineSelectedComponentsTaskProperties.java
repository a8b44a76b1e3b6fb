/*
 * Declares the setter for the key that selected components are stored under.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface DetermineSelectedComponentsTaskProperties {
    public void setStorageKey(String key);
}
