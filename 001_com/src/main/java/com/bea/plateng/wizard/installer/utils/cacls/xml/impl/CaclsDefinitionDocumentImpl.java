/*
 * Implements the document object for a root "cacls-definition" element and, in the nested
 * CaclsDefinitionImpl, that element's repeating "cacls-group" children plus its "name" attribute.
 * Group accessors work by position in the store's list of matching children, so indexes shift when
 * groups are inserted or removed. The attribute is created lazily by the setters and reads as null
 * while absent. As in the other implementations, every accessor locks the monitor and checks that
 * the object is still attached before it reaches the store.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsGroupDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 */

public class CaclsDefinitionDocumentImpl extends XmlComplexContentImpl implements CaclsDefinitionDocument
{
    public CaclsDefinitionDocumentImpl(SchemaType sType)
    {
      super(sType);
    }
    /**
     * Qualified root element name; only an element with this local name and namespace is found or
     * created.
     */
    private static final QName CACLSDEFINITION$0 = new QName( "http://www.bea.com/ns/weblogic/90/bids/cacls", "cacls-definition" );

    /**
    * Gets the "cacls-definition" element
    */
    public CaclsDefinitionDocument.CaclsDefinition getCaclsDefinition()
    {
      synchronized (monitor())
      {
        check_orphaned();
        CaclsDefinitionDocument.CaclsDefinition target = null;
        // The first cacls-definition child, or null when the document has none yet.
        target = (CaclsDefinitionDocument.CaclsDefinition) get_store().find_element_user(CACLSDEFINITION$0, 0);
        if ( (target == null) )
          return null;
        return target;
      }
    }

    /**
    * Sets the "cacls-definition" element
    */
    public void setCaclsDefinition(CaclsDefinitionDocument.CaclsDefinition caclsDefinition)
    {
      synchronized (monitor())
      {
        check_orphaned();
        CaclsDefinitionDocument.CaclsDefinition target = null;
        // Reuses the existing root element when present, otherwise appends one, then overwrites
        // its content with the argument.
        target = (CaclsDefinitionDocument.CaclsDefinition)get_store().find_element_user(CACLSDEFINITION$0, 0);
        if ( target == null )
          target = (CaclsDefinitionDocument.CaclsDefinition)get_store().add_element_user( CACLSDEFINITION$0 );
        target.set(caclsDefinition);
      }
    }

    /**
    * Appends and returns a new empty "cacls-definition" element
    */
    public CaclsDefinitionDocument.CaclsDefinition addNewCaclsDefinition()
    {
      synchronized (monitor())
      {
        check_orphaned();
        CaclsDefinitionDocument.CaclsDefinition target = null;
        // Always appends, so calling it on a document that already has a root leaves two, and the
        // getter still sees only the first.
        target = (CaclsDefinitionDocument.CaclsDefinition)get_store().add_element_user( CACLSDEFINITION$0 );
        return target;
      }
    }
    /**
     * An XML cacls-definition element.
     *
     * This is a complex type.
     */
    public static class CaclsDefinitionImpl extends XmlComplexContentImpl implements CaclsDefinitionDocument.CaclsDefinition
    {
        public CaclsDefinitionImpl(SchemaType sType)
        {
          super(sType);
        }
        /**
         * The group element is namespace-qualified, while the attribute uses the empty namespace,
         * so it must appear unprefixed on the element.
         */
        private static final QName CACLSGROUP$0 = new QName( "http://www.bea.com/ns/weblogic/90/bids/cacls", "cacls-group" );
        private static final QName NAME$2 = new QName( "", "name" );

        /**
        * Gets array of all "cacls-group" elements
        */
        public CaclsGroupDocument.CaclsGroup[] getCaclsGroupArray()
        {
          synchronized (monitor())
          {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects every cacls-group child in document order into the list; with no groups the
            // result is a zero-length array, never null.
            get_store().find_all_element_users(CACLSGROUP$0, targetList);
            CaclsGroupDocument.CaclsGroup[] result = new CaclsGroupDocument.CaclsGroup[targetList.size()];
            targetList.toArray(result);
            return result;
          }
        }

