package com.bea.plateng.wizard.installer.utils.cacls.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * A document containing one deny element.
 * <p>
 * This is a complex type.
 */
public interface DenyDocument extends XmlObject
{
    /**
     * Schema type for the whole document. It is looked up once, when this interface is first
     * initialized, and every Factory call below passes it on. The handle must name a component of
     * the named type system, which the other types in this package share. If the lookup throws
     * here, the interface fails to initialize and every later use of it fails as well.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DenyDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("deny5904doctype");
    
    /**
     * Gets the "deny" element
     */
    DenyDocument.Deny getDeny();
    
    /**
     * Sets the "deny" element
     */
    void setDeny(DenyDocument.Deny deny);
    
    /**
     * Appends and returns a new empty "deny" element
     */
    DenyDocument.Deny addNewDeny();
    
    /**
     * An XML deny.
     *
     * This is a complex type.
     */
    public interface Deny extends XmlObject
    {
        /**
         * Schema type of the deny element content. It comes from the same type system, reached
         * through this interface's own class loader rather than the thread context loader the
         * factories use.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Deny.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("denycfacelemtype");
        
        /**
         * Gets array of all "user" elements
         */
        java.lang.String[] getUserArray();
        
        /**
         * Gets ith "user" element
         */
        java.lang.String getUserArray(int i);
        
        /**
         * Gets (as xml) array of all "user" elements
         */
        org.apache.xmlbeans.XmlString[] xgetUserArray();
        
        /**
         * Gets (as xml) ith "user" element
         */
        org.apache.xmlbeans.XmlString xgetUserArray(int i);
        
        /**
         * Returns number of "user" element
         */
        int sizeOfUserArray();
        
        /**
         * Sets array of all "user" element
         */
        void setUserArray(java.lang.String[] userArray);
        
        /**
         * Sets ith "user" element
         */
        void setUserArray(int i, java.lang.String user);
        
        /**
         * Sets (as xml) array of all "user" element
         */
        void xsetUserArray(org.apache.xmlbeans.XmlString[] userArray);
        
        /**
         * Sets (as xml) ith "user" element
         */
        void xsetUserArray(int i, org.apache.xmlbeans.XmlString user);
        
        /**
         * Inserts the value as the ith "user" element
         */
        void insertUser(int i, java.lang.String user);
        
        /**
         * Appends the value as the last "user" element
         */
        void addUser(java.lang.String user);
        
        /**
         * Inserts and returns a new empty ith "user" element
         */
        org.apache.xmlbeans.XmlString insertNewUser(int i);
        
        /**
         * Appends and returns a new empty "user" element
         */
        org.apache.xmlbeans.XmlString addNewUser();
        
        /**
         * Removes the ith "user" element
         */
        void removeUser(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached, empty deny element with default options. This factory has no
             * parse methods; to read a deny from XML, parse a DenyDocument and call getDeny.
             */
            public static DenyDocument.Deny newInstance() {
              return (DenyDocument.Deny) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( DenyDocument.Deny.type, null );
            }
            
            /**
             * Same as newInstance() with the options passed through; null options behave exactly
             * like the no-argument form.
             */
            public static DenyDocument.Deny newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (DenyDocument.Deny) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( DenyDocument.Deny.type, options );
            }
            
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
         * Creates an empty document with no deny element yet; addNewDeny or setDeny fills it.
         */
        public static DenyDocument newInstance() {
          return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( DenyDocument.type, null );
        }
        
        /**
         * Passing null options gives the same result as newInstance().
         */
        public static DenyDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( DenyDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DenyDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          
            // The argument is the XML text itself, not a file name or URL. Badly formed XML raises
            // XmlException, and the cast throws ClassCastException if the loader returns something
            // other than a DenyDocument.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, DenyDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DenyDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
           
            // Options go straight to the loader; null means defaults, as in the one-argument form.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, DenyDocument.type, options );
        }
        
        /** @param file the file to load xml from */
        public static DenyDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // Failures reading the file raise IOException, while content that is not well-formed
            // XML raises XmlException.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, DenyDocument.type, null );
        }
        
        /** @param file the file to load xml from */
        public static DenyDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, DenyDocument.type, options );
        }
        
        /** @param u the URL to load xml from */
        public static DenyDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // The URL is opened and read here, so network or access failures raise IOException.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, DenyDocument.type, null );
        }
        
        /** @param u the URL to load xml from */
        public static DenyDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, DenyDocument.type, options );
        }
        
        /** @param is the inputstream to load xml from */
        public static DenyDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // The parser decodes the bytes, so the encoding comes from the XML itself.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, DenyDocument.type, null );
        }
        
        /** @param is the inputstream to load xml from */
        public static DenyDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, DenyDocument.type, options );
        }
        
        /** @param r the reader to load xml from */
        public static DenyDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // The reader already supplies characters, so an encoding named in the XML declaration
            // cannot change how the text was decoded.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, DenyDocument.type, null );
        }
        
        /** @param r the reader to load xml from */
        public static DenyDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, DenyDocument.type, options );
        }
        
        /** @param sr the XMLStreamReader to load xml from */
        public static DenyDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            
            // Reads from a StAX reader; unlike the stream and file forms, only XmlException is
            // declared.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, DenyDocument.type, null );
        }
        
        /** @param sr the XMLStreamReader to load xml from */
        public static DenyDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, DenyDocument.type, options );
        }
        
        /** @param node the Node to load xml from */
        public static DenyDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          
            // Loads from an existing DOM node instead of text.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, DenyDocument.type, null );
        }
        
        /** @param node the Node to load xml from */
        public static DenyDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, DenyDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to load xml from */
        public static DenyDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          
            // Takes the XMLInputStream from org.apache.xmlbeans.xml.stream, not the
            // javax.xml.stream type; its read errors surface as XMLStreamException.
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, DenyDocument.type, null );
        }
        
        /** @param xis the XMLInputStream to load xml from */
        public static DenyDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          
            return (DenyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, DenyDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks the content passing through it against DenyDocument.type
          // instead of building a document.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DenyDocument.type, null );
        }
        
        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Null options give the same behavior as the one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DenyDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
