/*
 * Declares no members; IsoDirTask implements it.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public abstract interface IsoDirTaskProperties {
}
