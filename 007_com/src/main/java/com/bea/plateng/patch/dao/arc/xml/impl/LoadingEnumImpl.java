/*
 * Holds a string-backed enumeration value for the LoadingEnum schema type; the public constructor
 * passes false to the superclass, while the protected one lets subclasses choose the flag.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import com.bea.plateng.patch.dao.arc.xml.LoadingEnum;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class LoadingEnumImpl extends JavaStringEnumerationHolderEx
    implements LoadingEnum {
    public LoadingEnumImpl(SchemaType sType) {
        super(sType, false);
    }

    protected LoadingEnumImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
