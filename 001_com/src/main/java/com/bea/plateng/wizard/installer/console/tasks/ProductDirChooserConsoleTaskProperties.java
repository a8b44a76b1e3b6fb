package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Property contract for ProductDirChooserConsoleTask; the product is passed to ProductDirHelper in
 * doBefore.
 */
public interface ProductDirChooserConsoleTaskProperties {
    /**
     * Sets the product name value.
     * @param product the product name
     */
    void setProduct(String product);
}
