package com.bea.plateng.wizard.installer.file.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML GroupType(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is a complex type.
 */
public interface GroupType extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(GroupType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle("grouptype0964type");
    
    /**
     * Gets array of all "file" elements
     */
    com.bea.plateng.wizard.installer.file.xml.FileType[] getFileArray();
    
    /**
     * Gets ith "file" element
     */
    com.bea.plateng.wizard.installer.file.xml.FileType getFileArray(int i);
    
    /**
     * Returns number of "file" element
     */
    int sizeOfFileArray();
    
    /**
     * Sets array of all "file" element
     */
    void setFileArray(com.bea.plateng.wizard.installer.file.xml.FileType[] fileArray);
    
    /**
     * Sets ith "file" element
     */
    void setFileArray(int i, com.bea.plateng.wizard.installer.file.xml.FileType file);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "file" element
     */
    com.bea.plateng.wizard.installer.file.xml.FileType insertNewFile(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "file" element
     */
    com.bea.plateng.wizard.installer.file.xml.FileType addNewFile();
    
    /**
     * Removes the ith "file" element
     */
    void removeFile(int i);
    
    /**
     * Gets array of all "directory" elements
     */
    com.bea.plateng.wizard.installer.file.xml.DirectoryType[] getDirectoryArray();
    
    /**
     * Gets ith "directory" element
     */
    com.bea.plateng.wizard.installer.file.xml.DirectoryType getDirectoryArray(int i);
    
    /**
     * Returns number of "directory" element
     */
    int sizeOfDirectoryArray();
    
    /**
     * Sets array of all "directory" element
     */
    void setDirectoryArray(com.bea.plateng.wizard.installer.file.xml.DirectoryType[] directoryArray);
    
    /**
     * Sets ith "directory" element
     */
    void setDirectoryArray(int i, com.bea.plateng.wizard.installer.file.xml.DirectoryType directory);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "directory" element
     */
    com.bea.plateng.wizard.installer.file.xml.DirectoryType insertNewDirectory(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "directory" element
     */
    com.bea.plateng.wizard.installer.file.xml.DirectoryType addNewDirectory();
    
    /**
     * Removes the ith "directory" element
     */
    void removeDirectory(int i);
    
    /**
     * Gets array of all "filter" elements
     */
    com.bea.plateng.wizard.installer.file.xml.FilterType[] getFilterArray();
    
    /**
     * Gets ith "filter" element
     */
    com.bea.plateng.wizard.installer.file.xml.FilterType getFilterArray(int i);
    
    /**
     * Returns number of "filter" element
     */
    int sizeOfFilterArray();
    
    /**
     * Sets array of all "filter" element
     */
    void setFilterArray(com.bea.plateng.wizard.installer.file.xml.FilterType[] filterArray);
    
    /**
     * Sets ith "filter" element
     */
    void setFilterArray(int i, com.bea.plateng.wizard.installer.file.xml.FilterType filter);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "filter" element
     */
    com.bea.plateng.wizard.installer.file.xml.FilterType insertNewFilter(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "filter" element
     */
    com.bea.plateng.wizard.installer.file.xml.FilterType addNewFilter();
    
    /**
     * Removes the ith "filter" element
     */
    void removeFilter(int i);
    
    /**
     * Gets array of all "rule" elements
     */
    com.bea.plateng.wizard.installer.file.xml.RuleType[] getRuleArray();
    
    /**
     * Gets ith "rule" element
     */
    com.bea.plateng.wizard.installer.file.xml.RuleType getRuleArray(int i);
    
    /**
     * Returns number of "rule" element
     */
    int sizeOfRuleArray();
    
    /**
     * Sets array of all "rule" element
     */
    void setRuleArray(com.bea.plateng.wizard.installer.file.xml.RuleType[] ruleArray);
    
    /**
     * Sets ith "rule" element
     */
    void setRuleArray(int i, com.bea.plateng.wizard.installer.file.xml.RuleType rule);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "rule" element
     */
    com.bea.plateng.wizard.installer.file.xml.RuleType insertNewRule(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "rule" element
     */
    com.bea.plateng.wizard.installer.file.xml.RuleType addNewRule();
    
    /**
     * Removes the ith "rule" element
     */
    void removeRule(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.bea.plateng.wizard.installer.file.xml.GroupType newInstance() {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.file.xml.GroupType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.wizard.installer.file.xml.GroupType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
