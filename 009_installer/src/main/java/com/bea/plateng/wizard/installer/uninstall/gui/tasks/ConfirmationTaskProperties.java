package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

/**
 * Declares no setters, so this task takes no attributes from the parser.
 */
public interface ConfirmationTaskProperties
{
   // Nothing to do, it's here to comply with others "Properties" file
}
