package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.Tree;

import java.util.Comparator;

/**
 * Compares two GPR trees (or two GPRData) by what identifies them in their parent: the type
 * first, then the "version" of releases and maintenances and the "name" of everything else.
 * 0 means the same entry, e.g. a registry component and the gpr.xml component it is an install
 * of.
 */
public class GPRDataComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        GPRData d1 = (GPRData)((o1 instanceof Tree) ? ((Tree)o1).getKey() : o1);
        GPRData d2 = (GPRData)((o2 instanceof Tree) ? ((Tree)o2).getKey() : o2);
        int type = d1.getType();
        if (type != d2.getType())
        {
            return type < d2.getType() ? -1 : 1;
        }
        String attrName = "name";
        if (type == GPRConstants.RELEASE_TYPE || type == GPRConstants.MAINTENANCE_TYPE)
        {
            attrName = "version";
        }
        String v1 = (String)d1.getAttributes().getAttribute(attrName);
        String v2 = (String)d2.getAttributes().getAttribute(attrName);
        if (v1 == null || v2 == null)
        {
            return (v1 == v2) ? 0 : (v1 == null ? -1 : 1);
        }
        return v1.compareTo(v2);
    }
}
