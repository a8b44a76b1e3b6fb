/*
 * Builds a site-definition node on top of EnvScopeImpl, so it carries the inherited "env" list,
 * and adds four unqualified attributes: "id", "jar", "launcher_class" and "launcher_method". Every
 * accessor locks monitor(), checks for a detached node, then works on one attribute in the store.
 * "id" and "jar" have no default, so their getters return null when the attribute is absent. The
 * two launcher attributes fall back to the schema's default value when they are not written in the
 * XML. For those two, isSet and unset let a caller tell an explicit value from the default and
 * return to the default.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition;

/**
 * An XML site-definition.
 */
public class SiteDefinitionImpl extends EnvScopeImpl implements SiteDefinition
{
    
    /**
     * Forwards the bound schema type through EnvScopeImpl to the XMLBeans base class.
     */
    public SiteDefinitionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All four attribute names use the empty namespace, so only unprefixed attributes match.
     */
    private static final javax.xml.namespace.QName ID_QNAME = new javax.xml.namespace.QName("", "id");
    private static final javax.xml.namespace.QName JAR_QNAME = new javax.xml.namespace.QName("", "jar");
    /**
     * The Java accessor names drop the underscore, but the XML attribute is matched by this exact
     * name, underscore included.
     */
    private static final javax.xml.namespace.QName LAUNCHERCLASS_QNAME = new javax.xml.namespace.QName("", "launcher_class");
    private static final javax.xml.namespace.QName LAUNCHERMETHOD_QNAME = new javax.xml.namespace.QName("", "launcher_method");
    
    /**
     * Gets the "id" attribute
     */
    public java.lang.String getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null when "id" is missing; no default is looked up for this attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" attribute
     */
    public org.apache.xmlbeans.XmlID xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // The typed form of "id" is an XmlID rather than an XmlString, and it is null when the
            // attribute is absent.
            target = (org.apache.xmlbeans.XmlID)get_store().find_attribute_user(ID_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "id" attribute
     */
    public void setId(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single "id" attribute no matter how often the setter is
            // called.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID_QNAME);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" attribute
     */
    public void xsetId(org.apache.xmlbeans.XmlID id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // Same find-or-create order as setId, with the typed value copied into the attribute.
            target = (org.apache.xmlbeans.XmlID)get_store().find_attribute_user(ID_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlID)get_store().add_attribute_user(ID_QNAME);
            }
            target.set(id);
        }
    }
    
    /**
     * Gets the "jar" attribute
     */
    public java.lang.String getJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // "jar" has no default fallback: if the attribute is not in the XML, the result is
            // null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "jar" attribute
     */
    public org.apache.xmlbeans.XmlString xgetJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attribute object bound to the XML, or null when "jar" is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JAR_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "jar" attribute
     */
    public void setJar(java.lang.String jar)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A second setJar call updates the attribute found here instead of adding another one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(JAR_QNAME);
            }
            target.setStringValue(jar);
        }
    }
    
    /**
     * Sets (as xml) the "jar" attribute
     */
    public void xsetJar(org.apache.xmlbeans.XmlString jar)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Creates "jar" on first use, then copies the typed value in.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(JAR_QNAME);
            }
            target.set(jar);
        }
    }
    
    /**
     * Gets the "launcher_class" attribute
     */
    public java.lang.String getLauncherClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The explicit attribute is looked up first; only when it is absent is the schema
            // default consulted.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LAUNCHERCLASS_QNAME);
            if (target == null)
            {
                // get_default_attribute_value supplies the schema's declared default for this
                // attribute, or null if none is declared.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(LAUNCHERCLASS_QNAME);
            }
            // Reached with null only when the attribute is absent and no default is declared, so
            // the getter returns null.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "launcher_class" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLauncherClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LAUNCHERCLASS_QNAME);
            if (target == null)
            {
                // When launcher_class is absent, the typed result is the default value object, so
                // a non-null result does not prove the attribute is written in the XML.
                target = (org.apache.xmlbeans.XmlString)get_default_attribute_value(LAUNCHERCLASS_QNAME);
            }
            return target;
        }
    }
    
    /**
     * True if has "launcher_class" attribute
     */
    public boolean isSetLauncherClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks only the attribute actually present in the XML and ignores the default, so
            // this can be false while getLauncherClass returns a value.
            return get_store().find_attribute_user(LAUNCHERCLASS_QNAME) != null;
        }
    }
    
    /**
     * Sets the "launcher_class" attribute
     */
    public void setLauncherClass(java.lang.String launcherClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Setting writes an explicit attribute, after which isSetLauncherClass is true even if
            // the value equals the default.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LAUNCHERCLASS_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LAUNCHERCLASS_QNAME);
            }
            target.setStringValue(launcherClass);
        }
    }
    
    /**
     * Sets (as xml) the "launcher_class" attribute
     */
    public void xsetLauncherClass(org.apache.xmlbeans.XmlString launcherClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Find-or-create, then the typed value is copied into the attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LAUNCHERCLASS_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(LAUNCHERCLASS_QNAME);
            }
            target.set(launcherClass);
        }
    }
    
    /**
     * Unsets the "launcher_class" attribute
     */
    public void unsetLauncherClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getLauncherClass falls back to the schema default again, and
            // isSetLauncherClass returns false.
            get_store().remove_attribute(LAUNCHERCLASS_QNAME);
        }
    }
    
    /**
     * Gets the "launcher_method" attribute
     */
    public java.lang.String getLauncherMethod()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Explicit value first, then the schema default, as with getLauncherClass.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LAUNCHERMETHOD_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(LAUNCHERMETHOD_QNAME);
            }
            if (target == null)
            {
                // Null only when launcher_method is neither present in the XML nor given a
                // default.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "launcher_method" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLauncherMethod()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LAUNCHERMETHOD_QNAME);
            if (target == null)
            {
                // Falls back to the default value object, so the result may be non-null for an
                // attribute that is absent from the document.
                target = (org.apache.xmlbeans.XmlString)get_default_attribute_value(LAUNCHERMETHOD_QNAME);
            }
            return target;
        }
    }
    
    /**
     * True if has "launcher_method" attribute
     */
    public boolean isSetLauncherMethod()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Ignores defaults: this is true only when the attribute itself exists on the element.
            return get_store().find_attribute_user(LAUNCHERMETHOD_QNAME) != null;
        }
    }
    
    /**
     * Sets the "launcher_method" attribute
     */
    public void setLauncherMethod(java.lang.String launcherMethod)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is reused if present, so there is never more than one
            // "launcher_method".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LAUNCHERMETHOD_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LAUNCHERMETHOD_QNAME);
            }
            target.setStringValue(launcherMethod);
        }
    }
    
    /**
     * Sets (as xml) the "launcher_method" attribute
     */
    public void xsetLauncherMethod(org.apache.xmlbeans.XmlString launcherMethod)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Find-or-create, then the typed value is copied in.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LAUNCHERMETHOD_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(LAUNCHERMETHOD_QNAME);
            }
            target.set(launcherMethod);
        }
    }
    
    /**
     * Unsets the "launcher_method" attribute
     */
    public void unsetLauncherMethod()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once removed, reads of launcher_method report the schema default, or null when none
            // is declared.
            get_store().remove_attribute(LAUNCHERMETHOD_QNAME);
        }
    }
}
