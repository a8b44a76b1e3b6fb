/*
 * Setters through which LocateFeatureJarTask is configured: feature id and version, result key
 * prefix, the product-or-common flag, and the target namespaces.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface LocateFeatureJarTaskProperties {

    public abstract void setFeatureId(String featureId);

    public abstract void setFeatureVersion(String featureVersion);

    public abstract void setResultKeyPrefix(String resultKeyPrefix);

    public abstract void setIsProductFeature(String productFeature);
    
    public abstract void setNamespaces(String namespaces);

}
