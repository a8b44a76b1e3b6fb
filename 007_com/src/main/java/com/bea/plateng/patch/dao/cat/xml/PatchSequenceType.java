/*
 * Represents one XML element that pairs a string patch identifier with an int sequence number, as
 * a typed Apache XMLBeans object. Instances come only from the nested Factory. It either creates
 * an empty one or parses XML from a string, file, URL, byte stream, character reader, StAX reader
 * or DOM node, each time passing the static type so the loader builds this complex type. The plain
 * accessors exchange Java values, while the x-prefixed ones exchange the XmlString and XmlInt
 * objects behind them. Every Factory method goes through XmlBeans.getContextTypeLoader(), so the
 * thread's context class loader at call time decides which type systems the loader can see.
 */
package com.bea.plateng.patch.dao.cat.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchSequenceType(@http://www.bea.com/ns/weblogic/100/patchcatalog).
 *
 * This is a complex type.
 */
public interface PatchSequenceType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by asking the type system found
     * through this interface's own class loader for a fixed handle. Every Factory method below
     * shares the result, and it names the schema type that each new instance or parse must
     * produce.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PatchSequenceType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchsequencetype580btype");
    
    /**
     * Gets the "patchId" element
     */
    java.lang.String getPatchId();
    
    /**
     * Gets (as xml) the "patchId" element
     */
    org.apache.xmlbeans.XmlString xgetPatchId();
    
    /**
     * Sets the "patchId" element
     */
    void setPatchId(java.lang.String patchId);
    
    /**
     * Sets (as xml) the "patchId" element
     */
    void xsetPatchId(org.apache.xmlbeans.XmlString patchId);
    
    /**
     * Gets the "sequence" element
     */
    int getSequence();
    
    /**
     * Gets (as xml) the "sequence" element
     */
    org.apache.xmlbeans.XmlInt xgetSequence();
    
    /**
     * Sets the "sequence" element
     */
    void setSequence(int sequence);
    
    /**
     * Sets (as xml) the "sequence" element
     */
    void xsetSequence(org.apache.xmlbeans.XmlInt sequence);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds a new, empty instance of this type; patchId and sequence stay unset until their
         * setters are called.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, except that the caller's XmlOptions reach the loader;
         * since that form passes null itself, passing null here gives the same result.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Reads the whole string as XML and casts what the loader returns to this interface;
          // text that is not well-formed XML surfaces as XmlException rather than as a null
          // result.
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Each two-argument parse mirrors its one-argument twin, which passes null options; here
         * the caller's options go straight to the loader.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads XML from the named file; trouble reading the file comes back as IOException,
          // while bad XML content comes back as XmlException.
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the given URL, so the call can fail with IOException before
         * any XML is parsed.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Hands raw bytes to the parser, which works out the character encoding from the XML
         * itself.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Takes characters that are already decoded, so an encoding named in the XML declaration
         * does not change how they are read.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the object from events pulled off the StAX reader; only XmlException is declared,
         * with no IOException, since this overload opens no java.io source itself.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Loads an existing DOM node as an instance of this type.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the older XMLBeans XMLInputStream API and passes null options, like the other
          // one-argument overloads.
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.cat.xml.PatchSequenceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no object; instead it returns a stream over the same events that checks them
          // against this type as they are read, so the caller reads the returned stream instead of
          // xis.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor leaves Factory usable only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
