package com.bea.plateng.wizard.installer.utils.cacls.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * A document containing one grant element.
 * <p>
 * This is a complex type.
 */
public interface GrantDocument extends XmlObject
{
    /**
     * Document type for grant. It comes from the same type system as DenyDocument and the other
     * types in this package, is looked up once when the interface is initialized, and is reused by
     * every Factory method.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(GrantDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("granteb86doctype");
    
    /**
     * Gets the "grant" element
     */
    GrantDocument.Grant getGrant();
    
    /**
     * Sets the "grant" element
     */
    void setGrant(GrantDocument.Grant grant);
    
    /**
     * Appends and returns a new empty "grant" element
     */
    GrantDocument.Grant addNewGrant();
    
    /**
     * An XML grant.
     *
     * This is a complex type.
     */
    public interface Grant extends XmlObject
    {
        /**
         * Type of the grant element content, which holds the ordered list of userAccess entries.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Grant.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("grant38feelemtype");
        
        /**
         * Gets array of all "userAccess" elements
         */
        GrantDocument.Grant.UserAccess[] getUserAccessArray();
        
        /**
         * Gets ith "userAccess" element
         */
        GrantDocument.Grant.UserAccess getUserAccessArray(int i);
        
        /**
         * Returns number of "userAccess" element
         */
        int sizeOfUserAccessArray();
        
        /**
         * Sets array of all "userAccess" element
         */
        void setUserAccessArray(GrantDocument.Grant.UserAccess[] userAccess);
        
        /**
         * Sets ith "userAccess" element
         */
        void setUserAccessArray(int i, GrantDocument.Grant.UserAccess userAccess);
        
        /**
         * Inserts and returns a new empty ith "userAccess" element
         */
        GrantDocument.Grant.UserAccess insertNewUserAccess(int i);
        
        /**
         * Appends and returns a new empty "userAccess" element
         */
        GrantDocument.Grant.UserAccess addNewUserAccess();
        
        /**
         * Removes the ith "userAccess" element
         */
        void removeUserAccess(int i);
        
        /**
         * An XML userAccess.
         *
         * This is a complex type.
         */
        public interface UserAccess extends XmlObject
        {
            /**
             * Type of one userAccess entry: a name element plus an access attribute restricted to
             * the Access values.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(UserAccess.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("useraccessc02celemtype");
            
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
             * Gets the "access" attribute
             */
            GrantDocument.Grant.UserAccess.Access.Enum getAccess();
            
            /**
             * Gets (as xml) the "access" attribute
             */
            GrantDocument.Grant.UserAccess.Access xgetAccess();
            
            /**
             * Sets the "access" attribute
             */
            void setAccess(GrantDocument.Grant.UserAccess.Access.Enum access);
            
            /**
             * Sets (as xml) the "access" attribute
             */
            void xsetAccess(GrantDocument.Grant.UserAccess.Access access);
            
            /**
             * An XML access.
             *
             * This is an atomic string type restricted to an enumeration.
             */
            public interface Access extends org.apache.xmlbeans.XmlString
            {
                /**
                 * Simple string type for the access attribute; only the four values defined below
                 * belong to the enumeration.
                 */
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Access.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("accessed28attrtype");
                
                /**
                 * Returns the value as the shared Enum instance, so callers can compare it with ==
                 * or switch on intValue().
                 */
                org.apache.xmlbeans.StringEnumAbstractBase enumValue();
                /**
                 * Declared with the general base type; the constants below are the values this
                 * attribute defines.
                 */
                void set(org.apache.xmlbeans.StringEnumAbstractBase e);
                
                /**
                 * forString returns the entry held in Enum.table, so these are the same objects as
                 * the table's and == against them holds. Reading them first initializes Enum,
                 * which builds the table.
                 */
                static final Enum R = Enum.forString("R");
                static final Enum W = Enum.forString("W");
                static final Enum C = Enum.forString("C");
                static final Enum F = Enum.forString("F");
                
                /**
                 * Compile-time constants copied from Enum. Java inlines them into callers, switch
                 * cases included, so changing a number in Enum requires recompiling every caller.
                 */
                static final int INT_R = Enum.INT_R;
                static final int INT_W = Enum.INT_W;
                static final int INT_C = Enum.INT_C;
                static final int INT_F = Enum.INT_F;
                
