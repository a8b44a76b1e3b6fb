/*
 * Wraps the document node that holds the top-level "workshop-configuration" element and gives
 * access to the first such element. Each method locks monitor(), calls check_orphaned(), and then
 * works on the store through WORKSHOPCONFIGURATION_QNAME. The getter and the setter both look at
 * index 0. The setter creates the element if it is absent; addNewWorkshopConfiguration always
 * appends.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration;
import com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfigurationDocument;

/**
 * A document containing one workshop-configuration element.
 *
 * This is a complex type.
 */
public class WorkshopConfigurationDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements WorkshopConfigurationDocument
{
    
    public WorkshopConfigurationDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The element is matched by this namespace and local name; a root element with a different
     * namespace is not found.
     */
    private static final javax.xml.namespace.QName WORKSHOPCONFIGURATION_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "workshop-configuration");
    
    /**
     * Gets the "workshop-configuration" element
     */
    public WorkshopConfiguration getWorkshopConfiguration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration target = null;
            // Only the first matching element is read; null means the document has no
            // workshop-configuration element yet.
            target = (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) get_store().find_element_user(WORKSHOPCONFIGURATION_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "workshop-configuration" element
     */
    public void setWorkshopConfiguration(WorkshopConfiguration workshopConfiguration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration target = null;
            // Setting updates the first element if present, so repeated calls do not add more
            // elements.
            target = (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) get_store().find_element_user(WORKSHOPCONFIGURATION_QNAME, 0);
            if (target == null)
            {
                // The element is created only when none exists, and its content is then copied
                // from the argument.
                target = (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) get_store().add_element_user(WORKSHOPCONFIGURATION_QNAME);
            }
            target.set(workshopConfiguration);
        }
    }
    
    /**
     * Appends and returns a new empty "workshop-configuration" element
     */
    public WorkshopConfiguration addNewWorkshopConfiguration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration target = null;
            // Appends without checking for an existing element; the getter and setter keep using
            // the element at index 0.
            target = (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) get_store().add_element_user(WORKSHOPCONFIGURATION_QNAME);
            return target;
        }
    }
}
