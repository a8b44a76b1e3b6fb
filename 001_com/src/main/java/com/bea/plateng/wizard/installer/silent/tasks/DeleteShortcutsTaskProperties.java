/*
 * Marker interface for DeleteShortcutsTask; it declares no members.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface DeleteShortcutsTaskProperties {
}
