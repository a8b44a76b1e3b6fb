/*
 * Checked exception declared by RestoreBackupManager.restoreBackup(); all four constructors are
 * private, so only this class can create one.
 */
package com.bea.plateng.wizard.installer.utils;

public class RestoreBackupException extends Exception {
    private RestoreBackupException() {
        super();
    }
    
    private RestoreBackupException(String message, Throwable cause) {
        super(message, cause);
    }

    private RestoreBackupException(String message) {
        super(message);
    }

    private RestoreBackupException(Throwable cause) {
        super(cause);
    }
}
