/*
 * Holds one value of the patch severity enumeration as a string tied to the schema's enum
 * constants; both constructors hand their arguments directly to the base class.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.PatchSeverityEnum;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * Enumeration of the patch severity values.
 */
public class PatchSeverityEnumImpl extends JavaStringEnumerationHolderEx implements PatchSeverityEnum
{

    public PatchSeverityEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }

    protected PatchSeverityEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
