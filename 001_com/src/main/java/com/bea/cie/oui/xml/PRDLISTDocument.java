/*
 * Defines the typed XMLBeans view of an XML document whose root is PRD_LIST, and of that root's
 * content. PRDLIST offers get, isSet, set, addNew and unset for three child lists, TL_LIST,
 * COMP_LIST and ONEOFF_LIST; the first two types come from their own document interfaces, while
 * ONEOFF_LIST is declared inline here. Each interface holds a static SchemaType looked up once in
 * one shared type system. Its Factory passes that type to the context type loader to create empty
 * instances or to parse XML from text, files, URLs, streams, readers, StAX readers or DOM nodes.
 */
package com.bea.cie.oui.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one PRD_LIST(@) element.
 *
 * This is a complex type.
 */
public interface PRDLISTDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialised. The type system named by the string
     * is loaded through this interface's own class loader, and the handle is looked up in it.
     * Every Factory method below passes this value so the loader knows which schema type to build
     * or to parse as.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PRDLISTDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("prdlist6bb4doctype");
    
    /**
     * Gets the "PRD_LIST" element
     */
    com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST getPRDLIST();
    
    /**
     * Sets the "PRD_LIST" element
     */
    void setPRDLIST(com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST prdlist);
    
    /**
     * Appends and returns a new empty "PRD_LIST" element
     */
    com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST addNewPRDLIST();
    
    /**
     * An XML PRD_LIST(@).
     *
     * This is a complex type.
     */
    public interface PRDLIST extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the PRD_LIST element content, separate from the document-level type
         * above. It comes from the same type system, so it resolves only if that type system is
         * visible to PRDLIST's class loader.
         */
        public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PRDLIST.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("prdlist4a8delemtype");
        
        /**
         * Gets the "TL_LIST" element
         */
        com.bea.cie.oui.xml.TLLISTDocument.TLLIST getTLLIST();
        
        /**
         * True if has "TL_LIST" element
         */
        boolean isSetTLLIST();
        
        /**
         * Sets the "TL_LIST" element
         */
        void setTLLIST(com.bea.cie.oui.xml.TLLISTDocument.TLLIST tllist);
        
        /**
         * Appends and returns a new empty "TL_LIST" element
         */
        com.bea.cie.oui.xml.TLLISTDocument.TLLIST addNewTLLIST();
        
        /**
         * Unsets the "TL_LIST" element
         */
        void unsetTLLIST();
        
        /**
         * Gets the "COMP_LIST" element
         */
        com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST getCOMPLIST();
        
        /**
         * True if has "COMP_LIST" element
         */
        boolean isSetCOMPLIST();
        
        /**
         * Sets the "COMP_LIST" element
         */
        void setCOMPLIST(com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST complist);
        
        /**
         * Appends and returns a new empty "COMP_LIST" element
         */
        com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST addNewCOMPLIST();
        
        /**
         * Unsets the "COMP_LIST" element
         */
        void unsetCOMPLIST();
        
        /**
         * Gets the "ONEOFF_LIST" element
         */
        com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST getONEOFFLIST();
        
        /**
         * True if has "ONEOFF_LIST" element
         */
        boolean isSetONEOFFLIST();
        
        /**
         * Sets the "ONEOFF_LIST" element
         */
        void setONEOFFLIST(com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST oneofflist);
        
        /**
         * Appends and returns a new empty "ONEOFF_LIST" element
         */
        com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST addNewONEOFFLIST();
        
        /**
         * Unsets the "ONEOFF_LIST" element
         */
        void unsetONEOFFLIST();
        
        /**
         * An XML ONEOFF_LIST(@).
         *
         * This is a complex type.
         */
        public interface ONEOFFLIST extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Schema type for ONEOFF_LIST content, taken from the same type system as the
             * enclosing types. ONEOFFLIST declares no child accessors of its own, so only the
             * general XmlObject methods are available on it.
             */
            public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ONEOFFLIST.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("oneofflist74ddelemtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates an ONEOFF_LIST value that does not yet belong to any PRD_LIST. To place
                 * one inside a PRD_LIST, pass it to setONEOFFLIST, or call addNewONEOFFLIST on the
                 * parent instead.
                 */
                public static com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST newInstance() {
                  // Null options make the loader use its defaults. The cast depends on the loader
                  // building an instance of the type it was asked for.
                  return (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST newInstance(org.apache.xmlbeans.XmlOptions options) {
                  // Same as the no-argument form, except that the caller's options are handed to
                  // the loader in place of null.
                  return (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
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
             * Creates empty PRD_LIST content outside any document. The isSet checks on it report
             * false until the matching set or addNew call adds the child.
             */
            public static com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST newInstance() {
              return (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST newInstance(org.apache.xmlbeans.XmlOptions options) {
              // The options are passed through to the loader as given, which allows load or
              // creation settings to differ per call.
              return (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Builds a new, empty PRD_LIST document through the thread's context type loader. The type
         * field itself was resolved through this interface's class loader.
         */
        public static com.bea.cie.oui.xml.PRDLISTDocument newInstance() {
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Like newInstance(), but the caller's options govern how the empty document is created.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as one XML document and returns it typed as PRDLISTDocument.
          // Malformed XML, or input the loader cannot read as this type, is reported as
          // XmlException.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options variant lets a caller adjust parsing, for example how the document type is
          // taken or checked, without changing the other overloads.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file's contents and then parses them. A failure to open or read the file
          // surfaces as IOException, kept separate from the XmlException used for parse problems.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and reads its content before parsing. A failure to reach or read the
          // resource comes back as IOException.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from raw bytes, which leaves character decoding to the XML parser and any
          // encoding the document itself declares.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters that are already decoded, so the Reader's own decoding decides how
          // the text is read, not an encoding named in the XML prolog.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX reader. Unlike the file, URL and stream overloads, it
          // declares only XmlException.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Turns an existing DOM node into a typed PRD_LIST document instead of reading
          // serialized text.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the older XMLBeans stream type; this overload is marked deprecated, and the
          // XMLStreamReader overload is the current streaming route.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.PRDLISTDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated like its sibling; it passes the caller's options to the loader together
          // with the older stream type.
          return (com.bea.cie.oui.xml.PRDLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that wraps the given one and checks the events passing through it
          // against the PRD_LIST document type, instead of building an object tree.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with caller options controlling how the validation is set up.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
