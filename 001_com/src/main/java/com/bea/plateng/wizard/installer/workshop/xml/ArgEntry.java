/*
 * Gives a typed bean view of an argEntry element, a pair made of a name attribute and a value
 * attribute. Only value has isSetValue and unsetValue, so callers can tell a missing value from a
 * present one and can remove it, while name has no such pair in this interface. Unlike Action and
 * ActionGroup, ArgEntry extends XmlObject directly rather than ExecScope. Its Factory turns text,
 * files, URLs, streams, readers, StAX, DOM and XMLBeans event sources into ArgEntry instances, or
 * creates empty ones, through the thread's context type loader and the type constant below.
 */
package com.bea.plateng.wizard.installer.workshop.xml;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML argEntry.
 *
 * This is a complex type.
 */
public interface ArgEntry extends XmlObject
{
    /**
     * Metadata for the argEntry type, fetched once when the interface initializes from the
     * compiled type system reachable through this interface's class loader and chosen by its
     * handle. Because every Factory call supplies it, the loader produces ArgEntry objects, so the
     * casts in the Factory hold.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ArgEntry.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle("argentry135dtype");
    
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
     * True if has "value" attribute
     */
    boolean isSetValue();
    
    /**
     * Sets the "value" attribute
     */
    void setValue(java.lang.String value);
    
    /**
     * Sets (as xml) the "value" attribute
     */
    void xsetValue(org.apache.xmlbeans.XmlString value);
    
    /**
     * Unsets the "value" attribute
     */
    void unsetValue();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry newInstance() {
          // New empty entry with neither name nor value set; isSetValue reports false until
          // setValue or xsetValue is called.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry newInstance(XmlOptions options) {
          // As above, but with the caller's options; passing null means defaults.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.lang.String xmlAsString) throws XmlException {
          // Parses text into an ArgEntry; an entry with no value attribute loads with isSetValue
          // false, and schema rules are only enforced by a separate validate call.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Parse of the text with caller-supplied options forwarded unchanged.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(File file) throws XmlException, IOException {
          // Reads the entire file; IO problems and XML problems surface as different checked
          // exceptions.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.net.URL u) throws XmlException, IOException {
          // Resolves the URL with the JDK's URL machinery and parses the data it yields.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.io.InputStream is) throws XmlException, IOException {
          // Byte input, so the parser chooses the encoding from the XML declaration or its
          // defaults.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.io.Reader r) throws XmlException, IOException {
          // Parses decoded characters from the Reader, so the declared encoding plays no part in
          // decoding.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Reads from a StAX XMLStreamReader; this form declares only XmlException.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the entry from a DOM node that is already in memory, rather than from
          // serialized text.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Variant for the XMLBeans XMLInputStream, which adds XMLStreamException to the possible
          // failures.
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ArgEntry parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that validates passing events against argEntry as they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with the given options forwarded to the loader.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
