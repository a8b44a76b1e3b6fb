/*
 * Models a string-valued XML type that accepts only three words, build, runtime and both, and
 * gives each a fixed int code for use in switch statements. The nested Enum class owns the single
 * instance of each value and a lookup table that maps from both string and int; the interface's
 * constants are copied from it. A value of this type is read back as one of those instances
 * through enumValue and written with set. The Factory creates, converts and parses values, binding
 * each to the static type field so the result has this schema type.
 */
package com.bea.plateng.wizard.installer.file.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML RuleTypeEnum(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is an atomic type that is a restriction of com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum.
 */
public interface RuleTypeEnum extends org.apache.xmlbeans.XmlString
{
    /**
     * Resolved once from the type system found through this interface's class loader; every
     * Factory method uses it, and newValue calls it directly to convert a Java object.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RuleTypeEnum.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle("ruletypeenum7dd4type");
    
    /**
     * Returns the current content as one of the Enum instances defined below, so callers can
     * compare it with BUILD, RUNTIME or BOTH using == or switch on its intValue().
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    /**
     * Stores the given enum value as this node's text; for example, setting BOTH writes the string
     * both.
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);
    
    /**
     * Fetched through forString, which first loads Enum and so builds its table; each constant is
     * therefore the very instance held in the table, e.g. BUILD is the entry created with the
     * string build and the code 1.
     */
    static final Enum BUILD = Enum.forString("build");
    static final Enum RUNTIME = Enum.forString("runtime");
    static final Enum BOTH = Enum.forString("both");
    
    /**
     * Copies of the codes kept in Enum, so switch cases can name them from the interface; because
     * they are initialized from constant fields they are compile-time constants and can serve as
     * case labels.
     */
    static final int INT_BUILD = Enum.INT_BUILD;
    static final int INT_RUNTIME = Enum.INT_RUNTIME;
    static final int INT_BOTH = Enum.INT_BOTH;
    
    /**
     * Enumeration value class for com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_BUILD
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
         * Private, so the three objects made in table are the only instances; that is what lets ==
         * stand in for equals when comparing values.
         */
        private Enum(java.lang.String s, int i)
            { super(s, i); }
        
        /**
         * Codes start at 1: forInt(3) yields both, while forInt(0) or forInt(4) find no entry and
         * return null. Two entries sharing a code could not both be found by forInt, so each code
         * stays distinct.
         */
        static final int INT_BUILD = 1;
        static final int INT_RUNTIME = 2;
        static final int INT_BOTH = 3;
        
        /**
         * Built when Enum is first loaded, from the array of every allowed value; forString and
         * forInt both read from it. A new allowed value needs an entry here, a matching INT_ field
         * and the constants in the interface.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("build", INT_BUILD),
                new Enum("runtime", INT_RUNTIME),
                new Enum("both", INT_BOTH),
            }
        );
        /**
         * Serialization version of the enum class; readResolve below keeps the
         * one-instance-per-value rule across serialization.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Called when an Enum is deserialized: it swaps the fresh copy for the table's instance
         * with the same int code, so == still holds for deserialized values.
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
         * Converts a plain Java object, such as the string runtime, into a value of this type
         * through the schema type itself rather than through the context loader.
         */
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum newValue(java.lang.Object obj) {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) type.newValue( obj ); }
        
        /**
         * Creates an empty value of this type with default options through the thread's context
         * type loader.
         */
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum newInstance() {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text as a document whose content is a value of this type.
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it; I/O failures raise IOException and bad XML raises
          // XmlException.
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the File form, but fetches the document from the URL first.
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream form: the parser decodes the characters itself, whereas the Reader forms
          // receive characters already decoded.
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Starts from the StAX reader's current position.
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Uses an existing DOM node as the source.
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Forms for the older XMLInputStream API, which is marked deprecated.
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that what passes through it is checked against this type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
