package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * CaclsTask takes no attributes. Its input comes from the object store.
 */
public interface CaclsTaskProperties
{
    // no special properties..
}
