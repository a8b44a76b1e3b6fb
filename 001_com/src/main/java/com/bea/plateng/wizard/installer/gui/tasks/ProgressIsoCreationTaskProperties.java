package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Interface to set properties for IsoCreationTask.
 *
 */
public interface ProgressIsoCreationTaskProperties
{
	/**
	 * Passed unchanged to IsoCreationHelper.createIso together with the product.
	 */
	public void setISOJarPath(String ISOJarPath);
	public void setProduct(String product);
}
