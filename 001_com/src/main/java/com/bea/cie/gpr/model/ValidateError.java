/*
 * Carries the outcome of HomeTarget.validate() as a numeric code plus the arguments for its
 * message. Callers compare getIndex() against the constants, and CORRECT means no problem. Both
 * values are set once in the constructor, and there are no setters.
 */
package com.bea.cie.gpr.model;

/**
 * Result of HomeTarget.validate(): an index (0 = correct) and the arguments of its message.
 */
public class ValidateError
{
    public static final int CORRECT = 0;
    public static final int NOT_SUPPORTED = 1;
    public static final int NOT_INSTALLED = 2;
    public static final int DIR_NOT_FOUND = 3;
    public static final int INSTALL_VER_DIFF = 4;
    public static final int INSTALL_FULLY_INSTALLED = 5;
    public static final int UPGRADE_NOT_LATER = 6;
    public static final int UPGRADE_UNAVAILABLE_COMPONENTS = 7;
    public static final int ROLLBACK_NO_TARGET = 8;
    public static final int ROLLBACK_NO_BACKUP = 9;
    public static final int REQUIRED_PRODUCT_NOT_INSTALLED = 10;
    public static final int REGISTRY_NOT_WRITABLE = 11;
    public static final int UNINSTALL_SHARED_PRODUCT = 13;

    private int _index;
    private Object[] _args;

    public ValidateError(int index, Object[] args)
    {
        _index = index;
        // A null argument array becomes an empty one, so getMessageArguments never returns null.
        _args = (args != null) ? args : new Object[0];
    }

    public int getIndex()
    {
        return _index;
    }

    /**
     * Returns the held array itself, so a caller's changes to it show up here.
     */
    public Object[] getMessageArguments()
    {
        return _args;
    }

    public String toString()
    {
        return "ValidateError " + _index;
    }
}
