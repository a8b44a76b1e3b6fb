/*
 * Models a schema string type limited to two tokens, "optional" and "mandatory", and gives each a
 * singleton Enum carrying a string and an int code. The nested Enum table is the one source of
 * those singletons, so forString, forInt, the interface constants and deserialization all hand
 * back the same objects. Factory resolves the schema type loaded by this interface's class loader
 * and passes it to the XmlBeans context loader, which creates, converts or parses values of that
 * type from many input sources.
 */
package com.bea.plateng.patch.dao.cat.xml;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML PatchEnforcementEnum(@).
 *
 * This is an atomic type that is a restriction of org.apache.xmlbeans.XmlNMTOKEN.
 */
public interface PatchEnforcementEnum extends org.apache.xmlbeans.XmlNMTOKEN
{
    /**
     * Resolved once when the interface is first used; every Factory method passes this handle so
     * the loader builds instances of this restricted NMTOKEN type rather than a plain string.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(PatchEnforcementEnum.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchenforcementenum7033type");

    /**
     * Gives the current value as a table singleton, which callers cast to Enum to compare with ==
     * or switch on intValue().
     */
    StringEnumAbstractBase enumValue();
    /**
     * Accepts one of the table singletons, so the stored token is always one the table defines.
     */
    void set(StringEnumAbstractBase e);

    /**
     * Built by a table lookup rather than a constructor, so these are the very objects in the
     * table and == against parsed values holds.
     */
    static final Enum OPTIONAL = Enum.forString("optional");
    static final Enum MANDATORY = Enum.forString("mandatory");

    /**
     * Copies of the Enum codes at interface level, so switch cases can use them without naming the
     * nested class.
     */
    static final int INT_OPTIONAL = Enum.INT_OPTIONAL;
    static final int INT_MANDATORY = Enum.INT_MANDATORY;

    /**
     * Enumeration value class for com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_OPTIONAL
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constant declarations
     * within this class for all the valid values.
     */
    static final class Enum extends StringEnumAbstractBase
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
         * Private, so the two table entries are the only instances that can exist.
         */
        private Enum(java.lang.String s, int i)
            { super(s, i); }

        /**
         * Codes run 1 and 2, matching the table order; for example, forInt(2) returns the
         * "mandatory" entry and forInt(0) finds nothing.
         */
        static final int INT_OPTIONAL = 1;
        static final int INT_MANDATORY = 2;

        /**
         * Maps both ways between token and code; lookups by string need the exact token, so
         * "Mandatory" with a capital letter finds no entry.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("optional", INT_OPTIONAL),
                new Enum("mandatory", INT_MANDATORY),
            }
        );
        /**
         * Fixed, so serialized singletons stay readable while the class keeps its shape.
         */
        private static final long serialVersionUID = 1L;
        /**
         * A deserialized copy is swapped for the table's singleton found by its int code, keeping
         * == comparisons true after deserialization.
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
         * Converts a Java object through the schema type itself rather than through the context
         * loader, giving a value not attached to any document.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum newValue(java.lang.Object obj) {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) type.newValue( obj ); }

        /**
         * Creates an empty instance with no token set; call set before reading enumValue.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        /**
         * Same as the call above but with loader options applied; null options mean the defaults.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text as this type; malformed text raises XmlException rather than returning
          // null.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the whole file; read failures surface as IOException, separate from XmlException
          // for bad content.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.net.URL u) throws XmlException, java.io.IOException {
          // Fetches the content from the URL before parsing, so network and I/O errors arrive as
          // IOException.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Reads from the stream as bytes, so the parser works out the character encoding from
          // the XML itself.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Reads characters, so any encoding declaration in the XML text has no effect on
          // decoding.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(XMLStreamReader sr) throws XmlException {
          // Parses from the reader's current position using the standard streaming API.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the instance from an existing DOM node instead of parsing text.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Parses from the XmlBeans streaming type, which also raises XMLStreamException on
          // stream errors.
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a wrapped stream whose events are checked against this type as they are read;
          // nothing is parsed until the caller reads from it.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, null ); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same wrapping but with loader options, for example to gather validation errors.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.type, options ); }

        /**
         * Private so Factory stays a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
