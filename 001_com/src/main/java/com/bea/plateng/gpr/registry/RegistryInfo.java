package com.bea.plateng.gpr.registry;

/**
 * What a home's registry.xml lists: one ProductInfo per installed product release.
 */
public interface RegistryInfo
{
    ProductInfo[] getProductInfos();

    /**
     * @param product the product name
     * @param release the release version, in full (10.3.0.0) or as its leading part (10.3)
     * @return the first matching release, or null
     */
    ProductInfo getProductInfo(String product, String release);
}
