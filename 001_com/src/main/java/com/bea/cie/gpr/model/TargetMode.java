package com.bea.cie.gpr.model;

/**
 * Typesafe enum of what a HomeTarget is built for.
 */
public class TargetMode
{
    public static final TargetMode install = new TargetMode("install", 0);
    public static final TargetMode reinstall = new TargetMode("reinstall", 1);
    public static final TargetMode upgrade = new TargetMode("upgrade", 2);
    public static final TargetMode rollback = new TargetMode("rollback", 3);
    public static final TargetMode uninstall = new TargetMode("uninstall", 4);
    public static final TargetMode query = new TargetMode("query", 5);

    private String _name;
    private int _index;

    private TargetMode(String name, int index)
    {
        _name = name;
        _index = index;
    }

    public int getIndex()
    {
        return _index;
    }

    /**
     * @return whether the mode adds to the home (install, reinstall, upgrade)
     */
    public boolean isInstalling()
    {
        return _index <= 2;
    }

    /**
     * @return whether the mode removes from the home (rollback, uninstall)
     */
    public boolean isRemoving()
    {
        return _index == 3 || _index == 4;
    }

    public String toString()
    {
        return _name;
    }
}
