/*
 * Restricts an XML name token to exactly three allowed values, "system", "app" and "ext", and
 * pairs each with a fixed int code, 1, 2 and 3, for use in switches. The nested Enum class keeps
 * one shared instance per value in a lookup table. The interface constants SYSTEM, APP and EXT are
 * fetched from that table by string, and the INT_ constants copy Enum's codes. A value of this
 * type is read as an enum with enumValue and written with set. The Factory creates, converts or
 * parses values against the type constant, in the same way as the library's other bound types.
 */
package com.bea.plateng.patch.dao.bak.xml;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML enumeration type.
 *
 * This is an atomic type that is a restriction of xs:NMTOKEN.
 */
public interface TypeEnum extends org.apache.xmlbeans.XmlNMTOKEN
{
    /**
     * Schema description of this restricted token type, found by its handle in the same named type
     * system through this interface's class loader; newValue and every other Factory method build
     * values against it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(TypeEnum.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("typeenum6178type");
    
    /**
     * Returns the stored token as its shared enum instance; after a cast to Enum it can be
     * compared with == against SYSTEM, APP or EXT, or switched on through intValue.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    /**
     * Replaces the stored token with the given enum's string; for example, set(TypeEnum.EXT)
     * stores "ext".
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);
    
    /**
     * Looked up when the interface initializes; calling forString first initializes Enum and
     * builds its table, so each of these three strings finds its entry rather than null.
     */
    static final Enum SYSTEM = Enum.forString("system");
    static final Enum APP = Enum.forString("app");
    static final Enum EXT = Enum.forString("ext");
    
    /**
     * Copies of Enum's codes, so a switch on intValue can name the cases through either type; as
     * compile-time constants, their values 1 to 3 are fixed into any code that uses them.
     */
    static final int INT_SYSTEM = Enum.INT_SYSTEM;
    static final int INT_APP = Enum.INT_APP;
    static final int INT_EXT = Enum.INT_EXT;
    
    /**
     * Enumeration value class for com.bea.plateng.patch.dao.bak.xml.TypeEnum.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_SYSTEM
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constant definitions
     * for the defined enum values.
     */
    public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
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
         * Private, so the three table entries below are the only instances, which is what keeps ==
         * comparison valid.
         */
        private Enum(java.lang.String s, int i)
            { super(s, i); }
        
        /**
         * Codes handed to the constructor and looked up by forInt; they must stay distinct, since
         * forInt(2) has to find exactly the "app" entry.
         */
        static final int INT_SYSTEM = 1;
        static final int INT_APP = 2;
        static final int INT_EXT = 3;
        
        /**
         * Registers each instance under both its string and its int, which is how forString and
         * forInt find it; a new allowed value needs an entry here with an unused code, plus
         * matching constants on the interface.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
            new Enum("system", INT_SYSTEM),
            new Enum("app", INT_APP),
            new Enum("ext", INT_EXT),
            }
        );
        /**
         * Fixed serialization version, so instances written by this class keep reading back while
         * its serialized form is unchanged.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Java serialization calls this after reading an instance and keeps the returned object in
         * place of the fresh copy; for example, a deserialized "app" has intValue 2, forInt(2)
         * yields the shared APP, and == against APP still holds.
         */
        private java.lang.Object readResolve() { return forInt(intValue()); } 
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Converts a plain Java object into a value of this type through the schema type itself
         * rather than the context loader; for example, newValue("ext") gives a value holding the
         * third allowed token.
         */
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum newValue(java.lang.Object obj) {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) type.newValue( obj ); }
        
        /**
         * Creates a value with no token stored yet, to be filled later through set.
         */
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum newInstance() {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text into this type; as in every single-argument overload, null options
          // leave the loader defaults in force.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(File file) throws XmlException, IOException {
          // Reads and parses the file; read failures come out as IOException.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.net.URL u) throws XmlException, IOException {
          // Opens and reads the URL before parsing.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.io.InputStream is) throws XmlException, IOException {
          // Reads raw bytes, leaving encoding detection to the parser.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.io.Reader r) throws XmlException, IOException {
          // Reads characters the Reader has already decoded.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Builds the value from the events a StAX reader delivers.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the value from an existing DOM node instead of text.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the library's own XMLInputStream, whose errors come out as
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static com.bea.plateng.patch.dao.bak.xml.TypeEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.bak.xml.TypeEnum) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream rather than a value; events read through it are checked
          // against this restricted type while the caller consumes them.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller-supplied options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.TypeEnum.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
