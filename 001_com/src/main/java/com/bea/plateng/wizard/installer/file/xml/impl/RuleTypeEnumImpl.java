package com.bea.plateng.wizard.installer.file.xml.impl;

import com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML type.
 *
 * This is an atomic type that is a restriction of java.lang.String.
 */
public class RuleTypeEnumImpl extends JavaStringEnumerationHolderEx implements RuleTypeEnum {
    /**
     * Passes false: the enumeration is atomic string content with no attributes, unlike
     * FilterTypeImpl.
     */
    public RuleTypeEnumImpl(SchemaType sType) {
        super(sType, false);
    }

    protected RuleTypeEnumImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
