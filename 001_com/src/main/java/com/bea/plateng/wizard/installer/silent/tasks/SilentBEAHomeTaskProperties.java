/*
 * Empty marker interface implemented by the silent home validation task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface SilentBEAHomeTaskProperties {}
