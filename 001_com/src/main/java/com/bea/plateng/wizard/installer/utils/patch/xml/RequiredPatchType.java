/*
 * Binds a schema complex type that holds one string attribute, "patchid", to a Java interface
 * through XMLBeans. The static type handle is resolved once, from the named compiled type system,
 * when the interface is first initialized. Every Factory method hands its input and optional
 * XmlOptions, together with that handle, to the context type loader, then casts the result to this
 * interface. The handle is the only shared state, so no call order is needed beyond class
 * initialization. The getters and setters read or write the attribute either as a plain String or
 * as an XmlString.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML RequiredPatchType(@http://www.bea.com/ns/cie/PatchAttachment).
 *
 * This is a complex type.
 */
public interface RequiredPatchType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up through this interface's own class loader, so the named type system must be
     * reachable from that loader. Every Factory method passes this handle, which is what makes
     * created and parsed objects take this complex type rather than a generic XmlObject.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RequiredPatchType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s289440941534324D43537F0C42931077").resolveHandle("requiredpatchtype11f2type");
    
    /**
     * Gets the "patchid" attribute
     */
    java.lang.String getPatchid();
    
    /**
     * Gets (as xml) the "patchid" attribute
     */
    org.apache.xmlbeans.XmlString xgetPatchid();
    
    /**
     * Sets the "patchid" attribute
     */
    void setPatchid(java.lang.String patchid);
    
    /**
     * Sets (as xml) the "patchid" attribute
     */
    void xsetPatchid(org.apache.xmlbeans.XmlString patchid);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a fresh, empty instance of this type that is not parsed from any input; passing
         * null options leaves the loader's defaults in effect.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType newInstance() {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the caller's options control how the instance is
         * created.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text held in memory; malformed text surfaces as XmlException rather than as
          // an unchecked error.
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * The options let the caller adjust parsing, for example the loader's validation or
         * namespace handling, for this one call.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from disk, so besides XmlException a failed read surfaces as
          // IOException.
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant with caller-supplied options; the error cases match the plain file
         * overload.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the URL; a failed connection or read surfaces as IOException.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses from a byte stream, leaving character decoding to the loader.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses from characters already decoded by the caller's Reader.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Pulls events from a StAX reader; no IOException is declared here, unlike the stream and
         * file overloads.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the typed object from an existing DOM node instead of from serialized text.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy stream overload, kept alongside the StAX forms and marked deprecated.
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Unlike the parse methods, returns a wrapped stream of events checked against this type
          // instead of a bound object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor means Factory is only a holder of static methods and cannot be
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
