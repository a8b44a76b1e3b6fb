package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Property interface for ProgressWorkshopConfigTask.<p>
 *
 */
public interface ProgressWorkshopConfigTaskProperties
{
}
