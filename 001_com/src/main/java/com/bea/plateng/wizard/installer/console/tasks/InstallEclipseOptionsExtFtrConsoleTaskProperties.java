package com.bea.plateng.wizard.installer.console.tasks;

/**
 * This is the JavaBeans properties file for InstallEclipseOptionsExtFtrConsoleTask.
 */
public interface InstallEclipseOptionsExtFtrConsoleTaskProperties {
}
