package com.bea.plateng.patch.dao.arc.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML uniqueType(@http://www.bea.com/ns/weblogic/90/patcharchive).
 *
 * This is a complex type.
 */
public interface UniqueType extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(UniqueType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("uniquetypeccbctype");
    
    /**
     * Gets the "name" element
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" element
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * Sets the "name" element
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" element
     */
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Gets the "type" element
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum.Enum getType();
    
    /**
     * Gets (as xml) the "type" element
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum xgetType();
    
    /**
     * True if has "type" element
     */
    boolean isSetType();
    
    /**
     * Sets the "type" element
     */
    void setType(com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum.Enum type);
    
    /**
     * Sets (as xml) the "type" element
     */
    void xsetType(com.bea.plateng.patch.dao.arc.xml.UniqueTypeEnum type);
    
    /**
     * Unsets the "type" element
     */
    void unsetType();
    
    /**
     * Gets array of all "action" elements
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum[] getActionArray();
    
    /**
     * Gets ith "action" element
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum getActionArray(int i);
    
    /**
     * Gets (as xml) array of all "action" elements
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum[] xgetActionArray();
    
    /**
     * Gets (as xml) ith "action" element
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum xgetActionArray(int i);
    
    /**
     * Returns number of "action" element
     */
    int sizeOfActionArray();
    
    /**
     * Sets array of all "action" element
     */
    void setActionArray(com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum[] actionArray);
    
    /**
     * Sets ith "action" element
     */
    void setActionArray(int i, com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum action);
    
    /**
     * Sets (as xml) array of all "action" element
     */
    void xsetActionArray(com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum[] actionArray);
    
    /**
     * Sets (as xml) ith "action" element
     */
    void xsetActionArray(int i, com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum action);
    
    /**
     * Inserts the value as the ith "action" element
     */
    void insertAction(int i, com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum action);
    
    /**
     * Appends the value as the last "action" element
     */
    void addAction(com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum.Enum action);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "action" element
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum insertNewAction(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "action" element
     */
    com.bea.plateng.patch.dao.arc.xml.UniqueActionEnum addNewAction();
    
    /**
     * Removes the ith "action" element
     */
    void removeAction(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType newInstance() {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.arc.xml.UniqueType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.arc.xml.UniqueType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
