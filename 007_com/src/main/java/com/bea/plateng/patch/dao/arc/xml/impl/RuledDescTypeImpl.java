package com.bea.plateng.patch.dao.arc.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML ruledDescType(@http://www.bea.com/ns/weblogic/90/patcharchive).
 *
 * This is a complex type.
 */
public class RuledDescTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.arc.xml.RuledDescType
{
    public RuledDescTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName RULE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "rule");
    
    
    /**
     * Gets array of all "rule" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.RuleType[] getRuleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(RULE_QNAME, targetList);
            com.bea.plateng.patch.dao.arc.xml.RuleType[] result = new com.bea.plateng.patch.dao.arc.xml.RuleType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "rule" element
     */
    public com.bea.plateng.patch.dao.arc.xml.RuleType getRuleArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.RuleType target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.RuleType)get_store().find_element_user(RULE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "rule" element
     */
    public int sizeOfRuleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(RULE_QNAME);
        }
    }
    
    /**
     * Sets array of all "rule" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setRuleArray(com.bea.plateng.patch.dao.arc.xml.RuleType[] ruleArray)
    {
        check_orphaned();
        arraySetterHelper(ruleArray, RULE_QNAME);
    }
    
    /**
     * Sets ith "rule" element
     */
    public void setRuleArray(int i, com.bea.plateng.patch.dao.arc.xml.RuleType rule)
    {
        generatedSetterHelperImpl(rule, RULE_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "rule" element
     */
    public com.bea.plateng.patch.dao.arc.xml.RuleType insertNewRule(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.RuleType target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.RuleType)get_store().insert_element_user(RULE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "rule" element
     */
    public com.bea.plateng.patch.dao.arc.xml.RuleType addNewRule()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.RuleType target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.RuleType)get_store().add_element_user(RULE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "rule" element
     */
    public void removeRule(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(RULE_QNAME, i);
        }
    }
}
