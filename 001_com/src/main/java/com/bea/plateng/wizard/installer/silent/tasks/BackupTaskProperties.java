/*
 * Empty property interface for BackupTask; it declares no setters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface BackupTaskProperties {
}
