/*
 * Exposes an XML element's three children as Java getters and setters over the XMLBeans store
 * behind this object: one enumerated type, one control jar name and a repeating list of content
 * jar names. Every accessor takes the lock from monitor(), calls check_orphaned(), then finds,
 * adds, inserts or removes children by qualified name through get_store(). The plain accessors
 * convert to and from Java values (enum constant, String). The x-prefixed ones return, or copy
 * into, the live XmlObject in the tree. Single-valued setters create their element on first write,
 * and the indexed jar-name accessors throw IndexOutOfBoundsException where no element exists.
 */
package com.bea.plateng.patch.dao.bak.xml.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class InfoDescTypeImpl extends XmlComplexContentImpl implements com.bea.plateng.patch.dao.bak.xml.InfoDescType
{
    /**
     * The schema type is handed to XmlComplexContentImpl, which keeps it as this object's type;
     * all child access afterwards goes through the store, not through fields of this class.
     */
    public InfoDescTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * All three names share one namespace. The store matches on both namespace and local name, so
     * a child with the same local name in another namespace is invisible to these accessors.
     */
    private static final QName TYPE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "type");
    private static final QName CONTROLJARNAME_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "controlJarName");
    private static final QName CONTENTJARNAME_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "contentJarName");

    /**
     * Reads only the first type child, at index 0, and returns its enum constant, or null when the
     * element is absent; any further type elements are ignored.
     */
    public com.bea.plateng.patch.dao.bak.xml.TypeEnum.Enum getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return (com.bea.plateng.patch.dao.bak.xml.TypeEnum.Enum)target.getEnumValue();
        }
    }

    /**
     * Returns the live TypeEnum element rather than a converted value, so calling set on the
     * result edits the document directly; null when the element is absent.
     */
    public com.bea.plateng.patch.dao.bak.xml.TypeEnum xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.TypeEnum target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.TypeEnum)get_store().find_element_user(TYPE_QNAME, 0);
            return target;
        }
    }

    /**
     * Overwrites the first type element, or appends one when none exists, so repeated calls reuse
     * that element instead of adding more.
     */
    public void setType(com.bea.plateng.patch.dao.bak.xml.TypeEnum.Enum type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
            {
                // The element is created only on the first write, which is why getType returns
                // null before any set.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TYPE_QNAME);
            }
            target.setEnumValue(type);
        }
    }

    /**
     * set() copies the argument's value into the element already in the tree; the argument object
     * itself is not attached.
     */
    public void xsetType(com.bea.plateng.patch.dao.bak.xml.TypeEnum type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.TypeEnum target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.TypeEnum)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
            {
                target = (com.bea.plateng.patch.dao.bak.xml.TypeEnum)get_store().add_element_user(TYPE_QNAME);
            }
            target.set(type);
        }
    }

    /**
     * Same find-first pattern as getType, but returns the text of the first controlJarName
     * element, or null when none exists.
     */
    public java.lang.String getControlJarName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CONTROLJARNAME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gives the live XmlString element, or null, for callers that need the typed node rather than
     * its text.
     */
    public org.apache.xmlbeans.XmlString xgetControlJarName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CONTROLJARNAME_QNAME, 0);
            return target;
        }
    }

    /**
     * Any string, including an empty one, creates the element, so after setControlJarName("") the
     * getter returns "" rather than null.
     */
    public void setControlJarName(java.lang.String controlJarName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CONTROLJARNAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CONTROLJARNAME_QNAME);
            }
            target.setStringValue(controlJarName);
        }
    }

    public void xsetControlJarName(org.apache.xmlbeans.XmlString controlJarName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CONTROLJARNAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(CONTROLJARNAME_QNAME);
            }
            target.set(controlJarName);
        }
    }

    /**
     * Collects every contentJarName child in document order and converts each to its text. The
     * result is a new array, empty rather than null when there are none, and editing it leaves the
     * document unchanged.
     */
    public java.lang.String[] getContentJarNameArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(CONTENTJARNAME_QNAME, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }

    /**
     * The index counts only contentJarName elements, starting at zero; with two names, i = 2 finds
     * nothing and throws IndexOutOfBoundsException.
     */
    public java.lang.String getContentJarNameArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CONTENTJARNAME_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Unlike getContentJarNameArray, the array holds the live XmlString elements, so setting one
     * of them edits the document; only the array itself is new.
     */
    public org.apache.xmlbeans.XmlString[] xgetContentJarNameArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(CONTENTJARNAME_QNAME, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public org.apache.xmlbeans.XmlString xgetContentJarNameArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CONTENTJARNAME_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Counts only contentJarName children; this is the exclusive upper bound for the indexed get
     * and set methods.
     */
    public int sizeOfContentJarNameArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CONTENTJARNAME_QNAME);
        }
    }

    /**
     * arraySetterHelper makes the contentJarName list match the given array, so afterwards the
     * element count equals the array length.
     */
    public void setContentJarNameArray(java.lang.String[] contentJarNameArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(contentJarNameArray, CONTENTJARNAME_QNAME);
        }
    }

    /**
     * Replaces text at an existing position only and never grows the list, so any i at or beyond
     * sizeOfContentJarNameArray() throws.
     */
    public void setContentJarNameArray(int i, java.lang.String contentJarName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CONTENTJARNAME_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(contentJarName);
        }
    }

    /**
     * Typed counterpart of setContentJarNameArray, taking XmlString values instead of plain
     * strings.
     */
    public void xsetContentJarNameArray(org.apache.xmlbeans.XmlString[]contentJarNameArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(contentJarNameArray, CONTENTJARNAME_QNAME);
        }
    }

    /**
     * Copies the given value into the element at i; like the String version, it throws rather than
     * creating a missing position.
     */
    public void xsetContentJarNameArray(int i, org.apache.xmlbeans.XmlString contentJarName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CONTENTJARNAME_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(contentJarName);
        }
    }

    /**
     * Inserts before the element now at i and shifts later ones up by one; inserting at 0 into [a,
     * b] gives [new, a, b].
     */
    public void insertContentJarName(int i, java.lang.String contentJarName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(CONTENTJARNAME_QNAME, i);
            target.setStringValue(contentJarName);
        }
    }

    /**
     * Appends after the last contentJarName, so it gives the same list as inserting at
     * sizeOfContentJarNameArray().
     */
    public void addContentJarName(java.lang.String contentJarName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CONTENTJARNAME_QNAME);
            target.setStringValue(contentJarName);
        }
    }

    /**
     * Returns the newly inserted element so the caller can set its value afterwards.
     */
    public org.apache.xmlbeans.XmlString insertNewContentJarName(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(CONTENTJARNAME_QNAME, i);
            return target;
        }
    }

    /**
     * Appending counterpart of insertNewContentJarName; the returned element is already part of
     * the list.
     */
    public org.apache.xmlbeans.XmlString addNewContentJarName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(CONTENTJARNAME_QNAME);
            return target;
        }
    }

    /**
     * Later elements move down by one index, so an index held from before the call then points one
     * element further on.
     */
    public void removeContentJarName(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(CONTENTJARNAME_QNAME, i);
        }
    }
}
