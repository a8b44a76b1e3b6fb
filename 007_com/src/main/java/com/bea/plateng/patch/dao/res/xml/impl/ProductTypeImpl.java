/*
 * Binds a product element to its name text and an ordered list of version children, reading and
 * writing them through the XmlBeans store. The name follows the single-value pattern: find the
 * first match, create it when absent, then overwrite. Versions are addressed by position, so
 * inserts and removals renumber the ones after them. Each accessor holds the shared monitor and
 * checks attachment first.
 */
package com.bea.plateng.patch.dao.res.xml.impl;

import com.bea.plateng.patch.dao.res.xml.ProductType;
import com.bea.plateng.patch.dao.res.xml.VersionType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProductTypeImpl extends XmlComplexContentImpl implements ProductType
{
    public ProductTypeImpl(SchemaType sType) {
        super( sType );
    }

    private static final QName NAME = new QName("http://www.bea.com/ns/weblogic/90/patchresources", "name");
    /**
     * This has the same namespace and local name as the int version value in
     * PatchResourcesTypeImpl, but here it names repeated VersionType children.
     */
    private static final QName VERSION = new QName("http://www.bea.com/ns/weblogic/90/patchresources", "version");

    public String getName() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( NAME, 0 );

            // An absent name element reads as null, and this class has no presence test or unset
            // for it.
            if (target == null) {
                return null;
            } else {
                return target.getStringValue();
            }

        }
    }

    public XmlString xgetName() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user( NAME, 0 );

            return target;  // at this point, will be null if novalue
        }
    }

    public void setName(String name) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user( NAME, 0 );

            // The name element is created on the first set; later calls overwrite the same
            // element.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user( NAME );
            }

            target.setStringValue(name);
        }
    }

    public void xsetName(XmlString name) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user( NAME, 0 );

            if (target == null) {
                target = (XmlString) get_store().add_element_user( NAME );
            }

            target.set(name);
        }
    }

    public VersionType[] getVersionArray() {
        synchronized(monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users( VERSION, targetList );
            // The result is an empty array when there are no versions. Its entries are the store's
            // own objects, while later list changes are not reflected in the array.
            VersionType[] result = new VersionType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public VersionType getVersionArray(int i) {
        synchronized(monitor()) {
            check_orphaned();
            VersionType target = null;
            target = (VersionType) get_store().find_element_user( VERSION, i );

            // An index past the last version throws; with 3 versions, index 3 raises
            // IndexOutOfBoundsException.
            if (target == null) {
              throw new IndexOutOfBoundsException();
            } else {
              return target;
            }

        }
    }

    public int sizeOfVersionArray() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().count_elements( VERSION );
        }
    }

    public void setVersionArray(VersionType[] versionArray) {
        synchronized(monitor()) {
            check_orphaned();
            // The version children are reshaped to match the array one-to-one, in array order.
            arraySetterHelper( versionArray, VERSION );
        }
    }

    public void setVersionArray(int i, VersionType version) {
        synchronized(monitor()) {
            check_orphaned();
            VersionType target = null;
            target = (VersionType) get_store().find_element_user( VERSION, i );

            // This replaces content at an existing position only; it never appends.
            if (target == null) {
              throw new IndexOutOfBoundsException();
            } else {
              target.set(version);
            }

        }
    }

    public VersionType insertNewVersion(int i) {
        synchronized(monitor()) {
            check_orphaned();
            VersionType target = null;
            // Versions from position i onward move up by one to make room for the new empty one.
            target = (VersionType)get_store().insert_element_user( VERSION, i );
            return target;
        }
    }

    public VersionType addNewVersion() {
        synchronized(monitor()) {
            check_orphaned();
            VersionType target = null;
            target = (VersionType)get_store().add_element_user( VERSION );
            return target;
        }
    }

    public void removeVersion(int i) {
        synchronized(monitor()) {
            check_orphaned();
            // Removal shifts every later version down by one index.
            get_store().remove_element( VERSION, i );
        }
    }

}
