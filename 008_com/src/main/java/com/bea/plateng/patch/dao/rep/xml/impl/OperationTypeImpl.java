package com.bea.plateng.patch.dao.rep.xml.impl;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML operationType(@http://www.bea.com/ns/weblogic/90/patchreport).
 *
 * This is an atomic type that is a restriction of com.bea.plateng.patch.dao.rep.xml.OperationType.
 */
public class OperationTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.plateng.patch.dao.rep.xml.OperationType
{
    public OperationTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected OperationTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
