/*
 * Marker interface with no members, implemented by InstallSelectionSummaryTask.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface InstallSelectionSummaryTaskProperties {
}
