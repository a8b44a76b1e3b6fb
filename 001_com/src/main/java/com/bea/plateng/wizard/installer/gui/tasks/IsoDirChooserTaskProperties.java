package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Interface to properties used by IsoDirChooserTask
 *
 */
public interface IsoDirChooserTaskProperties {
}
