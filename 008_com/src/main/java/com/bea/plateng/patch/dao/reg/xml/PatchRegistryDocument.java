/*
 * Declares the XMLBeans document-level view that wraps a single patchRegistry root element of
 * PatchRegistryType. The document holds only that one element, which is read with
 * getPatchRegistry, replaced with setPatchRegistry, or created empty with addNewPatchRegistry. A
 * registry held as XML is parsed through the nested Factory into this document, and its products
 * and profiles are then reached by descending into the returned PatchRegistryType. The static type
 * handle binds the Factory methods to this document type through the thread's context type loader.
 */
package com.bea.plateng.patch.dao.reg.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one patchRegistry element.
 *
 * This is a complex type.
 */
public interface PatchRegistryDocument extends XmlObject
{
    /**
     * Resolved once, while the interface is initialized, from the same type system name that the
     * registry and install entry types use, but with the handle for the document type. The Factory
     * here therefore builds whole documents rather than bare registry values.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchRegistryDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchregistry0a7bdoctype");
    
    /**
     * Gets the "patchRegistry" element
     */
    com.bea.plateng.patch.dao.reg.xml.PatchRegistryType getPatchRegistry();
    
    /**
     * Sets the "patchRegistry" element
     */
    void setPatchRegistry(com.bea.plateng.patch.dao.reg.xml.PatchRegistryType patchRegistry);
    
    /**
     * Appends and returns a new empty "patchRegistry" element
     */
    com.bea.plateng.patch.dao.reg.xml.PatchRegistryType addNewPatchRegistry();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no patchRegistry element; call addNewPatchRegistry to
         * create the root before filling in products or profiles.
         */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument newInstance() {
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        /**
         * Builds an empty document with the caller's XmlOptions.
         */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a complete registry document from the string; its patchRegistry root is then
          // reached with getPatchRegistry.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with the caller's options forwarded to the loader.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads a registry document from a file; read failures come back as IOException and XML
          // problems as XmlException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads the document from the resource at the URL; retrieval failures are reported as
          // IOException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses the document from raw bytes read off the stream.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses the document from characters that the Reader has already decoded.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX reader; no IOException is declared for this source.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node, with no text I/O involved.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the library's XMLInputStream, which adds XMLStreamException to the
          // possible failures.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        	// Wraps xis so that its events are validated against the whole-document type as they
        	// are consumed; this method builds no document object.
        	return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        	// Validating wrapper with the caller's options forwarded.
        	return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {}
    }
}