                /**
                 * Enumeration value class for access.
                 * These enum values can be used as follows:
                 * <pre>
                 * enum.toString(); // returns the string value of the enum
                 * enum.intValue(); // returns an int value, useful for switches
                 * // e.g., case Enum.INT_R
                 * Enum.forString(s); // returns the enum value for a string
                 * Enum.forInt(i); // returns the enum value for an int
                 * </pre>
                 * Enumeration objects are immutable singleton objects that
                 * can be compared using == object equality. They have no
                 * public constructor. See the constants defined within this
                 * class for all the valid values.
                 */
                static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
                {
                    /**
                     * Returns the enum value for a string, or null if none.
                     */
                    public static Enum forString(java.lang.String s)
                        { return (Enum)table.forString(s); }
                    /**
                     * Returns the enum value corresponding to an int, or null if none.
                     */
                    public static Enum forInt(int i)
                        { return (Enum)table.forInt(i); }
                    
                    /**
                     * Private, so the four instances built into table are the only ones; forString
                     * and forInt hand out those.
                     */
                    private Enum(java.lang.String s, int i)
                        { super(s, i); }
                    
                    /**
                     * Codes 1 to 4 are what intValue() returns and what forInt accepts; any other
                     * int gives null. They must stay unique and unchanged, because readResolve and
                     * callers' switch statements rely on them.
                     */
                    static final int INT_R = 1;
                    static final int INT_W = 2;
                    static final int INT_C = 3;
                    static final int INT_F = 4;
                    
                    /**
                     * Lookup table in both directions: strings through forString and ints through
                     * forInt. A new value needs an entry here plus matching constants on Enum and
                     * Access.
                     */
                    public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                        new org.apache.xmlbeans.StringEnumAbstractBase.Table
                        (
                            new Enum[]
                            {
                                new Enum("R", INT_R),
                                new Enum("W", INT_W),
                                new Enum("C", INT_C),
                                new Enum("F", INT_F),
                            }
                        );
                    /**
                     * Fixed so that serialized values stay readable; changing it breaks reading
                     * enums that were serialized earlier.
                     */
                    private static final long serialVersionUID = 1L;
                    
                    
                    /**
                     * Without this, deserialization would create a second object with the same
                     * value that is not ==. Mapping back through forInt returns the singleton. For
                     * example, a deserialized W has intValue 2, and forInt(2) returns the W in the
                     * table.
                     */
                    private java.lang.Object readResolve() { 
                      return forInt(intValue()); 
                    }
                }
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    /**
                     * Converts a Java value, such as the string "R", into an Access instance
                     * through the schema type.
                     */
                    public static GrantDocument.Grant.UserAccess.Access newValue(java.lang.Object obj) {
                      return (GrantDocument.Grant.UserAccess.Access) type.newValue( obj ); }
                    
                    /**
                     * Creates an Access value that is not attached to any document; null options
                     * mean defaults.
                     */
                    public static GrantDocument.Grant.UserAccess.Access newInstance() {
                      return (GrantDocument.Grant.UserAccess.Access) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.Grant.UserAccess.Access.type, null );
                    }
                    
                    public static GrantDocument.Grant.UserAccess.Access newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (GrantDocument.Grant.UserAccess.Access) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.Grant.UserAccess.Access.type, options );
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
                 * Creates a detached, empty userAccess; name and access stay unset until setName
                 * and setAccess are called.
                 */
                public static GrantDocument.Grant.UserAccess newInstance() {
                  return (GrantDocument.Grant.UserAccess) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.Grant.UserAccess.type, null );
                }
                
                public static GrantDocument.Grant.UserAccess newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (GrantDocument.Grant.UserAccess) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.Grant.UserAccess.type, options );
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
             * Creates a detached grant with no userAccess entries. As with Deny, this level has no
             * parse methods; parse a GrantDocument and call getGrant.
             */
            public static GrantDocument.Grant newInstance() {
              return (GrantDocument.Grant) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.Grant.type, null );
            }
            
            public static GrantDocument.Grant newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (GrantDocument.Grant) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.Grant.type, options );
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
         * Creates an empty document; addNewGrant adds its single grant element.
         */
        public static GrantDocument newInstance() {
          return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.type, null );
        }
        
        /**
         * Null options give the same result as newInstance(); the same holds for every options
         * overload below.
         */
        public static GrantDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GrantDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static GrantDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          
            // The string is the XML text itself. Malformed XML raises XmlException, and a result
            // that is not a GrantDocument makes the cast throw ClassCastException.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, GrantDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static GrantDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
           
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, GrantDocument.type, options );
        }
        
        /** @param file the file to load xml from */
        public static GrantDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // Failures reading the file raise IOException; errors in its XML raise XmlException.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, GrantDocument.type, null );
        }
        
        /** @param file the file to load xml from */
        public static GrantDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, GrantDocument.type, options );
        }
        
        /** @param u the URL to load xml from */
        public static GrantDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // Failures opening or reading the URL raise IOException.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, GrantDocument.type, null );
        }
        
        /** @param u the URL to load xml from */
        public static GrantDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, GrantDocument.type, options );
        }
        
        /** @param is the inputstream to load xml from */
        public static GrantDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // The parser decodes the bytes, so the encoding comes from the XML itself.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, GrantDocument.type, null );
        }
        
        /** @param is the inputstream to load xml from */
        public static GrantDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, GrantDocument.type, options );
        }
        
        /** @param r the reader to load xml from */
        public static GrantDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            // The characters are already decoded, so an encoding in the XML declaration does not
            // affect them.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, GrantDocument.type, null );
        }
        
        /** @param r the reader to load xml from */
        public static GrantDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, GrantDocument.type, options );
        }
        
        /** @param sr the XMLStreamReader to load xml from */
        public static GrantDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            
            // StAX input; only XmlException is declared.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, GrantDocument.type, null );
        }
        
        /** @param sr the XMLStreamReader to load xml from */
        public static GrantDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, GrantDocument.type, options );
        }
        
        /** @param node the Node to load xml from */
        public static GrantDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          
            // Loads from a DOM node instead of text.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, GrantDocument.type, null );
        }
        
        /** @param node the Node to load xml from */
        public static GrantDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, GrantDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to load xml from */
        public static GrantDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          
            // Takes org.apache.xmlbeans.xml.stream.XMLInputStream, not the javax.xml.stream type,
            // and can also raise XMLStreamException.
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, GrantDocument.type, null );
        }
        
        /** @param xis the XMLInputStream to load xml from */
        public static GrantDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          
            return (GrantDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, GrantDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks content against GrantDocument.type instead of building a
          // document.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, GrantDocument.type, null );
        }
        
        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, GrantDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
