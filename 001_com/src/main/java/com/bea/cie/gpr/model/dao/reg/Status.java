package com.bea.cie.gpr.model.dao.reg;

/**
 * Typesafe enum of the state the registry records for an alias, product, component or JVM
 * (attribute <code>status</code> of registry.xml).
 */
public class Status
{
    private static final java.util.Map s_byName = new java.util.HashMap();

    /** installed by an installer */
    public static final Status installed = new Status("installed", true);
    /** installed over an earlier version (upgrade) */
    public static final Status upgraded = new Status("upgraded", true);
    /** removed by an uninstall or a rollback; such entries are not written */
    public static final Status uninstalled = new Status("uninstalled", false);
    /** offered (product definitions) or chosen, not installed yet; such entries are not written */
    public static final Status notInstalled = new Status("not-installed", false);

    private String _name;
    private boolean _installed;

    private Status(String name, boolean isInstalled)
    {
        _name = name;
        _installed = isInstalled;
        s_byName.put(name, this);
    }

    /**
     * @param name the attribute value
     * @return the status of that name; null for null; an unknown name counts as installed
     */
    public static Status getStatus(String name)
    {
        if (name == null)
            return null;
        Status s = (Status)s_byName.get(name);
        return (s != null) ? s : installed;
    }

    public boolean isInstalled()
    {
        return _installed;
    }

    public String getName()
    {
        return _name;
    }

    public String toString()
    {
        return _name;
    }
}
