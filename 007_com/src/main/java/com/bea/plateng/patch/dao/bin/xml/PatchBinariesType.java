package com.bea.plateng.patch.dao.bin.xml;

/**
 * The patch binaries schema type.
 *
 * This is a complex type.
 */
public interface PatchBinariesType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Rules readable from the accessors: "format" is the only optional member, since only it has
     * isSetFormat and unsetFormat. "version" is a plain int. "product" repeats in document order
     * and is addressed by a zero-based index. This constant is resolved once, through this
     * interface's class loader, from the same named type system as the other types here. A missing
     * type system makes the interface unusable.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PatchBinariesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchbinariestype9b29type");
    
    /**
     * Gets the "format" value
     */
    java.lang.String getFormat();
    
    /**
     * Gets (as xml) the "format" value
     */
    org.apache.xmlbeans.XmlString xgetFormat();
    
    /**
     * True if has "format" value
     */
    boolean isSetFormat();
    
    /**
     * Sets the "format" value
     */
    void setFormat(java.lang.String format);
    
    /**
     * Sets (as xml) the "format" value
     */
    void xsetFormat(org.apache.xmlbeans.XmlString format);
    
    /**
     * Unsets the "format" value
     */
    void unsetFormat();
    
    /**
     * Gets the "version" value
     */
    int getVersion();
    
    /**
     * Gets (as xml) the "version" value
     */
    org.apache.xmlbeans.XmlInt xgetVersion();
    
    /**
     * Sets the "version" value
     */
    void setVersion(int version);
    
    /**
     * Sets (as xml) the "version" value
     */
    void xsetVersion(org.apache.xmlbeans.XmlInt version);
    
    /**
     * Gets array of all "product" elements
     */
    com.bea.plateng.patch.dao.bin.xml.ProductType[] getProductArray();
    
    /**
     * Gets ith "product" element
     */
    com.bea.plateng.patch.dao.bin.xml.ProductType getProductArray(int i);
    
    /**
     * Returns number of "product" element
     */
    int sizeOfProductArray();
    
    /**
     * Sets array of all "product" element
     */
    void setProductArray(com.bea.plateng.patch.dao.bin.xml.ProductType[] product);
    
    /**
     * Sets ith "product" element
     */
    void setProductArray(int i, com.bea.plateng.patch.dao.bin.xml.ProductType product);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    com.bea.plateng.patch.dao.bin.xml.ProductType insertNewProduct(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    com.bea.plateng.patch.dao.bin.xml.ProductType addNewProduct();
    
    /**
     * Removes the ith "product" element
     */
    void removeProduct(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a standalone, empty instance of this complex type, not a document. To get
         * products under a document root, build through PatchBinariesDocument.addNewPatchBinaries,
         * or attach this instance with setPatchBinaries.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType newInstance() {
          // Created through the context type loader with this type passed in, so the thread's
          // context class loader is the one consulted, not the interface's own loader.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        /**
         * The options apply only to creating the instance. Null gives the same result as the
         * no-argument form.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The input is loaded as this complex type rather than as a PatchBinariesDocument.
          // Malformed XML raises XmlException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        /**
         * Null options behave like the one-argument overload.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Errors reading the file raise IOException. Malformed content raises XmlException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        /**
         * Same file loading, with the given options applied to parsing.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, so connection failures appear as IOException, not
          // XmlException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        /**
         * Same URL loading, with options. Null gives the defaults.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes are decoded using the encoding declared in the XML, or detected from the bytes,
          // as XML parsing requires.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader's characters are taken as they are, so any encoding named in the XML
          // declaration has no effect.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the value from the events of a StAX reader. Only XmlException is declared here.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Loads from a DOM node, so no text parsing or character decoding happens.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads the library's own XMLInputStream events. Failures inside that stream come back
          // as XMLStreamException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /**
         * Wraps xis so that its events are checked against this type as they are read, without
         * building an instance.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, null );
        }
        
        /**
         * Same as the one-argument form, with options applied to the checking.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesType.type, options );
        }
        
        /**
         * Only static methods live here. The private constructor prevents instances.
         */
        private Factory() { } // No instance of this class allowed
    }
}
