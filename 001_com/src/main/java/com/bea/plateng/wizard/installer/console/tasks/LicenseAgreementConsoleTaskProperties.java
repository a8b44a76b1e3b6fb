/*
 * Exposes setText, which LicenseAgreementConsoleTask uses to receive optional license text.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface LicenseAgreementConsoleTaskProperties 
{
    public void setText(String text);
}
