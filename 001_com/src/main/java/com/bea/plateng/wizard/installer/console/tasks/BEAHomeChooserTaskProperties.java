/*
 * Marker interface with no members, implemented by BEAHomeChooserTask.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public abstract interface BEAHomeChooserTaskProperties {}
