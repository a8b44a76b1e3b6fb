/*
 * Gives a typed bean view of an actionGroup element, which holds two independent ordered lists:
 * action elements and nested actionGroup elements. Groups can therefore contain groups, and code
 * that wants every action under a group has to recurse through getActionGroupArray as well as read
 * getActionArray. Each list has its own size, get, set, insert, append and remove methods
 * addressed by index, and changing one list leaves the other untouched. ActionGroup also extends
 * ExecScope, like Action, so either can stand where that type is expected. The Factory produces
 * instances from the usual XML sources by delegating to the thread's context type loader with the
 * type constant below.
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
 * An XML actionGroup.
 *
 * This is a complex type.
 */
public interface ActionGroup extends com.bea.plateng.wizard.installer.workshop.xml.ExecScope
{
    /**
     * Type metadata for actionGroup, resolved once at interface initialization from the compiled
     * type system that this interface's class loader can see, selected by its handle. The Factory
     * passes it on every call so the loader returns an ActionGroup whose nested action and
     * actionGroup children are typed as well.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ActionGroup.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle("actiongroup8e42type");
    
    /**
     * Gets array of all "action" elements
     */
    com.bea.plateng.wizard.installer.workshop.xml.Action[] getActionArray();
    
    /**
     * Gets ith "action" element
     */
    com.bea.plateng.wizard.installer.workshop.xml.Action getActionArray(int i);
    
    /**
     * Returns number of "action" element
     */
    int sizeOfActionArray();
    
    /**
     * Sets array of all "action" element
     */
    void setActionArray(com.bea.plateng.wizard.installer.workshop.xml.Action[] actionArray);
    
    /**
     * Sets ith "action" element
     */
    void setActionArray(int i, com.bea.plateng.wizard.installer.workshop.xml.Action action);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "action" element
     */
    com.bea.plateng.wizard.installer.workshop.xml.Action insertNewAction(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "action" element
     */
    com.bea.plateng.wizard.installer.workshop.xml.Action addNewAction();
    
    /**
     * Removes the ith "action" element
     */
    void removeAction(int i);
    
    /**
     * Gets array of all "actionGroup" elements
     */
    com.bea.plateng.wizard.installer.workshop.xml.ActionGroup[] getActionGroupArray();
    
    /**
     * Gets ith "actionGroup" element
     */
    com.bea.plateng.wizard.installer.workshop.xml.ActionGroup getActionGroupArray(int i);
    
    /**
     * Returns number of "actionGroup" element
     */
    int sizeOfActionGroupArray();
    
    /**
     * Sets array of all "actionGroup" element
     */
    void setActionGroupArray(com.bea.plateng.wizard.installer.workshop.xml.ActionGroup[] actionGroupArray);
    
    /**
     * Sets ith "actionGroup" element
     */
    void setActionGroupArray(int i, com.bea.plateng.wizard.installer.workshop.xml.ActionGroup actionGroup);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "actionGroup" element
     */
    com.bea.plateng.wizard.installer.workshop.xml.ActionGroup insertNewActionGroup(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "actionGroup" element
     */
    com.bea.plateng.wizard.installer.workshop.xml.ActionGroup addNewActionGroup();
    
    /**
     * Removes the ith "actionGroup" element
     */
    void removeActionGroup(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Makes an empty group with no actions and no child groups; fill it with addNewAction,
         * addNewActionGroup or the insert methods.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup newInstance() {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Empty group as above, created with the caller's options, or with defaults when options
         * is null.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup newInstance(XmlOptions options) {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.lang.String xmlAsString) throws XmlException {
          // Parses text as an actionGroup, building the whole nested tree of actions and groups in
          // one call; schema checks are not applied unless validate is called afterwards.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // The options are applied during this parse, for example to record line numbers for
          // later error reports.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(File file) throws XmlException, IOException {
          // Loads the file completely before returning, so errors anywhere in a deep nesting of
          // groups show up here as XmlException.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(File file, XmlOptions options) throws XmlException, IOException {
          // File variant that forwards the caller's options to the loader.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.net.URL u) throws XmlException, IOException {
          // Fetches the resource at the URL through the JDK's URL handling and parses the response
          // as an actionGroup.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.io.InputStream is) throws XmlException, IOException {
          // Parses from a byte stream, where the parser determines the encoding from the XML
          // declaration or its defaults.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.io.Reader r) throws XmlException, IOException {
          // Character-based input: decoding has already happened in the Reader, so any declared
          // encoding does not change how the text is read.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Takes events from a StAX XMLStreamReader; only XmlException is declared, with no
          // IOException.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the group from a DOM node that a caller already holds, without serializing it
          // to text first.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Variant for XMLBeans' own XMLInputStream, which can also fail with XMLStreamException.
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static com.bea.plateng.wizard.installer.workshop.xml.ActionGroup parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.wizard.installer.workshop.xml.ActionGroup) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks the passing events against the actionGroup type while
          // they are read, rather than after a full document is built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options-taking form of the validating wrapper above.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
