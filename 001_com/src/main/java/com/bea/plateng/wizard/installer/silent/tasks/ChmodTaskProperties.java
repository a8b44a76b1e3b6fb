package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * No attributes. ChmodTask reads all its input from the object store.
 */
public interface ChmodTaskProperties
{
    // no special properties for chmod
}
