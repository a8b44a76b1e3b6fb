package com.bea.plateng.wizard.installer.jvm;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents the Jvm archive element for a test-jvm-definition file.
 */
public class JvmArchiveElement {
    private String _name = null;

    /**
     * Constructor for an archive element.  All archive elements
     * must have a name.
     */
    public JvmArchiveElement( String name ) {
        _name = name;
    }

    /**
     * Set the name of this archive element.
     */
    public void setName( String name ) {
        _name = name;
    }

    /**
     * Get the name of this archive element.
     */
    public String getName() {
        return _name;
    }

    /**
     * Return the DOMElement representation of this class.
     */
    public Element getElement( Document doc ) {
        // An archive carries only its name attribute. The trailing newline text node matches the
        // layout of the other elements.
        Element el = doc.createElement( JvmDefinitionParser.ARCHIVE_TAG );
        el.setAttribute( JvmDefinitionParser.NAME_KEY, _name );
        el.appendChild( doc.createTextNode("\n") );
        return el;
    }

    /**
     * May return null if the name was set to null.
     */
    public String toString() {
        return _name;
    }

}
