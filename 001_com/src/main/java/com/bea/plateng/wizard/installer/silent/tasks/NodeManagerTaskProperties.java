/*
 * Empty interface declaring no properties; NodeManagerTask as shown does not implement it.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface NodeManagerTaskProperties
{
}
