package com.bea.plateng.patch.dao.bak.xml.impl;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML typeEnum(@http://www.bea.com/ns/weblogic/90/patchbackup).
 *
 * This is an atomic type that is a restriction of com.bea.plateng.patch.dao.bak.xml.TypeEnum.
 */
public class TypeEnumImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.plateng.patch.dao.bak.xml.TypeEnum
{
    public TypeEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected TypeEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
