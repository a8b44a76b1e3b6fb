/*
 * Marker interface with no members, implemented by ExistingEclipseHomeConsoleTask.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface ExistingEclipseHomeConsoleTaskProperties
	{

	}
