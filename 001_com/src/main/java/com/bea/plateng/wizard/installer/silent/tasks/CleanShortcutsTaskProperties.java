/*
 * Setters for the product and version that CleanShortcutsTask requires before it will run.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CleanShortcutsTaskProperties {

    public void setProduct(String product);

    public void setVersion(String version);
}
