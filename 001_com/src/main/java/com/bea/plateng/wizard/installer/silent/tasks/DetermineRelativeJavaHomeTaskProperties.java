/*
 * Declares the setter the task is configured through for its script location.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface DetermineRelativeJavaHomeTaskProperties
{
    public void setScriptLocation(String scriptLocation);
}
