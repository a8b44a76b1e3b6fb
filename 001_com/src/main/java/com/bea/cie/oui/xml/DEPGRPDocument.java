/*
 * Binds a document whose root is one DEPGRP element and gives that element a typed view. The
 * element has a DEP_LIST child typed by DEPLISTDocument that can be tested with isSetDEPLIST and
 * removed with unsetDEPLIST. It also has a NAME attribute, plus EXT_NAME and TYPE attributes that
 * carry isSet and unset accessors. The outer interface and the nested DEPGRP each hold a
 * SchemaType resolved from the same named type system that the sibling bindings use, and each
 * Factory passes its own type to the context type loader. DEPGRPLISTDocument declares its list
 * entries as this nested DEPGRP, so a DEPGRP built here is the kind its setters accept.
 */
package com.bea.cie.oui.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one DEPGRP(@) element.
 *
 * This is a complex type.
 */
public interface DEPGRPDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved when the interface is initialized, through the class loader of DEPGRPDocument and
     * the same named type system used by DEPDocument, but with the handle for this document type.
     * Every parse and newInstance call in the outer Factory depends on this value.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DEPGRPDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("depgrp5c2fdoctype");
    
    /**
     * Gets the "DEPGRP" element
     */
    com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP getDEPGRP();
    
    /**
     * Sets the "DEPGRP" element
     */
    void setDEPGRP(com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP depgrp);
    
    /**
     * Appends and returns a new empty "DEPGRP" element
     */
    com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP addNewDEPGRP();
    
    /**
     * An XML DEPGRP(@).
     *
     * This is a complex type.
     */
    public interface DEPGRP extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the bare DEPGRP element, resolved by its own handle. Inside DEPGRP the
         * simple name type refers here, so its nested Factory produces standalone elements and not
         * documents.
         */
        public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DEPGRP.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("depgrpc76delemtype");
        
        /**
         * Gets the "DEP_LIST" element
         */
        com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST getDEPLIST();
        
        /**
         * True if has "DEP_LIST" element
         */
        boolean isSetDEPLIST();
        
        /**
         * Sets the "DEP_LIST" element
         */
        void setDEPLIST(com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST deplist);
        
        /**
         * Appends and returns a new empty "DEP_LIST" element
         */
        com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST addNewDEPLIST();
        
        /**
         * Unsets the "DEP_LIST" element
         */
        void unsetDEPLIST();
        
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
         * Gets the "EXT_NAME" attribute
         */
        java.lang.String getEXTNAME();
        
        /**
         * Gets (as xml) the "EXT_NAME" attribute
         */
        org.apache.xmlbeans.XmlString xgetEXTNAME();
        
        /**
         * True if has "EXT_NAME" attribute
         */
        boolean isSetEXTNAME();
        
        /**
         * Sets the "EXT_NAME" attribute
         */
        void setEXTNAME(java.lang.String extname);
        
        /**
         * Sets (as xml) the "EXT_NAME" attribute
         */
        void xsetEXTNAME(org.apache.xmlbeans.XmlString extname);
        
        /**
         * Unsets the "EXT_NAME" attribute
         */
        void unsetEXTNAME();
        
        /**
         * Gets the "TYPE" attribute
         */
        java.lang.String getTYPE();
        
        /**
         * Gets (as xml) the "TYPE" attribute
         */
        org.apache.xmlbeans.XmlString xgetTYPE();
        
        /**
         * True if has "TYPE" attribute
         */
        boolean isSetTYPE();
        
        /**
         * Sets the "TYPE" attribute
         */
        void setTYPE(java.lang.String type);
        
        /**
         * Sets (as xml) the "TYPE" attribute
         */
        void xsetTYPE(org.apache.xmlbeans.XmlString type);
        
        /**
         * Unsets the "TYPE" attribute
         */
        void unsetTYPE();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone DEPGRP that can be filled in, for example with NAME and a
             * DEP_LIST from addNewDEPLIST(), and then handed to DEPGRPLIST.setDEPGRPArray(i, ...).
             * Default options apply because null is passed.
             */
            public static com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP newInstance() {
              return (com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as above, with the caller's XmlOptions forwarded to the loader.
             */
            public static com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Only static members exist here, so a blocked constructor costs nothing and keeps
             * callers on newInstance.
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
         * Returns a DEPGRPDocument that has no root yet. Calling addNewDEPGRP() on it creates the
         * root, and addNewDEPLIST() on that root then adds the child list.
         */
        public static com.bea.cie.oui.xml.DEPGRPDocument newInstance() {
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options variant of the empty-document factory.
         */
        public static com.bea.cie.oui.xml.DEPGRPDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses text as a DEPGRPDocument with default options. Malformed input is reported as
          // XmlException, and no I/O exception is possible from a string.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Forwards the caller's options to this single parse.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A file source adds IOException to the declared failures, for problems reading the file
          // before or during parsing.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Options variant of the file parse.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL, then parses what arrives. Read failures are IOException, and
          // bad content is XmlException.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream source; decoding the bytes is left to the parser, and read errors surface
          // as IOException.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with options.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character source, so decoding is already done by the Reader before parsing.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with options.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Pulls events from an existing StAX reader; only XmlException is declared because that
          // reader owns the I/O.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with options.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds an already-built DOM node, so only XmlException can arise.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with options.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated XMLInputStream overload; besides XmlException, it can throw the stream's
          // XMLStreamException.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.DEPGRPDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same deprecated source, with options.
          return (com.bea.cie.oui.xml.DEPGRPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so its events are validated against DEPGRPDocument.type as they are
          // read, and returns the wrapper rather than a bound object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Blocked constructor, so the document Factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
