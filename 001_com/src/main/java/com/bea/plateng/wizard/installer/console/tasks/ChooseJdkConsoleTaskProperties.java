/*
 * Setters for required JDK version, version comparison mode and archive-storage key.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface ChooseJdkConsoleTaskProperties
{
    public void setJdkVersion( java.lang.String jdkVersion );
    public void setJdkEval( java.lang.String jdkEval );
    public void setKey( java.lang.String key );
}
