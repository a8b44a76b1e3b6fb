/*
 * Marker interface with no members, implemented by InstallSetTask.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface InstallSetTaskProperties {
}
