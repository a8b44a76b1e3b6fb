/*
 * Declares the XML type for a document that holds a single patchBackupManifest element of
 * PatchBackupManifestType, with accessors that read, replace or append that element. The nested
 * Factory turns strings, files, URLs, input streams, readers, StAX readers, DOM nodes and XMLBeans
 * input streams into documents of this type, or makes empty ones. Every Factory method passes its
 * input and the static type to the context type loader. All of them except the validating-stream
 * pair cast what comes back, and the overloads without options pass null for them. So each of them
 * relies on the type field having resolved when the interface was initialized.
 */
package com.bea.plateng.patch.dao.bak.xml;

/**
 * A document containing one patchBackupManifest(@http://www.bea.com/ns/weblogic/90/patchbackup) element.
 *
 * This is a complex type.
 */
public interface PatchBackupManifestDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * This is resolved once, when the interface is initialized. It looks up the schema type system
     * through this interface's own class loader and then the named handle within it. The Factory
     * methods below instead create and parse through the loader tied to the current thread's
     * context class loader, and pass this type along.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PatchBackupManifestDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchbackupmanifest7314doctype");
    
    /**
     * Gets the "patchBackupManifest" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType getPatchBackupManifest();
    
    /**
     * Sets the "patchBackupManifest" element
     */
    void setPatchBackupManifest(com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType patchBackupManifest);
    
    /**
     * Appends and returns a new empty "patchBackupManifest" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType addNewPatchBackupManifest();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The result is an empty document: it has no patchBackupManifest element until
         * setPatchBackupManifest or addNewPatchBackupManifest is called.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument newInstance() {
          // Null options mean the loader's defaults; the cast holds because the loader builds an
          // instance of the type it is given.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, but with the caller's options applied to the new document.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Malformed text raises XmlException. Parsing alone does not run full schema validation;
          // that takes a call to validate() on the result.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options can change how the text is loaded; null behaves like the one-argument
          // overload.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the file itself; read failures come back as IOException and bad XML
          // as XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /**
         * File variant with caller-chosen load options.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL itself, so connection or access errors surface here
          // as IOException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is passed straight to the loader, without wrapping or buffering here.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /**
         * Stream variant with load options; null options give the one-argument behavior.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, unlike the InputStream and File
          // overloads, which read bytes.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Only XmlException is declared, so no IOException can leave this overload.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /**
         * StAX variant with load options; null options match the one-argument form.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Parses from an existing DOM node instead of text, and again declares only
          // XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /**
         * Node variant with options; null options match the one-argument form.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads through the XMLBeans XMLInputStream interface, so its XMLStreamException can
          // surface in addition to XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /**
         * XMLInputStream variant with options; null options match the one-argument form.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Instead of a parsed document, this returns a wrapper around the given stream that
          // checks events against this type as they pass through.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, null );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller-supplied options; null options act as the one-argument
          // form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument.type, options );
        }
        
        /**
         * Together with the final modifier, this leaves Factory usable only through its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
