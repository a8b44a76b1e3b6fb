/*
 * An empty interface: it declares no property setters at all.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface OracleSecurityUpdateGUITaskProperties
{
}
