/*
 * Declares no methods, so SetSelectedComponentsTask exposes no settable task properties.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

public interface SetSelectedComponentsTaskProperties {

}
