/*
 * Empty interface; declares no members or constants.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

public interface ConfirmationConsoleTaskProperties {
}
