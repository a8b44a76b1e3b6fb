/*
 * Empty property interface for BuildUninstallerTask; it declares no setters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface BuildUninstallerTaskProperties {
}
