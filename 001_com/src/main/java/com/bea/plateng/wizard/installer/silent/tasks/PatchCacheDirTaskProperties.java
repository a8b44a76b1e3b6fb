/*
 * Declares one setter through which a task is given a key string.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface PatchCacheDirTaskProperties
{
    void setKey(String key);
}
