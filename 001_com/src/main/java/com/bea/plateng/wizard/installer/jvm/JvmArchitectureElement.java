package com.bea.plateng.wizard.installer.jvm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents the Jvm architecture element for a test-jvm-definition
 * file.  This element may have one or more platform elements.
 */
public class JvmArchitectureElement {
    private String _type = null;
    private ArrayList _platforms = new ArrayList();

    /**
     * Constructor for an architecture element.  All architecture elements
     * must have a type.
     */
    public JvmArchitectureElement( String type ) {
        _type = type;
    }

    /**
     * Set the type of this architecture element
     */
    public void setType( String type ) {
        _type = type;
    }

    /**
     * Get the type of this architecture element.
     */
    public String getType() {
        return _type;
    }

    /**
     * Add a platform to this architecture element.
     */
    public void addPlatform( JvmPlatformElement platform ) {
        _platforms.add( platform );
    }

    /**
     * Set the platform elements for this architecture element.
     */
    public void setPlatforms( Collection platforms ) {
        // Copies the given collection, so later changes to it do not reach this element. Any
        // platforms added earlier are replaced. A null collection throws NullPointerException.
        _platforms = new ArrayList( platforms );
    }

    /**
     * Does this architecture element have platform elements?
     */
    public boolean hasPlatforms() {
        return !_platforms.isEmpty();
    }


    /**
     * Get the list of platform elements for this architecture element.
     */
    public Collection getPlatforms() {
        // Returns the live list, not a copy; changes made through it change this element.
        return _platforms;
    }

    /**
     * Get the specified platform element
     */
    public JvmPlatformElement getPlatform( String name ) {
        Iterator it = _platforms.iterator();
        while( it.hasNext() ) {
            JvmPlatformElement platform = (JvmPlatformElement) it.next();
            // Linear search that returns the first platform whose name equals the argument. It
            // returns null when none matches. A stored platform with a null name throws
            // NullPointerException.
            if( platform.getName().equals( name ) )
                return platform;
        }
        return null;
    }

    /**
     * How many platform elements does this architecture element have?
     */
    public int getPlatformCount() {
        return _platforms.size();
    }

    /**
     * Return the DOMElement representation of this class.
     */
    public Element getElement( Document doc ) {
        // Platforms are written in list order, each followed by a newline text node so the output
        // has one element per line.
        Element el = doc.createElement( JvmDefinitionParser.ARCHITECTURE_TAG );
        el.setAttribute( JvmDefinitionParser.TYPE_KEY, _type );
        el.appendChild( doc.createTextNode("\n") );
        Element tempel = null;
        Iterator it = _platforms.iterator();
        while( it.hasNext() ) {
            tempel = ((JvmPlatformElement)it.next()).getElement( doc );
            el.appendChild( tempel );
            el.appendChild( doc.createTextNode("\n") );
        }
        return el;
    }

    public String toString() {
        return _type;
    }


}
