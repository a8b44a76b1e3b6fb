/*
 * Defines the XMLBeans view of a product entry: one name string and an ordered, repeatable list of
 * VersionType children, with each list operation addressed by zero-based index. Typed getters
 * return Java values, while the x-prefixed ones return the underlying XmlString, so a caller can
 * read plain text or work on the XML value directly. PatchBinariesType lists its products as
 * instances of this interface. New version children are appended or inserted in place with
 * addNewVersion or insertNewVersion, each of which returns the new empty child for the caller to
 * fill. The Factory resolves nothing itself: it hands the shared type constant to the XmlBeans
 * context type loader and casts the result.
 */
package com.bea.plateng.patch.dao.bin.xml;

/**
 * The product schema type.
 *
 * This is a complex type.
 */
public interface ProductType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up through this interface's own class loader in the same named type system used by
     * the other types in this package, then narrowed by handle to the product type. This single
     * static value is what makes every Factory call below produce a ProductType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProductType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("producttype9c91type");
    
    /**
     * Gets the "name" value
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" value
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * Sets the "name" value
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" value
     */
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Gets array of all "version" elements
     */
    com.bea.plateng.patch.dao.bin.xml.VersionType[] getVersionArray();
    
    /**
     * Gets ith "version" element
     */
    com.bea.plateng.patch.dao.bin.xml.VersionType getVersionArray(int i);
    
    /**
     * Returns number of "version" element
     */
    int sizeOfVersionArray();
    
    /**
     * Sets array of all "version" element
     */
    void setVersionArray(com.bea.plateng.patch.dao.bin.xml.VersionType[] version);
    
    /**
     * Sets ith "version" element
     */
    void setVersionArray(int i, com.bea.plateng.patch.dao.bin.xml.VersionType version);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "version" element
     */
    com.bea.plateng.patch.dao.bin.xml.VersionType insertNewVersion(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "version" element
     */
    com.bea.plateng.patch.dao.bin.xml.VersionType addNewVersion();
    
    /**
     * Removes the ith "version" element
     */
    void removeVersion(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a standalone ProductType that has no parent. To build one inside a
         * PatchBinariesType, call addNewProduct or insertNewProduct on that parent instead.
         */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType newInstance() {
          // Null stands for no XmlOptions, so the loader runs with its defaults.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        /**
         * Passes the caller's XmlOptions straight to the loader, and null here behaves like the
         * no-argument form.
         */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The cast to ProductType relies on the loader having been asked for exactly the type in
          // the constant. Badly formed text fails with XmlException before any cast happens.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        /**
         * Each input kind in this Factory comes as a pair, the shorter one passing null options,
         * so a change to loading behavior has to be made in both members of the pair.
         */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading from disk adds IOException to the declared failures, alongside XmlException
          // for content that does not parse.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL, so an unreachable or unreadable location surfaces
          // as IOException.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        /**
         * Option-taking twin of the URL form, otherwise identical.
         */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte stream input, so the XML parser works out the character encoding from the content
          // itself.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input that is already decoded, so the parser does not apply the encoding
          // named in any XML declaration.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // A StAX source declares only XmlException, unlike the File, URL, stream and Reader
          // forms, which also declare IOException.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the value from an existing DOM node instead of from text, so no I/O exception
          // is declared.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Takes the XmlBeans XMLInputStream rather than a StAX reader, which is why
          // XMLStreamException appears among the declared exceptions.
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.ProductType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.bin.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /**
         * Returns a wrapping stream, not a ProductType. Events read from it are checked against
         * the product type, so validation happens while the caller reads.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.ProductType.type, null );
        }
        
        /**
         * Same validating wrapper, with the caller's XmlOptions forwarded to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.ProductType.type, options );
        }
        
        /**
         * Every member is static, so callers use the nested class by name, as in
         * ProductType.Factory.newInstance().
         */
        private Factory() { } // No instance of this class allowed
    }
}
