/*
 * Declares the XMLBeans view of a content-jar element holding a jar string and a single
 * FileListType child. The jar string has plain and XmlString accessor pairs; the file list is read
 * with getFileList, replaced with setFileList or created empty with addNewFileList.
 * ClasspathInfoType holds these elements as its indexed content-jar sequence. The nested Factory
 * creates and parses standalone instances, each method passing the SchemaType in the type field to
 * the XmlBeans context type loader.
 */
package com.bea.plateng.patch.dao.rep.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Instances come from ClasspathInfoType.addNewContentJar or insertNewContentJar when built inside
 * a classpath element, or from the Factory below when standalone.
 */
public interface ContentJarType extends XmlObject
{
    /**
     * Looked up once at interface initialisation from the same named type system as
     * ClasspathInfoType and FileInfoType, through this interface's class loader; the handle
     * selects the content-jar schema type that every Factory method hands to the loader.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ContentJarType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("contentjartyped66btype");
    
    /**
     * Gets the jar
     */
    java.lang.String getJar();
    
    /**
     * Gets (as xml) the jar
     */
    org.apache.xmlbeans.XmlString xgetJar();
    
    /**
     * Sets the jar
     */
    void setJar(java.lang.String jar);
    
    /**
     * Sets (as xml) the jar
     */
    void xsetJar(org.apache.xmlbeans.XmlString jar);
    
    /**
     * Gets the file list
     */
    com.bea.plateng.patch.dao.rep.xml.FileListType getFileList();
    
    /**
     * Sets the file list
     */
    void setFileList(com.bea.plateng.patch.dao.rep.xml.FileListType fileList);
    
    /**
     * Adds and returns a new empty file list
     */
    com.bea.plateng.patch.dao.rep.xml.FileListType addNewFileList();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns a new, empty content-jar object, with no jar value and no file list until they
         * are set or added.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        /**
         * Empty instance built with the given XmlOptions; null is the same as the no-argument
         * call.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses an in-memory XML string as a content-jar element; malformed text fails with
          // XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        /**
         * String parse with caller options forwarded as given.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.io.File file ) throws XmlException, java.io.IOException {
          // Loads the file from disk and parses it; read failures raise IOException and malformed
          // content raises XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        /**
         * File parse with caller options forwarded as given.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.net.URL u ) throws XmlException, java.io.IOException {
          // Retrieves the resource at the URL and parses it, so a failed fetch is reported as
          // IOException.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          // URL parse with caller options forwarded as given.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          // Parses from bytes, letting the XML parser work out the encoding from the document
          // itself.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          // Byte-stream parse with caller options forwarded as given.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          // Parses from characters that are already decoded, so the declared encoding plays no
          // part in reading them.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          // Character-stream parse with caller options forwarded as given.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          // Builds the object from StAX events supplied by an XMLStreamReader; only XmlException
          // is declared.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          // StAX parse with caller options forwarded as given.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( org.w3c.dom.Node node ) throws XmlException {
          // Builds the object from a DOM node already in memory instead of serialized text.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          // DOM parse with caller options forwarded as given.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from an XMLBeans XMLInputStream; failures of that stream arrive as
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ContentJarType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with caller options forwarded as given.
          return (com.bea.plateng.patch.dao.rep.xml.ContentJarType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream that checks events against the content-jar schema type as
          // they are read; nothing is parsed into an object here.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper that also takes caller options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ContentJarType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
