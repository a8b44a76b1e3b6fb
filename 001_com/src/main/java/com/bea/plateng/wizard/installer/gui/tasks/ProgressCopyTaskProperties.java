package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Configured values for the copy task, all passed as strings. setUninstall needs exactly "true";
 * setCpio accepts "true" in any case.
 */
public interface ProgressCopyTaskProperties {
	/**
	 * Set the destination directory.
	 */
	public void setDest(String dest);

	/**
	 * Set the source directory.
	 */
	public void setSource(String src);

	/**
	 * Set the component location for the files being copied. Used for uninstall
	 * information.
	 */
	public void setComponent(String comp);

	/**
	 * Set the sub-component for the files being copied. Used in uninstall
	 * reporting.
	 */
	public void setSubComponent(String subcomp);

	/**
	 * True to record this copy task information in the default uninstall info
	 * file for a subcomponent
	 */
	public void setUninstall(String uninstall);

	/**
	 * True to use the cpio command to copy files.
	 */
	public void setCpio(String cpio);

}
