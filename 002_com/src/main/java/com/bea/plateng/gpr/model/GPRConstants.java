/*
 * Constants for the registry XML: each element type has an int code, and that code is its index
 * into TYPE_NAMES. The string constants are attribute keys. getType maps an element name back to
 * its code, so code, name and position in TYPE_NAMES have to stay in step.
 */
package com.bea.plateng.gpr.model;

/**
 * Class to contain GPR xml constants
 */
public class GPRConstants
{
    /**
     * Codes run from 0 (root) to 10. Each one is the position of its element name in TYPE_NAMES.
     */
    public static final int ROOT_TYPE = 0;
    public static final int PRODUCT_TYPE = ROOT_TYPE + 1;
    public static final int RELEASE_TYPE = ROOT_TYPE + 2;
    public static final int MAINTENANCE_TYPE = ROOT_TYPE + 3;
    public static final int COMPONENT_TYPE = ROOT_TYPE + 4;
    public static final int ARCHIVE_TYPE = ROOT_TYPE + 5;
    public static final int REQ_GROUP_TYPE = ROOT_TYPE + 6;
    public static final int REQ_PATH_TYPE = ROOT_TYPE + 7;
    public static final int INSTALL_TYPE = ROOT_TYPE + 8;
    public static final int INSTALLED_JDK_TYPE = ROOT_TYPE + 9;
    public static final int JDK_DEPENDENT_PRODUCT_TYPE = ROOT_TYPE + 10;

    /**
     * Entry order must match the codes above: entry 0 is the root element, and entry 10 is the
     * dependent-product element. The extra last entry "unknown" takes index 11.
     */
    public static final String[] TYPE_NAMES =
    {
        "beaProducts", "product",
        "release", "maintenance",
        "component", "archive",
        "req-group", "req-path",
        "install", "java-installation",
        "dependent-product", "unknown"
    };
    /**
     * This is 12 - 1 = 11, which points at the trailing "unknown" name. Adding a type means
     * inserting a name before that entry.
     */
    public static final int UNKNOWN_TYPE = TYPE_NAMES.length-1;
    
    public static final String HOME_ATTR = "HOME";
    public static final String MAINT_INSTALLED_ATTR = "installedMaint";
    // common gpr attributes
    public static final String INSTALLED_ATTR = "installed";
    public static final String ADDED_ATTR = "added";
    public static final String REMOVED_ATTR = "removed";
    public static final String UPGRADED_ATTR = "upgraded";
    public static final String DOWNGRADED_ATTR = "downgraded";
    public static final String UPGRADABLE_ATTR = "upgradable";
    public static final String DOWNGRADABLE_ATTR = "downgradable";
    public static final String MAINTENANCE_UPDRADED_ATTR = "maintUp";
    public static final String MAINTENANCE_DOWNGRADED_ATTR = "maintDown";
    public static final String LOCAL_ATTR = "local";
    public static final String LOCAL_COMPONENTS_ATTR = "localComponents";
    public static final String AVAILABLE = "available";
    public static final String HIDDEN = "hidden";
    
    public static int getType(String t)
    {
        int type = UNKNOWN_TYPE;
        // The loop stops before the last entry, so it never matches "unknown" by name. A null or
        // unlisted name also falls through to UNKNOWN_TYPE, because equals(null) is false.
        for (int x = 0; x < TYPE_NAMES.length-1; x++)
        {
            if (TYPE_NAMES[x].equals(t))
            {
                type = x;
                break;
            }
        }
        return type;
    }
}
