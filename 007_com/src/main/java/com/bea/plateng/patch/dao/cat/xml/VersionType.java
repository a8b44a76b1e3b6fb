/*
 * Represents a version element that holds one version string and two separate repeated child
 * lists, patchDetail and comboPatchDetail, as a typed XMLBeans object. Each list has its own
 * index-based accessors: whole-array get and set, get and set at index i, a size count, insertion
 * of a new child at i, appending at the end, and removal at i, where i counts only within that
 * list. As the accessor comments state, the insert and append methods return a new empty child for
 * the caller to fill in. Building a version therefore means calling addNew and then setting fields
 * on the returned object. Instances come from the Factory, which creates or parses them against
 * the static type through the thread's context type loader.
 */
package com.bea.plateng.patch.dao.cat.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML versionType(@http://www.bea.com/ns/weblogic/100/patchcatalog).
 *
 * This is a complex type.
 */
public interface VersionType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once through this interface's class loader, by a fixed handle in the same type
     * system the sibling catalog types use. Factory calls pass it so the loader builds a version
     * element whose children are typed as PatchDetailType and ComboPatchDetailType.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VersionType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("versiontypeac7atype");
    
    /**
     * Gets the "version" element
     */
    java.lang.String getVersion();
    
    /**
     * Gets (as xml) the "version" element
     */
    org.apache.xmlbeans.XmlString xgetVersion();
    
    /**
     * Sets the "version" element
     */
    void setVersion(java.lang.String version);
    
    /**
     * Sets (as xml) the "version" element
     */
    void xsetVersion(org.apache.xmlbeans.XmlString version);
    
    /**
     * Gets array of all "patchDetail" elements
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDetailType[] getPatchDetailArray();
    
    /**
     * Gets ith "patchDetail" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDetailType getPatchDetailArray(int i);
    
    /**
     * Returns number of "patchDetail" element
     */
    int sizeOfPatchDetailArray();
    
    /**
     * Sets array of all "patchDetail" element
     */
    void setPatchDetailArray(com.bea.plateng.patch.dao.cat.xml.PatchDetailType[] patchDetailArray);
    
    /**
     * Sets ith "patchDetail" element
     */
    void setPatchDetailArray(int i, com.bea.plateng.patch.dao.cat.xml.PatchDetailType patchDetail);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchDetail" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDetailType insertNewPatchDetail(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchDetail" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDetailType addNewPatchDetail();
    
    /**
     * Removes the ith "patchDetail" element
     */
    void removePatchDetail(int i);
    
    /**
     * Gets array of all "comboPatchDetail" elements
     */
    com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType[] getComboPatchDetailArray();
    
    /**
     * Gets ith "comboPatchDetail" element
     */
    com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType getComboPatchDetailArray(int i);
    
    /**
     * Returns number of "comboPatchDetail" element
     */
    int sizeOfComboPatchDetailArray();
    
    /**
     * Sets array of all "comboPatchDetail" element
     */
    void setComboPatchDetailArray(com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType[] comboPatchDetailArray);
    
    /**
     * Sets ith "comboPatchDetail" element
     */
    void setComboPatchDetailArray(int i, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType comboPatchDetail);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "comboPatchDetail" element
     */
    com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType insertNewComboPatchDetail(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "comboPatchDetail" element
     */
    com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType addNewComboPatchDetail();
    
    /**
     * Removes the ith "comboPatchDetail" element
     */
    void removeComboPatchDetail(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new instance with no version set and both lists empty, so each size count
         * starts at 0 until children are added.
         */
        public static com.bea.plateng.patch.dao.cat.xml.VersionType newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but forwards the caller's options; null gives the same
         * result, since that form passes null itself.
         */
        public static com.bea.plateng.patch.dao.cat.xml.VersionType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as XML; nested patchDetail and comboPatchDetail elements then come
          // back typed through the array getters, not as raw XML.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The caller's options replace the null options that the one-argument string overload
          // passes.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the named file; a read failure is reported as IOException, and content that is
          // not valid XML as XmlException.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file parse, with the caller's options forwarded to the loader.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and reads its content, so the call can fail on access before parsing
          // starts.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options instead of null.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Gives the parser raw bytes and leaves it to work out the encoding from the XML
          // document.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the caller's options forwarded.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters that are already decoded, so any encoding declared in the XML is not
          // used to decode them.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options passed through.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the version element from StAX events; only XmlException is declared, because
          // this overload opens no java.io source.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the caller's options instead of null.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Loads an existing DOM node as a version element of this type.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options forwarded to the loader.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the older XMLBeans XMLInputStream API with null options.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.cat.xml.VersionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Older-stream parse with the caller's options forwarded.
          return (com.bea.plateng.patch.dao.cat.xml.VersionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks the events of xis against this type as they are read,
          // instead of building an object; the caller reads the returned stream.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream variant that forwards the caller's options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor leaves Factory usable only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
