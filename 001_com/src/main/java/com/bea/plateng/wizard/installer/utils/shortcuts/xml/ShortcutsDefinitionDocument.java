/*
 * Gives typed Java access to the top of the shortcut description: a document whose root
 * ShortcutsDefinition element has a name attribute and an ordered list of ShortcutGroup elements.
 * Those groups are the ShortcutGroupDocument.ShortcutGroup type, so a full tree runs from
 * definition to group to Shortcut and Rule entries. As in the group document, every Factory method
 * sends a fixed SchemaType, its input and its options to the current thread's context type loader
 * and casts what comes back. Callers usually parse the whole definition here, call
 * getShortcutsDefinition, and step through the groups with getShortcutGroupArray(i) for i below
 * sizeOfShortcutGroupArray().
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document.
 */
public interface ShortcutsDefinitionDocument extends XmlObject
{
    /**
     * Looked up once, at interface initialization, from the same named type system as the group
     * types, so every type in the tree comes from one system. The handle selects the document
     * type, and ShortcutsDefinition.type below selects the element type under its own handle.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ShortcutsDefinitionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049" ).resolveHandle( "shortcutsdefinitionaa9edoctype" );
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Makes an empty definition document using default options. A caller builds the tree with
         * addNewShortcutsDefinition and then addNewShortcutGroup on the element that call returns.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument newInstance() {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        /**
         * Empty document created with the given options passed through rather than null.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument newInstance( XmlOptions options ) {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( String xmlAsString ) throws XmlException {
          // Parses a complete XML document held in a string. Malformed text, or text the loader
          // cannot turn into this type, comes back as XmlException. The cast relies on the loader
          // returning an object of the type it was given.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        /**
         * String parse with the caller's options in place of the defaults.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( File file ) throws XmlException, IOException {
          // Reads and parses the file in one call. Disk read failures are IOException and XML
          // content errors are XmlException, so callers can tell them apart.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        /**
         * File parse with the given options, for example to keep line numbers for error reports.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( java.net.URL u ) throws XmlException, IOException {
          // Opens the URL and reads it before parsing, so unreachable or unreadable resources fail
          // here with IOException.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        /**
         * URL parse with the caller's options passed through.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( java.net.URL u, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( InputStream is ) throws XmlException, IOException {
          // Parses raw bytes, leaving the choice of character encoding to the parser, as is normal
          // for byte input to XML.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        /**
         * Byte-stream parse using the given options.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( Reader r ) throws XmlException, IOException {
          // Takes already decoded characters, so the Reader's decoding decides the text, whatever
          // encoding the XML declaration names.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        /**
         * Character-stream parse using the given options.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( XMLStreamReader sr ) throws XmlException {
          // Consumes events from a StAX reader. Only XmlException is declared, unlike the forms
          // that do I/O.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          // StAX parse using the caller's options.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( Node node ) throws XmlException {
          // Turns an existing DOM Document or Element into this typed document.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( Node node, XmlOptions options ) throws XmlException {
          // DOM parse with options passed through in place of null.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Takes XmlBeans' own XMLInputStream, so this form can also throw that package's
          // XMLStreamException in addition to XmlException.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          // XMLInputStream parse with the given options.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Gives back a wrapped event stream that checks events against this document type as
          // they are read. No document object is built, and validation happens only as fast as the
          // caller consumes events.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          // Validating stream built with the caller's options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.type, options );
        }
        
        /**
         * The private constructor keeps this static holder from being instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "ShortcutsDefinition" element
     */
    com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition getShortcutsDefinition();
    
    /**
     * Sets the "ShortcutsDefinition" element
     */
    void setShortcutsDefinition( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition shortcutsDefinition );
    
    /**
     * Appends and returns a new empty "ShortcutsDefinition" element
     */
    com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition addNewShortcutsDefinition();
    
    /**
     * An XML ShortcutsDefinition(@).
     *
     * This is a complex type.
     */
    public interface ShortcutsDefinition extends XmlObject
    {
        /**
         * The complex type of the ShortcutsDefinition element, which holds the group list and the
         * name attribute. It resolves from the same type system as the document type and the group
         * type, under its own handle.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ShortcutsDefinition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049" ).resolveHandle( "shortcutsdefinitionce6delemtype" );
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition newInstance() {
              // Makes a detached ShortcutsDefinition with default options. With no parse methods
              // here, XML input goes through the document Factory above, followed by
              // getShortcutsDefinition.
              return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition.type, null );
            }
            
            public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition newInstance( XmlOptions options ) {
              // Detached element created with the given options.
              return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument.ShortcutsDefinition.type, options );
            }
            
            /**
             * The private constructor leaves this Factory as static methods only.
             */
            private Factory() { } // No instance of this class allowed
        }

        /**
         * Gets array of all "ShortcutGroup" elements
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup[] getShortcutGroupArray();
        
        /**
         * Gets ith "ShortcutGroup" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup getShortcutGroupArray( int i );
        
        /**
         * Returns number of "ShortcutGroup" element
         */
        int sizeOfShortcutGroupArray();
        
        /**
         * Sets array of all "ShortcutGroup" element
         */
        void setShortcutGroupArray( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup[] shortcutGroupArray );
        
        /**
         * Sets ith "ShortcutGroup" element
         */
        void setShortcutGroupArray( int i, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup shortcutGroup );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ShortcutGroup" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup insertNewShortcutGroup( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ShortcutGroup" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup addNewShortcutGroup();
        
        /**
         * Removes the ith "ShortcutGroup" element
         */
        void removeShortcutGroup( int i );
        
        /**
         * Gets the "name" attribute
         */
        java.lang.String getName();
        
        /**
         * Gets (as xml) the "name" attribute
         */
        org.apache.xmlbeans.XmlString xgetName();
        
        /**
         * Sets the "name" attribute
         */
        void setName( java.lang.String name );
        
        /**
         * Sets (as xml) the "name" attribute
         */
        void xsetName( org.apache.xmlbeans.XmlString name );
    }
}
