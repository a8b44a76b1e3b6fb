/*
 * Declares the setter through which the task receives its product id.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

public interface UninstallNodeManagerDomainRegistryTaskProperties
{

  
    public void setProduct(String product);
}
