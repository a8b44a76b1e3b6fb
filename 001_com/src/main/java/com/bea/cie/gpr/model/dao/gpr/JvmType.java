package com.bea.cie.gpr.model.dao.gpr;

/**
 * Typesafe enum of JVM kinds: one offered by the installer (JRockit or other), one already in
 * the home (existing) or one the user pointed at (chosen).
 */
public class JvmType
{
    public static final JvmType JROCKIT_TYPE = new JvmType("jrockit");
    public static final JvmType OTHER_TYPE = new JvmType("other");
    public static final JvmType EXISTING_TYPE = new JvmType("existing");
    public static final JvmType CHOSEN_TYPE = new JvmType("chosen");

    private static final JvmType[] s_types = { JROCKIT_TYPE, OTHER_TYPE, EXISTING_TYPE, CHOSEN_TYPE };

    private String _name;

    private JvmType(String name)
    {
        _name = name;
    }

    /**
     * @return the type of that name (case ignored), or null
     */
    static JvmType get(String name)
    {
        for (int i = 0; i < s_types.length; i++)
        {
            if (s_types[i]._name.equalsIgnoreCase(name))
                return s_types[i];
        }
        return null;
    }

    public String toString()
    {
        return _name;
    }
}
