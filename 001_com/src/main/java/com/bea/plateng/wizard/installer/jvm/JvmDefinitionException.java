package com.bea.plateng.wizard.installer.jvm;

import com.bea.plateng.common.CommonException;

/**
 * Exception thrown when something goes wrong retriving a Jvm
 * definition from an xml file.
 */
public final class JvmDefinitionException extends CommonException {

    public JvmDefinitionException( String msg ) {
        // Every instance carries error code -11. The two-argument form only adds the root cause.
        super( -11, msg );
    }

    public JvmDefinitionException( String msg, Exception cause ) {
        this( msg );
        setRootCauseException( cause );
    } 

} // End class JvmDefinitionException
