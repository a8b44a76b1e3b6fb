package com.bea.plateng.patch.dao.bin.xml;

/**
 * The patch binary schema type.
 *
 * This is a complex type.
 */
public interface PatchBinaryType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Rules readable from the accessors: "path" is a single string with no isSet or unset pair,
     * unlike "format" on PatchBinariesType. "patchId" is a repeated string element kept in
     * document order and indexed from zero. The x-prefixed accessors work on XmlString values
     * instead of plain Java strings. This constant is found once, through this interface's class
     * loader, in the same named type system as its siblings.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PatchBinaryType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchbinarytyped58btype");
    
    /**
     * Gets the "path" value
     */
    java.lang.String getPath();
    
    /**
     * Gets (as xml) the "path" value
     */
    org.apache.xmlbeans.XmlString xgetPath();
    
    /**
     * Sets the "path" value
     */
    void setPath(java.lang.String path);
    
    /**
     * Sets (as xml) the "path" value
     */
    void xsetPath(org.apache.xmlbeans.XmlString path);
    
    /**
     * Gets array of all "patchId" elements
     */
    java.lang.String[] getPatchIdArray();
    
    /**
     * Gets ith "patchId" element
     */
    java.lang.String getPatchIdArray(int i);
    
    /**
     * Gets (as xml) array of all "patchId" elements
     */
    org.apache.xmlbeans.XmlString[] xgetPatchIdArray();
    
    /**
     * Gets (as xml) ith "patchId" element
     */
    org.apache.xmlbeans.XmlString xgetPatchIdArray(int i);
    
    /**
     * Returns number of "patchId" element
     */
    int sizeOfPatchIdArray();
    
    /**
     * Sets array of all "patchId" element
     */
    void setPatchIdArray(java.lang.String[] patchIdArray);
    
    /**
     * Sets ith "patchId" element
     */
    void setPatchIdArray(int i, java.lang.String patchId);
    
    /**
     * Sets (as xml) array of all "patchId" element
     */
    void xsetPatchIdArray(org.apache.xmlbeans.XmlString[] patchIdArray);
    
    /**
     * Sets (as xml) ith "patchId" element
     */
    void xsetPatchIdArray(int i, org.apache.xmlbeans.XmlString patchId);
    
    /**
     * Inserts the value as the ith "patchId" element
     */
    void insertPatchId(int i, java.lang.String patchId);
    
    /**
     * Appends the value as the last "patchId" element
     */
    void addPatchId(java.lang.String patchId);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchId" element
     */
    org.apache.xmlbeans.XmlString insertNewPatchId(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchId" element
     */
    org.apache.xmlbeans.XmlString addNewPatchId();
    
    /**
     * Removes the ith "patchId" element
     */
    void removePatchId(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Starts an instance with no path and no patchId entries, so sizeOfPatchIdArray begins at
         * zero.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType newInstance() {
          // Built by the context type loader, which follows the thread's context class loader. The
          // type is passed explicitly.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * As above, with options applied when creating the instance. Null gives the defaults.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string is loaded as this complex type, not as a document. Malformed XML is
          // reported as XmlException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * Null options give the same result as the one-argument overload.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Failures reading the file raise IOException. Malformed content raises XmlException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * File loading with options. Null behaves like the overload above.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, so network or access failures surface as IOException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * URL loading with options. Null gives the defaults.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Raw bytes are decoded using the encoding from the XML declaration, or detected from
          // the bytes.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * Stream loading with options. Null behaves like the one-argument form.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader delivers characters already decoded, so an encoding in the XML declaration
          // is not used.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * Reader loading with options. Null behaves like the one-argument form.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the value from a StAX reader's events. Only XmlException is declared for this
          // source.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * StAX loading with options. Null gives the defaults.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Loads from a DOM node, so no character decoding takes place.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * DOM loading with options. Null behaves like the one-argument form.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the library's own XMLInputStream. Failures inside that stream are reported as
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinaryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /**
         * Returns a stream that passes on the events of xis while checking them against this type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, null );
        }
        
        /**
         * Same checking stream, with the given options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType.type, options );
        }
        
        /**
         * Factory is a holder for static methods only. The private constructor stops
         * instantiation.
         */
        private Factory() { } // No instance of this class allowed
    }
}
