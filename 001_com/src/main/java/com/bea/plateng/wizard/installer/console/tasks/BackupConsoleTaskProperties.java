/*
 * Marker interface with no members, implemented by BackupConsoleTask.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public abstract interface BackupConsoleTaskProperties {}
