/*
 * Declares one property, the product name, as a string setter.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProductDirChooserTaskProperties
{
    void setProduct(String product);
}
