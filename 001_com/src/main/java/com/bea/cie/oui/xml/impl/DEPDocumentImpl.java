/*
 * Wraps an XML document whose root is one unqualified DEP element, and the DEP element itself,
 * which carries its data only in four unqualified attributes: NAME, VER, DEP_GRP_NAME and
 * HOME_IDX. Each attribute has a plain getter that returns null when the attribute is absent, an
 * x-getter that returns the typed XMLBeans attribute object, and two setters that find the
 * attribute or create it before writing, so repeated sets keep a single attribute. Only
 * DEP_GRP_NAME and HOME_IDX also have isSet and unset methods. Every DEPImpl method locks the
 * store monitor and calls check_orphaned before touching the store.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one DEP(@) element.
 *
 * This is a complex type.
 */
public class DEPDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPDocument
{
    public DEPDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified DEP root element is found.
     */
    private static final QName DEP_QNAME = 
        new QName("", "DEP");
    
    
    /**
     * Gets the "DEP" element
     */
    public com.bea.cie.oui.xml.DEPDocument.DEP getDEP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPDocument.DEP target = null;
            // Returns the first DEP child, or null when the document has none.
            target = (com.bea.cie.oui.xml.DEPDocument.DEP)get_store().find_element_user(DEP_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DEP" element
     */
    public void setDEP(com.bea.cie.oui.xml.DEPDocument.DEP dep)
    {
        // Singleton mode writes the given DEP into slot zero and adds it if the document has no
        // DEP yet.
        generatedSetterHelperImpl(dep, DEP_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DEP" element
     */
    public com.bea.cie.oui.xml.DEPDocument.DEP addNewDEP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPDocument.DEP target = null;
            // Appends unconditionally. If a DEP already exists, the document then holds two, and
            // getDEP keeps returning the first.
            target = (com.bea.cie.oui.xml.DEPDocument.DEP)get_store().add_element_user(DEP_QNAME);
            return target;
        }
    }
    /**
     * An XML DEP(@).
     *
     * This is a complex type.
     */
    public static class DEPImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPDocument.DEP
    {
        public DEPImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * All four attribute names are unqualified, so an attribute with the same local name in a
         * namespace does not match.
         */
        private static final QName NAME_QNAME = 
            new QName("", "NAME");
        private static final QName VER_QNAME = 
            new QName("", "VER");
        private static final QName DEPGRPNAME_QNAME = 
            new QName("", "DEP_GRP_NAME");
        private static final QName HOMEIDX_QNAME = 
            new QName("", "HOME_IDX");
        
        
        /**
         * Gets the "NAME" attribute
         */
        public java.lang.String getNAME()
        {
            // The lock and the orphan check come before the lookup so that a read never runs
            // against a detached or half-edited store.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // SimpleValue gives the attribute's lexical text. Absence is reported as null, so
                // callers can tell a missing NAME from one that is present.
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
                // Returns the attribute object held in the store, or null when NAME is absent.
                // Changing the returned object changes the document.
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
                // This is a find-or-create step: the attribute is added only when missing, so
                // calling setNAME twice overwrites the value instead of adding a second NAME.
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
                // Uses the same find-or-create step as setNAME, but set copies the value from
                // another XmlString instead of taking a Java string.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
                }
                target.set(name);
            }
        }
        
