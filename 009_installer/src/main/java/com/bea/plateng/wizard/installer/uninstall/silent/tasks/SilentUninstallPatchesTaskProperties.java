/*
 * Declares no methods, so SilentUninstallPatchesTask exposes no settable task properties.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

public interface SilentUninstallPatchesTaskProperties {

}
