/*
 * Holds one value of the patch enforcement enumeration, such as required, as a string tied to the
 * schema's enum constants; both constructors pass their arguments straight to the base class.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * Enumeration of the patch dependency enforcement values.
 */
public class PatchEnforcementEnumImpl extends JavaStringEnumerationHolderEx implements PatchEnforcementEnum
{

    public PatchEnforcementEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }

    protected PatchEnforcementEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
