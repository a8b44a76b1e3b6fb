/*
 * Wraps an XMLBeans store node with three kinds of child element: a single string "name", an
 * optional enumerated "type" and a repeating enumerated "action" list. Each accessor locks the
 * shared monitor and calls check_orphaned. It then reads, creates or removes child elements
 * through get_store(), selecting them by the QName constants below. The plain accessors convert to
 * and from Java String or enum values, while the "x" variants hand over the live XML value objects
 * themselves. The indexed action accessors throw IndexOutOfBoundsException when the store has no
 * action element at the requested position.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import com.bea.plateng.patch.dao.arc.xml.UniqueType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML type.
 *
 * This is a complex type.
 */
public class UniqueTypeImpl extends XmlComplexContentImpl implements UniqueType
{
    public UniqueTypeImpl(SchemaType sType)
    {
        super(sType);
    }


    /**
     * All three child names share one namespace, so the store lookups match only elements in that
     * namespace with these local names.
     */
    private static final QName NAME = new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "name");
    private static final QName TYPE = new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "type");
    private static final QName ACTION = new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "action");


    /**
     * Gets the "name" element
     */
    public String getName()
    {
        // Locking the monitor serializes this read with other accessors working on the same
        // document, so the find and the read see one consistent store.
        synchronized (monitor())
        {
            // check_orphaned fails when this object is no longer attached to a document, so the
            // store calls below never run on a detached node.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first "name" child, so only the first is read if the document
            // holds several.
            target = (SimpleValue)get_store().find_element_user(NAME, 0);
            if (target == null)
            {
              // A missing element gives null rather than an empty string, which lets callers tell
              // an absent name from an empty one.
              return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "name" element
     */
    public XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Yields null when there is no name element; the returned object is live, so changing
            // it changes the document.
            target = (XmlString)get_store().find_element_user(NAME, 0);
            return target;
        }
    }

    /**
     * Sets the "name" element
     */
    public void setName(String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // setName looks up the existing element first and adds one only when none exists, so
            // repeated calls overwrite the first "name" instead of appending duplicates.
            target = (SimpleValue)get_store().find_element_user(NAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(NAME);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" element
     */
    public void xsetName(XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(NAME);
            }
            // set copies the given value's content into the element already in the store; the
            // argument object itself is not attached.
            target.set(name);
        }
    }

    /**
     * Gets the "type" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum.Enum getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE, 0);
            if (target == null)
            {
              return null;
            }
            // getEnumValue gives the schema enumeration constant, which is cast to the generated
            // UniqueTypeEnum.Enum type.
            return (com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "type" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum)get_store().find_element_user(TYPE, 0);
            return target;
        }
    }

    /**
     * True if has "type" element
     */
    public boolean isSetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts "type" children, so any non-zero count means the optional element is present,
            // even when its value would not map to an enum constant.
            return get_store().count_elements(TYPE) != 0;
        }
    }

    /**
     * Sets the "type" element
     */
    public void setType(com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum.Enum type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TYPE);
            }
            // Follows the same find-or-add pattern as setName, so at most one new "type" element
            // is created per call.
            target.setEnumValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" element
     */
    public void xsetType(com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum)get_store().find_element_user(TYPE, 0);
            if (target == null)
            {
                target = (com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum)get_store().add_element_user(TYPE);
            }
            target.set(type);
        }
    }

    /**
     * Unsets the "type" element
     */
    public void unsetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first "type" element, at index 0.
            get_store().remove_element(TYPE, 0);
        }
    }

    /**
     * Gets array of all "action" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum[] getActionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every "action" child in document order; with none present the list stays
            // empty and the result is a zero-length array.
            get_store().find_all_element_users(ACTION, targetList);
            com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum[] result = new com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum[targetList.size()];
            int len = targetList.size();
            // Each entry is converted separately, so result[i] matches the i-th action element in
            // the document.
            for (int i = 0 ; i < len ; i++)
                result[i] = (com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum)((SimpleValue)targetList.get(i)).getEnumValue();
            return result;
        }
    }

    /**
     * Gets ith "action" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum getActionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index i counts only "action" children, not other siblings; with actions [A, B], i =
            // 1 gives B.
            target = (SimpleValue)get_store().find_element_user(ACTION, i);
            if (target == null)
            {
                // No element at position i is reported as an index error rather than null, unlike
                // getName and getType.
                throw new IndexOutOfBoundsException();
            }
            return (com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) array of all "action" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum[] xgetActionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(ACTION, targetList);
            com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum[] result = new com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum[targetList.size()];
            // toArray fills the presized typed array in list order, and the entries are live XML
            // objects.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "action" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum xgetActionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum)get_store().find_element_user(ACTION, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "action" element
     */
    public int sizeOfActionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ACTION);
        }
    }

    /**
     * Sets array of all "action" element
     */
    public void setActionArray(com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum[] actionArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the action list match the array, adding or removing elements
            // as needed; for example, three stored actions and a two-entry array leave two
            // actions.
            arraySetterHelper(actionArray, ACTION);
        }
    }

    /**
     * Sets ith "action" element
     */
    public void setActionArray(int i, com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum action)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // This setter only overwrites an existing element; use insertAction or addAction to
            // grow the list.
            target = (SimpleValue)get_store().find_element_user(ACTION, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setEnumValue(action);
        }
    }

    /**
     * Sets (as xml) array of all "action" element
     */
    public void xsetActionArray(com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum[] actionArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(actionArray, ACTION);
        }
    }

    /**
     * Sets (as xml) ith "action" element
     */
    public void xsetActionArray(int i, com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum action)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum)get_store().find_element_user(ACTION, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(action);
        }
    }

    /**
     * Inserts the value as the ith "action" element
     */
    public void insertAction(int i, com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum action)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The new element goes in at position i and the later actions shift back; inserting at
            // i = 1 into [A, B] gives [A, new, B].
            SimpleValue target =
                (SimpleValue)get_store().insert_element_user(ACTION, i);
            target.setEnumValue(action);
        }
    }

    /**
     * Appends the value as the last "action" element
     */
    public void addAction(com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum action)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The new element is appended after the current last action, so sizeOfActionArray
            // grows by one.
            target = (SimpleValue)get_store().add_element_user(ACTION);
            target.setEnumValue(action);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "action" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum insertNewAction(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum target = null;
            // The inserted element has no value until the caller sets one on the returned object.
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum)get_store().insert_element_user(ACTION, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "action" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum addNewAction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum target = null;
            // Like insertNewAction, but the new empty element goes at the end of the action list.
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum)get_store().add_element_user(ACTION);
            return target;
        }
    }

    /**
     * Removes the ith "action" element
     */
    public void removeAction(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing element i shifts every later action down one position, so indexes held from
            // earlier calls may then refer to different elements.
            get_store().remove_element(ACTION, i);
        }
    }
}
