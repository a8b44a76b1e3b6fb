/*
 * Defines the Java view of an XML schema type that describes one shared archive entry: an
 * operation, a destination string and an optional list of affected files. The nested Factory
 * creates empty instances or parses them from several XML sources, always passing the static type
 * field to the context type loader. Operation and Dest have get and set pairs in plain and
 * schema-typed forms but no isSet or unset methods. AffectedFiles can be tested, replaced, created
 * in place or removed.
 */
package com.bea.plateng.patch.dao.rep.xml;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * Extending XmlObject gives instances the general XMLBeans operations, such as validation and
 * serialization, on top of the accessors below.
 */
public interface SharedArchiveInfoType extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with default options, using the current thread's context class
         * loader. The operation and destination have no values until they are set.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        /**
         * Same as the no-argument form but with caller options; the no-argument form passes null.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the string as XML for this type and casts the result; malformed input surfaces
          // as XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.io.File file ) throws XmlException, IOException {
          // Reads the file first, so read failures come back as IOException rather than
          // XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.io.File file, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /**
         * Fetches the document from the URL before parsing, so the call can block.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.net.URL u ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.net.URL u, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /**
         * Takes raw bytes and leaves character decoding to the parser.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.io.InputStream is ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.io.InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /**
         * Takes already decoded characters from the caller's reader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.io.Reader r ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( java.io.Reader r, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /**
         * Reads events from a caller-supplied StAX reader and declares no IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( XMLStreamReader sr ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( Node node ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( Node node, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /**
         * Accepts the XMLBeans input stream type, which adds XMLStreamException to the possible
         * failures.
         */
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        /**
         * Returns a stream that checks events against this type as they are read, instead of an
         * instance.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Returns the operation as an OperationType.Enum constant, so callers compare against the enum
     * values instead of parsing text.
     */
    public com.bea.plateng.patch.dao.rep.xml.OperationType.Enum getOperation();
    
    /**
     * Returns the operation as an OperationType schema object instead of its enum constant.
     */
    public com.bea.plateng.patch.dao.rep.xml.OperationType xgetOperation();
    
    /**
     * Sets the operation from an OperationType.Enum constant; with no unset method, the element
     * can be replaced but not removed.
     */
    public void setOperation( com.bea.plateng.patch.dao.rep.xml.OperationType.Enum operation );
    
    /**
     * Sets the operation from an OperationType schema object instead of an enum constant.
     */
    public void xsetOperation( com.bea.plateng.patch.dao.rep.xml.OperationType operation );
    
    /**
     * Returns the destination as a plain string; Dest has no isSet or unset method.
     */
    public java.lang.String getDest();
    
    /**
     * Returns the destination as an XmlString with its schema-typed value.
     */
    public org.apache.xmlbeans.XmlString xgetDest();
    
    public void setDest( java.lang.String dest );
    
    public void xsetDest( org.apache.xmlbeans.XmlString dest );
    
    /**
     * Returns the AffectedFiles child as a FileListType; call isSetAffectedFiles first, because
     * this element is optional.
     */
    public com.bea.plateng.patch.dao.rep.xml.FileListType getAffectedFiles();
    
    /**
     * Reports whether the optional AffectedFiles element is present.
     */
    public boolean isSetAffectedFiles();
    
    /**
     * Puts the given FileListType in as the AffectedFiles child, making it present.
     */
    public void setAffectedFiles( com.bea.plateng.patch.dao.rep.xml.FileListType affectedFiles );
    
    /**
     * Creates an empty AffectedFiles child and returns it for the caller to fill. It is an
     * alternative to building a FileListType separately and passing it to setAffectedFiles.
     */
    public com.bea.plateng.patch.dao.rep.xml.FileListType addNewAffectedFiles();
    
    /**
     * Removes the AffectedFiles element, after which isSetAffectedFiles reports false.
     */
    public void unsetAffectedFiles();
    
    /**
     * Resolves this type's SchemaType once, when the interface is initialized, through this
     * interface's own class loader and the named handle. Every Factory method reads it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader( SharedArchiveInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D" ).resolveHandle("sharedarchiveinfotype7c22type");
}
