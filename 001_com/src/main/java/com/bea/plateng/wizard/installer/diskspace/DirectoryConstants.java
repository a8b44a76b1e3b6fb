package com.bea.plateng.wizard.installer.diskspace;

/**
 * Constants that are used in directories classes.
 */
public interface DirectoryConstants {
    /**
     * Constant key to access the dir in the properties.
     */
    public final static String DIR_KEY="dir_key";
    
    /**
     * Constant key to access the space in the properties.
     */
    public final static String SPACE_KEY="space_key";
}
