package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Setter through which the wizard names the stored list of files to verify.
 */
public interface LocalFileChecksumVerificationTaskProperties {
    /**
     * Public setter for key.
     *
     * @param key The name under which the list of files to verify is stored.
     */
    public void setKey(final String key);
}
