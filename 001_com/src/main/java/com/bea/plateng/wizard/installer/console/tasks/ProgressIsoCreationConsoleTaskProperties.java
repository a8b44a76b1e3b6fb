package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Progress Console Task properties.
 */
public interface ProgressIsoCreationConsoleTaskProperties {
    /**
     * Sets the ISO Jar path.
     * @param ISOJarPath
     */
    void setISOJarPath(String ISOJarPath);
    /**
     * Set the product name.
     * @param product
     */
    void setProduct(String product);
}
