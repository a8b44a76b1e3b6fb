package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Configuration setter. A set file replaces the per-product stringsubs files.
 */
public interface ProgressStringSubstTaskProperties {
    /**
     * Provides setter for the propfile parameter.
     */
    void setPropFile(String file);
    //todo add setTitleSuffixKey and setLabelText Keys
}
