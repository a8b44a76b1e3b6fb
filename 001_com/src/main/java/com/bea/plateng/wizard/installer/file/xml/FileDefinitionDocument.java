/*
 * Binds an XML document whose root is one "file-definition" element to Java through Apache
 * XMLBeans. The interface gives get, set and add-new access to that root, and the nested Factory
 * creates or parses instances. Every factory method goes through the type loader of the current
 * thread's context class loader and passes the static type handle, so the loader builds an object
 * of this document type rather than a plain XmlObject; the result is then cast to this interface.
 * Each input kind has two overloads, and the shorter one passes null options, which means XMLBeans
 * defaults.
 */
package com.bea.plateng.wizard.installer.file.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document whose content is a single "file-definition" element.
 */
public interface FileDefinitionDocument
        extends XmlObject {

    /**
     * Schema type shared by every Factory method. It is looked up once, when the interface is
     * initialized, by loading the named type system through this interface's own class loader and
     * resolving the document-type handle inside it.
     */
    public static final SchemaType type =
            (SchemaType) XmlBeans.typeSystemForClassLoader(FileDefinitionDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle(
                    "filedefinition1e89doctype");

    /**
     * Gets the "file-definition" element 
     */
    FileDefinition getFileDefinition();

    /**
     * Sets the "file-definition" element 
     */
    void setFileDefinition(FileDefinition filedefinition);

    /**
     * Appends and returns a new empty "file-definition" element 
     */
    FileDefinition addNewFileDefinition();

    /**
     * A factory class with static methods for creating and parsing FileDefinitionDocument instances.
     */
    public static final class Factory {        

        /**
         * Private so Factory is only a holder of static methods and can never be instantiated.
         */
        private Factory() {
            //non-implemntable
        }


        /**
         * Creates an empty document of this type with default options; it holds no file-definition
         * element until setFileDefinition or addNewFileDefinition is called.
         */
        public static FileDefinitionDocument newInstance() {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().newInstance(FileDefinitionDocument.type, null);
        }

        /**
         * Same as newInstance(), but the caller's options are handed to the loader; passing null
         * behaves exactly like the no-argument form.
         */
        public static FileDefinitionDocument newInstance(XmlOptions options) {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().newInstance(FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from String.
         */
        public static FileDefinitionDocument parse(String xmlAsString)
                throws XmlException {
            // The string is the XML text itself, not a path; malformed XML or a root that does not
            // fit this document type surfaces as XmlException.
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, FileDefinitionDocument.type, null);
        }

        /**
         * Options-taking variant; the no-options overloads all pass null, so this pair and every
         * later pair differ only in that argument.
         */
        public static FileDefinitionDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from File.
         */
        public static FileDefinitionDocument parse(File xmlAsFile)
                throws XmlException, IOException {
            // Reads and parses the whole file; read problems surface as IOException and XML
            // problems as XmlException.
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(xmlAsFile, FileDefinitionDocument.type, null);
        }

        public static FileDefinitionDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(file, FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from URL.
         */
        public static FileDefinitionDocument parse(URL u)
                throws XmlException, IOException {
            // Fetches the content from the URL before parsing, so access errors also surface as
            // IOException.
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(u, FileDefinitionDocument.type, null);
        }

        public static FileDefinitionDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(u, FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from InputStream.
         */
        public static FileDefinitionDocument parse(InputStream is)
                throws XmlException, IOException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(is, FileDefinitionDocument.type, null);
        }

        public static FileDefinitionDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(is, FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from Reader.
         */
        public static FileDefinitionDocument parse(Reader r)
                throws XmlException, IOException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(r, FileDefinitionDocument.type, null);
        }

        public static FileDefinitionDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(r, FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from XMLStreamReader.
         */
        public static FileDefinitionDocument parse(XMLStreamReader sr)
                throws XmlException {
            // Builds the document from events pulled from the StAX reader; no IOException is
            // declared here, unlike the byte and character stream overloads.
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(sr, FileDefinitionDocument.type, null);
        }

        public static FileDefinitionDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(sr, FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from Node.
         */
        public static FileDefinitionDocument parse(Node node)
                throws XmlException {
            // Builds the document from an existing DOM node rather than from text.
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(node, FileDefinitionDocument.type, null);
        }

        public static FileDefinitionDocument parse(Node node, XmlOptions options) throws XmlException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(node, FileDefinitionDocument.type, options);
        }

        /**
         * Parses XML FileDefinitionDocument object from XMLInputStream.
         */
        public static FileDefinitionDocument parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(xis, FileDefinitionDocument.type, null);
        }

        public static FileDefinitionDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (FileDefinitionDocument) XmlBeans.getContextTypeLoader().parse(xis, FileDefinitionDocument.type, options);
        }

        /**
         * Builds no object; it wraps the given stream so that events read through the returned
         * stream are validated against this document type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileDefinitionDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileDefinitionDocument.type, options);
        }
    }
}
