package com.bea.plateng.patch.dao.bak.xml;

/**
 * An XML patchBackupManifestType(@http://www.bea.com/ns/weblogic/90/patchbackup).
 *
 * This is a complex type.
 */
public interface PatchBackupManifestType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Body type of the manifest. Unlike the type attribute on InfoDescType, the format attribute
     * here is optional: isSetFormat tells whether it is present, and unsetFormat removes it. The
     * handle is resolved once, at interface initialization, from the type system visible to this
     * interface's class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PatchBackupManifestType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchbackupmanifesttype2cfetype");
    
    /**
     * Gets the "format" attribute
     */
    java.lang.String getFormat();
    
    /**
     * Gets (as xml) the "format" attribute
     */
    org.apache.xmlbeans.XmlString xgetFormat();
    
    /**
     * True if has "format" attribute
     */
    boolean isSetFormat();
    
    /**
     * Sets the "format" attribute
     */
    void setFormat(java.lang.String format);
    
    /**
     * Sets (as xml) the "format" attribute
     */
    void xsetFormat(org.apache.xmlbeans.XmlString format);
    
    /**
     * Unsets the "format" attribute
     */
    void unsetFormat();
    
    /**
     * Gets array of all "patch-backup" elements
     */
    com.bea.plateng.patch.dao.bak.xml.PatchBackupType[] getPatchBackupArray();
    
    /**
     * Gets ith "patch-backup" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchBackupType getPatchBackupArray(int i);
    
    /**
     * Returns number of "patch-backup" element
     */
    int sizeOfPatchBackupArray();
    
    /**
     * Sets array of all "patch-backup" element
     */
    void setPatchBackupArray(com.bea.plateng.patch.dao.bak.xml.PatchBackupType[] patchBackupArray);
    
    /**
     * Sets ith "patch-backup" element
     */
    void setPatchBackupArray(int i, com.bea.plateng.patch.dao.bak.xml.PatchBackupType patchBackup);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patch-backup" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchBackupType insertNewPatchBackup(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patch-backup" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchBackupType addNewPatchBackup();
    
    /**
     * Removes the ith "patch-backup" element
     */
    void removePatchBackup(int i);
    
    /**
     * Gets array of all "patch-info" elements
     */
    com.bea.plateng.patch.dao.bak.xml.PatchInfoType[] getPatchInfoArray();
    
    /**
     * Gets ith "patch-info" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchInfoType getPatchInfoArray(int i);
    
    /**
     * Returns number of "patch-info" element
     */
    int sizeOfPatchInfoArray();
    
    /**
     * Sets array of all "patch-info" element
     */
    void setPatchInfoArray(com.bea.plateng.patch.dao.bak.xml.PatchInfoType[] patchInfoArray);
    
    /**
     * Sets ith "patch-info" element
     */
    void setPatchInfoArray(int i, com.bea.plateng.patch.dao.bak.xml.PatchInfoType patchInfo);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patch-info" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchInfoType insertNewPatchInfo(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patch-info" element
     */
    com.bea.plateng.patch.dao.bak.xml.PatchInfoType addNewPatchInfo();
    
    /**
     * Removes the ith "patch-info" element
     */
    void removePatchInfo(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached manifest body with default options. The loader used here is
         * the thread's context type loader, not the one behind the type field, so schema classes
         * must be visible to both.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType newInstance() {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        /**
         * Null options behave like the no-argument overload.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text as this complex type rather than as a whole document. Malformed text
          // raises XmlException, and the result is cast to this interface.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same parse with caller options. Null means defaults.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Besides XmlException for bad XML, reading the file can raise IOException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file parse, with options applied to this call only.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The type loader opens and reads the URL. Failures there surface as IOException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same URL parse, with options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The parser decodes these bytes, so the document's declared encoding applies.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same stream parse, with options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Decoding is already done by the reader, so its charset governs the characters.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same reader parse, with options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // The StAX form declares only XmlException. No IOException can arise here.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same StAX parse, with options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // The DOM form declares only XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same DOM parse, with options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The XmlBeans XMLInputStream form can also raise XMLStreamException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same XMLInputStream parse, with options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream whose events are validated against the manifest body type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, null );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with options. Null means defaults.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType.type, options );
        }
        
        /**
         * Keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
