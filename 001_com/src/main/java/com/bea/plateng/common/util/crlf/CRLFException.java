package com.bea.plateng.common.util.crlf;

import java.io.IOException;

public final class CRLFException extends IOException
{
    public CRLFException(String msg)
    {
        super(msg);
    }

    
    public CRLFException(String msg, Exception rcx)
    {
        super(msg);
        // Takes the cause's stack trace instead of this constructor's, but keeps only msg as the
        // message.
        this.setStackTrace(rcx.getStackTrace());
    }

    public CRLFException(Exception rcx)
    {
        super(rcx.getMessage());
    
        // Reuse the stack trace of the underlying exception so the trace
        // shows where the original failure came from.
        this.setStackTrace(rcx.getStackTrace());
    }
}
