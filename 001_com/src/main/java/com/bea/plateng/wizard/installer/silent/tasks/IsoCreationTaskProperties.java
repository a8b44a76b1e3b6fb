/*
 * Setters for the ISO jar path and the product name.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public abstract interface IsoCreationTaskProperties {

    public abstract void setISOJarPath(String paramString);

    public abstract void setProduct(String paramString);
}
