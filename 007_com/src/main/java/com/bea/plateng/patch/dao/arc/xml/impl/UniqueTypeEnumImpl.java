package com.bea.plateng.patch.dao.arc.xml.impl;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML uniqueTypeEnum(@http://www.bea.com/ns/weblogic/90/patcharchive).
 *
 * This is an atomic type that is a restriction of com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum.
 */
public class UniqueTypeEnumImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum
{
    public UniqueTypeEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected UniqueTypeEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
