package com.bea.plateng.wizard.silent.tasks;

/**
 * Attribute for FileExistsTask; the name may hold text the proxy substitutes.
 */
public interface FileExistsTaskProperties {
    /** Sets the name of the file to be checked. */
    void setFile(String file);
}
