package com.bea.plateng.patch.dao.bak.xml;

/**
 * An XML infoDescType(@http://www.bea.com/ns/weblogic/90/patchbackup).
 *
 * This is a complex type.
 */
public interface InfoDescType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, from the compiled type system found
     * through this interface's own class loader. Every factory method below passes this handle, so
     * the handle must name a type in that same type system.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InfoDescType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("infodesctypecd76type");
    
    /**
     * Gets the "type" attribute
     */
    com.bea.plateng.patch.dao.bak.xml.TypeEnum.Enum getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    com.bea.plateng.patch.dao.bak.xml.TypeEnum xgetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType(com.bea.plateng.patch.dao.bak.xml.TypeEnum.Enum type);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(com.bea.plateng.patch.dao.bak.xml.TypeEnum type);
    
    /**
     * Gets the "controlJarName" attribute
     */
    java.lang.String getControlJarName();
    
    /**
     * Gets (as xml) the "controlJarName" attribute
     */
    org.apache.xmlbeans.XmlString xgetControlJarName();
    
    /**
     * Sets the "controlJarName" attribute
     */
    void setControlJarName(java.lang.String controlJarName);
    
    /**
     * Sets (as xml) the "controlJarName" attribute
     */
    void xsetControlJarName(org.apache.xmlbeans.XmlString controlJarName);
    
    /**
     * Gets array of all "contentJarName" elements
     */
    java.lang.String[] getContentJarNameArray();
    
    /**
     * Gets ith "contentJarName" element
     */
    java.lang.String getContentJarNameArray(int i);
    
    /**
     * Gets (as xml) array of all "contentJarName" elements
     */
    org.apache.xmlbeans.XmlString[] xgetContentJarNameArray();
    
    /**
     * Gets (as xml) ith "contentJarName" element
     */
    org.apache.xmlbeans.XmlString xgetContentJarNameArray(int i);
    
    /**
     * Returns number of "contentJarName" element
     */
    int sizeOfContentJarNameArray();
    
    /**
     * Sets array of all "contentJarName" element
     */
    void setContentJarNameArray(java.lang.String[] contentJarNameArray);
    
    /**
     * Sets ith "contentJarName" element
     */
    void setContentJarNameArray(int i, java.lang.String contentJarName);
    
    /**
     * Sets (as xml) array of all "contentJarName" element
     */
    void xsetContentJarNameArray(org.apache.xmlbeans.XmlString[] contentJarNameArray);
    
    /**
     * Sets (as xml) ith "contentJarName" element
     */
    void xsetContentJarNameArray(int i, org.apache.xmlbeans.XmlString contentJarName);
    
    /**
     * Inserts the value as the ith "contentJarName" element
     */
    void insertContentJarName(int i, java.lang.String contentJarName);
    
    /**
     * Appends the value as the last "contentJarName" element
     */
    void addContentJarName(java.lang.String contentJarName);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "contentJarName" element
     */
    org.apache.xmlbeans.XmlString insertNewContentJarName(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "contentJarName" element
     */
    org.apache.xmlbeans.XmlString addNewContentJarName();
    
    /**
     * Removes the ith "contentJarName" element
     */
    void removeContentJarName(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached instance with default options. The type loader comes from
         * the thread's context class loader, not the loader used for the type field, so both
         * loaders must see the schema classes.
         */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType newInstance() {
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        /**
         * Null options behave like the no-argument overload.
         */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Malformed text raises XmlException. The result is cast straight to this interface.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the overload above but with caller-supplied load options. Null means defaults.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File, URL, stream and reader overloads can raise IOException for read failures, kept
          // separate from XmlException for bad XML.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Options apply to this one parse only.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The type loader opens and reads the URL itself.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the URL overload above, with load options.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes are decoded by the parser, so any encoding declared in the document is honoured.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the stream overload above, with load options.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters arrive already decoded by the reader, so the reader's charset decides
          // decoding.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the reader overload above, with load options.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // The StAX overloads declare only XmlException. No IOException is possible here.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the StAX overload above, with load options.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // DOM overload. It declares only XmlException, like the StAX forms.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the DOM overload above, with load options.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the XmlBeans XMLInputStream API, which can raise XMLStreamException besides
          // XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.InfoDescType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the XMLInputStream overload above, with load options.
          return (com.bea.plateng.patch.dao.bak.xml.InfoDescType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are validated against this complex type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, null );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapping with options. Null means defaults.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.InfoDescType.type, options );
        }
        
        /**
         * Keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
