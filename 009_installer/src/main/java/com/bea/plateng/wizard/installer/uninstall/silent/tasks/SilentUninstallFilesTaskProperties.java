/*
 * Declares no methods, so SilentUninstallFilesTask exposes no settable task properties.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

public interface SilentUninstallFilesTaskProperties {

}
