/*
 * Provides XMLBeans typed access to an XML document whose root is a productShortcutsDefinition
 * element. That element holds an ordered, repeatable list of shortcutsDefinition children and
 * carries name and version string attributes, each readable as a Java String (get) or as an
 * XmlString (xget). Both interfaces resolve their static type from one compiled type system,
 * looked up through their own class loader. The nested Factory classes hand that type to the
 * thread's context type loader, either to create empty values or to parse XML from strings, files,
 * URLs, streams, readers, StAX readers, DOM nodes or XMLBeans input streams. To read a file, a
 * caller parses it through the outer Factory, calls getProductShortcutsDefinition, then walks the
 * children with sizeOfShortcutsDefinitionArray and the zero-based getShortcutsDefinitionArray(i);
 * building runs the other way through newInstance and the addNew methods.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml;

/**
 * A document containing one productShortcutsDefinition element.
 *
 * This is a complex type.
 */
public interface ProductShortcutsDefinitionDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, from the type system found through
     * this interface's class loader; the cast is needed because resolveHandle returns a general
     * schema component rather than a SchemaType. This is the document type, a wrapper whose single
     * root is the element; the factory methods below pass it to fix what kind of object they
     * return.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProductShortcutsDefinitionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049").resolveHandle("productshortcutsdefinitionb540doctype");
    
    /**
     * Gets the "productShortcutsDefinition" element
     */
    ProductShortcutsDefinitionDocument.ProductShortcutsDefinition getProductShortcutsDefinition();
    
    /**
     * Sets the "productShortcutsDefinition" element
     */
    void setProductShortcutsDefinition(ProductShortcutsDefinitionDocument.ProductShortcutsDefinition productShortcutsDefinition);
    
    /**
     * Appends and returns a new empty "productShortcutsDefinition" element
     */
    ProductShortcutsDefinitionDocument.ProductShortcutsDefinition addNewProductShortcutsDefinition();
    
    /**
     * An XML productShortcutsDefinition.
     *
     * This is a complex type.
     */
    public interface ProductShortcutsDefinition extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Looked up in the same type system as the document type but under its own handle, because
         * it describes the element's content (its children and attributes) rather than the whole
         * document, so the two types must come from one compiled schema.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProductShortcutsDefinition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049").resolveHandle("productshortcutsdefinitionac2delemtype");
        
        /**
         * Gets array of all "shortcutsDefinition" elements
         */
        ShortcutsDefinitionDocument.ShortcutsDefinition[] getShortcutsDefinitionArray();
        
        /**
         * Gets ith "shortcutsDefinition" element
         */
        ShortcutsDefinitionDocument.ShortcutsDefinition getShortcutsDefinitionArray(int i);
        
        /**
         * Returns number of "shortcutsDefinition" element
         */
        int sizeOfShortcutsDefinitionArray();
        
        /**
         * Sets array of all "shortcutsDefinition" element
         */
        void setShortcutsDefinitionArray(ShortcutsDefinitionDocument.ShortcutsDefinition[] shortcutsDefinitionArray);
        
        /**
         * Sets ith "shortcutsDefinition" element
         */
        void setShortcutsDefinitionArray(int i, ShortcutsDefinitionDocument.ShortcutsDefinition shortcutsDefinition);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "shortcutsDefinition" element
         */
        ShortcutsDefinitionDocument.ShortcutsDefinition insertNewShortcutsDefinition(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "shortcutsDefinition" element
         */
        ShortcutsDefinitionDocument.ShortcutsDefinition addNewShortcutsDefinition();
        
        /**
         * Removes the ith "shortcutsDefinition" element
         */
        void removeShortcutsDefinition(int i);
        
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
             * Creates a detached productShortcutsDefinition with no children and no attributes
             * set; to sit under a document root it has to be handed to the document's setter, or
             * the document's addNewProductShortcutsDefinition is used instead.
             */
            public static ProductShortcutsDefinitionDocument.ProductShortcutsDefinition newInstance() {
              return (ProductShortcutsDefinitionDocument.ProductShortcutsDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ProductShortcutsDefinitionDocument.ProductShortcutsDefinition.type, null ); }
            
            /**
             * Same as the overload above, but forwards the caller's XmlOptions, where that
             * overload passes null for the defaults.
             */
            public static ProductShortcutsDefinitionDocument.ProductShortcutsDefinition newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (ProductShortcutsDefinitionDocument.ProductShortcutsDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ProductShortcutsDefinitionDocument.ProductShortcutsDefinition.type, options ); }
            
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
         * Creates a document that has no root element yet; addNewProductShortcutsDefinition is the
         * step that creates the element beneath it.
         */
        public static ProductShortcutsDefinitionDocument newInstance() {
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ProductShortcutsDefinitionDocument.type, null ); }
        
        /**
         * Forwards the caller's XmlOptions to the loader; the no-argument overload passes null,
         * which selects the default options.
         */
        public static ProductShortcutsDefinitionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ProductShortcutsDefinitionDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static ProductShortcutsDefinitionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as one XML document typed as this document; malformed text
          // raises XmlException, and no IOException can occur because nothing is read from outside
          // the string.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductShortcutsDefinitionDocument.type, null ); }
        
        /**
         * Same string parse, with the given options in place of the defaults.
         */
        public static ProductShortcutsDefinitionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductShortcutsDefinitionDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static ProductShortcutsDefinitionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents; failures to read the file surface as
          // IOException, while bad XML surfaces as XmlException.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ProductShortcutsDefinitionDocument.type, null ); }
        
        /**
         * File parse with caller options instead of null defaults.
         */
        public static ProductShortcutsDefinitionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ProductShortcutsDefinitionDocument.type, options ); }
        
        public static ProductShortcutsDefinitionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses what it returns, so network or read failures raise
          // IOException in addition to XmlException for bad content.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ProductShortcutsDefinitionDocument.type, null ); }
        
        public static ProductShortcutsDefinitionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the given options forwarded.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ProductShortcutsDefinitionDocument.type, options ); }
        
        public static ProductShortcutsDefinitionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses raw bytes, so the character encoding is taken from the XML itself (its
          // declaration or byte-order mark) rather than from the caller.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ProductShortcutsDefinitionDocument.type, null ); }
        
        public static ProductShortcutsDefinitionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the given options forwarded.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ProductShortcutsDefinitionDocument.type, options ); }
        
        public static ProductShortcutsDefinitionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses already-decoded characters, so any encoding named in the XML declaration plays
          // no part in decoding.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ProductShortcutsDefinitionDocument.type, null ); }
        
        public static ProductShortcutsDefinitionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the given options forwarded.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ProductShortcutsDefinitionDocument.type, options ); }
        
        public static ProductShortcutsDefinitionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX reader; unlike the file, URL and stream overloads it
          // declares only XmlException.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ProductShortcutsDefinitionDocument.type, null ); }
        
        public static ProductShortcutsDefinitionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the given options forwarded.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ProductShortcutsDefinitionDocument.type, options ); }
        
        public static ProductShortcutsDefinitionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the typed document from an existing DOM node instead of from text.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ProductShortcutsDefinitionDocument.type, null ); }
        
        public static ProductShortcutsDefinitionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the given options forwarded.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ProductShortcutsDefinitionDocument.type, options ); }
        
        public static ProductShortcutsDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the XMLBeans XMLInputStream interface, whose read errors arrive as
          // XMLStreamException rather than IOException.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ProductShortcutsDefinitionDocument.type, null ); }
        
        public static ProductShortcutsDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with the given options forwarded.
          return (ProductShortcutsDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ProductShortcutsDefinitionDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream, not a document: it passes on the events of the given stream while
          // checking them against this document type as they are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductShortcutsDefinitionDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper as above, with the given options forwarded to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductShortcutsDefinitionDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
