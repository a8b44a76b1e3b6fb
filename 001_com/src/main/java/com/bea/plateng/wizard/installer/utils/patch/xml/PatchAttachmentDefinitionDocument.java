/*
 * Models a whole XML document whose single top-level element is PatchAttachmentDefinition, and
 * gives access to that root as a PatchAttachmentDefinitionType. Reading goes through Factory: one
 * of its parse overloads turns a string, file, URL, stream, reader, StAX reader, DOM node or
 * XMLInputStream into this document, and getPatchAttachmentDefinition then hands back the root.
 * Writing goes the other way: newInstance yields an empty document, and
 * addNewPatchAttachmentDefinition is the declared way to create its root before filling it. Like
 * the other types in this package, it resolves its schema type once into the static type field,
 * and every Factory method reuses that value.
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
 * A document containing one PatchAttachmentDefinition element.
 *
 * This is a complex type.
 */
public interface PatchAttachmentDefinitionDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * Looked up in the same named type system as the other types in this package, through this
     * interface's class loader. The handle selects the document-level type, not the element's
     * content type, so objects built with it wrap the whole document and not only the root's
     * contents.
     */
    SchemaType type = (SchemaType)
    XmlBeans.typeSystemForClassLoader(PatchAttachmentDefinitionDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s289440941534324D43537F0C42931077").resolveHandle("patchattachmentdefinition30b7doctype");
    
    /**
     * Gets the "PatchAttachmentDefinition" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType getPatchAttachmentDefinition();
    
    /**
     * Sets the "PatchAttachmentDefinition" element
     */
    void setPatchAttachmentDefinition(com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType patchAttachmentDefinition);
    
    /**
     * Appends and returns a new empty "PatchAttachmentDefinition" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType addNewPatchAttachmentDefinition();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Produces an empty document with no root yet; the root is added afterwards with
         * addNewPatchAttachmentDefinition.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument newInstance() {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * Options-taking form of newInstance; null, as in the overload above, means defaults.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument newInstance(XmlOptions options) {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.lang.String xmlAsString) throws XmlException {
            // The string must hold the whole document, with PatchAttachmentDefinition as its root,
            // because the requested type is the document type.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * Same string parsing with caller options, for example to strip comments or whitespace
         * while loading.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(File file) throws XmlException, IOException {
            // Loads the document from disk; an unreadable file raises IOException, and malformed
            // XML raises XmlException.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    file, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * File parsing with options; passing null behaves like the one-argument overload.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    file, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.net.URL u) throws XmlException, IOException {
            // Fetches the document from the given URL before parsing, so a slow or unreachable
            // location delays or fails this call with IOException.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    u, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * URL parsing with caller-supplied options.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    u, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.io.InputStream is) throws XmlException, IOException {
            // Parses raw bytes, so the encoding is taken from the document's own declaration or
            // byte order mark rather than from a platform default.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    is, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * Byte-stream parsing with options, for callers that need non-default load behaviour.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    is, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.io.Reader r) throws XmlException, IOException {
            // Parses already-decoded characters; an encoding stated inside the document does not
            // affect how the reader produced them.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    r, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * Reader parsing with options.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    r, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /**
         * Consumes StAX events from the reader to build the document; no IOException is declared
         * because the reader handles its own input.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(XMLStreamReader sr) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    sr, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * StAX parsing with options.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    sr, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /**
         * Builds the document from a DOM node, for callers that already hold the XML as a DOM
         * tree.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(Node node) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    node, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * DOM parsing with options; both DOM overloads declare only XmlException.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(Node node, XmlOptions options) throws XmlException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    node, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /**
         * Parses from the XMLBeans XMLInputStream API, whose stream errors come back as
         * XMLStreamException.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * XMLInputStream parsing with options.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument) XmlBeans.getContextTypeLoader().parse(
                    xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /**
         * Returns a wrapper that checks the events read from the given stream against the document
         * type; it does not build a document itself.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, null);
        }
        
        /**
         * Validating wrapper with options; null gives the same result as the one-argument
         * overload.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument.type, options);
        }
        
        /**
         * Private constructor, so Factory serves only as a holder for static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
