/*
 * Implements the COMP document and its COMP content on the XMLBeans store, so each accessor reads
 * and writes the live XML tree rather than Java fields. COMPDocumentImpl handles a document's
 * single COMP child, while COMPImpl maps seven child elements and six attributes, each keyed by a
 * QName constant with no namespace. Most accessors lock monitor() and call check_orphaned before
 * touching the store, so a lookup and the add that may follow it run as one step. The setters for
 * complex children and for INST_LOC instead delegate to generatedSetterHelperImpl. Simple values
 * come in a plain Java form and an x form that returns the typed XML node itself.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one COMP(@) element.
 *
 * This is a complex type.
 */
public class COMPDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.COMPDocument
{
    /**
     * Receives the schema type this object is being created for and passes it to
     * XmlComplexContentImpl, which binds the object's content model to that type.
     */
    public COMPDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified COMP element matches. A COMP element in
     * any namespace is not found by the lookups that use this name.
     */
    private static final QName COMP_QNAME = 
        new QName("", "COMP");
    
    
    /**
     * Gets the "COMP" element
     */
    public com.bea.cie.oui.xml.COMPDocument.COMP getCOMP()
    {
        // The lock is the monitor XMLBeans ties to the underlying store, so a reader here cannot
        // interleave with another thread's changes to the same tree.
        synchronized (monitor())
        {
            // Throws straight away if this object has been removed from its document, instead of
            // reading from a store it no longer belongs to.
            check_orphaned();
            com.bea.cie.oui.xml.COMPDocument.COMP target = null;
            // Index 0 selects the first COMP child. find_element_user returns null rather than
            // throwing when there is none.
            target = (com.bea.cie.oui.xml.COMPDocument.COMP)get_store().find_element_user(COMP_QNAME, 0);
            // A missing COMP yields null, so callers must test the result before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "COMP" element
     */
    public void setCOMP(com.bea.cie.oui.xml.COMPDocument.COMP comp)
    {
        // Unlike the getters, this delegates locking and the find-or-create work to the XMLBeans
        // setter helper. The SINGLETON kind treats COMP as a child that occurs once, at index 0.
        generatedSetterHelperImpl(comp, COMP_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "COMP" element
     */
    public com.bea.cie.oui.xml.COMPDocument.COMP addNewCOMP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.COMPDocument.COMP target = null;
            // add_element_user creates a new COMP without first looking for an existing one. The
            // object returned is that live child, so its setters write straight into this
            // document.
            target = (com.bea.cie.oui.xml.COMPDocument.COMP)get_store().add_element_user(COMP_QNAME);
            return target;
        }
    }
    /**
     * An XML COMP(@).
     *
     * This is a complex type.
     */
    public static class COMPImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.COMPDocument.COMP
    {
        /**
         * Same binding step as the document constructor: the schema type chosen for this COMP
         * content is handed to the base class.
         */
        public COMPImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The first seven names (EXT_NAME through PLAT_IDX_MAP) are used with element lookups.
         * Like COMP_QNAME, they match only unqualified elements.
         */
        private static final QName EXTNAME_QNAME = 
            new QName("", "EXT_NAME");
        private static final QName DESC_QNAME = 
            new QName("", "DESC");
        private static final QName DESCID_QNAME = 
            new QName("", "DESCID");
        private static final QName DEPLIST_QNAME = 
            new QName("", "DEP_LIST");
        private static final QName DEPGRPLIST_QNAME = 
            new QName("", "DEPGRP_LIST");
        private static final QName LANGIDXMAP_QNAME = 
            new QName("", "LANG_IDX_MAP");
        private static final QName PLATIDXMAP_QNAME = 
            new QName("", "PLAT_IDX_MAP");
        /**
         * From NAME onward, the names are passed to attribute lookups. An element with one of
         * these names would not be found by them.
         */
        private static final QName NAME_QNAME = 
            new QName("", "NAME");
        private static final QName VER_QNAME = 
            new QName("", "VER");
        private static final QName BUILDNUMBER_QNAME = 
            new QName("", "BUILD_NUMBER");
        private static final QName REPVER_QNAME = 
            new QName("", "REP_VER");
        private static final QName RELEASE_QNAME = 
            new QName("", "RELEASE");
        private static final QName INSTLOC_QNAME = 
            new QName("", "INST_LOC");
        
        
        /**
         * Gets the "EXT_NAME" element
         */
        public java.lang.String getEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looks up the first EXT_NAME child. If it is absent, the method returns null, so
                // null means the element is missing, which is different from an element that is
                // present with empty text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EXTNAME_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                // getStringValue returns the element's text content as a String, without any type
                // conversion.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "EXT_NAME" element
         */
        public org.apache.xmlbeans.XmlString xgetEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // The x form returns the typed XmlString node itself, or null, so a caller can
                // validate it or change it in place instead of working with plain text.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EXTNAME_QNAME, 0);
                return target;
            }
        }
        
        /**
         * True if has "EXT_NAME" element
         */
        public boolean isSetEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts the EXT_NAME children. Any count above zero, including a duplicate
                // EXT_NAME, reports true.
                return get_store().count_elements(EXTNAME_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "EXT_NAME" element
         */
        public void setEXTNAME(java.lang.String extname)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find first, then add only if missing, all under one lock. The first call
                // therefore creates the element and later calls overwrite it. Without the lock,
                // two threads could both see null and each append an EXT_NAME.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EXTNAME_QNAME, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EXTNAME_QNAME);
                }
                // The text is written after the element is guaranteed to exist, so this line never
                // runs against null.
                target.setStringValue(extname);
            }
        }
        
        /**
         * Sets (as xml) the "EXT_NAME" element
         */
        public void xsetEXTNAME(org.apache.xmlbeans.XmlString extname)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EXTNAME_QNAME, 0);
                if (target == null)
                {
                    // Same find-or-add as setEXTNAME, but the new node is typed as XmlString, so
                    // set can take an XML value instead of a Java string.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(EXTNAME_QNAME);
                }
                // Writes the given XmlString's value into the stored node that was found or added
                // above.
                target.set(extname);
            }
        }
        
        /**
         * Unsets the "EXT_NAME" element
         */
        public void unsetEXTNAME()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the EXT_NAME child at index 0. Further duplicates, if the document
                // holds any, stay in place.
                get_store().remove_element(EXTNAME_QNAME, 0);
            }
        }
        
        /**
         * Gets the "DESC" element
         */
        public java.lang.String getDESC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Same lookup as EXT_NAME, keyed by DESC_QNAME. Changing the QName constant a
                // method uses changes which child it reads or writes.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESC_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                // Returns the DESC text only when the element exists; the null check above handles
                // a missing DESC.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "DESC" element
         */
        public org.apache.xmlbeans.XmlString xgetDESC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESC_QNAME, 0);
                // Returns the stored DESC node itself, or null when there is none. Changes made
                // through it alter the document.
                return target;
            }
        }
        
        /**
         * True if has "DESC" element
         */
        public boolean isSetDESC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Lets a caller tell a missing DESC apart from one that is present, which
                // getDESC's null return also signals but only after a text read.
                return get_store().count_elements(DESC_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "DESC" element
         */
        public void setDESC(java.lang.String desc)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses an existing DESC if there is one, so repeated calls keep one DESC child
                // instead of appending more.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESC_QNAME, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESC_QNAME);
                }
                target.setStringValue(desc);
            }
        }
        
        /**
         * Sets (as xml) the "DESC" element
         */
        public void xsetDESC(org.apache.xmlbeans.XmlString desc)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESC_QNAME, 0);
                if (target == null)
                {
                    // Adds DESC only when the lookup above found none, which keeps this setter
                    // from creating a second DESC.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESC_QNAME);
                }
                target.set(desc);
            }
        }
        
        /**
         * Unsets the "DESC" element
         */
        public void unsetDESC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first DESC child. Afterwards isSetDESC is false unless another DESC
                // remains.
                get_store().remove_element(DESC_QNAME, 0);
            }
        }
        
        /**
         * Gets the "DESCID" element
         */
        public java.lang.String getDESCID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // DESCID is read the same way as DESC but through its own QName, so the two values
                // never share storage.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCID_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "DESCID" element
         */
        public org.apache.xmlbeans.XmlString xgetDESCID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Typed access to DESCID. The result is null when the element is missing.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCID_QNAME, 0);
                return target;
            }
        }
        
        /**
         * True if has "DESCID" element
         */
        public boolean isSetDESCID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one DESCID child exists.
                return get_store().count_elements(DESCID_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "DESCID" element
         */
        public void setDESCID(java.lang.String descid)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-add under the monitor, then write the text. A first call creates DESCID,
                // and later calls replace its text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCID_QNAME, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESCID_QNAME);
                }
                target.setStringValue(descid);
            }
        }
        
        /**
         * Sets (as xml) the "DESCID" element
         */
        public void xsetDESCID(org.apache.xmlbeans.XmlString descid)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCID_QNAME, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESCID_QNAME);
                }
                // Writes the XmlString's value into the DESCID node found or added above.
                target.set(descid);
            }
        }
        
        /**
         * Unsets the "DESCID" element
         */
        public void unsetDESCID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the DESCID child at index 0 only.
                get_store().remove_element(DESCID_QNAME, 0);
            }
        }
        
        /**
         * Gets the "DEP_LIST" element
         */
        public com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST getDEPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST target = null;
                // Returns the live DEP_LIST child typed as DEPLISTDocument.DEPLIST. The cast
                // relies on the store creating that child with the schema type registered for
                // DEP_LIST.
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
                // Presence of DEP_LIST is tested by a count here, whereas the attribute checks
                // further down use an attribute lookup.
                return get_store().count_elements(DEPLIST_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "DEP_LIST" element
         */
        public void setDEPLIST(com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST deplist)
        {
            // Complex children are set through the XMLBeans helper rather than inline find-or-add,
            // in the same way as setCOMP.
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
                // Appends a new, empty DEP_LIST without checking for an existing one. The caller
                // fills it in through the returned object.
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
                // Removes the first DEP_LIST child. A DEPLIST object obtained earlier from
                // getDEPLIST is then detached, and its accessors fail in check_orphaned.
                get_store().remove_element(DEPLIST_QNAME, 0);
            }
        }
        
        /**
         * Gets the "DEPGRP_LIST" element
         */
        public com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST getDEPGRPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST target = null;
                // The first DEPGRP_LIST child, cast to its own list type, or null when absent.
                target = (com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST)get_store().find_element_user(DEPGRPLIST_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DEPGRP_LIST" element
         */
        public boolean isSetDEPGRPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one DEPGRP_LIST child is present.
                return get_store().count_elements(DEPGRPLIST_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "DEPGRP_LIST" element
         */
        public void setDEPGRPLIST(com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST depgrplist)
        {
            // Singleton setter through the helper, keyed by DEPGRPLIST_QNAME at index 0.
            generatedSetterHelperImpl(depgrplist, DEPGRPLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "DEPGRP_LIST" element
         */
        public com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST addNewDEPGRPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST target = null;
                // Appends an empty DEPGRP_LIST and returns the live node.
                target = (com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST)get_store().add_element_user(DEPGRPLIST_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "DEPGRP_LIST" element
         */
        public void unsetDEPGRPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first DEPGRP_LIST child.
                get_store().remove_element(DEPGRPLIST_QNAME, 0);
            }
        }
        
        /**
         * Gets the "LANG_IDX_MAP" element
         */
        public com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP getLANGIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP target = null;
                // Returns the first LANG_IDX_MAP child typed as LANGIDXMAPDocument.LANGIDXMAP, or
                // null when there is none.
                target = (com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP)get_store().find_element_user(LANGIDXMAP_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "LANG_IDX_MAP" element
         */
        public boolean isSetLANGIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when LANG_IDX_MAP occurs at least once.
                return get_store().count_elements(LANGIDXMAP_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "LANG_IDX_MAP" element
         */
        public void setLANGIDXMAP(com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP langidxmap)
        {
            // Singleton setter for LANG_IDX_MAP through the XMLBeans helper.
            generatedSetterHelperImpl(langidxmap, LANGIDXMAP_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "LANG_IDX_MAP" element
         */
        public com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP addNewLANGIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP target = null;
                // Appends a new LANG_IDX_MAP and returns the live node, with no existence check
                // first.
                target = (com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP)get_store().add_element_user(LANGIDXMAP_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "LANG_IDX_MAP" element
         */
        public void unsetLANGIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the LANG_IDX_MAP child at index 0.
                get_store().remove_element(LANGIDXMAP_QNAME, 0);
            }
        }
        
        /**
         * Gets the "PLAT_IDX_MAP" element
         */
        public com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP getPLATIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP target = null;
                // Returns the first PLAT_IDX_MAP child, typed to its map type, or null when none
                // exists.
                target = (com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP)get_store().find_element_user(PLATIDXMAP_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "PLAT_IDX_MAP" element
         */
        public boolean isSetPLATIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when PLAT_IDX_MAP occurs at least once.
                return get_store().count_elements(PLATIDXMAP_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "PLAT_IDX_MAP" element
         */
        public void setPLATIDXMAP(com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP platidxmap)
        {
            // Singleton setter for PLAT_IDX_MAP, keyed at index 0.
            generatedSetterHelperImpl(platidxmap, PLATIDXMAP_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "PLAT_IDX_MAP" element
         */
        public com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP addNewPLATIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP target = null;
                // Appends a new, empty PLAT_IDX_MAP and returns it for the caller to fill in.
                target = (com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP)get_store().add_element_user(PLATIDXMAP_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "PLAT_IDX_MAP" element
         */
        public void unsetPLATIDXMAP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first PLAT_IDX_MAP child.
                get_store().remove_element(PLATIDXMAP_QNAME, 0);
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
                // An attribute name occurs at most once on an element, so find_attribute_user
                // takes no index, unlike the element lookups above.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    // Returns null when the NAME attribute is absent. No isSet or unset method is
                    // offered for NAME, so this null check is how a caller detects its absence.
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
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                // Returns the NAME attribute as a typed XmlString node, or null when it is absent.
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
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    // Creates the NAME attribute only when the lookup finds none. The string is
                    // then written as its value.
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
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    // Adds the attribute only if it is missing, so that set always has a node to
                    // write into.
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
                // VER is handled like NAME: looked up without an index and, like NAME, without
                // isSet or unset methods.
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
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VER_QNAME);
                // Returns the VER attribute as a typed node, or null when it is absent.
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
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VER_QNAME);
                if (target == null)
                {
                    // Creates VER only when it is missing; after that the value is overwritten in
                    // place.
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
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VER_QNAME);
                if (target == null)
                {
                    // Find-or-add of the VER attribute as an XmlString, before writing the XML
                    // value into it.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VER_QNAME);
                }
                target.set(ver);
            }
        }
        
        /**
         * Gets the "BUILD_NUMBER" attribute
         */
        public java.math.BigInteger getBUILDNUMBER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BUILDNUMBER_QNAME);
                if (target == null)
                {
                    return null;
                }
                // Converts the attribute text to an integer. BUILD_NUMBER="1234" yields BigInteger
                // 1234, with no long-size limit on the digits.
                return target.getBigIntegerValue();
            }
        }
        
        /**
         * Gets (as xml) the "BUILD_NUMBER" attribute
         */
        public org.apache.xmlbeans.XmlInteger xgetBUILDNUMBER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInteger target = null;
                // Returns the attribute as an XmlInteger node, which keeps its schema integer
                // type, or null when it is absent.
                target = (org.apache.xmlbeans.XmlInteger)get_store().find_attribute_user(BUILDNUMBER_QNAME);
                return target;
            }
        }
        
        /**
         * True if has "BUILD_NUMBER" attribute
         */
        public boolean isSetBUILDNUMBER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test by attribute lookup instead of a count, since at most one
                // BUILD_NUMBER can exist on the element.
                return get_store().find_attribute_user(BUILDNUMBER_QNAME) != null;
            }
        }
        
        /**
         * Sets the "BUILD_NUMBER" attribute
         */
        public void setBUILDNUMBER(java.math.BigInteger buildnumber)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BUILDNUMBER_QNAME);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BUILDNUMBER_QNAME);
                }
                // Writes the number as attribute text, so BigInteger.valueOf(42) is stored as
                // "42".
                target.setBigIntegerValue(buildnumber);
            }
        }
        
        /**
         * Sets (as xml) the "BUILD_NUMBER" attribute
         */
        public void xsetBUILDNUMBER(org.apache.xmlbeans.XmlInteger buildnumber)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInteger target = null;
                target = (org.apache.xmlbeans.XmlInteger)get_store().find_attribute_user(BUILDNUMBER_QNAME);
                if (target == null)
                {
                    // Adds BUILD_NUMBER as an XmlInteger only when the lookup finds none.
                    target = (org.apache.xmlbeans.XmlInteger)get_store().add_attribute_user(BUILDNUMBER_QNAME);
                }
                target.set(buildnumber);
            }
        }
        
        /**
         * Unsets the "BUILD_NUMBER" attribute
         */
        public void unsetBUILDNUMBER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the attribute. remove_attribute takes no index because only one
                // BUILD_NUMBER can exist.
                get_store().remove_attribute(BUILDNUMBER_QNAME);
            }
        }
        
        /**
         * Gets the "REP_VER" attribute
         */
        public java.lang.String getREPVER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Returns the REP_VER attribute text, or null when it is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REPVER_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "REP_VER" attribute
         */
        public org.apache.xmlbeans.XmlString xgetREPVER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REPVER_QNAME);
                // Typed REP_VER node, or null when it is absent.
                return target;
            }
        }
        
        /**
         * True if has "REP_VER" attribute
         */
        public boolean isSetREPVER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True only when the REP_VER attribute exists on this element.
                return get_store().find_attribute_user(REPVER_QNAME) != null;
            }
        }
        
        /**
         * Sets the "REP_VER" attribute
         */
        public void setREPVER(java.lang.String repver)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REPVER_QNAME);
                if (target == null)
                {
                    // Creates REP_VER on the first call; later calls update its text.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(REPVER_QNAME);
                }
                target.setStringValue(repver);
            }
        }
        
        /**
         * Sets (as xml) the "REP_VER" attribute
         */
        public void xsetREPVER(org.apache.xmlbeans.XmlString repver)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REPVER_QNAME);
                if (target == null)
                {
                    // Finds or adds REP_VER, then copies the XmlString's value into it.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(REPVER_QNAME);
                }
                target.set(repver);
            }
        }
        
        /**
         * Unsets the "REP_VER" attribute
         */
        public void unsetREPVER()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes REP_VER. Afterwards isSetREPVER reports false.
                get_store().remove_attribute(REPVER_QNAME);
            }
        }
        
        /**
         * Gets the "RELEASE" attribute
         */
        public java.lang.String getRELEASE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // RELEASE uses the same attribute lookup as REP_VER, but under its own name.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RELEASE_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "RELEASE" attribute
         */
        public org.apache.xmlbeans.XmlString xgetRELEASE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RELEASE_QNAME);
                // Typed RELEASE node, or null when it is absent.
                return target;
            }
        }
        
        /**
         * True if has "RELEASE" attribute
         */
        public boolean isSetRELEASE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True only when the RELEASE attribute is present.
                return get_store().find_attribute_user(RELEASE_QNAME) != null;
            }
        }
        
        /**
         * Sets the "RELEASE" attribute
         */
        public void setRELEASE(java.lang.String release)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RELEASE_QNAME);
                if (target == null)
                {
                    // Adds RELEASE only when it is missing, then writes the string into it.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RELEASE_QNAME);
                }
                target.setStringValue(release);
            }
        }
        
        /**
         * Sets (as xml) the "RELEASE" attribute
         */
        public void xsetRELEASE(org.apache.xmlbeans.XmlString release)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RELEASE_QNAME);
                if (target == null)
                {
                    // Same find-or-add, typed as XmlString for the XML-value setter.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(RELEASE_QNAME);
                }
                target.set(release);
            }
        }
        
        /**
         * Unsets the "RELEASE" attribute
         */
        public void unsetRELEASE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes RELEASE from this element.
                get_store().remove_attribute(RELEASE_QNAME);
            }
        }
        
        /**
         * Gets the "INST_LOC" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType getINSTLOC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // INST_LOC is typed as XmlAnySimpleType, so the getter returns the node itself
                // without converting its text; getStringValue on the result gives the raw text.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().find_attribute_user(INSTLOC_QNAME);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "INST_LOC" attribute
         */
        public boolean isSetINSTLOC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when the INST_LOC attribute exists.
                return get_store().find_attribute_user(INSTLOC_QNAME) != null;
            }
        }
        
        /**
         * Sets the "INST_LOC" attribute
         */
        public void setINSTLOC(org.apache.xmlbeans.XmlAnySimpleType instloc)
        {
            // Uses the same helper as the complex-child setters, but passes the attribute's QName
            // with index 0.
            generatedSetterHelperImpl(instloc, INSTLOC_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "INST_LOC" attribute
         */
        public org.apache.xmlbeans.XmlAnySimpleType addNewINSTLOC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnySimpleType target = null;
                // add_attribute_user is called without a prior lookup, unlike the setters, and the
                // returned node is live, so setting its value writes INST_LOC into the document.
                target = (org.apache.xmlbeans.XmlAnySimpleType)get_store().add_attribute_user(INSTLOC_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "INST_LOC" attribute
         */
        public void unsetINSTLOC()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes INST_LOC. A node obtained earlier from getINSTLOC or addNewINSTLOC is
                // then no longer part of this element.
                get_store().remove_attribute(INSTLOC_QNAME);
            }
        }
    }
}
