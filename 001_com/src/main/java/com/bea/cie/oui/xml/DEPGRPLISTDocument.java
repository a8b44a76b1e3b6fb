/*
 * Binds a document whose root is a single DEPGRP_LIST element holding a sequence of DEPGRP
 * entries, whose type is defined in DEPGRPDocument. The nested DEPGRPLIST manages that sequence by
 * index: reading all or one, counting, replacing all or one, inserting a new empty entry,
 * appending, and removing. As in the sibling bindings, the document and the element each carry a
 * SchemaType from the same named type system, and each Factory gives its own type to the context
 * type loader. Inserting shifts later entries up: with three entries, insertNewDEPGRP(1) puts a
 * new empty DEPGRP at index 1, moves the old entries at 1 and 2 to 2 and 3, and
 * sizeOfDEPGRPArray() then returns 4.
 */
package com.bea.cie.oui.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one DEPGRP_LIST(@) element.
 *
 * This is a complex type.
 */
public interface DEPGRPLISTDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once at interface initialization from the shared named type system, through this
     * interface's class loader, using the handle for the list document. All outer Factory methods
     * rely on it to produce DEPGRPLISTDocument objects.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DEPGRPLISTDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("depgrplist4aaedoctype");
    
    /**
     * Gets the "DEPGRP_LIST" element
     */
    com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST getDEPGRPLIST();
    
    /**
     * Sets the "DEPGRP_LIST" element
     */
    void setDEPGRPLIST(com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST depgrplist);
    
    /**
     * Appends and returns a new empty "DEPGRP_LIST" element
     */
    com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST addNewDEPGRPLIST();
    
    /**
     * An XML DEPGRP_LIST(@).
     *
     * This is a complex type.
     */
    public interface DEPGRPLIST extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the bare DEPGRP_LIST element. Inside DEPGRPLIST the simple name type
         * resolves here, so the nested Factory below creates list elements rather than documents.
         */
        public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DEPGRPLIST.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("depgrplist12b1elemtype");
        
        /**
         * Gets array of all "DEPGRP" elements
         */
        com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP[] getDEPGRPArray();
        
        /**
         * Gets ith "DEPGRP" element
         */
        com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP getDEPGRPArray(int i);
        
        /**
         * Returns number of "DEPGRP" element
         */
        int sizeOfDEPGRPArray();
        
        /**
         * Sets array of all "DEPGRP" element
         */
        void setDEPGRPArray(com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP[] depgrpArray);
        
        /**
         * Sets ith "DEPGRP" element
         */
        void setDEPGRPArray(int i, com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP depgrp);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "DEPGRP" element
         */
        com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP insertNewDEPGRP(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "DEPGRP" element
         */
        com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP addNewDEPGRP();
        
        /**
         * Removes the ith "DEPGRP" element
         */
        void removeDEPGRP(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty DEPGRP_LIST element with no enclosing document, on which
             * sizeOfDEPGRPArray() is where counting starts before addNewDEPGRP() or
             * insertNewDEPGRP(i) add entries; null options mean loader defaults.
             */
            public static com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST newInstance() {
              return (com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same element factory, with the caller's options forwarded.
             */
            public static com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Static-only holder; construction is blocked so that callers use newInstance.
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
         * Returns an empty list document with no root. addNewDEPGRPLIST() creates the root before
         * any DEPGRP entries can be added to it.
         */
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument newInstance() {
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options variant of the empty-document factory.
         */
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses text into a DEPGRPLISTDocument with default options. Text that cannot be parsed
          // is reported as XmlException, and a string source involves no I/O.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Text parse with caller options, applied to this call only.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File source, so IOException is declared alongside XmlException for read failures.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with options.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from the URL. Open or read failures are IOException, and unparsable
          // content is XmlException.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with options.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses bytes from the stream, leaving decoding to the parser.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with options.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader source, so the characters are decoded before the parser sees them.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with options.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Takes events from a StAX reader that handles its own I/O, so only XmlException is
          // declared.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with options.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds an existing DOM node without reading any external input.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with options.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated XMLInputStream source, which can also fail with that stream's
          // XMLStreamException.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.DEPGRPLISTDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated source with options.
          return (com.bea.cie.oui.xml.DEPGRPLISTDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream wrapper whose events are validated against DEPGRPLISTDocument.type
          // while a caller reads them, instead of building a bound object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Blocked constructor, leaving only the static entry points of this Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
