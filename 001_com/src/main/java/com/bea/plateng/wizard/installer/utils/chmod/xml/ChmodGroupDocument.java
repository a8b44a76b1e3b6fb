/*
 * Reads and writes a chmodGroup XML document through XMLBeans: the outer document type wraps one
 * chmodGroup element. The nested ChmodGroup type gives indexed access to that element's repeated
 * chmod and rule children and to its name attribute. Both schema types are looked up once, when
 * each interface is initialized, in the same compiled type system. Every factory method passes the
 * matching type to the thread's context type loader, so the object it returns is bound to that
 * type. To read XML, call one of the outer Factory's parse overloads and then getChmodGroup. To
 * build XML, go from Factory.newInstance through addNewChmodGroup to the add and insert methods
 * for children.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml;

/**
 * A document containing one chmodGroup element.
 *
 * This is a complex type.
 */
public interface ChmodGroupDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved by asking XMLBeans for the type system visible to this interface's own class loader
     * and then looking up the document type by its handle. Because it is a static interface field,
     * any exception from this lookup is raised when the interface is first initialized. Every
     * outer Factory method passes this value, so it decides what each parse, newInstance and
     * validating stream is bound to.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ChmodGroupDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("chmodgroupc8efdoctype");
    
    /**
     * Gets the "chmodGroup" element
     */
    com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup getChmodGroup();
    
    /**
     * Sets the "chmodGroup" element
     */
    void setChmodGroup(com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup chmodGroup);
    
    /**
     * Appends and returns a new empty "chmodGroup" element
     */
    com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup addNewChmodGroup();
    
    /**
     * An XML chmodGroup.
     *
     * This is a complex type.
     */
    public interface ChmodGroup extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Looked up in the same type system as the document type but under its own element-type
         * handle, so a ChmodGroup value stands for the element's content rather than a whole
         * document; only the nested Factory below uses it.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ChmodGroup.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("chmodgroup9c0aelemtype");
        
        /**
         * Gets array of all "chmod" elements
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod[] getChmodArray();
        
        /**
         * Gets ith "chmod" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod getChmodArray(int i);
        
        /**
         * Returns number of "chmod" element
         */
        int sizeOfChmodArray();
        
        /**
         * Sets array of all "chmod" element
         */
        void setChmodArray(com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod[] chmodArray);
        
        /**
         * Sets ith "chmod" element
         */
        void setChmodArray(int i, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod chmod);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "chmod" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod insertNewChmod(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "chmod" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument.Chmod addNewChmod();
        
        /**
         * Removes the ith "chmod" element
         */
        void removeChmod(int i);
        
        /**
         * Gets array of all "rule" elements
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule[] getRuleArray();
        
        /**
         * Gets ith "rule" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule getRuleArray(int i);
        
        /**
         * Returns number of "rule" element
         */
        int sizeOfRuleArray();
        
        /**
         * Sets array of all "rule" element
         */
        void setRuleArray(com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule[] ruleArray);
        
        /**
         * Sets ith "rule" element
         */
        void setRuleArray(int i, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule rule);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "rule" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule insertNewRule(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "rule" element
         */
        com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule addNewRule();
        
        /**
         * Removes the ith "rule" element
         */
        void removeRule(int i);
        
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
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty chmodGroup element that belongs to no document until it is passed
             * to the outer setChmodGroup. This level has no parse overloads, so XML text is read
             * through the outer document Factory and the element is then reached with
             * getChmodGroup.
             */
            public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup newInstance() {
              return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup.type, null ); }
            
            /**
             * Same call as the no-argument form, except the caller's XmlOptions go to the loader
             * where that form passes null.
             */
            public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.ChmodGroup.type, options ); }
            
            /**
             * With the class also final, nothing outside can create or extend this factory, so
             * only its static methods are used.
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
         * Starts an empty chmodGroup document from the loader tied to the current thread's context
         * class loader, which may differ from the class loader used to resolve type above;
         * addNewChmodGroup then creates the single root element in place.
         */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument newInstance() {
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        /**
         * Forwards the caller's options; passing null makes this identical to the no-argument
         * form.
         */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as a chmodGroup document and casts the loader's result to this
          // interface. The result is bound to the document type, but full schema validation is a
          // separate step, done by calling validate on the returned object.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        /**
         * The options are handed to the loader unchanged; null gives the one-argument behaviour.
         */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk, so besides XmlException for XML that cannot be parsed it can
          // throw IOException when the file cannot be read.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As above, with the caller's options passed through.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL; failures fetching it come back as IOException, and problems
          // with its XML come back as XmlException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form with options forwarded to the loader.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes raw bytes and leaves character decoding to the XML parser, whereas the Reader
          // overloads below receive characters the caller has already decoded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Stream form with the caller's options.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads already decoded characters from the Reader, so any byte-to-character conversion
          // is the caller's concern.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from the events of a StAX XMLStreamReader the caller has set up;
          // unlike the file, URL, stream and Reader forms it declares no IOException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node rather than serialized text, and
          // likewise declares only XmlException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans XMLInputStream event API; failures of that stream arrive as
          // XMLStreamException, and XML problems as XmlException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream, not a document: it wraps the given events so they are checked
          // against the chmodGroup document type while the caller reads them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form with the caller's options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument.type, options ); }
        
        /**
         * As with the element factory, a private constructor in a final class leaves only the
         * static methods to call.
         */
        private Factory() { } // No instance of this class allowed
    }
}
