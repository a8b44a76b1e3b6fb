/*
 * Interface with no members, implemented by UninstallerInitTask.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

public interface UninstallerInitTaskProperties {

}
