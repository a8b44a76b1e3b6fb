/*
 * Declares the setter for the jar path, which may contain substitution variables.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface StoreInfoTaskProperties {
    void setClasspath(String path);
}
