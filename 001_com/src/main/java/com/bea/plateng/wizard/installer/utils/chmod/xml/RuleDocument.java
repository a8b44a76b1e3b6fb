/*
 * Provides the XMLBeans types for a rule XML document: the outer type wraps one rule element. The
 * nested Rule type reads and writes that element's name, value and evaluation child elements and
 * its type attribute, each as a String or as an XmlString. Rule is also the element type held in a
 * chmodGroup's rule array, so rules reached through ChmodGroup.getRuleArray use these same
 * accessors. Of the four values, only the type attribute has isSetType and unsetType, so it is the
 * only one whose presence can be tested and cleared through this interface. The outer Factory
 * parses or creates whole rule documents, while the nested Factory creates only empty Rule
 * elements.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml;

/**
 * A document containing one rule element.
 *
 * This is a complex type.
 */
public interface RuleDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type of the rule document, resolved at interface initialization through this
     * interface's class loader and a handle lookup in the type system shared with the other types
     * in this package; every outer Factory call binds its result to it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RuleDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("rule768edoctype");
    
    /**
     * Gets the "rule" element
     */
    com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule getRule();
    
    /**
     * Sets the "rule" element
     */
    void setRule(com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule rule);
    
    /**
     * Appends and returns a new empty "rule" element
     */
    com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule addNewRule();
    
    /**
     * An XML rule.
     *
     * This is a complex type.
     */
    public interface Rule extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The element's schema type, held in a static field named type. It is unrelated to getType
         * and setType, which read and write the rule's type attribute, so code that wants the
         * attribute must call those methods rather than read this field.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Rule.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("rulef1f6elemtype");
        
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
         * Gets the "value" element
         */
        java.lang.String getValue();
        
        /**
         * Gets (as xml) the "value" element
         */
        org.apache.xmlbeans.XmlString xgetValue();
        
        /**
         * Sets the "value" element
         */
        void setValue(java.lang.String value);
        
        /**
         * Sets (as xml) the "value" element
         */
        void xsetValue(org.apache.xmlbeans.XmlString value);
        
        /**
         * Gets the "evaluation" element
         */
        java.lang.String getEvaluation();
        
        /**
         * Gets (as xml) the "evaluation" element
         */
        org.apache.xmlbeans.XmlString xgetEvaluation();
        
        /**
         * Sets the "evaluation" element
         */
        void setEvaluation(java.lang.String evaluation);
        
        /**
         * Sets (as xml) the "evaluation" element
         */
        void xsetEvaluation(org.apache.xmlbeans.XmlString evaluation);
        
        /**
         * Gets the "type" attribute
         */
        java.lang.String getType();
        
        /**
         * Gets (as xml) the "type" attribute
         */
        org.apache.xmlbeans.XmlString xgetType();
        
        /**
         * True if has "type" attribute
         */
        boolean isSetType();
        
        /**
         * Sets the "type" attribute
         */
        void setType(java.lang.String type);
        
        /**
         * Sets (as xml) the "type" attribute
         */
        void xsetType(org.apache.xmlbeans.XmlString type);
        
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
             * Creates an empty Rule that is not attached to any document. The shown ways to place
             * it are setRule on a rule document and setRuleArray on a chmodGroup element.
             */
            public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule newInstance() {
              return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule.type, null ); }
            
            /**
             * Same as the no-argument form, with the caller's options given to the loader instead
             * of null.
             */
            public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.Rule.type, options ); }
            
            /**
             * Private constructor in a final class, so only the static methods of this factory are
             * used.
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
         * Starts an empty rule document from the thread's context type loader. addNewRule then
         * creates its one root rule element, ready for setName, setValue, setEvaluation and, if
         * wanted, setType.
         */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument newInstance() {
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        /**
         * Forwards the caller's options; null makes it identical to the no-argument form.
         */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as a rule document and casts the loader's result to this
          // interface. Full schema validation is not implied by this call; use validate on the
          // returned object when it is needed.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String form with options forwarded to the loader.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads from a file, so an unreadable file raises IOException while unparseable XML
          // raises XmlException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File form with the caller's options.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches and parses the URL, reporting fetch failures as IOException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes raw bytes and leaves the choice of character encoding to the XML parser, unlike
          // the Reader forms, which take decoded text.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads already decoded characters from the Reader.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form with the caller's options.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a caller-supplied StAX XMLStreamReader and declares only
          // XmlException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node instead of serialized text.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans XMLInputStream event API, whose failures surface as
          // XMLStreamException.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream form with options forwarded.
          return (com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so its events are checked against the rule document type as the
          // caller reads them; it returns a stream, not a document.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form with the caller's options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument.type, options ); }
        
        /**
         * Prevents construction, so callers use only the static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
