/*
 * Setters for the OCM configuration task's arguments and executable location.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface OCMConfigConsoleTaskProperties {
    void setArgs(String str);
    void setExecLoc(String str);
}
