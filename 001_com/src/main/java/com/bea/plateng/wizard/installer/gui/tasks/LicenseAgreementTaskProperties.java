package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Setters through which the wizard configures a license agreement task.
 */
public interface LicenseAgreementTaskProperties {
    /**
     * Sets the text that this task should display.
     * @param text The text to be displayed.
     */
    public void setText(final String text);

    public void setErrorDialogTextKey(final String key);
    public void setQueryTextKey(final String key);
}
