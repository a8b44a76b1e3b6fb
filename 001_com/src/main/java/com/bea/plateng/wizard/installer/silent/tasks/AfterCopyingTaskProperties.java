/*
 * Empty property interface for AfterCopyingTask; it declares no setters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface AfterCopyingTaskProperties {
}
