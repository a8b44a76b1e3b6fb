/*
 * Describes the content of a patch attachment definition as two independent ordered lists, product
 * entries as ProductType and patch entries as PatchType, each with its own get, set, insert,
 * append, remove and size methods keyed by position. The list for one element name can be edited
 * without touching the other, and each list has its own indexes. Instances come from Factory,
 * either empty or parsed, and the document type in this package reaches the same content as its
 * root element. As in the other types here, the schema type is resolved once into the static type
 * field, and every Factory method passes it to the thread's context type loader.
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
 * An XML PatchAttachmentDefinition.
 *
 * This is a complex type.
 */
public interface PatchAttachmentDefinitionType extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved from the same named type system as the component and document types, so all three
     * come from one schema set and can be mixed within one document. The handle names the content
     * type of the definition element, not the document around it.
     */
    SchemaType type = (SchemaType)
    XmlBeans.typeSystemForClassLoader(PatchAttachmentDefinitionType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s289440941534324D43537F0C42931077").resolveHandle("patchattachmentdefinitiontype0607type");
    
    /**
     * Gets array of all "product" elements
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.ProductType[] getProductArray();
    
    /**
     * Gets ith "product" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.ProductType getProductArray(int i);
    
    /**
     * Returns number of "product" element
     */
    int sizeOfProductArray();
    
    /**
     * Sets array of all "product" element
     */
    void setProductArray(com.bea.plateng.wizard.installer.utils.patch.xml.ProductType[] productArray);
    
    /**
     * Sets ith "product" element
     */
    void setProductArray(int i, com.bea.plateng.wizard.installer.utils.patch.xml.ProductType product);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.ProductType insertNewProduct(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.ProductType addNewProduct();
    
    /**
     * Removes the ith "product" element
     */
    void removeProduct(int i);
    
    /**
     * Gets array of all "patch" elements
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.PatchType[] getPatchArray();
    
    /**
     * Gets ith "patch" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.PatchType getPatchArray(int i);
    
    /**
     * Returns number of "patch" element
     */
    int sizeOfPatchArray();
    
    /**
     * Sets array of all "patch" element
     */
    void setPatchArray(com.bea.plateng.wizard.installer.utils.patch.xml.PatchType[] patchArray);
    
    /**
     * Sets ith "patch" element
     */
    void setPatchArray(int i, com.bea.plateng.wizard.installer.utils.patch.xml.PatchType patch);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patch" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.PatchType insertNewPatch(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patch" element
     */
    com.bea.plateng.wizard.installer.utils.patch.xml.PatchType addNewPatch();
    
    /**
     * Removes the ith "patch" element
     */
    void removePatch(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Creates an empty definition with no product and no patch entries; the lists are then
         * filled with addNewProduct and addNewPatch, or with the insert methods.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType newInstance() {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        /**
         * Options version of newInstance; null options mean defaults.
         */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType newInstance(XmlOptions options) {
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.lang.String xmlAsString) throws XmlException {
            // Parses text as this content type directly. This differs from the document type,
            // whose parse expects a whole document with the definition element as its root.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            // String parsing with caller options, which can for example strip whitespace or
            // comments during loading.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(File file) throws XmlException, IOException {
            // Reads the file and parses it as this content type; read failures raise IOException,
            // and malformed XML raises XmlException.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    file, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(File file, XmlOptions options) throws XmlException, IOException {
            // File parsing with options.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    file, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.net.URL u) throws XmlException, IOException {
            // Fetches from the URL and then parses, so network or access problems raise
            // IOException before any XML is examined.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    u, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            // URL parsing with options.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    u, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.io.InputStream is) throws XmlException, IOException {
            // Byte input: the parser determines the character encoding from the data itself.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    is, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            // Byte-stream parsing with options.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    is, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.io.Reader r) throws XmlException, IOException {
            // Character input: decoding has already been done by the reader, so a declared
            // encoding in the text does not change it.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    r, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            // Reader parsing with options.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    r, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(XMLStreamReader sr) throws XmlException {
            // Builds the object from a StAX reader's events; only XmlException is declared because
            // no raw I/O happens here.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    sr, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            // StAX parsing with options.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    sr, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(Node node) throws XmlException {
            // Converts an existing DOM node into this type, so a caller holding a DOM tree does
            // not have to write it out as text first.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    node, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(Node node, XmlOptions options) throws XmlException {
            // DOM parsing with options.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    node, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from an XMLBeans XMLInputStream; errors from that stream come back as
            // XMLStreamException.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // XMLInputStream parsing with options.
            return (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns the stream wrapped so that events read through it are validated against this
            // content type; nothing is parsed into an object here.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, null);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Validating wrapper with caller options; null gives the same result as the overload
            // above.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType.type, options);
        }
        
        /**
         * Private, so the class is only a namespace for these static creation and parsing methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
