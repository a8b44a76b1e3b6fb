/*
 * Gives typed Java access to an XML document whose root is a ShortcutGroup element, which carries
 * a name attribute, an ordered list of Shortcut elements and an ordered list of Rule elements.
 * Each nested type holds a SchemaType looked up once from a named type system, and each Factory
 * method hands that SchemaType, the input and the options to the current thread's context type
 * loader, then casts the result to the interface. To read a file, a caller parses it with a
 * Factory method, calls getShortcutGroup, and indexes the Shortcut and Rule lists from zero up to
 * the matching sizeOf count. To build one, the caller starts from newInstance, calls
 * addNewShortcutGroup, and then calls addNewShortcut or addNewRule on the returned group.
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
public interface ShortcutGroupDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, through the class loader that loaded this
     * interface, so that loader must be able to see the named type system. Every Factory method
     * below passes this same SchemaType. The handle picks the document type out of that system,
     * and ShortcutGroup.type below takes a different handle from the same system.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ShortcutGroupDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049" ).resolveHandle( "shortcutgroup0679doctype" );
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Passing null options means the loader's defaults apply. The new document has no
         * ShortcutGroup element until addNewShortcutGroup or setShortcutGroup adds one.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument newInstance() {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * Works like the no-argument form, except that the options given are passed to the context
         * loader in place of null.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument newInstance( XmlOptions options ) {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( String xmlAsString ) throws XmlException {
          // The whole string must be one XML document. Syntax errors, and content the loader
          // cannot turn into this type, come back as XmlException. The cast assumes the loader
          // returns an object of the type it was given.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * The options go to the parser unchanged. For example, XmlOptions can ask it to keep line
         * numbers, which then show up in later error messages.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( File file ) throws XmlException, IOException {
          // The declared exceptions keep two failures apart: problems reading the file from disk
          // are IOException, and bad XML is XmlException.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * Same file parse as the one-argument form, but with the caller's options in place of
         * null.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( java.net.URL u ) throws XmlException, IOException {
          // The URL's content is opened and read during this call. A failure to open or read the
          // resource surfaces as IOException, not XmlException.
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * Same URL parse as the one-argument form, with the given options passed through.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( java.net.URL u, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /**
         * Reads raw bytes, so the parser itself works out the character encoding, as XML parsing
         * of a byte stream does.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( InputStream is ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * Byte-stream parse with the caller's options instead of null.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /**
         * A Reader already supplies decoded characters, so an encoding named in the XML
         * declaration does not change how the text is decoded here.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( Reader r ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * Character-stream parse with the caller's options passed through.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /**
         * Builds the document from a StAX reader's events. Unlike the stream, file and URL forms,
         * this signature declares only XmlException.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( XMLStreamReader sr ) throws XmlException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * StAX parse with the given options in place of null.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /**
         * Builds the typed document from a DOM node, such as a Document or an Element, that was
         * parsed elsewhere.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( Node node ) throws XmlException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * DOM-node parse with the caller's options passed through.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( Node node, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /**
         * Reads from the XMLInputStream API in XmlBeans' own stream package, which can also throw
         * that package's XMLStreamException, not the javax.xml.stream one.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * Same as the one-argument XMLInputStream parse, with the options passed through.
         */
        public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /**
         * Returns a stream rather than a document. It wraps the input so that events are validated
         * against this document type as the caller pulls them, so nothing is checked until the
         * stream is read.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, null );
        }
        
        /**
         * Validating wrapper with the caller's options, for example to collect errors, in place of
         * null.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.type, options );
        }
        
        /**
         * The private constructor leaves Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "ShortcutGroup" element
     */
    com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup getShortcutGroup();
    
    /**
     * Sets the "ShortcutGroup" element
     */
    void setShortcutGroup( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup shortcutGroup );
    
    /**
     * Appends and returns a new empty "ShortcutGroup" element
     */
    com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup addNewShortcutGroup();
    
    /**
     * An XML ShortcutGroup(@).
     *
     * This is a complex type.
     */
    public interface ShortcutGroup extends XmlObject
    {
        /**
         * Resolves the element's complex type, not the document type. It comes from the same type
         * system name under a different handle, so that a Shortcut or Rule list and the name
         * attribute can hang off this type while the document wraps it as its root.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ShortcutGroup.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049" ).resolveHandle( "shortcutgroupba4delemtype" );
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a ShortcutGroup on its own, not attached to any document. This Factory
             * offers only newInstance and no parse, so XML text is read through
             * ShortcutGroupDocument.Factory and the group is then reached with getShortcutGroup.
             */
            public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup newInstance() {
              return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup.type, null );
            }
            
            /**
             * Stand-alone group created with the caller's options.
             */
            public static com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup newInstance( XmlOptions options ) {
              return (com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument.ShortcutGroup.type, options );
            }
            
            /**
             * The private constructor means this Factory is never instantiated.
             */
            private Factory() { } // No instance of this class allowed
        }

        /**
         * Gets array of all "Shortcut" elements
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument.Shortcut[] getShortcutArray();
        
        /**
         * Gets ith "Shortcut" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument.Shortcut getShortcutArray( int i );
        
        /**
         * Returns number of "Shortcut" element
         */
        int sizeOfShortcutArray();
        
        /**
         * Sets array of all "Shortcut" element
         */
        void setShortcutArray( com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument.Shortcut[] shortcutArray );
        
        /**
         * Sets ith "Shortcut" element
         */
        void setShortcutArray( int i, com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument.Shortcut shortcut );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "Shortcut" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument.Shortcut insertNewShortcut( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Shortcut" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument.Shortcut addNewShortcut();
        
        /**
         * Removes the ith "Shortcut" element
         */
        void removeShortcut( int i );
        
        /**
         * Gets array of all "Rule" elements
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument.Rule[] getRuleArray();
        
        /**
         * Gets ith "Rule" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument.Rule getRuleArray( int i );
        
        /**
         * Returns number of "Rule" element
         */
        int sizeOfRuleArray();
        
        /**
         * Sets array of all "Rule" element
         */
        void setRuleArray( com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument.Rule[] ruleArray );
        
        /**
         * Sets ith "Rule" element
         */
        void setRuleArray( int i, com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument.Rule rule );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "Rule" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument.Rule insertNewRule( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Rule" element
         */
        com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument.Rule addNewRule();
        
        /**
         * Removes the ith "Rule" element
         */
        void removeRule( int i );
        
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
