/*
 * Empty marker interface implemented by the start menu setup task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface TransferInitTaskProperties {}
