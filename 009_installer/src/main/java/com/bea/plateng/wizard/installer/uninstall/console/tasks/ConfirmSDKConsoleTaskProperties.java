/*
 * Declares no members; ConfirmSDKConsoleTask implements it.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

public interface ConfirmSDKConsoleTaskProperties {
}
