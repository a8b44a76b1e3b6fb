/*
 * Marker interface with no members, implemented by ProgressPatchTask.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressPatchTaskProperties {
}
