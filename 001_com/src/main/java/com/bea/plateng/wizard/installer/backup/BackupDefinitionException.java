package com.bea.plateng.wizard.installer.backup;

import com.bea.plateng.common.CommonException;

/**
 * Description: Exception for exceptions related to the definition.
 *
 */
public final class BackupDefinitionException extends CommonException {

    /**
     * Constructor
     */
    public BackupDefinitionException(String msg) {
        // Every instance carries code -9 in CommonException.
        super(-9, msg);
    }
    /**
     * Constructor
     */
    public BackupDefinitionException(String msg, Exception rcx) {
        this(msg);
        // The message is set first, then the cause is attached.
        setRootCauseException(rcx);
    }

}
