/*
 * Setters through which UpgradeSecurityProviderTask receives its jar classpath and install-dir
 * key.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface UpgradeSecurityProviderTaskProperties {
	
	public void setClasspath(String classpath);
	
	public void setInstallDir(String installDir);
	
}
