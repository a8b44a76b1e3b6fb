/*
 * Declares no members; UninstallerFilesTask implements it as its properties type.
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

public interface UninstallerFilesTaskProperties {
}
