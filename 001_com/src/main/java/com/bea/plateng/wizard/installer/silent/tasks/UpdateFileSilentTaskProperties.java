/*
 * Setters through which UpdateFileSilentTask receives its settings, each passed as a String, flags
 * included.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface UpdateFileSilentTaskProperties {
	public void setFileLoc(String fileLoc);
	public void setSwapSlashes(String swapslashes);
	public void setProduct(String product);
	public void setComponent(String component);
	public void setUninstall(String uninstall);
	
}
