/*
 * Setters for the object-store key and the expected version string.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CheckVersionTaskProperties
{
    public void setKey(String versionKey);
    public void setVersion(String expectedVersion);
}
