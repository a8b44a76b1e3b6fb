/*
 * Holds a profile's name, directory and numeric id, and builds its native, modules and archives
 * subdirectory paths from that directory. Only a profile named exactly "Default" (case-sensitive)
 * counts as the default one, and toString gives the name.
 */
package com.bea.plateng.patch;

import java.io.File;

public class PatchProfile {
    private String _name;
    private File _profileDir;
    private int _id;
    
    public PatchProfile(String name, File profileDir, int id)
    {
        _name = name;
        _profileDir = profileDir;
        _id = id;
    }
    
    public File getProfileDir()
    {
        return _profileDir;
    }
    
    public String getName()
    {
        return _name;
    }
    
    public int getId()
    {
        return _id;
    }
    
    /**
     * Each call returns a new File, and nothing checks that the directory exists.
     */
    public File getNativeDir()
    {
        return new File(_profileDir, "native");
    }
    
    public File getModuleDir()
    {
        return new File(_profileDir, "modules");
    }
    
    public File getArchivesDir()
    {
        return new File(_profileDir, "archives");
    }
    
    public boolean isDefaultProfile()
    {
        return "Default".equals(_name);
    }
    
    public String toString()
    {
        return _name;
    }
}
