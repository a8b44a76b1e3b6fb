package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Declares no properties for NodeManagerPortConsoleTask; it has no methods.
 */
public interface NodeManagerPortConsoleTaskProperties {
}
