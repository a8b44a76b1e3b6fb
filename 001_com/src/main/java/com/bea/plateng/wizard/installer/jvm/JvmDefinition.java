package com.bea.plateng.wizard.installer.jvm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Definition class which holds the definition of the available
 * java virtual machines from a given xml file.
 */
public class JvmDefinition {

    private String _version                = null;
    private ArrayList _architectures       = new ArrayList();


    /**
     * Constructor for a Jvm definition.  Currently the
     * only necessary arguement is the version.
     */
    public JvmDefinition( String version ) {
        _version = version;
    }

    /**
     * Set the version for the jvm definition.  The version is used in
     * the xml file to define the version of the file definition.
     */
    public void setVersion( String version ) {
        _version = version;
    }

    /**
     * Get the version for the jvm definition.  The version is used in
     * the xml file to define the version of the file definition.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Add an architecture element to the definition.  Arcchitecture
     * elements are holders for elements which apply to specific
     * OS Architectures -- i.e. MAC, Intel, etc.
     *
     */
    public void addArchitecture( JvmArchitectureElement arch ) {
        _architectures.add( arch );
    }

    /**
     * Set the architecture elements for this jvm definition.
     */
    public void setArchitectures( Collection archs ) {
        // Copies the given collection, replacing any architectures added earlier. Later changes to
        // the argument do not affect this definition.
        _architectures = new ArrayList( archs );
    }

    /**
     * Does this jvm definition have architecture elements?
     */
    public boolean hasArchitectures() {
        return !_architectures.isEmpty();
    }


    /**
     * Get the collection of architecture elements.
     */
    public Collection getArchitectures() {
        // Returns the live list; adding or removing through it changes this definition.
        return _architectures;
    }

    /**
     * Get the named architecture element.
     */
    public JvmArchitectureElement getArchitecture( String type ) {
        Iterator it = _architectures.iterator();
        while( it.hasNext() ) {
            JvmArchitectureElement arch = (JvmArchitectureElement) it.next();
            // Returns the first architecture whose type equals the argument, or null if none
            // matches. A stored architecture with a null type throws NullPointerException.
            if( arch.getType().equals( type ) )
                return arch;
        }
        return null;
    }


    /**
     * How many architecture elements does this jvm definition have?
     */
    public int getArchitectureCount() {
        return _architectures.size();
    }


    /**
     * Return the DOMElement representation of this class.
     */
    public Element getElement( Document doc ) {
        // The root element carries the version attribute. Architectures follow in list order, each
        // followed by a newline text node.
        Element el = doc.createElement( JvmDefinitionParser.ROOT_TAG );
        el.setAttribute( JvmDefinitionParser.VERSION_KEY, _version );
        el.appendChild( doc.createTextNode("\n") );
        Element tempel = null;
        Iterator it = _architectures.iterator();
        while( it.hasNext() ) {
            tempel = ((JvmArchitectureElement)it.next()).getElement( doc );
            el.appendChild( tempel );
            el.appendChild( doc.createTextNode("\n") );
        }
        return el;
    }

    public String toString() {
        // Returns the version, which may be null.
        return _version;
    }

}
