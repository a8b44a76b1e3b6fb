/*
 * Wraps an XML document whose root is one unqualified DEPGRP element, and the DEPGRP element
 * itself, which has a DEP_LIST child element plus NAME, EXT_NAME and TYPE attributes. The DEP_LIST
 * methods address only index zero, except addNewDEPLIST, which appends. Attribute reads return
 * null when the attribute is absent, and attribute writes find the attribute or create it.
 * EXT_NAME, TYPE and DEP_LIST can be tested and removed; NAME has only get and set. Every
 * DEPGRPImpl method except setDEPLIST locks the store monitor and calls check_orphaned before
 * touching the store.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one DEPGRP(@) element.
 *
 * This is a complex type.
 */
public class DEPGRPDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPGRPDocument
{
    public DEPGRPDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified DEPGRP root element matches.
     */
    private static final QName DEPGRP_QNAME = 
        new QName("", "DEPGRP");
    
    
    /**
     * Gets the "DEPGRP" element
     */
    public com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP getDEPGRP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP target = null;
            // Returns the first DEPGRP child, or null when the document has none.
            target = (com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP)get_store().find_element_user(DEPGRP_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DEPGRP" element
     */
    public void setDEPGRP(com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP depgrp)
    {
        // Singleton mode writes into slot zero and creates DEPGRP when it is absent.
        generatedSetterHelperImpl(depgrp, DEPGRP_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DEPGRP" element
     */
    public com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP addNewDEPGRP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP target = null;
            // Appends even if a DEPGRP already exists; getDEPGRP still returns the first one.
            target = (com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP)get_store().add_element_user(DEPGRP_QNAME);
            return target;
        }
    }
    /**
     * An XML DEPGRP(@).
     *
     * This is a complex type.
     */
    public static class DEPGRPImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP
    {
        public DEPGRPImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The child element name and the three attribute names are all unqualified.
         */
        private static final QName DEPLIST_QNAME = 
            new QName("", "DEP_LIST");
        private static final QName NAME_QNAME = 
            new QName("", "NAME");
        private static final QName EXTNAME_QNAME = 
            new QName("", "EXT_NAME");
        private static final QName TYPE_QNAME = 
            new QName("", "TYPE");
        
        
        /**
         * Gets the "DEP_LIST" element
         */
        public com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST getDEPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST target = null;
                // Returns null when DEPGRP has no DEP_LIST child, which is the case where
                // isSetDEPLIST is false.
                target = (com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST)get_store().find_element_user(DEPLIST_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DEP_LIST" element
         */
        public boolean isSetDEPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts DEP_LIST children instead of looking one up, so any count above zero
                // counts as set.
                return get_store().count_elements(DEPLIST_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "DEP_LIST" element
         */
        public void setDEPLIST(com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST deplist)
        {
            // Singleton mode writes into slot zero and creates the DEP_LIST only when it is
            // absent, so this setter never adds a second one.
            generatedSetterHelperImpl(deplist, DEPLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "DEP_LIST" element
         */
        public com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST addNewDEPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST target = null;
                // add_element_user appends without checking for an existing DEP_LIST. A second
                // call leaves two children, and getDEPLIST keeps returning the first.
                target = (com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST)get_store().add_element_user(DEPLIST_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "DEP_LIST" element
         */
        public void unsetDEPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the DEP_LIST at index zero. If two were present, the remaining one
                // becomes index zero, and isSetDEPLIST stays true.
                get_store().remove_element(DEPLIST_QNAME, 0);
            }
        }
        
        /**
         * Gets the "NAME" attribute
         */
        public java.lang.String getNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Returns NAME's text, or null when the attribute is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "NAME" attribute
         */
        public org.apache.xmlbeans.XmlString xgetNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the stored XmlString for NAME, or null when it is absent; changes made
                // to it go straight into the document.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                return target;
            }
        }
        
        /**
         * Sets the "NAME" attribute
         */
        public void setNAME(java.lang.String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // This find-or-create step keeps a single NAME attribute however many times
                // setNAME is called.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Sets (as xml) the "NAME" attribute
         */
        public void xsetNAME(org.apache.xmlbeans.XmlString name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Copies the given XmlString value into the existing or newly added NAME
                // attribute.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
                }
                target.set(name);
            }
        }
        
        /**
         * Gets the "EXT_NAME" attribute
         */
        public java.lang.String getEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Absent EXT_NAME gives null, matching isSetEXTNAME returning false.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EXTNAME_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "EXT_NAME" attribute
         */
        public org.apache.xmlbeans.XmlString xgetEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EXTNAME_QNAME);
                return target;
            }
        }
        
        /**
         * True if has "EXT_NAME" attribute
         */
        public boolean isSetEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test only; the value is not examined.
                return get_store().find_attribute_user(EXTNAME_QNAME) != null;
            }
        }
        
        /**
         * Sets the "EXT_NAME" attribute
         */
        public void setEXTNAME(java.lang.String extname)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Finds or creates EXT_NAME, so calling this after unsetEXTNAME adds the attribute
                // back.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EXTNAME_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EXTNAME_QNAME);
                }
                target.setStringValue(extname);
            }
        }
        
        /**
         * Sets (as xml) the "EXT_NAME" attribute
         */
        public void xsetEXTNAME(org.apache.xmlbeans.XmlString extname)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Works like setEXTNAME but copies the value from a typed XmlString.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EXTNAME_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EXTNAME_QNAME);
                }
                target.set(extname);
            }
        }
        
        /**
         * Unsets the "EXT_NAME" attribute
         */
        public void unsetEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getEXTNAME returns null and isSetEXTNAME is false.
                get_store().remove_attribute(EXTNAME_QNAME);
            }
        }
        
        /**
         * Gets the "TYPE" attribute
         */
        public java.lang.String getTYPE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // TYPE is read as plain text with no fixed set of allowed values checked here, and
                // the result is null when the attribute is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "TYPE" attribute
         */
        public org.apache.xmlbeans.XmlString xgetTYPE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the XmlString for TYPE, or null when it is absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE_QNAME);
                return target;
            }
        }
        
        /**
         * True if has "TYPE" attribute
         */
        public boolean isSetTYPE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reports whether the TYPE attribute exists at all.
                return get_store().find_attribute_user(TYPE_QNAME) != null;
            }
        }
        
        /**
         * Sets the "TYPE" attribute
         */
        public void setTYPE(java.lang.String type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create keeps one TYPE attribute, with the newest value winning.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE_QNAME);
                }
                target.setStringValue(type);
            }
        }
        
        /**
         * Sets (as xml) the "TYPE" attribute
         */
        public void xsetTYPE(org.apache.xmlbeans.XmlString type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Copies from a typed XmlString into the existing or new TYPE attribute.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TYPE_QNAME);
                }
                target.set(type);
            }
        }
        
        /**
         * Unsets the "TYPE" attribute
         */
        public void unsetTYPE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Drops TYPE, so getTYPE and xgetTYPE return null until it is set again.
                get_store().remove_attribute(TYPE_QNAME);
            }
        }
    }
}
