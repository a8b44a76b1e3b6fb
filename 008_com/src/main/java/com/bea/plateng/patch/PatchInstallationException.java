/*
 * A checked exception for patch installation failures that carries a severity. The severity starts
 * as Unknown and can be changed after construction. The four constructors pass their arguments
 * straight to Exception.
 */
package com.bea.plateng.patch;

public class PatchInstallationException
    extends Exception
{
    public enum Severity
    {
        Unknown,
        Warning,
        Error
    }

    /**
     * Starts as Unknown for every constructor; only setSeverity changes it.
     */
    private Severity _severity = Severity.Unknown;

    public void setSeverity(Severity level)
    {
        _severity = level;
    }

    public Severity getSeverity()
    {
        return _severity;
    }

    public PatchInstallationException()
    {
        super();
    }

    public PatchInstallationException(String message)
    {
        super(message);
    }

    public PatchInstallationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public PatchInstallationException(Throwable cause)
    {
        super(cause);
    }
}
