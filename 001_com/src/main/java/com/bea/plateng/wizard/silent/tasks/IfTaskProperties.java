/*
 * Declares the one attribute, the key of the stored Boolean.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface IfTaskProperties {

    public void setKey(String key);
}
