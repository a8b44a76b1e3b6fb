/*
 * Gives typed access to an XML document rooted at a product-cacls-definition element, which holds
 * an ordered list of cacls-definition children plus name and version attributes.
 * ProductCaclsDefinitionDocumentImpl manages the single root. ProductCaclsDefinitionImpl manages
 * the child list by index and the two attributes by find-or-create. Each method locks on monitor()
 * and calls check_orphaned() before touching the XMLBeans store, so a detached object fails early
 * and concurrent edits of the tree are serialized.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.ProductCaclsDefinitionDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProductCaclsDefinitionDocumentImpl extends XmlComplexContentImpl
        implements
            ProductCaclsDefinitionDocument
{
    public ProductCaclsDefinitionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the root element in the cacls namespace; the root accessors look up or
     * create children only under this key.
     */
    private static final javax.xml.namespace.QName PRODUCTCACLSDEFINITION$0 =
        new javax.xml.namespace.QName(
                "http://www.bea.com/ns/weblogic/90/bids/cacls",
                "product-cacls-definition");

    /**
     * Gets the "product-cacls-definition" element
     */
    public ProductCaclsDefinitionDocument.ProductCaclsDefinition getProductCaclsDefinition()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductCaclsDefinitionDocument.ProductCaclsDefinition target = null;
            // Slot 0 is read because the document holds one root; when none exists the method
            // returns null rather than creating it.
            target = (ProductCaclsDefinitionDocument.ProductCaclsDefinition)get_store()
                    .find_element_user(PRODUCTCACLSDEFINITION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "product-cacls-definition" element
     */
    public void setProductCaclsDefinition(
            ProductCaclsDefinitionDocument.ProductCaclsDefinition productCaclsDefinition)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductCaclsDefinitionDocument.ProductCaclsDefinition target = null;
            // Reuses an existing root and adds one only if absent, so repeated calls keep exactly
            // one product-cacls-definition child.
            target = (ProductCaclsDefinitionDocument.ProductCaclsDefinition)get_store()
                    .find_element_user(PRODUCTCACLSDEFINITION$0, 0);
            if (target == null)
            {
                target = (ProductCaclsDefinitionDocument.ProductCaclsDefinition)get_store()
                        .add_element_user(PRODUCTCACLSDEFINITION$0);
            }
            // set overwrites the stored root's content with the argument's, so the passed object
            // is not itself attached to this document.
            target.set(productCaclsDefinition);
        }
    }

    /**
     * Appends and returns a new empty "product-cacls-definition" element
     */
    public ProductCaclsDefinitionDocument.ProductCaclsDefinition addNewProductCaclsDefinition()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductCaclsDefinitionDocument.ProductCaclsDefinition target = null;
            // Appends unconditionally, unlike the setter, so on a document that already has a root
            // it leaves two, and the getter still returns the first.
            target = (ProductCaclsDefinitionDocument.ProductCaclsDefinition)get_store()
                    .add_element_user(PRODUCTCACLSDEFINITION$0);
            return target;
        }
    }
    /**
     * An XML product-cacls-definition element.
     *
     * This is a complex type.
     */
    public static class ProductCaclsDefinitionImpl extends XmlComplexContentImpl
            implements
                ProductCaclsDefinitionDocument.ProductCaclsDefinition
    {
        public ProductCaclsDefinitionImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Key for the repeated cacls-definition children, whose type comes from
         * CaclsDefinitionDocument; list positions count only children with this name.
         */
        private static final javax.xml.namespace.QName CACLSDEFINITION$0 =
            new javax.xml.namespace.QName(
                    "http://www.bea.com/ns/weblogic/90/bids/cacls",
                    "cacls-definition");
        /**
         * Keys for the name and version attributes, read and written with the attribute calls
         * below rather than as child elements.
         */
        private static final javax.xml.namespace.QName NAME$2 =
            new javax.xml.namespace.QName("", "name");
        private static final javax.xml.namespace.QName VERSION$4 =
            new javax.xml.namespace.QName("", "version");

        /**
         * Gets array of all "cacls-definition" elements
         */
        public CaclsDefinitionDocument.CaclsDefinition[] getCaclsDefinitionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Matching children are gathered in document order into a presized array; with
                // none present the result is a zero-length array, not null.
                get_store().find_all_element_users(CACLSDEFINITION$0,
                        targetList);
                CaclsDefinitionDocument.CaclsDefinition[] result = new CaclsDefinitionDocument.CaclsDefinition[targetList
                        .size()];
                // The array holds the store's own nodes, so changes made through its elements
                // change the document.
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "cacls-definition" element
         */
        public CaclsDefinitionDocument.CaclsDefinition getCaclsDefinitionArray(
                int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDefinitionDocument.CaclsDefinition target = null;
                // A missing ith child, for example i = 2 with two definitions, becomes an
                // IndexOutOfBoundsException; reading by index never creates a child.
                target = (CaclsDefinitionDocument.CaclsDefinition)get_store()
                        .find_element_user(CACLSDEFINITION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "cacls-definition" element
         */
        public int sizeOfCaclsDefinitionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(CACLSDEFINITION$0);
            }
        }

        /**
         * Sets array of all "cacls-definition" element
         */
        public void setCaclsDefinitionArray(
                CaclsDefinitionDocument.CaclsDefinition[] caclsDefinitionArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole cacls-definition list so its length and order match the
                // argument afterwards.
                arraySetterHelper(caclsDefinitionArray, CACLSDEFINITION$0);
            }
        }

        /**
         * Sets ith "cacls-definition" element
         */
        public void setCaclsDefinitionArray(int i,
                CaclsDefinitionDocument.CaclsDefinition caclsDefinition)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDefinitionDocument.CaclsDefinition target = null;
                target = (CaclsDefinitionDocument.CaclsDefinition)get_store()
                        .find_element_user(CACLSDEFINITION$0, i);
                // Only existing positions can be overwritten; to grow the list use
                // insertNewCaclsDefinition or addNewCaclsDefinition.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the ith child's content with the argument's; the argument object is
                // not itself attached.
                target.set(caclsDefinition);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "cacls-definition" element
         */
        public CaclsDefinitionDocument.CaclsDefinition insertNewCaclsDefinition(
                int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDefinitionDocument.CaclsDefinition target = null;
                // The new empty child goes before the current ith one and later ones shift up:
                // with [a, b], insertNewCaclsDefinition(1) gives [a, new, b].
                target = (CaclsDefinitionDocument.CaclsDefinition)get_store()
                        .insert_element_user(CACLSDEFINITION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "cacls-definition" element
         */
        public CaclsDefinitionDocument.CaclsDefinition addNewCaclsDefinition()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CaclsDefinitionDocument.CaclsDefinition target = null;
                // Appends an empty child after the last one and returns it so the caller can fill
                // it in.
                target = (CaclsDefinitionDocument.CaclsDefinition)get_store()
                        .add_element_user(CACLSDEFINITION$0);
                return target;
            }
        }

        /**
         * Removes the ith "cacls-definition" element
         */
        public void removeCaclsDefinition(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later definitions shift down by one, so several removals by index must go from
                // the highest index down.
                get_store().remove_element(CACLSDEFINITION$0, i);
            }
        }

        /**
         * Gets the "name" attribute
         */
        public String getName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // A single attribute, so no index; an absent name gives null.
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
                // Returns the attribute node without creating it, so the result is null when the
                // name is absent.
                target = (XmlString)get_store().find_attribute_user(NAME$2);
                return target;
            }
        }

        /**
         * Sets the "name" attribute
         */
        public void setName(String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The name attribute is created on first write and reused afterwards, so it is
                // never duplicated.
                target = (SimpleValue)get_store().find_attribute_user(NAME$2);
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
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(NAME$2);
                }
                target.set(name);
            }
        }

        /**
         * Gets the "version" attribute
         */
        public String getVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Same lookup as getName but for version; an absent version gives null.
                target = (SimpleValue)get_store().find_attribute_user(VERSION$4);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "version" attribute
         */
        public XmlString xgetVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the version node, or null when absent, without creating it.
                target = (XmlString)get_store().find_attribute_user(VERSION$4);
                return target;
            }
        }

        /**
         * Sets the "version" attribute
         */
        public void setVersion(String version)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Created on first write and reused on later writes, like the name attribute.
                target = (SimpleValue)get_store().find_attribute_user(
                        VERSION$4);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(
                            VERSION$4);
                }
                target.setStringValue(version);
            }
        }

        /**
         * Sets (as xml) the "version" attribute
         */
        public void xsetVersion(XmlString version)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // The typed version node is created if absent, then overwritten with the
                // argument's value.
                target = (XmlString)get_store().find_attribute_user(VERSION$4);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(VERSION$4);
                }
                target.set(version);
            }
        }
    }
}
