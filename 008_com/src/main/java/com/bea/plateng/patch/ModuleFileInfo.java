package com.bea.plateng.patch;

import java.io.File;

/**
 * Used to provide information concerning the metadata of a code line jar.
 */
public class ModuleFileInfo {

    /**
     * Source copied into a profile's modules directory when no copy exists there.
     */
    private File moduleFile;
    /**
     * When true, the module is registered under the BEA home directory rather than the product
     * directory.
     */
    private boolean isShearable;
    
    /**
     * Creates a new data set.
     * 
     * @param moduleFile
     *          The module file.
     * @param shearable
     *          True if the module file will be sheared on install, false if it wont be.
     */
    public ModuleFileInfo(File moduleFile, boolean shearable) {
        this.moduleFile = moduleFile;
        this.isShearable = shearable;
    }
    
    /**
     * Returns the module file.
     * 
     * @return The module file.
     */
    public File getModuleFile() {
        return moduleFile;
    }
    
    /**
     * Returns true if the module file will be sheared upon install, false if it wont be.
     * 
     * @return True if the module file will be sheared upon install, false if it wont be.
     */
    public boolean isShearable() {
        return isShearable;
    }
}