        /**
         * Gets the "VER" attribute
         */
        public java.lang.String getVER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Follows the same null-when-absent rule as NAME. VER is kept as text, so a
                // version comes back exactly as written, with no parsing or ordering.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VER_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "VER" attribute
         */
        public org.apache.xmlbeans.XmlString xgetVER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the XmlString stored for VER, or null when it is absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VER_QNAME);
                return target;
            }
        }
        
        /**
         * Sets the "VER" attribute
         */
        public void setVER(java.lang.String ver)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Finds or creates VER before writing, so the element never carries two VER
                // attributes.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VER_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VER_QNAME);
                }
                target.setStringValue(ver);
            }
        }
        
        /**
         * Sets (as xml) the "VER" attribute
         */
        public void xsetVER(org.apache.xmlbeans.XmlString ver)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Copies the XmlString value into the existing or newly added VER attribute.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VER_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VER_QNAME);
                }
                target.set(ver);
            }
        }
        
        /**
         * Gets the "DEP_GRP_NAME" attribute
         */
        public java.lang.String getDEPGRPNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Returns null when the optional DEP_GRP_NAME is absent, which is the same case in
                // which isSetDEPGRPNAME reports false.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEPGRPNAME_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "DEP_GRP_NAME" attribute
         */
        public org.apache.xmlbeans.XmlString xgetDEPGRPNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns null when the attribute is absent, so callers that need an object should
                // check isSetDEPGRPNAME or use a setter first.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DEPGRPNAME_QNAME);
                return target;
            }
        }
        
        /**
         * True if has "DEP_GRP_NAME" attribute
         */
        public boolean isSetDEPGRPNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Tests presence only: an attribute that exists counts as set regardless of its
                // value.
                return get_store().find_attribute_user(DEPGRPNAME_QNAME) != null;
            }
        }
        
        /**
         * Sets the "DEP_GRP_NAME" attribute
         */
        public void setDEPGRPNAME(java.lang.String depgrpname)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Finds or creates the attribute, so this also turns an unset DEP_GRP_NAME back
                // into a set one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEPGRPNAME_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DEPGRPNAME_QNAME);
                }
                target.setStringValue(depgrpname);
            }
        }
        
        /**
         * Sets (as xml) the "DEP_GRP_NAME" attribute
         */
        public void xsetDEPGRPNAME(org.apache.xmlbeans.XmlString depgrpname)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Works like setDEPGRPNAME but copies from a typed XmlString.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DEPGRPNAME_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DEPGRPNAME_QNAME);
                }
                target.set(depgrpname);
            }
        }
        
        /**
         * Unsets the "DEP_GRP_NAME" attribute
         */
        public void unsetDEPGRPNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getDEPGRPNAME returns null and isSetDEPGRPNAME is false until a
                // setter adds the attribute back.
                get_store().remove_attribute(DEPGRPNAME_QNAME);
            }
        }
        
        /**
         * Gets the "HOME_IDX" attribute
         */
        public java.math.BigInteger getHOMEIDX()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Absent HOME_IDX yields null, which stays distinct from a stored zero.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HOMEIDX_QNAME);
                if (target == null)
                {
                    return null;
                }
                // Reads the attribute text as an xs:integer into a BigInteger, so large values do
                // not overflow. For example, HOME_IDX="12" yields 12.
                return target.getBigIntegerValue();
            }
        }
        
        /**
         * Gets (as xml) the "HOME_IDX" attribute
         */
        public org.apache.xmlbeans.XmlInteger xgetHOMEIDX()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInteger target = null;
                // The attribute is typed as XmlInteger, which keeps its schema type for
                // validation; the result is null when HOME_IDX is absent.
                target = (org.apache.xmlbeans.XmlInteger)get_store().find_attribute_user(HOMEIDX_QNAME);
                return target;
            }
        }
        
        /**
         * True if has "HOME_IDX" attribute
         */
        public boolean isSetHOMEIDX()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reports presence only; the attribute's numeric value is not read.
                return get_store().find_attribute_user(HOMEIDX_QNAME) != null;
            }
        }
        
        /**
         * Sets the "HOME_IDX" attribute
         */
        public void setHOMEIDX(java.math.BigInteger homeidx)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Finds or creates HOME_IDX, then stores the number as decimal text. For example,
                // BigInteger 12 is written as HOME_IDX="12".
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HOMEIDX_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(HOMEIDX_QNAME);
                }
                target.setBigIntegerValue(homeidx);
            }
        }
        
        /**
         * Sets (as xml) the "HOME_IDX" attribute
         */
        public void xsetHOMEIDX(org.apache.xmlbeans.XmlInteger homeidx)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInteger target = null;
                // Copies from another XmlInteger, so no conversion from a Java BigInteger happens
                // here.
                target = (org.apache.xmlbeans.XmlInteger)get_store().find_attribute_user(HOMEIDX_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlInteger)get_store().add_attribute_user(HOMEIDX_QNAME);
                }
                target.set(homeidx);
            }
        }
        
        /**
         * Unsets the "HOME_IDX" attribute
         */
        public void unsetHOMEIDX()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Drops HOME_IDX, so getHOMEIDX and xgetHOMEIDX return null and isSetHOMEIDX
                // returns false afterwards.
                get_store().remove_attribute(HOMEIDX_QNAME);
            }
        }
    }
}
