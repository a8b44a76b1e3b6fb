/*
 * Configures the message, error and key of the checksum verification task.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface LocalFileChecksumVerificationConsoleTaskProperties {
    void setMessage(String str);

    void setError(String str);

    void setKey(String str);

}
