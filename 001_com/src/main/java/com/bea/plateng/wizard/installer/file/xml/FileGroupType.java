/*
 * Binds the schema's file-group type through Apache XMLBeans. It extends GroupType and adds a
 * "name" attribute that can be read and written either as a Java String or as an XmlString. The
 * nested Factory creates or parses instances by handing the static type handle to the type loader
 * of the current thread's context class loader and casting the result to this interface. Every
 * input kind has two overloads: one passes null options, meaning XMLBeans defaults, and one passes
 * the caller's options. The two validating-stream methods wrap an XMLInputStream instead of
 * building an object.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Inherits every member GroupType declares, so an instance can be used wherever a GroupType is
 * expected, with the name attribute added.
 */
public interface FileGroupType extends com.bea.plateng.wizard.installer.file.xml.GroupType {

    /**
     * Handle resolved once from the same named type system that FileDefinitionDocument uses,
     * loaded through this interface's class loader; each Factory method passes it so the loader
     * types the result as a file group.
     */
    public static final SchemaType type =
            (SchemaType) XmlBeans.typeSystemForClassLoader(FileGroupType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle(
                    "filegrouptypea980type");

    /**
     * Gets the "name" attribute
     */
    String getName();

    /**
     * Gets (as xml) the "name" attribute
     */
    XmlString xgetName();

    /**
     * Sets the "name" attribute
     */
    void setName(String name);

    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(XmlString name);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty file group with default options; its name attribute stays unset until
         * setName or xsetName is called.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType newInstance() {
            return (FileGroupType) XmlBeans.getContextTypeLoader().newInstance(FileGroupType.type, null);
        }

        /**
         * Same as newInstance() with the caller's options; passing null matches the no-argument
         * form.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType newInstance(XmlOptions options) {
            return (FileGroupType) XmlBeans.getContextTypeLoader().newInstance(FileGroupType.type, options);
        }

        /**
         * Parses XML text held in the string, not a file path, as a file group.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(String xmlAsString)
                throws XmlException {
            // Malformed XML or content that does not match this type ends in XmlException.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(xmlAsString, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(String xmlAsString,
                                                                                    XmlOptions options)
                throws XmlException {
            // Caller options go straight to the loader; every later overload pair follows this
            // same null-versus-options pattern.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(xmlAsString, FileGroupType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(File file)
                throws XmlException, IOException {
            // Reads the file from disk; read errors surface as IOException and XML errors as
            // XmlException.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(file, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(file, FileGroupType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(URL u)
                throws XmlException, IOException {
            // Fetches the content from the URL before parsing, so network or file access errors
            // also surface as IOException.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(u, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(URL u,
                                                                                    XmlOptions options)
                throws XmlException, IOException {
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(u, FileGroupType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(InputStream is)
                throws XmlException, IOException {
            // Parses from a byte stream.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(is, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(InputStream is,
                                                                                    XmlOptions options)
                throws XmlException, IOException {
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(is, FileGroupType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(Reader r)
                throws XmlException, IOException {
            // Parses from a character stream.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(r, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(Reader r,
                                                                                    XmlOptions options)
                throws XmlException, IOException {
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(r, FileGroupType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(XMLStreamReader sr)
                throws XmlException {
            // Pulls StAX events from the reader; no IOException is declared, unlike the byte and
            // character stream overloads.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(sr, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(XMLStreamReader sr,
                                                                                    XmlOptions options)
                throws XmlException {
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(sr, FileGroupType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(Node node)
                throws XmlException {
            // Builds the object from an existing DOM node instead of text.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(node, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(Node node,
                                                                                    XmlOptions options)
                throws XmlException {
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(node, FileGroupType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Parses from the XMLBeans XMLInputStream, whose stream errors surface as
            // XMLStreamException.
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(xis, FileGroupType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileGroupType parse(XMLInputStream xis,
                                                                                    XmlOptions options)
                throws XmlException, XMLStreamException {
            return (FileGroupType) XmlBeans.getContextTypeLoader().parse(xis, FileGroupType.type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Builds no object; returns a wrapper over the given stream that checks the events it
            // passes on against the file-group type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileGroupType.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            // Validating wrapper with the caller's options; null gives the same behavior as the
            // one-argument form.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileGroupType.type, options);
        }

        /**
         * No constructor
         */
        private Factory() {
            // no instance
        }
    }

}
