/*
 * Exception subtype that passes its message straight to InstallUtilityException.
 */
package com.bea.plateng.wizard.installer.utils;

public class InstallFileIOException extends InstallUtilityException
{
    
    public InstallFileIOException (String msg)
    {
        super (msg);
    }
}
