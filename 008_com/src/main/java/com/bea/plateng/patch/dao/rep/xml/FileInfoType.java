/*
 * Declares the XMLBeans view of a file-info element carrying one destination string, reachable as
 * a plain String or as an XmlString through the x-prefixed pair. The nested Factory creates or
 * parses standalone instances; each of its methods forwards to the XmlBeans context type loader
 * with the SchemaType stored in the type field, and they differ only in input source and in
 * whether caller XmlOptions are supplied.
 */
package com.bea.plateng.patch.dao.rep.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Only the destination is declared here; everything else about the element is reached through the
 * inherited XmlObject methods.
 */
public interface FileInfoType extends XmlObject
{
    /**
     * Resolved a single time at interface initialisation through this interface's class loader,
     * from the type system shared with the other types in this package; the handle names the
     * file-info schema type, and every Factory call below passes it so results are typed as
     * FileInfoType.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(FileInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("fileinfotypefff3type");
    
    /**
     * Gets the destination
     */
    java.lang.String getDest();
    
    /**
     * Gets (as xml) the destination
     */
    org.apache.xmlbeans.XmlString xgetDest();
    
    /**
     * Sets the destination
     */
    void setDest(java.lang.String dest);
    
    /**
     * Sets (as xml) the destination
     */
    void xsetDest(org.apache.xmlbeans.XmlString dest);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty file-info object with default options, looked up through the current
         * thread's context type loader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        /**
         * Empty instance created with the supplied XmlOptions; null options mean defaults.
         */
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses text held in memory as a file-info element, so only XmlException can be thrown.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          // In-memory text parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.io.File file ) throws XmlException, java.io.IOException {
          // Opens and reads the file before parsing; I/O problems give IOException and bad XML
          // gives XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          // File parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.net.URL u ) throws XmlException, java.io.IOException {
          // Reads whatever the URL returns and parses it; connection or access failures surface as
          // IOException.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          // URL parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          // Parses a byte stream, with character decoding decided by the XML parser from the
          // document.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          // Byte-stream parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          // Parses a character stream whose text is already decoded, so a declared encoding is not
          // applied.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          // Character-stream parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          // Builds the object from a StAX XMLStreamReader; only XmlException is declared.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          // StAX parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( org.w3c.dom.Node node ) throws XmlException {
          // Builds the object from a DOM node rather than from text.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          // DOM parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans XMLInputStream API, which can also throw XMLStreamException.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.FileInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse using the supplied options.
          return (com.bea.plateng.patch.dao.rep.xml.FileInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Produces no object; the returned stream validates events against the file-info schema
          // type as they pass through.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating stream with the supplied options applied to validation.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.FileInfoType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
