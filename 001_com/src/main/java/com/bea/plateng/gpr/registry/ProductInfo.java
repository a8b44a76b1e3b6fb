package com.bea.plateng.gpr.registry;

/**
 * One installed product release of a home's registry.
 */
public interface ProductInfo
{
    /**
     * The release's install directory (InstallDir).
     */
    String getProductDir();

    /**
     * Names of the installed components of the release, at every level.
     */
    String[] getComponents();
}
