/*
 * Declares no members; ProcessManagerTask implements it and adds no setters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ProcessManagerTaskProperties
{
}
