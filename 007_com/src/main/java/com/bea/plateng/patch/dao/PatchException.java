package com.bea.plateng.patch.dao;

/**
 * Checked exception raised by the patch data layer and the install/remove engine when a patch
 * document, archive or target can not be read, written or used.
 */
public class PatchException
    extends Exception
{
    public PatchException()
    {
        super();
    }

    public PatchException(String message)
    {
        super(message);
    }

    public PatchException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public PatchException(Throwable cause)
    {
        super(cause);
    }
}
