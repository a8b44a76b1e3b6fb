/*
 * Binds a document whose root is a single DEP element to typed Java objects through XMLBeans. The
 * outer DEPDocument wraps the root, and the nested DEP interface exposes that element's attributes
 * through getters and setters. Each interface holds a static SchemaType taken from one shared
 * named type system. Each Factory hands its own SchemaType to the context type loader, so created
 * or parsed objects are bound to that type. A typical read is DEPDocument.Factory.parse(...) then
 * getDEP(), and a typical build is Factory.newInstance(), addNewDEP(), then the setters; of the
 * four attributes, only DEP_GRP_NAME and HOME_IDX also offer isSet and unset.
 */
package com.bea.cie.oui.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one DEP(@) element.
 *
 * This is a complex type.
 */
public interface DEPDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Set once, when the interface is first initialized, by loading the named type system through
     * this interface's own class loader and resolving its document-type handle. Every method of
     * the outer Factory passes this value to the type loader, which ties each parsed or new object
     * to DEPDocument and lets the casts there line up.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DEPDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("dep00d6doctype");
    
    /**
     * Gets the "DEP" element
     */
    com.bea.cie.oui.xml.DEPDocument.DEP getDEP();
    
    /**
     * Sets the "DEP" element
     */
    void setDEP(com.bea.cie.oui.xml.DEPDocument.DEP dep);
    
    /**
     * Appends and returns a new empty "DEP" element
     */
    com.bea.cie.oui.xml.DEPDocument.DEP addNewDEP();
    
    /**
     * An XML DEP(@).
     *
     * This is a complex type.
     */
    public interface DEP extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Comes from the same type system as the document-level field but through a different
         * handle, giving the schema type of the DEP element alone. Within DEP and its nested
         * Factory the simple name type means this field and shadows DEPDocument.type, so that
         * Factory builds bare elements rather than whole documents.
         */
        public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DEP.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("dep5501elemtype");
        
        /**
         * Gets the "NAME" attribute
         */
        java.lang.String getNAME();
        
        /**
         * Gets (as xml) the "NAME" attribute
         */
        org.apache.xmlbeans.XmlString xgetNAME();
        
        /**
         * Sets the "NAME" attribute
         */
        void setNAME(java.lang.String name);
        
        /**
         * Sets (as xml) the "NAME" attribute
         */
        void xsetNAME(org.apache.xmlbeans.XmlString name);
        
        /**
         * Gets the "VER" attribute
         */
        java.lang.String getVER();
        
        /**
         * Gets (as xml) the "VER" attribute
         */
        org.apache.xmlbeans.XmlString xgetVER();
        
        /**
         * Sets the "VER" attribute
         */
        void setVER(java.lang.String ver);
        
        /**
         * Sets (as xml) the "VER" attribute
         */
        void xsetVER(org.apache.xmlbeans.XmlString ver);
        
        /**
         * Gets the "DEP_GRP_NAME" attribute
         */
        java.lang.String getDEPGRPNAME();
        
        /**
         * Gets (as xml) the "DEP_GRP_NAME" attribute
         */
        org.apache.xmlbeans.XmlString xgetDEPGRPNAME();
        
        /**
         * True if has "DEP_GRP_NAME" attribute
         */
        boolean isSetDEPGRPNAME();
        
        /**
         * Sets the "DEP_GRP_NAME" attribute
         */
        void setDEPGRPNAME(java.lang.String depgrpname);
        
        /**
         * Sets (as xml) the "DEP_GRP_NAME" attribute
         */
        void xsetDEPGRPNAME(org.apache.xmlbeans.XmlString depgrpname);
        
        /**
         * Unsets the "DEP_GRP_NAME" attribute
         */
        void unsetDEPGRPNAME();
        
        /**
         * Gets the "HOME_IDX" attribute
         */
        java.math.BigInteger getHOMEIDX();
        
        /**
         * Gets (as xml) the "HOME_IDX" attribute
         */
        org.apache.xmlbeans.XmlInteger xgetHOMEIDX();
        
        /**
         * True if has "HOME_IDX" attribute
         */
        boolean isSetHOMEIDX();
        
        /**
         * Sets the "HOME_IDX" attribute
         */
        void setHOMEIDX(java.math.BigInteger homeidx);
        
        /**
         * Sets (as xml) the "HOME_IDX" attribute
         */
        void xsetHOMEIDX(org.apache.xmlbeans.XmlInteger homeidx);
        
        /**
         * Unsets the "HOME_IDX" attribute
         */
        void unsetHOMEIDX();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a DEP element with no enclosing document, using the loader tied to the
             * current thread's context class loader. Passing null for the options leaves every
             * setting at the loader's default.
             */
            public static com.bea.cie.oui.xml.DEPDocument.DEP newInstance() {
              return (com.bea.cie.oui.xml.DEPDocument.DEP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, except that the caller's XmlOptions reach the type
             * loader unchanged and govern how the new element is created.
             */
            public static com.bea.cie.oui.xml.DEPDocument.DEP newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.cie.oui.xml.DEPDocument.DEP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * With only static entry points and no fields of its own, the class is a pure holder,
             * and blocking construction keeps callers on newInstance.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns an empty document with no DEP root yet, so callers fill it with addNewDEP() or
         * setDEP(...) before reading attributes back.
         */
        public static com.bea.cie.oui.xml.DEPDocument newInstance() {
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options variant of the empty-document factory; no input is read, so the options only
         * affect creation.
         */
        public static com.bea.cie.oui.xml.DEPDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.cie.oui.xml.DEPDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text as a DEPDocument. Input the parser cannot accept is reported as an
          // XmlException, the only checked exception this overload declares, because no I/O is
          // involved.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options given here go straight to the loader's parse, so whatever parse settings
          // they carry apply to this call alone.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.cie.oui.xml.DEPDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading a file can fail before parsing starts, which is why IOException is declared
          // next to XmlException; null options again mean defaults.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Options variant of the file parse; the file and options reach the loader untouched.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL and parses it. A failure to open or read the URL
          // surfaces as IOException, and malformed content as XmlException.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the URL overload above, with the caller's options passed through.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses a byte stream, so read failures come back as IOException and bad markup as
          // XmlException.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Options variant of the byte-stream parse.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters rather than bytes, so the text has already been decoded by the Reader
          // by the time the parser sees it.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // A StAX reader does its own I/O, so this overload declares only XmlException.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds an existing DOM node instead of text. No I/O happens, so only XmlException is
          // declared.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.DEPDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated XMLInputStream entry point kept next to the StAX overloads; it can also
          // throw that stream's own XMLStreamException.
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.DEPDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.cie.oui.xml.DEPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream rather than a bound object. Events read from it are checked
          // against DEPDocument.type, which lets a caller validate while streaming.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the validating wrapper.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Keeps the document Factory static-only, like the element Factory above.
         */
        private Factory() { } // No instance of this class allowed
    }
}
