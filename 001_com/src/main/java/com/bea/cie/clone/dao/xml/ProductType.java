package com.bea.cie.clone.dao.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML productType(@http://xmlns.oracle.com/cie/install/clone).
 *
 * This is a complex type.
 */
public interface ProductType extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProductType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3F04E06C4E9BD7E79B5E60B9EB79CAE4").resolveHandle("producttyped5bftype");
    
    /**
     * Gets the "product-alias" element
     */
    com.bea.cie.clone.dao.xml.ProductAliasType getProductAlias();
    
    /**
     * True if has "product-alias" element
     */
    boolean isSetProductAlias();
    
    /**
     * Sets the "product-alias" element
     */
    void setProductAlias(com.bea.cie.clone.dao.xml.ProductAliasType productAlias);
    
    /**
     * Appends and returns a new empty "product-alias" element
     */
    com.bea.cie.clone.dao.xml.ProductAliasType addNewProductAlias();
    
    /**
     * Unsets the "product-alias" element
     */
    void unsetProductAlias();
    
    /**
     * Gets the "clone" element
     */
    com.bea.cie.clone.dao.xml.CloneType getClone();
    
    /**
     * True if has "clone" element
     */
    boolean isSetClone();
    
    /**
     * Sets the "clone" element
     */
    void setClone(com.bea.cie.clone.dao.xml.CloneType clone);
    
    /**
     * Appends and returns a new empty "clone" element
     */
    com.bea.cie.clone.dao.xml.CloneType addNewClone();
    
    /**
     * Unsets the "clone" element
     */
    void unsetClone();
    
    /**
     * Gets the "optional-files" element
     */
    java.lang.String getOptionalFiles();
    
    /**
     * Gets (as xml) the "optional-files" element
     */
    org.apache.xmlbeans.XmlString xgetOptionalFiles();
    
    /**
     * True if has "optional-files" element
     */
    boolean isSetOptionalFiles();
    
    /**
     * Sets the "optional-files" element
     */
    void setOptionalFiles(java.lang.String optionalFiles);
    
    /**
     * Sets (as xml) the "optional-files" element
     */
    void xsetOptionalFiles(org.apache.xmlbeans.XmlString optionalFiles);
    
    /**
     * Unsets the "optional-files" element
     */
    void unsetOptionalFiles();
    
    /**
     * Gets the "required-files" element
     */
    java.lang.String getRequiredFiles();
    
    /**
     * Gets (as xml) the "required-files" element
     */
    org.apache.xmlbeans.XmlString xgetRequiredFiles();
    
    /**
     * True if has "required-files" element
     */
    boolean isSetRequiredFiles();
    
    /**
     * Sets the "required-files" element
     */
    void setRequiredFiles(java.lang.String requiredFiles);
    
    /**
     * Sets (as xml) the "required-files" element
     */
    void xsetRequiredFiles(org.apache.xmlbeans.XmlString requiredFiles);
    
    /**
     * Unsets the "required-files" element
     */
    void unsetRequiredFiles();
    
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
     * Gets the "release" attribute
     */
    java.lang.String getRelease();
    
    /**
     * Gets (as xml) the "release" attribute
     */
    org.apache.xmlbeans.XmlString xgetRelease();
    
    /**
     * Sets the "release" attribute
     */
    void setRelease(java.lang.String release);
    
    /**
     * Sets (as xml) the "release" attribute
     */
    void xsetRelease(org.apache.xmlbeans.XmlString release);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.bea.cie.clone.dao.xml.ProductType newInstance() {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.cie.clone.dao.xml.ProductType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.clone.dao.xml.ProductType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.clone.dao.xml.ProductType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.cie.clone.dao.xml.ProductType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
