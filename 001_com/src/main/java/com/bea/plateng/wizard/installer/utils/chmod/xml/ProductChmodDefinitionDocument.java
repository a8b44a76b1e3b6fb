/*
 * Maps a productChmodDefinition XML document onto Java objects through XMLBeans: the outer
 * document type wraps one productChmodDefinition element. The nested ProductChmodDefinition type
 * gives indexed access to that element's repeated chmodDefinition children and to its name and
 * version attributes. Both schema types are resolved once, at interface initialization, from the
 * same type system that the chmodGroup and rule types in this package use. The outer Factory turns
 * a string, file, URL, byte stream, Reader, DOM node or event stream into a document, and
 * getProductChmodDefinition then leads to the element. The nested Factory only creates empty
 * elements for code that builds the XML itself.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml;

/**
 * A document containing one productChmodDefinition element.
 *
 * This is a complex type.
 */
public interface ProductChmodDefinitionDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * The document's schema type, fetched through this interface's class loader and then by
     * handle. As a static interface field it is looked up when the interface is first initialized
     * and is then shared by every parse, newInstance and validating-stream call in the outer
     * Factory.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProductChmodDefinitionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("productchmoddefinition2a13doctype");
    
    /**
     * Gets the "productChmodDefinition" element
     */
    com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition getProductChmodDefinition();
    
    /**
     * Sets the "productChmodDefinition" element
     */
    void setProductChmodDefinition(com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition productChmodDefinition);
    
    /**
     * Appends and returns a new empty "productChmodDefinition" element
     */
    com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition addNewProductChmodDefinition();
    
    /**
     * An XML productChmodDefinition.
     *
     * This is a complex type.
     */
    public interface ProductChmodDefinition extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The element-level schema type, resolved under its own handle so objects made from it
         * stand for the element's content, not a whole document. The name and version attributes
         * have get, set and XmlString accessors but, unlike the type attribute of a rule, no isSet
         * or unset methods. Both come back as plain strings, so any meaning given to the version
         * text is left to the caller.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProductChmodDefinition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("productchmoddefinition7856elemtype");
        
        /**
         * Gets array of all "chmodDefinition" elements
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument.ChmodDefinition[] getChmodDefinitionArray();
        
        /**
         * Gets ith "chmodDefinition" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument.ChmodDefinition getChmodDefinitionArray(int i);
        
        /**
         * Returns number of "chmodDefinition" element
         */
        int sizeOfChmodDefinitionArray();
        
        /**
         * Sets array of all "chmodDefinition" element
         */
        void setChmodDefinitionArray(com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument.ChmodDefinition[] chmodDefinitionArray);
        
        /**
         * Sets ith "chmodDefinition" element
         */
        void setChmodDefinitionArray(int i, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument.ChmodDefinition chmodDefinition);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "chmodDefinition" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument.ChmodDefinition insertNewChmodDefinition(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "chmodDefinition" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument.ChmodDefinition addNewChmodDefinition();
        
        /**
         * Removes the ith "chmodDefinition" element
         */
        void removeChmodDefinition(int i);
        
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
        void setName(java.lang.String name);
        
        /**
         * Sets (as xml) the "name" attribute
         */
        void xsetName(org.apache.xmlbeans.XmlString name);
        
        /**
         * Gets the "version" attribute
         */
        java.lang.String getVersion();
        
        /**
         * Gets (as xml) the "version" attribute
         */
        org.apache.xmlbeans.XmlString xgetVersion();
        
        /**
         * Sets the "version" attribute
         */
        void setVersion(java.lang.String version);
        
        /**
         * Sets (as xml) the "version" attribute
         */
        void xsetVersion(org.apache.xmlbeans.XmlString version);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Returns a new empty productChmodDefinition element that is not yet part of any
             * document. Fill it with addNewChmodDefinition or insertNewChmodDefinition and attach
             * it with setProductChmodDefinition. Alternatively, call addNewProductChmodDefinition
             * on a document and build the element in place.
             */
            public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition newInstance() {
              return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition.type, null ); }
            
            /**
             * Options-taking twin of newInstance; the loader gets these options where the
             * no-argument form passes null.
             */
            public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.ProductChmodDefinition.type, options ); }
            
            /**
             * Private, and the class is final, so the element factory is reached only through its
             * static methods.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with the context type loader, which is tied to the current
         * thread's context class loader and may therefore differ from the class loader used to
         * resolve type above.
         */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument newInstance() {
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        /**
         * Passes the caller's options through; null gives the same result as the no-argument
         * method.
         */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as a complete productChmodDefinition document and casts the loader's
          // result to this interface. The result is bound to the document type, but checking it
          // fully against the schema takes a separate validate call on the returned object.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String form with options forwarded to the loader.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads from a file, which adds IOException for a file that cannot be read on top of
          // XmlException for XML that cannot be parsed.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File form with the caller's options.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL; fetch failures surface as IOException and XML problems as
          // XmlException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes raw bytes and leaves character decoding to the XML parser; the Reader forms
          // below instead take text the caller has already decoded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters from the Reader, so any decoding from bytes has already happened on
          // the caller's side.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from StAX events supplied by the caller's XMLStreamReader; no
          // IOException is declared for this source.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with the caller's options.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node instead of serialized text and, like the
          // StAX form, declares only XmlException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans XMLInputStream event API, whose own failures arrive as
          // XMLStreamException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that checks events against the productChmodDefinition
          // document type while the caller reads them; no document object is built here.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form with the caller's options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument.type, options ); }
        
        /**
         * Blocks construction, leaving only the static methods for callers.
         */
        private Factory() { } // No instance of this class allowed
    }
}
