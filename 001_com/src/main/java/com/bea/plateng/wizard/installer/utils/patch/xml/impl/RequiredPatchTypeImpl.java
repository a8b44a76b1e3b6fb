/*
 * An XMLBeans-style complex type that exposes one unqualified "patchid" attribute in two forms: a
 * plain String and an XmlString. Each accessor locks on monitor() and calls check_orphaned()
 * before it looks up the attribute in the backing store. The getters return null when the
 * attribute is absent. The setters add the attribute first if it is missing, so a set always
 * leaves the attribute present.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml.impl;

import com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType;

public class RequiredPatchTypeImpl
    extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
    implements RequiredPatchType {

    /**
     * Passes the schema type straight to the XmlComplexContentImpl base, which holds the store
     * that every accessor uses.
     */
    public RequiredPatchTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * The empty namespace URI makes the lookup match an unqualified "patchid" attribute.
     */
    private static final javax.xml.namespace.QName PATCHID$0 =
        new javax.xml.namespace.QName("", "patchid");

    /**
    * Gets the "patchid" attribute
    */
    public String getPatchid() {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PATCHID$0);
            // A missing attribute gives null, not an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
    * Gets (as xml) the "patchid" attribute
    */
    public org.apache.xmlbeans.XmlString xgetPatchid() {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PATCHID$0);
            // Hands back the store's attribute object itself, or null when it is absent.
            return target;
        }
    }

    /**
    * Sets the "patchid" attribute
    */
    public void setPatchid(String patchid) {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PATCHID$0);
            if (target == null)
            {
                // Adding on demand means the first set creates the attribute and later sets reuse
                // it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PATCHID$0);
            }
            target.setStringValue(patchid);
        }
    }

    /**
    * Sets (as xml) the "patchid" attribute
    */
    public void xsetPatchid(org.apache.xmlbeans.XmlString patchid) {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PATCHID$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PATCHID$0);
            }
            target.set(patchid);
        }
    }
}
