/*
 * Declares no members, so implementing it adds nothing to NodeManagerTask.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface NodeManagerTaskProperties
{
}
