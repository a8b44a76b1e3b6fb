/*
 * Typed XML binding for a filter element: a string value that carries optional platform, arch,
 * recurse and type attributes, where type holds a FilterTypeEnum value. The static type handle is
 * looked up once from the schema type system on this interface's class loader. Every Factory
 * method passes that handle to the context type loader, so created or parsed objects come back
 * typed as a filter. Callers get an instance through Factory.newInstance or Factory.parse, then
 * read or change attributes through the get, xget, isSet, set, xset and unset accessors.
 * isSetRecurse is the way to tell a missing recurse attribute apart from a present one, because
 * getRecurse returns a primitive boolean that cannot be null.
 */
package com.bea.plateng.wizard.installer.file.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML FilterType(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is an atomic type that is a restriction of com.bea.plateng.wizard.installer.file.xml.FilterType.
 */
public interface FilterType extends org.apache.xmlbeans.XmlString
{
    /**
     * Resolved once, when the interface is initialised, from the type system bound to this
     * interface's class loader. Each Factory method below passes this handle, so the loader builds
     * or parses a filter rather than an untyped XmlObject.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FilterType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle("filtertypea719type");
    
    /**
     * Gets the "platform" attribute
     */
    java.lang.String getPlatform();
    
    /**
     * Gets (as xml) the "platform" attribute
     */
    org.apache.xmlbeans.XmlString xgetPlatform();
    
    /**
     * True if has "platform" attribute
     */
    boolean isSetPlatform();
    
    /**
     * Sets the "platform" attribute
     */
    void setPlatform(java.lang.String platform);
    
    /**
     * Sets (as xml) the "platform" attribute
     */
    void xsetPlatform(org.apache.xmlbeans.XmlString platform);
    
    /**
     * Unsets the "platform" attribute
     */
    void unsetPlatform();
    
    /**
     * Gets the "arch" attribute
     */
    java.lang.String getArch();
    
    /**
     * Gets (as xml) the "arch" attribute
     */
    org.apache.xmlbeans.XmlString xgetArch();
    
    /**
     * True if has "arch" attribute
     */
    boolean isSetArch();
    
    /**
     * Sets the "arch" attribute
     */
    void setArch(java.lang.String arch);
    
    /**
     * Sets (as xml) the "arch" attribute
     */
    void xsetArch(org.apache.xmlbeans.XmlString arch);
    
    /**
     * Unsets the "arch" attribute
     */
    void unsetArch();
    
    /**
     * Gets the "recurse" attribute
     */
    boolean getRecurse();
    
    /**
     * Gets (as xml) the "recurse" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetRecurse();
    
    /**
     * True if has "recurse" attribute
     */
    boolean isSetRecurse();
    
    /**
     * Sets the "recurse" attribute
     */
    void setRecurse(boolean recurse);
    
    /**
     * Sets (as xml) the "recurse" attribute
     */
    void xsetRecurse(org.apache.xmlbeans.XmlBoolean recurse);
    
    /**
     * Unsets the "recurse" attribute
     */
    void unsetRecurse();
    
    /**
     * Gets the "type" attribute
     */
    com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum.Enum getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum xgetType();
    
    /**
     * True if has "type" attribute
     */
    boolean isSetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType(com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum.Enum type);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum type);
    
    /**
     * Unsets the "type" attribute
     */
    void unsetType();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty filter value with no attributes set. The null argument means default
         * XmlOptions.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FilterType newInstance() {
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, except that the caller's options control how the instance
         * is created.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FilterType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as an XML document and returns it cast to a filter. Malformed
          // XML throws XmlException.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same string parse, with the caller's options applied to the whole parse.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents. Failures while reading surface as IOException,
          // and malformed XML as XmlException.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file parse, with caller options.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses what it returns. Failures while fetching are reported as
          // IOException.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same URL parse, with caller options.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses a byte stream and leaves the XML parser to work out the character encoding. The
          // Reader forms below take characters that are already decoded.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same byte-stream parse, with caller options.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters the reader has already decoded, so the caller's reader decides how
          // bytes become text.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same Reader parse, with caller options.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the filter from a StAX pull reader. Unlike the stream and file forms, this one
          // declares no IOException.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same StAX parse, with caller options.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds the filter from an existing DOM node rather than from raw text.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same DOM parse, with caller options.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parse form for the older XmlBeans XMLInputStream API, which is marked deprecated.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.file.xml.FilterType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same deprecated stream parse, with caller options.
          return (com.bea.plateng.wizard.installer.file.xml.FilterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so that events read through the wrapper are validated against
          // the filter schema type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor leaves Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
