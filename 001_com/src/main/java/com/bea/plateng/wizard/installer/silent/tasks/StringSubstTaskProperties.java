/*
 * Declares the setter for the single substitution property file.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface StringSubstTaskProperties {
    public void setPropFile(String file);
}
