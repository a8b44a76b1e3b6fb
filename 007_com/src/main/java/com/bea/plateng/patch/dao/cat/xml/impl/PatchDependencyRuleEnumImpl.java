/*
 * Holds a string value limited to the PatchDependencyRuleEnum schema enumeration; the XMLBeans
 * base class supplies the behaviour.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

/**
 * A string enumeration type implementing com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum.
 */
public class PatchDependencyRuleEnumImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum
{
    
    public PatchDependencyRuleEnumImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    /**
     * Forwards the caller's flag; the public constructor passes false.
     */
    protected PatchDependencyRuleEnumImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
