/*
 * Binds a cacls-group XML document to typed Java objects: the outer class wraps the document root
 * holding a cacls-group element, and the nested class exposes that element's repeating cacls and
 * rule children and its name attribute. Each group entry is handled through the same
 * CaclsDocument.Cacls interface as a standalone cacls document. Every accessor locks the store's
 * monitor, checks that the object is still attached, and reads or writes the XML store by
 * qualified name. List members are addressed by position.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsGroupDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 *
 */
public class CaclsGroupDocumentImpl extends XmlComplexContentImpl implements CaclsGroupDocument
{
    /**
     * The schema type is passed unchanged to the XMLBeans base class; no other state is set up.
     */
    public CaclsGroupDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Root element name in the cacls namespace; the hyphenated local name must match the XML
     * exactly.
     */
    private static final QName CACLSGROUP$0 = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "cacls-group");
    
    
    /**
     * Gets the "cacls-group" element
     */
    public CaclsGroupDocument.CaclsGroup getCaclsGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CaclsGroupDocument.CaclsGroup target = null;
            // Only the first cacls-group child is read; when there is none the getter returns null
            // without creating anything.
            target = (CaclsGroupDocument.CaclsGroup)get_store().find_element_user(CACLSGROUP$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "cacls-group" element
     */
    public void setCaclsGroup(CaclsGroupDocument.CaclsGroup caclsGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CaclsGroupDocument.CaclsGroup target = null;
            // Overwrites the first existing cacls-group in place and appends one only when none
            // exists, so repeated calls keep a single root element.
            target = (CaclsGroupDocument.CaclsGroup)get_store().find_element_user(CACLSGROUP$0, 0);
            if (target == null)
            {
                target = (CaclsGroupDocument.CaclsGroup)get_store().add_element_user(CACLSGROUP$0);
            }
            target.set(caclsGroup);
        }
    }
    
    /**
     * Appends and returns a new empty "cacls-group" element
     */
    public CaclsGroupDocument.CaclsGroup addNewCaclsGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CaclsGroupDocument.CaclsGroup target = null;
            // Appends without checking for an existing cacls-group, so unlike setCaclsGroup a
            // second call adds another one.
            target = (CaclsGroupDocument.CaclsGroup)get_store().add_element_user(CACLSGROUP$0);
            return target;
        }
    }
    /**
     * An XML cacls-group element.
     *
     * This is a complex type.
     */
    public static class CaclsGroupImpl extends XmlComplexContentImpl implements CaclsGroupDocument.CaclsGroup
    {
        public CaclsGroupImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Both child element names share the cacls namespace with the root, while the name
         * attribute is unqualified.
         */
        private static final QName CACLS$0 = 
            new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "cacls");
        private static final QName RULE$2 = 
            new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "rule");
        private static final QName NAME$4 = 
            new QName("", "name");
        
        
        /**
         * Gets array of all "cacls" elements
         */
        public CaclsDocument.Cacls[] getCaclsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects every direct cacls child into a fresh array; later additions or
                // removals in the store do not change its length.
                get_store().find_all_element_users(CACLS$0, targetList);
                CaclsDocument.Cacls[] result = new CaclsDocument.Cacls[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "cacls" element
         */
        public CaclsDocument.Cacls getCaclsArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDocument.Cacls target = null;
                target = (CaclsDocument.Cacls)get_store().find_element_user(CACLS$0, i);
                // The store returns null when there is no cacls at index i, and that becomes an
                // IndexOutOfBoundsException; with three entries, for example, the valid indexes
                // are 0 to 2.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "cacls" element
         */
        public int sizeOfCaclsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counted from the store on each call, so the value reflects inserts and removals
                // made since any earlier array read.
                return get_store().count_elements(CACLS$0);
            }
        }
        
        /**
         * Sets array of all "cacls" element
         */
        public void setCaclsArray(CaclsDocument.Cacls[] caclsArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Brings the cacls children into line with the given array, so afterwards there
                // are as many cacls elements as array entries.
                arraySetterHelper(caclsArray, CACLS$0);
            }
        }
        
        /**
         * Sets ith "cacls" element
         */
        public void setCaclsArray(int i, CaclsDocument.Cacls cacls)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDocument.Cacls target = null;
                target = (CaclsDocument.Cacls)get_store().find_element_user(CACLS$0, i);
                // Only existing positions can be replaced; to grow the list, use addNewCacls or
                // insertNewCacls.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(cacls);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "cacls" element
         */
        public CaclsDocument.Cacls insertNewCacls(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDocument.Cacls target = null;
                // Inserts the empty cacls at position i, moving the former ith and later entries
                // one place on.
                target = (CaclsDocument.Cacls)get_store().insert_element_user(CACLS$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "cacls" element
         */
        public CaclsDocument.Cacls addNewCacls()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDocument.Cacls target = null;
                target = (CaclsDocument.Cacls)get_store().add_element_user(CACLS$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "cacls" element
         */
        public void removeCacls(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later cacls entries move down one index, so when removing several by index, go
                // from the highest index down.
                get_store().remove_element(CACLS$0, i);
            }
        }
        
        /**
         * Gets array of all "rule" elements
         */
        public RuleDocument.Rule[] getRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Only rule elements that are direct children of the group are gathered here;
                // rules nested inside each cacls entry belong to that entry.
                get_store().find_all_element_users(RULE$2, targetList);
                RuleDocument.Rule[] result = new RuleDocument.Rule[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "rule" element
         */
        public RuleDocument.Rule getRuleArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule)get_store().find_element_user(RULE$2, i);
                // A missing ith rule throws rather than returning null, in the same way as
                // getCaclsArray(int).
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
                return get_store().count_elements(RULE$2);
            }
        }
        
        /**
         * Sets array of all "rule" element
         */
        public void setRuleArray(RuleDocument.Rule[] ruleArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                arraySetterHelper(ruleArray, RULE$2);
            }
        }
        
        /**
         * Sets ith "rule" element
         */
        public void setRuleArray(int i, RuleDocument.Rule rule)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule)get_store().find_element_user(RULE$2, i);
                // Only an existing rule can be overwritten; an index at or past the count throws.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(rule);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "rule" element
         */
        public RuleDocument.Rule insertNewRule(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                // Position i follows the same shifting rule as insertNewCacls.
                target = (RuleDocument.Rule)get_store().insert_element_user(RULE$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "rule" element
         */
        public RuleDocument.Rule addNewRule()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule)get_store().add_element_user(RULE$2);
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
                // Removing shifts later rules down one index.
                get_store().remove_element(RULE$2, i);
            }
        }
        
        /**
         * Gets the "name" attribute
         */
        public String getName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME$4);
                // An absent name attribute reads as null; this getter does not consult a schema
                // default.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "name" attribute
         */
        public XmlString xgetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the typed attribute node itself, or null when name is absent.
                target = (XmlString)get_store().find_attribute_user(NAME$4);
                return target;
            }
        }
        
        /**
         * Sets the "name" attribute
         */
        public void setName(String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Overwrites an existing name attribute in place and creates it only when it is
                // absent.
                target = (SimpleValue)get_store().find_attribute_user(NAME$4);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(NAME$4);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Sets (as xml) the "name" attribute
         */
        public void xsetName(XmlString name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME$4);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(NAME$4);
                }
                target.set(name);
            }
        }
    }
}
