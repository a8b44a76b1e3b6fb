package com.bea.plateng.patch.dao.arc.xml.impl;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML uniqueActionEnum(@http://www.bea.com/ns/weblogic/90/patcharchive).
 *
 * This is an atomic type that is a restriction of com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.
 */
public class UniqueActionEnumImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum
{
    public UniqueActionEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected UniqueActionEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
