/*
 * Declares the XMLBeans view of a classpath information element: a type string, a control jar
 * string and an indexed sequence of ContentJarType children. Each string has a plain accessor pair
 * and an x-prefixed pair that works on XmlString, and the content-jar sequence can be read whole
 * or by index, counted, replaced, grown by insert or append, and shrunk by removal. Objects are
 * created through the nested Factory, which sends every request to the XmlBeans context type
 * loader together with the SchemaType in the type field, so all creation and parsing use that one
 * schema type.
 */
package com.bea.plateng.patch.dao.rep.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Callers work against this interface; what it inherits from XmlObject, such as copy, validate and
 * save, operates on the same underlying XML as the accessors.
 */
public interface ClasspathInfoType extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised, from the named type system loaded through
     * this interface's own class loader, with the handle picking out this element's schema type.
     * Every Factory method passes this value, which is what makes new and parsed objects
     * ClasspathInfoType rather than a plain XmlObject.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ClasspathInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("classpathinfotype60a2type");
    
    /**
     * Gets the type
     */
    java.lang.String getType();
    
    /**
     * Gets (as xml) the type
     */
    org.apache.xmlbeans.XmlString xgetType();
    
    /**
     * Sets the type
     */
    void setType(java.lang.String type);
    
    /**
     * Sets (as xml) the type
     */
    void xsetType(org.apache.xmlbeans.XmlString type);
    
    /**
     * Gets the control jar
     */
    java.lang.String getControlJar();
    
    /**
     * Gets (as xml) the control jar
     */
    org.apache.xmlbeans.XmlString xgetControlJar();
    
    /**
     * Sets the control jar
     */
    void setControlJar(java.lang.String controlJar);
    
    /**
     * Sets (as xml) the control jar
     */
    void xsetControlJar(org.apache.xmlbeans.XmlString controlJar);
    
    /**
     * Gets array of all content jars
     */
    com.bea.plateng.patch.dao.rep.xml.ContentJarType[] getContentJarArray();
    
    /**
     * Gets ith content jar
     */
    com.bea.plateng.patch.dao.rep.xml.ContentJarType getContentJarArray(int i);
    
    /**
     * Returns number of content jars
     */
    int sizeOfContentJarArray();
    
    /**
     * Sets array of all content jars
     */
    void setContentJarArray(com.bea.plateng.patch.dao.rep.xml.ContentJarType[] contentJarArray);
    
    /**
     * Sets ith content jar
     */
    void setContentJarArray(int i, com.bea.plateng.patch.dao.rep.xml.ContentJarType contentJar);
    
    /**
     * Inserts and returns a new empty content jar at index i
     */
    com.bea.plateng.patch.dao.rep.xml.ContentJarType insertNewContentJar(int i);
    
    /**
     * Appends and returns a new empty content jar
     */
    com.bea.plateng.patch.dao.rep.xml.ContentJarType addNewContentJar();
    
    /**
     * Removes the ith content jar
     */
    void removeContentJar(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty instance with default options; the context type loader is the one for
         * the calling thread's context class loader, so a different thread loader can change what
         * is found.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * Same as the no-argument form but forwards the given XmlOptions; passing null gives
         * exactly the no-argument behaviour.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the whole string as one XML fragment typed as ClasspathInfoType; text that is
          // not well-formed raises XmlException, and no IOException is declared because the input
          // is already in memory.
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * String form with caller options forwarded unchanged to the loader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.io.File file ) throws XmlException, java.io.IOException {
          // Reads and parses the file; a file that cannot be opened or read raises IOException,
          // while content that is not well-formed raises XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * File form with caller options; null behaves like the one-argument call.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /**
         * Fetches the content behind the URL before parsing, so access or network failures surface
         * as IOException rather than XmlException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.net.URL u ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * URL form with caller options passed through.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /**
         * Parses raw bytes, so the XML parser decides the character encoding, for example from the
         * encoding named in the XML declaration.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * Byte-stream form with caller options passed through.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /**
         * Parses already-decoded characters, so an encoding named in the XML declaration does not
         * change how the text is read.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * Character-stream form with caller options passed through.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /**
         * Takes StAX events from an XMLStreamReader instead of text; only XmlException is declared
         * here.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * StAX form with caller options passed through.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /**
         * Builds the object from an existing DOM node rather than from text; only XmlException is
         * declared.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( org.w3c.dom.Node node ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * DOM form with caller options passed through.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream API, which adds XMLStreamException for failures
         * of that stream.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * XMLInputStream form with caller options passed through.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        /**
         * Creates no object: wraps the given stream so that events read through the returned
         * stream are checked against this schema type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, null );
        }
        
        /**
         * Validating wrapper with caller options, for example to collect errors or change
         * validation behaviour.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
