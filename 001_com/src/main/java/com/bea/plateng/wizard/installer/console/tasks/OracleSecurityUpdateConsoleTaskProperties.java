/*
 * Empty property interface of the security update task; it declares nothing.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface OracleSecurityUpdateConsoleTaskProperties {
}
