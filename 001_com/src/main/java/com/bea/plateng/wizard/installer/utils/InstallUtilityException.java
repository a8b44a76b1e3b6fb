/*
 * Abstract base for installer utility exceptions; the no-argument form supplies a fixed default
 * message.
 */
package com.bea.plateng.wizard.installer.utils;

public abstract class InstallUtilityException extends Exception {

        public InstallUtilityException() {
            super("Install Utility Exception");
        }

        public InstallUtilityException(String msg) {
            super(msg);
        }
}
