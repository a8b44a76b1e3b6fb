package com.bea.plateng.wizard.installer.helpers;

/**
 * Thrown by BackupManager when a backup before an upgrade install cannot be set up or done.
 */
public class BackupException extends Exception {

    public BackupException(String message) {
        super(message);
    }
}
