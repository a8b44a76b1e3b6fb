/*
 * Empty property interface of the node manager options task; it declares nothing.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface NodeManagerConsoleOptionsTaskProperties {
}
