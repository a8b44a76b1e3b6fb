/*
 * Provides XMLBeans typed access to an XML document rooted at a rule element, a leaf element with
 * no child elements and four string attributes: name, value, evaluation and type. Of these
 * attributes, only type can be tested for presence and removed (isSetType, unsetType); name, value
 * and evaluation offer get and set alone. The element's schema type and the document's schema type
 * are both resolved from the same type system as the shortcut definitions, and the shortcut
 * element type in this document holds arrays of this same Rule interface through getRuleArray and
 * addNewRule. The nested Factory classes create empty values or parse XML text into a RuleDocument
 * by passing the static type to the context type loader.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml;

/**
 * A document containing one rule element.
 *
 * This is a complex type.
 */
public interface RuleDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Document type for a document whose single root is a rule element, resolved once at interface
     * initialization through this interface's class loader. The cast is needed because
     * resolveHandle returns a general schema component.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RuleDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049").resolveHandle("rule3ef5doctype");
    
    /**
     * Gets the "rule" element
     */
    RuleDocument.Rule getRule();
    
    /**
     * Sets the "rule" element
     */
    void setRule(RuleDocument.Rule rule);
    
    /**
     * Appends and returns a new empty "rule" element
     */
    RuleDocument.Rule addNewRule();
    
    /**
     * An XML rule.
     *
     * This is a complex type.
     */
    public interface Rule extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Content type of the rule element itself, taken from the same type system under its own
         * handle; it is the type that shortcut elements use for their repeated rule children.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Rule.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049").resolveHandle("rule2a8delemtype");
        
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
         * Gets the "value" attribute
         */
        java.lang.String getValue();
        
        /**
         * Gets (as xml) the "value" attribute
         */
        org.apache.xmlbeans.XmlString xgetValue();
        
        /**
         * Sets the "value" attribute
         */
        void setValue(java.lang.String value);
        
        /**
         * Sets (as xml) the "value" attribute
         */
        void xsetValue(org.apache.xmlbeans.XmlString value);
        
        /**
         * Gets the "evaluation" attribute
         */
        java.lang.String getEvaluation();
        
        /**
         * Gets (as xml) the "evaluation" attribute
         */
        org.apache.xmlbeans.XmlString xgetEvaluation();
        
        /**
         * Sets the "evaluation" attribute
         */
        void setEvaluation(java.lang.String evaluation);
        
        /**
         * Sets (as xml) the "evaluation" attribute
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
             * Creates a detached rule value with no attributes set; it does not belong to a
             * document or a shortcut until it is passed to a setter such as setRuleArray.
             */
            public static RuleDocument.Rule newInstance() {
              return (RuleDocument.Rule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RuleDocument.Rule.type, null ); }
            
            /**
             * Same as above, with the caller's options forwarded instead of null defaults.
             */
            public static RuleDocument.Rule newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (RuleDocument.Rule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RuleDocument.Rule.type, options ); }
            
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
         * Creates a document with no rule root yet; addNewRule adds one beneath it.
         */
        public static RuleDocument newInstance() {
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RuleDocument.type, null ); }
        
        /**
         * Empty document created with the caller's options forwarded.
         */
        public static RuleDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RuleDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static RuleDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as a complete XML document typed as a rule document; malformed text
          // raises XmlException.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, RuleDocument.type, null ); }
        
        public static RuleDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with the caller's options in place of the defaults.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, RuleDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static RuleDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it; read failures give IOException and bad XML gives
          // XmlException.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, RuleDocument.type, null ); }
        
        public static RuleDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with the given options forwarded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, RuleDocument.type, options ); }
        
        public static RuleDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the URL's content before parsing, so connection or read failures surface as
          // IOException.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, RuleDocument.type, null ); }
        
        public static RuleDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the given options forwarded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, RuleDocument.type, options ); }
        
        public static RuleDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input: the XML's own declaration or byte-order mark decides how the bytes are
          // decoded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, RuleDocument.type, null ); }
        
        public static RuleDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the given options forwarded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, RuleDocument.type, options ); }
        
        public static RuleDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input, already decoded by the Reader, so the declared encoding does not
          // affect decoding.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, RuleDocument.type, null ); }
        
        public static RuleDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the given options forwarded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, RuleDocument.type, options ); }
        
        public static RuleDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from StAX events; unlike the file, URL and stream overloads it
          // declares only XmlException.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, RuleDocument.type, null ); }
        
        public static RuleDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the given options forwarded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, RuleDocument.type, options ); }
        
        public static RuleDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Produces the typed rule document from an existing DOM node.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, RuleDocument.type, null ); }
        
        public static RuleDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the given options forwarded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, RuleDocument.type, options ); }
        
        public static RuleDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from an XMLBeans XMLInputStream; stream errors come back as XMLStreamException.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, RuleDocument.type, null ); }
        
        public static RuleDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with the given options forwarded.
          return (RuleDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, RuleDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream rather than building a document: its events are checked against the
          // rule document type while the caller reads them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RuleDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper as above, with the caller's options forwarded to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RuleDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
