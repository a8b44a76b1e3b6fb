package com.bea.plateng.patch.dao.rep.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Java type: com.bea.plateng.patch.dao.rep.xml.PatchDescType
 */
public interface PatchDescType extends XmlObject
{
    /** Schema type resolved from the compiled type system of this package. */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchDescType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchdesctypeefb0type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty instance of this schema type through the thread's context type loader,
         * with default options (null). The context class loader must be able to see the compiled
         * type system that resolved the type field above.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's options reach the loader unchanged.
         * Passing null gives the defaults.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.lang.String xmlAsString) throws XmlException {
          // Parses a whole XML text as this type. The cast relies on the loader returning an
          // object of the type passed in. Only XmlException is declared, because a string needs no
          // I/O.
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * Same string parse, with caller options such as parser or error settings forwarded as
         * given.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.io.File file) throws XmlException, IOException {
          // Reads and parses the file. Read failures surface as IOException and malformed XML as
          // XmlException, so callers must handle both.
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * File parse with caller options. A null options value behaves like the one-argument
         * overload.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Fetches the content from the URL and parses it as this type. Both fetch errors
         * (IOException) and XML errors (XmlException) can be thrown.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.net.URL u) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * URL parse with caller options forwarded unchanged.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Parses the bytes from the stream. The character encoding is taken from the XML itself,
         * not from the caller.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.io.InputStream is) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * Byte-stream parse with caller options forwarded unchanged.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Parses from a character reader, so the decoding has already been done by whoever built
         * the reader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.io.Reader r) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * Reader parse with caller options forwarded unchanged.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Builds the object from a StAX reader. Only XmlException is declared, so no IOException
         * handling is needed here.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * StAX parse with caller options forwarded unchanged.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Builds the object from an existing DOM node instead of from raw text.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * DOM parse with caller options forwarded unchanged.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Parses from the library's own XMLInputStream, which can also throw its
         * XMLStreamException on top of XmlException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * XMLInputStream parse with caller options forwarded unchanged.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchDescType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchDescType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Returns a stream that checks events against this type as they are read. No object is
         * built, so use it to validate while streaming.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, null );
        }
        
        /**
         * Validating stream with caller options forwarded unchanged.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchDescType.type, options );
        }
        
        /**
         * Private constructor, so Factory only ever serves as a holder for its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "patchId" element
     */
    java.lang.String getPatchId();
    
    /**
     * Gets (as xml) the "patchId" element
     */
    org.apache.xmlbeans.XmlString xgetPatchId();
    
    /**
     * Sets the "patchId" element
     */
    void setPatchId(java.lang.String patchId);
    
    /**
     * Sets (as xml) the "patchId" element
     */
    void xsetPatchId(org.apache.xmlbeans.XmlString patchId);
    
    /**
     * Gets the "isPatchSet" element
     */
    boolean getIsPatchSet();
    
    /**
     * Gets (as xml) the "isPatchSet" element
     */
    org.apache.xmlbeans.XmlBoolean xgetIsPatchSet();
    
    /**
     * Sets the "isPatchSet" element
     */
    void setIsPatchSet(boolean isPatchSet);
    
    /**
     * Sets (as xml) the "isPatchSet" element
     */
    void xsetIsPatchSet(org.apache.xmlbeans.XmlBoolean isPatchSet);
    
    /**
     * Gets the "CRs" element
     */
    java.lang.String getCRs();
    
    /**
     * Gets (as xml) the "CRs" element
     */
    org.apache.xmlbeans.XmlString xgetCRs();
    
    /**
     * Sets the "CRs" element
     */
    void setCRs(java.lang.String crs);
    
    /**
     * Sets (as xml) the "CRs" element
     */
    void xsetCRs(org.apache.xmlbeans.XmlString crs);
    
    /**
     * Gets the "description" element
     */
    java.lang.String getDescription();
    
    /**
     * Gets (as xml) the "description" element
     */
    org.apache.xmlbeans.XmlString xgetDescription();
    
    /**
     * Sets the "description" element
     */
    void setDescription(java.lang.String description);
    
    /**
     * Sets (as xml) the "description" element
     */
    void xsetDescription(org.apache.xmlbeans.XmlString description);
    
    /**
     * Gets array of all "constituentPatchId" elements
     */
    java.lang.String[] getConstituentPatchIdArray();
    
    /**
     * Gets ith "constituentPatchId" element
     */
    java.lang.String getConstituentPatchIdArray(int i);
    
    /**
     * Gets (as xml) array of all "constituentPatchId" elements
     */
    org.apache.xmlbeans.XmlString[] xgetConstituentPatchIdArray();
    
    /**
     * Gets (as xml) ith "constituentPatchId" element
     */
    org.apache.xmlbeans.XmlString xgetConstituentPatchIdArray(int i);
    
    /**
     * Returns number of "constituentPatchId" element
     */
    int sizeOfConstituentPatchIdArray();
    
    /**
     * Sets array of all "constituentPatchId" element
     */
    void setConstituentPatchIdArray(java.lang.String[] constituentPatchIdArray);
    
    /**
     * Sets ith "constituentPatchId" element
     */
    void setConstituentPatchIdArray(int i, java.lang.String constituentPatchId);
    
    /**
     * Sets (as xml) array of all "constituentPatchId" element
     */
    void xsetConstituentPatchIdArray(org.apache.xmlbeans.XmlString[] constituentPatchIdArray);
    
    /**
     * Sets (as xml) ith "constituentPatchId" element
     */
    void xsetConstituentPatchIdArray(int i, org.apache.xmlbeans.XmlString constituentPatchId);
    
    /**
     * Inserts the value as the ith "constituentPatchId" element
     */
    void insertConstituentPatchId(int i, java.lang.String constituentPatchId);
    
    /**
     * Appends the value as the last "constituentPatchId" element
     */
    void addConstituentPatchId(java.lang.String constituentPatchId);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "constituentPatchId" element
     */
    org.apache.xmlbeans.XmlString insertNewConstituentPatchId(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "constituentPatchId" element
     */
    org.apache.xmlbeans.XmlString addNewConstituentPatchId();
    
    /**
     * Removes the ith "constituentPatchId" element
     */
    void removeConstituentPatchId(int i);
    
    /**
     * Gets array of all "classpathInfo" elements
     */
    com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType[] getClasspathInfoArray();
    
    /**
     * Gets ith "classpathInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType getClasspathInfoArray(int i);
    
    /**
     * Returns number of "classpathInfo" element
     */
    int sizeOfClasspathInfoArray();
    
    /**
     * Sets array of all "classpathInfo" element
     */
    void setClasspathInfoArray(com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType[] classpathInfoArray);
    
    /**
     * Sets ith "classpathInfo" element
     */
    void setClasspathInfoArray(int i, com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType classpathInfo);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "classpathInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType insertNewClasspathInfo(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "classpathInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType addNewClasspathInfo();
    
    /**
     * Removes the ith "classpathInfo" element
     */
    void removeClasspathInfo(int i);
    
    /**
     * Gets array of all "moduleInfo" elements
     */
    com.bea.plateng.patch.dao.rep.xml.ModuleInfoType[] getModuleInfoArray();
    
    /**
     * Gets ith "moduleInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.ModuleInfoType getModuleInfoArray(int i);
    
    /**
     * Returns number of "moduleInfo" element
     */
    int sizeOfModuleInfoArray();
    
    /**
     * Sets array of all "moduleInfo" element
     */
    void setModuleInfoArray(com.bea.plateng.patch.dao.rep.xml.ModuleInfoType[] moduleInfoArray);
    
    /**
     * Sets ith "moduleInfo" element
     */
    void setModuleInfoArray(int i, com.bea.plateng.patch.dao.rep.xml.ModuleInfoType moduleInfo);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "moduleInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.ModuleInfoType insertNewModuleInfo(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "moduleInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.ModuleInfoType addNewModuleInfo();
    
    /**
     * Removes the ith "moduleInfo" element
     */
    void removeModuleInfo(int i);
    
    /**
     * Gets array of all "nativeInfo" elements
     */
    com.bea.plateng.patch.dao.rep.xml.NativeInfoType[] getNativeInfoArray();
    
    /**
     * Gets ith "nativeInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.NativeInfoType getNativeInfoArray(int i);
    
    /**
     * Returns number of "nativeInfo" element
     */
    int sizeOfNativeInfoArray();
    
    /**
     * Sets array of all "nativeInfo" element
     */
    void setNativeInfoArray(com.bea.plateng.patch.dao.rep.xml.NativeInfoType[] nativeInfoArray);
    
    /**
     * Sets ith "nativeInfo" element
     */
    void setNativeInfoArray(int i, com.bea.plateng.patch.dao.rep.xml.NativeInfoType nativeInfo);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "nativeInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.NativeInfoType insertNewNativeInfo(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "nativeInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.NativeInfoType addNewNativeInfo();
    
    /**
     * Removes the ith "nativeInfo" element
     */
    void removeNativeInfo(int i);
    
    /**
     * Gets array of all "sharedArchiveInfo" elements
     */
    com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType[] getSharedArchiveInfoArray();
    
    /**
     * Gets ith "sharedArchiveInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType getSharedArchiveInfoArray(int i);
    
    /**
     * Returns number of "sharedArchiveInfo" element
     */
    int sizeOfSharedArchiveInfoArray();
    
    /**
     * Sets array of all "sharedArchiveInfo" element
     */
    void setSharedArchiveInfoArray(com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType[] sharedArchiveInfoArray);
    
    /**
     * Sets ith "sharedArchiveInfo" element
     */
    void setSharedArchiveInfoArray(int i, com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType sharedArchiveInfo);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "sharedArchiveInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType insertNewSharedArchiveInfo(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "sharedArchiveInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType addNewSharedArchiveInfo();
    
    /**
     * Removes the ith "sharedArchiveInfo" element
     */
    void removeSharedArchiveInfo(int i);
    
    /**
     * Gets array of all "replacementInfo" elements
     */
    com.bea.plateng.patch.dao.rep.xml.FileInfoType[] getReplacementInfoArray();
    
    /**
     * Gets ith "replacementInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.FileInfoType getReplacementInfoArray(int i);
    
    /**
     * Returns number of "replacementInfo" element
     */
    int sizeOfReplacementInfoArray();
    
    /**
     * Sets array of all "replacementInfo" element
     */
    void setReplacementInfoArray(com.bea.plateng.patch.dao.rep.xml.FileInfoType[] replacementInfoArray);
    
    /**
     * Sets ith "replacementInfo" element
     */
    void setReplacementInfoArray(int i, com.bea.plateng.patch.dao.rep.xml.FileInfoType replacementInfo);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "replacementInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.FileInfoType insertNewReplacementInfo(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "replacementInfo" element
     */
    com.bea.plateng.patch.dao.rep.xml.FileInfoType addNewReplacementInfo();
    
    /**
     * Removes the ith "replacementInfo" element
     */
    void removeReplacementInfo(int i);
}
