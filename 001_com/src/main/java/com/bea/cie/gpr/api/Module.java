package com.bea.cie.gpr.api;

import com.bea.cie.gpr.feature.ProductFeature;

import java.io.File;

/**
 * A module (jar or directory) a feature installs into a modules directory.
 */
public interface Module
{
    /**
     * @return whether the module is a directory rather than a jar
     */
    public boolean isDirectory();

    /**
     * @return the file name of the module (e.g. com.example.core_1.0.jar)
     */
    public String getFileName();

    /**
     * @return where the module is, absolute
     */
    public File getModuleLocation();

    public ProductFeature getParentFeature();
}
