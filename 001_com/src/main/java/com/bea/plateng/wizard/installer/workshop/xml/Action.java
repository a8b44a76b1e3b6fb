/*
 * Gives a typed bean view of one action element from the installer configuration schema. It
 * exposes the siteId, order and description attributes both as plain Java values and as XmlBeans
 * values bound to the underlying XML. Its Factory creates empty Action instances, or builds them
 * from strings, files, URLs, byte streams, readers, StAX readers and DOM nodes. It does so by
 * passing each request to the thread's context type loader together with the shared type constant.
 * siteId is typed as an IDREF, so in a schema-valid document it must name an ID declared elsewhere
 * in the same document. Because Action extends ExecScope, it can be passed wherever that type is
 * accepted.
 */
package com.bea.plateng.wizard.installer.workshop.xml;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML action.
 *
 * This is a complex type.
 */
public interface Action extends com.bea.plateng.wizard.installer.workshop.xml.ExecScope
{
    /**
     * Schema metadata for this element type, looked up once when the interface is first
     * initialized. The compiled type system is located by name through this interface's own class
     * loader, and the type is picked out by its handle. Every Factory method hands this constant
     * to the loader, so the result is built as an Action rather than a generic XmlObject, which is
     * what lets the casts succeed.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(Action.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle("action2963type");
    
    /**
     * Gets the "siteId" attribute
     */
    java.lang.String getSiteId();
    
    /**
     * Gets (as xml) the "siteId" attribute
     */
    org.apache.xmlbeans.XmlIDREF xgetSiteId();
    
    /**
     * Sets the "siteId" attribute
     */
    void setSiteId(java.lang.String siteId);
    
    /**
     * Sets (as xml) the "siteId" attribute
     */
    void xsetSiteId(org.apache.xmlbeans.XmlIDREF siteId);
    
    /**
     * Gets the "order" attribute
     */
    int getOrder();
    
    /**
     * Gets (as xml) the "order" attribute
     */
    org.apache.xmlbeans.XmlInt xgetOrder();
    
    /**
     * Sets the "order" attribute
     */
    void setOrder(int order);
    
    /**
     * Sets (as xml) the "order" attribute
     */
    void xsetOrder(org.apache.xmlbeans.XmlInt order);
    
    /**
     * Gets the "description" attribute
     */
    java.lang.String getDescription();
    
    /**
     * Gets (as xml) the "description" attribute
     */
    org.apache.xmlbeans.XmlString xgetDescription();
    
    /**
     * Sets the "description" attribute
     */
    void setDescription(java.lang.String description);
    
    /**
     * Sets (as xml) the "description" attribute
     */
    void xsetDescription(org.apache.xmlbeans.XmlString description);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty Action that belongs to no parsed document, using default options; its
         * attributes stay absent until the setters are called.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action newInstance() {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but forwards the caller's options to the loader; null
         * gives the defaults.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action newInstance(XmlOptions options) {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text as an action; parsing on its own does not check the content against
          // the schema, so call validate on the result when that matters.
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Options such as setLoadLineNumbers, which WorkshopConfigurationHelper.validate uses,
         * take effect while this text is parsed.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(File file) throws XmlException, IOException {
          // Reads and parses the whole file; XmlException for bad XML and IOException for read
          // failures can both reach the caller.
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Opens the URL and parses what it returns, so any protocol the JDK's URL handling
         * supports can serve as the source.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.net.URL u) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses raw bytes, leaving the parser to work out the character encoding from the XML
         * declaration or its defaults.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.io.InputStream is) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * The Reader supplies characters that are already decoded, so the encoding named in the
         * XML declaration does not drive decoding here.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.io.Reader r) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the Action from a StAX reader's events; unlike the stream and reader forms, it
         * declares no IOException.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds an Action from an existing DOM node instead of from serialized text.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * Accepts the XMLBeans event stream type, whose read failures arrive as XMLStreamException
         * rather than IOException.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.Action parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.wizard.installer.workshop.xml.Action) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /**
         * Wraps the event stream so that events read through the returned stream are checked
         * against this type as they pass, instead of validating a finished document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /**
         * Same wrapping as above, with caller-supplied options forwarded to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