        /**
        * Gets ith "cacls-group" element
        */
        public CaclsGroupDocument.CaclsGroup getCaclsGroupArray(int i)
        {
          synchronized (monitor())
          {
            check_orphaned();
            CaclsGroupDocument.CaclsGroup target = null;
            // A missing element at position i becomes an IndexOutOfBoundsException: with two
            // groups, i = 2 finds nothing and throws.
            target = (CaclsGroupDocument.CaclsGroup)get_store().find_element_user(CACLSGROUP$0, i);
            if (target == null)
              throw new IndexOutOfBoundsException();
            return target;
          }
        }

        /**
        * Returns number of "cacls-group" element
        */
        public int sizeOfCaclsGroupArray()
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Live count from the store, in step with the array getters.
            return get_store().count_elements(CACLSGROUP$0);
          }
        }

        /**
        * Sets array of all "cacls-group" element
        */
        public void setCaclsGroupArray(CaclsGroupDocument.CaclsGroup[] caclsGroupArray)
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Replaces the entire set of cacls-group children with the array's contents in one
            // call, rather than editing them one by one.
            arraySetterHelper(caclsGroupArray, CACLSGROUP$0);
          }
        }

        /**
        * Sets ith "cacls-group" element
        */
        public void setCaclsGroupArray(int i, CaclsGroupDocument.CaclsGroup caclsGroup)
        {
          synchronized (monitor())
          {
            check_orphaned();
            CaclsGroupDocument.CaclsGroup target = null;
            // Unlike the single-element setters elsewhere, this never creates an element: a
            // position past the end throws instead of appending.
            target = (CaclsGroupDocument.CaclsGroup)get_store().find_element_user(CACLSGROUP$0, i);
            if (target == null)
              throw new IndexOutOfBoundsException();
            target.set(caclsGroup);
          }
        }

        /**
        * Inserts and returns a new empty value (as xml) as the ith "cacls-group" element
        */
        public CaclsGroupDocument.CaclsGroup insertNewCaclsGroup(int i)
        {
          synchronized (monitor())
          {
            check_orphaned();
            CaclsGroupDocument.CaclsGroup target = null;
            // Inserts at position i and shifts later groups back: with groups A and B, inserting
            // at 1 gives A, new, B.
            target = (CaclsGroupDocument.CaclsGroup)get_store().insert_element_user(CACLSGROUP$0, i);
            return target;
          }
        }

        /**
        * Appends and returns a new empty value (as xml) as the last "cacls-group" element
        */
        public CaclsGroupDocument.CaclsGroup addNewCaclsGroup()
        {
          synchronized (monitor())
          {
            check_orphaned();
            CaclsGroupDocument.CaclsGroup target = null;
            // Appends after the last group; equivalent to inserting at the current size.
            target = (CaclsGroupDocument.CaclsGroup)get_store().add_element_user(CACLSGROUP$0);
            return target;
          }
        }

        /**
        * Removes the ith "cacls-group" element
        */
        public void removeCaclsGroup(int i)
        {
          synchronized (monitor())
          {
            check_orphaned();
            // Removes the group at i, so every later group's index drops by one.
            get_store().remove_element(CACLSGROUP$0, i);
          }
        }

        /**
        * Gets the "name" attribute
        */
        public java.lang.String getName()
        {
          synchronized (monitor())
          {
            check_orphaned();
            SimpleValue target = null;
            // Looks the attribute up directly; an absent attribute gives null rather than an empty
            // string.
            target = (SimpleValue)get_store().find_attribute_user(NAME$2);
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
            // Returns the typed attribute value without a null check, so it is null when the
            // attribute is absent.
            target = (XmlString)get_store().find_attribute_user(NAME$2);
            return target;
          }
        }

        /**
        * Sets the "name" attribute
        */
        public void setName(java.lang.String name)
        {
          synchronized (monitor())
          {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$2);
            // Creates the attribute only when it is missing, so repeated calls update a single
            // name attribute.
            if (target == null)
            {
              target = (SimpleValue)get_store().add_attribute_user(NAME$2);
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
            target = (XmlString)get_store().find_attribute_user(NAME$2);
            // Same find-or-create step as setName, then overwrites the value with the XmlString's
            // content.
            if (target == null)
            {
              target = (XmlString)get_store().add_attribute_user(NAME$2);
            }
            target.set(name);
          }
        }
    }
}
