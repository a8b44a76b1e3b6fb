/*
 * Typed XmlBeans binding for a document whose root holds one definition. A definition has a name
 * and an ordered list of groups, and each group uses the type declared in CaclsGroupDocument. The
 * static type fields tie each interface to a schema type resolved from one compiled type system.
 * The nested Factory classes pass those types to the context type loader, either to create empty
 * instances or to parse existing XML. A caller parses or creates the document, then reads or edits
 * the definition through the root accessors and the array methods of the inner interface.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml;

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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface CaclsDefinitionDocument extends XmlObject {
    /**
     * Resolved once, when the interface is initialized, through the class loader that loaded this
     * interface, so the compiled schema must be reachable from that loader; every Factory method
     * below passes this value to select the document type.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(CaclsDefinitionDocument.class
                    .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
            .resolveHandle("caclsdefinitionb3dcdoctype");

    CaclsDefinition getCaclsDefinition();

    void setCaclsDefinition(CaclsDefinition caclsDefinition);

    /**
     * Creates a new empty definition and returns it so the caller can fill it in place; the setter
     * above replaces the root with a given definition instead.
     */
    CaclsDefinition addNewCaclsDefinition();

    public interface CaclsDefinition extends XmlObject {
        /**
         * This is the element type of the definition itself, separate from the document type, so
         * Factory.newInstance here yields a bare definition that is not wrapped in a document.
         */
        SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader(CaclsDefinition.class
                        .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
                .resolveHandle("caclsdefinitionbe2celemtype");

        /**
         * The groups form an ordered sequence that can be read whole or by position; valid
         * positions run from 0 to sizeOfCaclsGroupArray() minus one, so with three groups index 2
         * is the last.
         */
        CaclsGroupDocument.CaclsGroup[] getCaclsGroupArray();

        CaclsGroupDocument.CaclsGroup getCaclsGroupArray(int i);

        int sizeOfCaclsGroupArray();

        /**
         * Replaces the whole group sequence with the given array; the indexed overload swaps only
         * the group at that position and keeps the others in order.
         */
        void setCaclsGroupArray(CaclsGroupDocument.CaclsGroup[] caclsGroups);

        void setCaclsGroupArray(int i, CaclsGroupDocument.CaclsGroup caclsGroup);

        /**
         * Places a new empty group at position i and shifts later groups back by one, while
         * addNewCaclsGroup appends at the end; both return the new group for filling in, and
         * removeCaclsGroup(i) shifts later groups forward.
         */
        CaclsGroupDocument.CaclsGroup insertNewCaclsGroup(int i);

        CaclsGroupDocument.CaclsGroup addNewCaclsGroup();

        void removeCaclsGroup(int i);

        /**
         * The name comes as a plain Java string, and through the x-prefixed pair as an XmlString,
         * which keeps the schema-typed value for code working at the XmlObject level.
         */
        String getName();

        XmlString xgetName();

        void setName(String str);

        void xsetName(XmlString xmlString);

        public final class Factory {
            /**
             * Creates an empty standalone definition through the context type loader; the overload
             * without arguments passes null options, which means the loader's defaults.
             */
            public static CaclsDefinition newInstance() {
                return (CaclsDefinition) XmlBeans.getContextTypeLoader()
                        .newInstance(type, null);
            }

            public static CaclsDefinition newInstance(XmlOptions xmlOptions) {
                return (CaclsDefinition) XmlBeans.getContextTypeLoader()
                        .newInstance(type, xmlOptions);
            }

            /**
             * Private, so the factory is only a holder of static methods.
             */
            private Factory() {
            }
        }
    }

    public final class Factory {
        /**
         * Creates an empty document of this type; it has no root definition until one is set or
         * added.
         */
        public static CaclsDefinitionDocument newInstance() {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(type, null);
        }

        public static CaclsDefinitionDocument newInstance(
                XmlOptions xmlOptions) {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(type, xmlOptions);
        }

        /**
         * Each parse overload reads from a different source (string, file, URL, byte or character
         * stream, StAX reader, DOM node or XmlBeans stream) and binds the result to this document
         * type. Overloads without options pass null. Malformed input, or input whose root does not
         * match this type, surfaces as XmlException, and sources that perform reads can also throw
         * IOException.
         */
        public static CaclsDefinitionDocument parse(String str)
                throws XmlException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(str, type, null);
        }

        public static CaclsDefinitionDocument parse(String str,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(str, type, xmlOptions);
        }

        public static CaclsDefinitionDocument parse(File file)
                throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, type, null);
        }

        public static CaclsDefinitionDocument parse(File file,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, type, xmlOptions);
        }

        public static CaclsDefinitionDocument parse(URL url)
                throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(url, type, null);
        }

        public static CaclsDefinitionDocument parse(URL url,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(url, type, xmlOptions);
        }

        public static CaclsDefinitionDocument parse(InputStream inputStream)
                throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(inputStream, type, null);
        }

        public static CaclsDefinitionDocument parse(InputStream inputStream,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(inputStream, type, xmlOptions);
        }

        public static CaclsDefinitionDocument parse(Reader reader)
                throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(reader, type, null);
        }

        public static CaclsDefinitionDocument parse(Reader reader,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(reader, type, xmlOptions);
        }

        public static CaclsDefinitionDocument parse(XMLStreamReader xMLStreamReader)
                throws XmlException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLStreamReader, type, null);
        }

        public static CaclsDefinitionDocument parse(XMLStreamReader xMLStreamReader,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLStreamReader, type, xmlOptions);
        }

        public static CaclsDefinitionDocument parse(Node node)
                throws XmlException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, type, null);
        }

        public static CaclsDefinitionDocument parse(Node node,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, type, xmlOptions);
        }

        public static CaclsDefinitionDocument parse(XMLInputStream xMLInputStream)
                throws XmlException, XMLStreamException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLInputStream, type, null);
        }

        public static CaclsDefinitionDocument parse(XMLInputStream xMLInputStream,
                XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (CaclsDefinitionDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLInputStream, type, xmlOptions);
        }

        /**
         * Wraps an XmlBeans stream so that events read through it are checked against this
         * document type; the second overload adds caller options.
         */
        public static XMLInputStream newValidatingXMLInputStream(
                XMLInputStream xMLInputStream) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xMLInputStream, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(
                XMLInputStream xMLInputStream, XmlOptions xmlOptions)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xMLInputStream, type,
                            xmlOptions);
        }

        /**
         * Keeps the factory from being instantiated, since every member is static.
         */
        private Factory() {
        }
    }
}
