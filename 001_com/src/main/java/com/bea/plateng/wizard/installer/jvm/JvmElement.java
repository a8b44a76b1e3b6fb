package com.bea.plateng.wizard.installer.jvm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents the Jvm element for a test-jvm-definition file.
 * This Jvm element may have one or more archive elements.
 */
public class JvmElement {
    private String _name      = null;
    private String _version   = null;
    private String _company   = null;
    private String _type      = null;
    private String _description = null;
    private String _dir = null;
    private ArrayList _archives = new ArrayList();
    private ArrayList _products   = new ArrayList();
    private boolean _default = false;

    /**
     * Constructor for a jvm element.  All jvm elements
     * must have a name.
     */
    public JvmElement( String name,
                         String version,
                         String company,
                         String type ) {
        // No argument is checked. Description and directory start null, and both lists start
        // empty.
        _name = name;
        _version = version;
        _company = company;
        _type = type;
    }

    /**
     * Set the jvmElement name of this jvm element.
     */
    public void setName( String name ) {
        _name = name;
    }

    /**
     * Get the jvmElement name of this jvm element.
     */
    public String getName() {
        return _name;
    }

    /**
     * Set the jvmElement version of this jvm element.
     */
    public void setVersion( String version ) {
        _version = version;
    }

    /**
     * Get the jvmElement version of this jvm element.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Set the jvmElement company of this jvm element.
     */
    public void setCompany( String company ) {
        _company = company;
    }

    /**
     * Get the jvmElement company of this jvm element.
     */
    public String getCompany() {
        return _company;
    }

    /**
     * Set the jvmElement type of this jvm element.
     */
    public void setType( String type ) {
        _type = type;
    }

    /**
     * Get the jvmElement type of this jvm element.
     */
    public String getType() {
        return _type;
    }
    
    /**
     * Set the jvmElement description of this jvm element.
     */
    public void setDescription( String description ) {
        _description = description;
    }

    /**
     * Get the jvmElement description of this jvm element.
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Set the jvmElement dir of this jvm element.
     */
    public void setDirectory( String dir ) {
        _dir = dir;
    }

    /**
     * Get the jvmElement dir of this jvm element.
     */
    public String getDirectory() {
        return _dir;
    }

    /**
     * Add an archive to this jvm element.
     */
    public void addArchive( JvmArchiveElement archive ) {
        _archives.add( archive );
    }

    /**
     * Set the archive elements for this jvm element.
     */
    public void setArchives( Collection archives ) {
        // Copies the given collection, replacing earlier archives. Later changes to the argument
        // do not reach this element.
        _archives = new ArrayList( archives );
    }

    /**
     * Does this jvm element have archive elements?
     */
    public boolean hasArchives() {
        return !_archives.isEmpty();
    }


    /**
     * Get the list of archive elements for this jvm element.
     */
    public Collection getArchives() {
        // Returns the live list; changes made through it change this element.
        return _archives;
    }

    /**
     * Get the specified archive element
     */
    public JvmArchiveElement getArchive( String name ) {
        Iterator it = _archives.iterator();
        while( it.hasNext() ) {
            JvmArchiveElement archive = (JvmArchiveElement) it.next();
            // Returns the first archive with an equal name, or null if none matches. A stored
            // archive with a null name throws NullPointerException.
            if( archive.getName().equals( name ) )
                return archive;
        }
        return null;
    }

    /**
     * How many archive elements does this jvm element have?
     */
    public int getArchiveCount() {
        return _archives.size();
    }


    /**
     * Add a product to this jvm element.
     */
    public void addProduct( JvmProductElement product ) {
        _products.add( product );
    }

    /**
     * Set the product elements for this jvm element.
     */
    public void setProducts( Collection products ) {
        // Copies the given collection, replacing earlier products. Later changes to the argument
        // do not reach this element.
        _products = new ArrayList( products );
    }

    /**
     * Does this jvm element have product elements?
     */
    public boolean hasProducts() {
        return !_products.isEmpty();
    }


    /**
     * Get the list of product elements for this jvm element.
     */
    public Collection getProducts() {
        // Returns the live list; changes made through it change this element.
        return _products;
    }

    /**
     * Get the specified product element
     */
    public JvmProductElement getProduct( String name, String version ) {
        Iterator it = _products.iterator();
        JvmProductElement product = null;
        while( it.hasNext() ) {
            product = (JvmProductElement) it.next();
            // Both name and version must match. A stored product with a null name or version
            // throws NullPointerException.
            if( product.getName().equals( name ) &&
                product.getVersion().equals( version ) )
                return product;
        }
        return null;
    }

    /**
     * How many product elements does this jvm element have?
     */
    public int getProductCount() {
        return _products.size();
    }


    /**
     * Return the DOMElement representation of this class.
     */
    public Element getElement( Document doc ) {
        // Children are written as archives first, then products, each followed by a newline text
        // node. The directory and the default flag are not written, so parsing the output back
        // loses them.
        Element el = doc.createElement( JvmDefinitionParser.JVM_TAG );
        el.setAttribute( JvmDefinitionParser.NAME_KEY, _name );
        el.setAttribute( JvmDefinitionParser.VERSION_KEY, _version );
        el.setAttribute( JvmDefinitionParser.COMPANY_KEY, _company );
        el.setAttribute( JvmDefinitionParser.TYPE_KEY, _type );
        // Written only when non-empty, matching the parser, which treats an empty description as
        // absent.
        if( (_description != null) && !(_description.equals("")) )
            el.setAttribute( JvmDefinitionParser.DESCRIPTION_KEY, _description );
        el.appendChild( doc.createTextNode("\n") );
        Element tempel = null;
        Iterator it = _archives.iterator();
        while( it.hasNext() ) {
            tempel = ((JvmArchiveElement)it.next()).getElement( doc );
            el.appendChild( tempel );
            el.appendChild( doc.createTextNode("\n") );
        }
        it = _products.iterator();
        while( it.hasNext() ) {
            tempel = ((JvmProductElement)it.next()).getElement( doc );
            el.appendChild( tempel );
            el.appendChild( doc.createTextNode("\n") );
        }
        return el;
    }

    public String toString() {
        // Without a description, company "Acme", name "jdk142" and version "1.4.2" give "Acme
        // jdk142 1.4.2".
        if( _description == null || "".equals(_description) ) {
            return _company + " " + _name + " " +_version;
        } else {
            return _description;
        }
    }


    public void setDefault( boolean defaultValue ) {
        // Set from a matching product's default flag when lists are built. It is never written to
        // XML.
        _default = defaultValue;
    }

    public boolean isDefault() {
        return _default;
    }
}
