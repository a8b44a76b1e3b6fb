package com.bea.cie.gpr.model.dao.gpr;

/**
 * A platform and architecture a JVM reference applies to, and whether it is the default JVM there.
 */
public class Include
{
    private String _platform;
    private String _arch;
    private boolean _default;

    public Include(String platform, String arch, boolean isDefault)
    {
        _platform = platform;
        _arch = arch;
        _default = isDefault;
    }

    public String getPlatform()
    {
        return _platform;
    }

    public String getArch()
    {
        return _arch;
    }

    public boolean isDefault()
    {
        return _default;
    }

    /**
     * @return whether this include applies to the platform and arch; a missing value matches all
     */
    public boolean matches(String platform, String arch)
    {
        return (_platform == null || _platform.length() == 0 || _platform.equalsIgnoreCase(platform))
            && (_arch == null || _arch.length() == 0 || _arch.equalsIgnoreCase(arch));
    }
}
