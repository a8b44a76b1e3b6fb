/*
 * Gives the installer a typed XMLBeans view of a component element: an ordered list of req-patch
 * children, each a RequiredPatchType, plus a name attribute that can be read or written as a plain
 * Java String or as an XmlString. The schema type is resolved once into the static type field, and
 * every Factory method passes that same type to the thread's context type loader, so new and
 * parsed objects come back as ComponentType. Callers get instances only through Factory, either
 * empty from newInstance or by parsing XML from one of several kinds of source, and then edit the
 * req-patch list by index and count. Factory keeps no state of its own; the type handle is the
 * only value its methods share.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * An XML ComponentType.
 *
 * This is a complex type.
 */
public interface ComponentType extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once, when the interface is first initialized, by asking the type system reached
     * through this interface's own class loader for the entry with the given handle. Every Factory
     * method below reads this one value, so changing either string changes what all of them create
     * and parse. Resolution uses the defining class loader, while the Factory methods hand the
     * resolved type to the current thread's context type loader.
     */
    SchemaType type = (SchemaType)
    XmlBeans.typeSystemForClassLoader(ComponentType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s289440941534324D43537F0C42931077").resolveHandle("componenttype7f86type");
    
    /**
     * Gets array of all "req-patch" elements.
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType[] getReqPatchArray();
    
    /**
     * Gets ith "req-patch" element.
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType getReqPatchArray(int i);
    
    /**
     * Returns number of "req-patch" element.
     */
    int sizeOfReqPatchArray();
    
    /**
     * Sets array of all "req-patch" element.
     */
    void setReqPatchArray(com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType[] arrayOfReqPatches);
    
    /**
     * Sets ith "req-patch" element.
     */
    void setReqPatchArray(int i, com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType reqPatch);
    
    /**
     * Inserts and returns a new empty value (as xml) on ith "req-patch" element.
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType insertNewReqPatch(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "req-patch" element.
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType addNewReqPatch();
    
    /**
     * Removes ith "req-patch" element.
     */
    void removeReqPatch(int i);
    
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
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Builds an empty ComponentType with no req-patch children and no name set; the null
         * options mean the library defaults apply.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType newInstance() {
            // getContextTypeLoader works from the current thread's context class loader, so the
            // same call can behave differently on threads whose context loaders differ; the cast
            // relies on the loader returning an object of the requested type.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        /**
         * Same as the no-argument form, except that the caller's XmlOptions steer how the new
         * instance is built.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType newInstance(XmlOptions options) {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Parses a complete XML text already held in memory. Because nothing is read from I/O,
         * only XmlException is declared, and the library throws it for text that is not
         * well-formed.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.lang.String xmlAsString) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        /**
         * Options variant of string parsing; load settings such as stripping whitespace or
         * comments take effect here.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Reads the file and parses it; IOException reports a file that cannot be read, and
         * XmlException reports bad XML.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(File file) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    file, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    file, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * The URL's content is fetched over whatever protocol the URL names before parsing, so
         * connection or read failures surface as IOException.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.net.URL u) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    u, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    u, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Byte input: the parser works out the character encoding from the document itself, unlike
         * the Reader overloads.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.io.InputStream is) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    is, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    is, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Character input: the text is already decoded, so any encoding named in the XML
         * declaration does not control how these characters were read.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.io.Reader r) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    r, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    r, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Builds the object from the events of a StAX reader rather than from raw text, which is
         * why no IOException is declared.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(XMLStreamReader sr) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    sr, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    sr, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Builds the object from an existing DOM node, so a caller that already holds a DOM tree
         * does not have to turn it back into text first.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(Node node) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    node, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(Node node, XmlOptions options) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    node, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Parses from the XMLBeans XMLInputStream event API, which reports its own
         * XMLStreamException alongside XmlException.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Creates no ComponentType. It wraps the given stream so that the events read through the
         * wrapper are checked against this schema type, and returns the wrapper for the caller to
         * read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, null);
        }
        
        /**
         * Same wrapping, with caller options that can change how the validation behaves.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType.type, options);
        }
        
        /**
         * Private, so Factory is used only through its static methods and never as an object.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
