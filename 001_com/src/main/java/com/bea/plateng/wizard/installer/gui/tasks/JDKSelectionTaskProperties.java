/*
 * Lets the task receive the names of products that need no JDK.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface JDKSelectionTaskProperties {
	public void setNonJdkProducts(String nonJdkProducts);
}
