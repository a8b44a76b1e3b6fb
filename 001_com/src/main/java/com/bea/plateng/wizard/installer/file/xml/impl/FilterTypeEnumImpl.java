/*
 * Holds one string value limited to a schema enumeration, with all behavior in the XmlBeans
 * enumeration holder. The public constructor passes false as the base flag, and the protected one
 * lets subclasses choose it.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML FilterTypeEnum.
 *
 * This is an atomic string enumeration type.
 */
public class FilterTypeEnumImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements FilterTypeEnum
{
    public FilterTypeEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected FilterTypeEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
