/*
 * Exposes setNonJdkProducts, which JDKSelectionConsoleTask implements to receive its products
 * string.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface JDKSelectionConsoleTaskProperties {
	
    public void setNonJdkProducts(String nonJdkProducts);
}
