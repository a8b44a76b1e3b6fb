/*
 * Empty interface implemented by ProgressBackupTask; it declares no methods.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressBackupTaskProperties {
}
