/*
 * Gives typed access to a document whose root is one file-definition element in the bids files
 * namespace. The getter and the add method take the document's monitor lock and call
 * check_orphaned before touching the backing XML store. The setter hands the whole job to the
 * inherited setter helper.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one file-definition(@http://www.bea.com/ns/weblogic/90/bids/files) element.
 *
 * This is a complex type.
 */
public class FileDefinitionDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.file.xml.FileDefinitionDocument
{
    public FileDefinitionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for each lookup of the root element; both the namespace and the local
     * name must match the XML for the store to find it.
     */
    private static final QName FILEDEFINITION_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/files", "file-definition");
    
    
    /**
     * Gets the "file-definition" element
     */
    public com.bea.plateng.wizard.installer.file.xml.FileDefinition getFileDefinition()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.FileDefinition target = null;
            target = (com.bea.plateng.wizard.installer.file.xml.FileDefinition)get_store().find_element_user(FILEDEFINITION_QNAME, 0);
            // A document with no root element yet gives null here, so callers must first use
            // addNewFileDefinition or setFileDefinition.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "file-definition" element
     */
    public void setFileDefinition(com.bea.plateng.wizard.installer.file.xml.FileDefinition fileDefinition)
    {
        // Index 0 with the singleton kind makes the helper overwrite the one root element, or
        // create it when none exists.
        generatedSetterHelperImpl(fileDefinition, FILEDEFINITION_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "file-definition" element
     */
    public com.bea.plateng.wizard.installer.file.xml.FileDefinition addNewFileDefinition()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.FileDefinition target = null;
            // The store creates the new element empty, and the caller fills it through the
            // returned object.
            target = (com.bea.plateng.wizard.installer.file.xml.FileDefinition)get_store().add_element_user(FILEDEFINITION_QNAME);
            return target;
        }
    }
}
