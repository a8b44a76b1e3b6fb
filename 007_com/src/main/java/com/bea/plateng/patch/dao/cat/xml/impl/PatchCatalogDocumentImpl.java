/*
 * Wraps the single top-level patchCatalog element of a catalog document in XMLBeans accessors.
 * Each method locks the document monitor and checks that the object is still attached. It then
 * works on the element named by PATCHCATALOG$0, which the get and set methods always take from
 * position 0 in the backing store.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

/**
 * A document containing one patchCatalog(@http://www.bea.com/ns/weblogic/100/patchcatalog) element.
 *
 * This is a complex type.
 */
public class PatchCatalogDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument
{
    
    public PatchCatalogDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName PATCHCATALOG$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "patchCatalog");
    
    
    /**
     * Gets the "patchCatalog" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchCatalogType getPatchCatalog()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchCatalogType target = null;
            // Only the first patchCatalog element is read; when the document has none yet, the
            // store gives null and that null is returned.
            target = (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType)get_store().find_element_user(PATCHCATALOG$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "patchCatalog" element
     */
    public void setPatchCatalog(com.bea.plateng.patch.dao.cat.xml.PatchCatalogType patchCatalog)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchCatalogType target = null;
            target = (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType)get_store().find_element_user(PATCHCATALOG$0, 0);
            // A missing element is created first, so setting works on an empty document and a
            // later getPatchCatalog finds the element at position 0.
            if (target == null)
            {
                target = (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType)get_store().add_element_user(PATCHCATALOG$0);
            }
            target.set(patchCatalog);
        }
    }
    
    /**
     * Appends and returns a new empty "patchCatalog" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchCatalogType addNewPatchCatalog()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchCatalogType target = null;
            // Appends without looking for an existing patchCatalog, so on a document that already
            // has one this adds a second element while getPatchCatalog keeps reading position 0.
            target = (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType)get_store().add_element_user(PATCHCATALOG$0);
            return target;
        }
    }
}
