/*
 * Empty property interface for BackupSetupTask; it declares no setters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface BackupSetupTaskProperties {
}
