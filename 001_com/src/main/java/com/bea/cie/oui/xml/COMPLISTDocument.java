/*
 * Declares the XmlBeans binding for a document whose single root element, COMP_LIST, holds an
 * ordered and repeatable run of COMP elements, each typed as COMPDocument.COMP. The document and
 * its COMP_LIST element each carry a static SchemaType, which is resolved from a compiled schema
 * type system looked up through this interface's own class loader. Callers never construct
 * instances directly. The nested Factory classes hand the matching SchemaType to the context type
 * loader, which either creates an empty instance or parses XML from a string, file, URL, byte or
 * character stream, StAX reader or DOM node, and the result is then cast to the interface.
 */
package com.bea.cie.oui.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one COMP_LIST(@) element.
 *
 * This is a complex type.
 */
public interface COMPLISTDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, and shared by every instance and Factory
     * call; the same type system name appears in COMPDocument, so COMP elements placed in this
     * list are typed against the same compiled schema.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(COMPLISTDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("complist3b75doctype");
    
    /**
     * Gets the "COMP_LIST" element
     */
    com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST getCOMPLIST();
    
    /**
     * Sets the "COMP_LIST" element
     */
    void setCOMPLIST(com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST complist);
    
    /**
     * Appends and returns a new empty "COMP_LIST" element
     */
    com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST addNewCOMPLIST();
    
    /**
     * An XML COMP_LIST(@).
     *
     * This is a complex type.
     */
    public interface COMPLIST extends org.apache.xmlbeans.XmlObject
    {
        /**
         * SchemaType of the COMP_LIST element itself, distinct from the document type above; the
         * inner Factory passes it to build a standalone COMP_LIST fragment rather than a whole
         * document.
         */
        public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(COMPLIST.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("complist36bfelemtype");
        
        /**
         * Gets array of all "COMP" elements
         */
        com.bea.cie.oui.xml.COMPDocument.COMP[] getCOMPArray();
        
        /**
         * Gets ith "COMP" element
         */
        com.bea.cie.oui.xml.COMPDocument.COMP getCOMPArray(int i);
        
        /**
         * Returns number of "COMP" element
         */
        int sizeOfCOMPArray();
        
        /**
         * Sets array of all "COMP" element
         */
        void setCOMPArray(com.bea.cie.oui.xml.COMPDocument.COMP[] compArray);
        
        /**
         * Sets ith "COMP" element
         */
        void setCOMPArray(int i, com.bea.cie.oui.xml.COMPDocument.COMP comp);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "COMP" element
         */
        com.bea.cie.oui.xml.COMPDocument.COMP insertNewCOMP(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "COMP" element
         */
        com.bea.cie.oui.xml.COMPDocument.COMP addNewCOMP();
        
        /**
         * Removes the ith "COMP" element
         */
        void removeCOMP(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * The result is typed as the COMP_LIST element, not as a document, and starts with no
             * COMP children; to get a document with COMP_LIST as its root, use the outer Factory
             * and then addNewCOMPLIST.
             */
            public static com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST newInstance() {
              // The cast holds because the loader builds an instance of the given SchemaType,
              // whose Java interface is this one; null options means the library defaults.
              return (com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the overload above, except that the caller's XmlOptions are passed to the
             * loader unchanged.
             */
            public static com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Keeps Factory a holder of static methods only.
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
         * Creates an empty document whose getCOMPLIST returns null until addNewCOMPLIST or
         * setCOMPLIST gives it a root, so COMP elements can only be added after that step.
         */
        public static com.bea.cie.oui.xml.COMPLISTDocument newInstance() {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options go to the loader as given, for example to name a document-level setting, with
         * the rest as in the no-argument form.
         */
        public static com.bea.cie.oui.xml.COMPLISTDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The root element is matched against the document type, so XML whose root is not
          // COMP_LIST raises XmlException instead of returning a mismatched object; the COMP
          // content is not checked against the schema until validate is called on the result.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same check of the root element as the overload above, with the caller's options
          // applied while parsing.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // IOException means the file could not be read; XmlException means it was read but is
          // not well-formed XML with a COMP_LIST root.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL itself, so the same two exceptions cover both fetch
          // failures and bad content.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads bytes, leaving the loader to work out the character encoding from the XML
          // itself, unlike the Reader overloads below, which take characters already decoded.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters that are already decoded, so any encoding named in the XML
          // declaration does not change how they are read.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from the events the StAX reader delivers, with the same
          // root-element check as the other overloads.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Takes an existing DOM tree as the source; its document element must be COMP_LIST, just
          // as for text input.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Overload for the older XmlBeans streaming interface, marked deprecated; it yields the
          // same document type as the StAX overload.
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.COMPLISTDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.cie.oui.xml.COMPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not build a document: it wraps the given stream so that events read through the
          // wrapper are checked against this document type as they pass.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapping as the overload above, with the caller's options given to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Prevents instances, so every entry point is one of the static methods above.
         */
        private Factory() { } // No instance of this class allowed
    }
}
