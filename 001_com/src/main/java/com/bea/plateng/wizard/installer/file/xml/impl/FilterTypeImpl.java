/*
 * Binds one filter element whose text content is held as a string by the superclass and whose four
 * unqualified attributes, platform, arch, recurse and type, are read and written through the
 * XMLBeans store. Every accessor takes the instance monitor and checks that the value is still
 * attached before touching the store, so all methods share one lock and one attribute set. Plain
 * getters return Java values and x-prefixed getters return the stored XML value objects. Setters
 * find or create the attribute before writing, and unset removes it. Only recurse and type fall
 * back to schema defaults when the attribute is absent.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import com.bea.plateng.wizard.installer.file.xml.FilterType;
import com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * An XML type.
 *
 * This is a complex type.
 */
public class FilterTypeImpl extends JavaStringHolderEx implements FilterType {
    /**
     * Fixes the second superclass argument to true; the protected constructor below lets a
     * subclass pass its own flag instead.
     */
    public FilterTypeImpl(SchemaType sType) {
        super(sType, true);
    }

    protected FilterTypeImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }

    /**
     * Attribute names use the empty namespace, so the attributes are matched unqualified; every
     * accessor looks them up through these constants.
     */
    private static final QName PLATFORM_QNAME = new QName("", "platform");
    private static final QName ARCH_QNAME = new QName("", "arch");
    private static final QName RECURSE_QNAME = new QName("", "recurse");
    private static final QName TYPE_QNAME = new QName("", "type");

    public String getPlatform() {
        // Locking on the shared monitor and checking for orphaning first means a detached instance
        // fails here instead of reading a stale store.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PLATFORM_QNAME);
            // A missing platform attribute yields null rather than an empty string, so callers can
            // tell absent from blank; no schema default is consulted.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetPlatform() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(PLATFORM_QNAME);
            // Returns the attribute object the store holds, or null when the attribute is absent.
            return target;
        }
    }

    public boolean isSetPlatform() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PLATFORM_QNAME) != null;
        }
    }

    public void setPlatform(String platform) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PLATFORM_QNAME);
            // Find-then-add keeps a single platform attribute: a second call overwrites the
            // existing value instead of adding a duplicate.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(PLATFORM_QNAME);
            }
            target.setStringValue(platform);
        }
    }

    public void xsetPlatform(XmlString platform) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(PLATFORM_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(PLATFORM_QNAME);
            }
            // Copies the passed object's value into the stored attribute.
            target.set(platform);
        }
    }

    public void unsetPlatform() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getPlatform returns null and isSetPlatform returns false.
            get_store().remove_attribute(PLATFORM_QNAME);
        }
    }

    /**
     * Arch accessors repeat the platform pattern: null when absent, find-or-add on set, no
     * default.
     */
    public String getArch() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ARCH_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetArch() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ARCH_QNAME);
            return target;
        }
    }

    public boolean isSetArch() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ARCH_QNAME) != null;
        }
    }

    public void setArch(String arch) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ARCH_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ARCH_QNAME);
            }
            target.setStringValue(arch);
        }
    }

    public void xsetArch(XmlString arch) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ARCH_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ARCH_QNAME);
            }
            target.set(arch);
        }
    }

    public void unsetArch() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ARCH_QNAME);
        }
    }

    /**
     * Resolves in three steps: the stored attribute, then the schema default for recurse, then
     * false. For example, with no attribute and a schema default of true the result is true, while
     * isSetRecurse still reports false.
     */
    public boolean getRecurse() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RECURSE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_default_attribute_value(RECURSE_QNAME);
            }
            if (target == null) {
                // Reached only when the attribute is missing and the schema declares no default.
                return false;
            }
            return target.getBooleanValue();
        }
    }

    public XmlBoolean xgetRecurse() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(RECURSE_QNAME);
            if (target == null) {
                target = (XmlBoolean) get_default_attribute_value(RECURSE_QNAME);
            }
            // May return the default value object instead of a stored attribute, or null when
            // neither exists.
            return target;
        }
    }

    public boolean isSetRecurse() {
        synchronized (monitor()) {
            check_orphaned();
            // Ignores the schema default, so it can be false while getRecurse returns true.
            return get_store().find_attribute_user(RECURSE_QNAME) != null;
        }
    }

    public void setRecurse(boolean recurse) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RECURSE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RECURSE_QNAME);
            }
            // Setting false still creates the attribute, so isSetRecurse becomes true even though
            // the value matches the fallback.
            target.setBooleanValue(recurse);
        }
    }

    public void xsetRecurse(XmlBoolean recurse) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(RECURSE_QNAME);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(RECURSE_QNAME);
            }
            target.set(recurse);
        }
    }

    public void unsetRecurse() {
        synchronized (monitor()) {
            check_orphaned();
            // Once removed, getRecurse again reports the schema default or false.
            get_store().remove_attribute(RECURSE_QNAME);
        }
    }

    /**
     * Same fallback as getRecurse, but a missing attribute with no default gives null instead of a
     * boolean.
     */
    public FilterTypeEnum.Enum getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_default_attribute_value(TYPE_QNAME);
            }
            if (target == null) {
                return null;
            }
            // The cast expects the enum value to be a FilterTypeEnum.Enum, the type setType
            // writes.
            return (FilterTypeEnum.Enum) target.getEnumValue();
        }
    }

    public FilterTypeEnum xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            FilterTypeEnum target = null;
            // Casts the stored attribute to the enumeration type; like xgetRecurse it may hand
            // back the default value object.
            target = (FilterTypeEnum) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (FilterTypeEnum) get_default_attribute_value(TYPE_QNAME);
            }
            return target;
        }
    }

    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TYPE_QNAME) != null;
        }
    }

    public void setType(FilterTypeEnum.Enum type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE_QNAME);
            }
            // Find-or-add means the type attribute never appears twice; the constant is written
            // through the store's enum handling.
            target.setEnumValue(type);
        }
    }

    public void xsetType(FilterTypeEnum type) {
        synchronized (monitor()) {
            check_orphaned();
            FilterTypeEnum target = null;
            target = (FilterTypeEnum) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (FilterTypeEnum) get_store().add_attribute_user(TYPE_QNAME);
            }
            // Copies the enumeration value from the argument into the stored attribute.
            target.set(type);
        }
    }

    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TYPE_QNAME);
        }
    }
}
