/*
 * Holds one value of the patch scope enumeration as a string tied to the schema's enum constants;
 * both constructors hand their arguments directly to the base class.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.PatchScopeEnum;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * Enumeration of the patch scope values.
 */
public class PatchScopeEnumImpl extends JavaStringEnumerationHolderEx implements PatchScopeEnum
{

    public PatchScopeEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }

    protected PatchScopeEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
