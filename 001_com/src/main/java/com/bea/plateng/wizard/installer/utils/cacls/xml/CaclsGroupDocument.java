/*
 * Typed XmlBeans binding for a document whose root is one named group. A group holds two ordered
 * lists: entries of the type in CaclsDocument and rules of the type in RuleDocument. Groups are in
 * turn listed inside the definition type of CaclsDefinitionDocument, so definitions hold groups,
 * groups hold entries, and rules appear at both group and entry level. Static type fields resolve
 * from the shared compiled type system, and the Factory classes create or parse instances through
 * the context type loader.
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

public interface CaclsGroupDocument extends XmlObject {
    /**
     * Resolved at interface initialization through this interface's class loader, from the same
     * type-system handle as the other two bindings; every Factory method below passes it to select
     * the document type.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(CaclsGroupDocument.class
                    .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
            .resolveHandle("caclsgroup93a4doctype");

    CaclsGroup getCaclsGroup();

    void setCaclsGroup(CaclsGroup caclsGroup);

    CaclsGroup addNewCaclsGroup();

    public interface CaclsGroup extends XmlObject {
        /**
         * This is the element type of a group itself, so CaclsGroup.Factory yields bare groups
         * that can be placed into a definition's group list.
         */
        SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader(CaclsGroup.class
                        .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
                .resolveHandle("caclsgroup2f7aelemtype");

        /**
         * Entries are an ordered sequence read whole or by position; positions run from 0 to
         * sizeOfCaclsArray() minus one, so a group with four entries accepts indexes 0 to 3.
         */
        CaclsDocument.Cacls[] getCaclsArray();

        CaclsDocument.Cacls getCaclsArray(int i);

        int sizeOfCaclsArray();

        /**
         * The array setter replaces every entry, and the indexed one replaces only the entry at
         * that position.
         */
        void setCaclsArray(CaclsDocument.Cacls[] caclss);

        void setCaclsArray(int i, CaclsDocument.Cacls cacls);

        /**
         * Inserts a new empty entry at position i and shifts later entries back, while addNewCacls
         * appends; removeCacls(i) shifts later entries forward by one.
         */
        CaclsDocument.Cacls insertNewCacls(int i);

        CaclsDocument.Cacls addNewCacls();

        void removeCacls(int i);

        /**
         * Rules have their own sequence, indexed independently of the entries: rule index 0 is the
         * first rule however many entries the group holds.
         */
        RuleDocument.Rule[] getRuleArray();

        RuleDocument.Rule getRuleArray(int i);

        int sizeOfRuleArray();

        void setRuleArray(RuleDocument.Rule[] rules);

        void setRuleArray(int i, RuleDocument.Rule rule);

        /**
         * Inserts a new empty rule at position i and shifts later rules back; addNewRule appends
         * at the end, and removeRule(i) closes the gap.
         */
        RuleDocument.Rule insertNewRule(int i);

        RuleDocument.Rule addNewRule();

        void removeRule(int i);

        /**
         * The name comes as a plain string, or through the x-prefixed pair as a schema-typed
         * XmlString.
         */
        String getName();

        XmlString xgetName();

        void setName(String str);

        void xsetName(XmlString xmlString);

        public final class Factory {
            /**
             * Creates an empty standalone group through the context type loader; null options mean
             * the loader's defaults.
             */
            public static CaclsGroup newInstance() {
                return (CaclsGroup) XmlBeans.getContextTypeLoader()
                        .newInstance(type, null);
            }

            public static CaclsGroup newInstance(XmlOptions xmlOptions) {
                return (CaclsGroup) XmlBeans.getContextTypeLoader()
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
         * Creates an empty document of this type; it has no root group until one is set or added.
         */
        public static CaclsGroupDocument newInstance() {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(type, null);
        }

        public static CaclsGroupDocument newInstance(
                XmlOptions xmlOptions) {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(type, xmlOptions);
        }

        /**
         * Each parse overload binds XML from one kind of source to this document type, and the
         * overloads without options pass null. Malformed or non-matching input raises
         * XmlException, and sources that read from files, URLs or streams can also raise
         * IOException.
         */
        public static CaclsGroupDocument parse(String str)
                throws XmlException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(str, type, null);
        }

        public static CaclsGroupDocument parse(String str,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(str, type, xmlOptions);
        }

        public static CaclsGroupDocument parse(File file)
                throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, type, null);
        }

        public static CaclsGroupDocument parse(File file,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, type, xmlOptions);
        }

        public static CaclsGroupDocument parse(URL url)
                throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(url, type, null);
        }

        public static CaclsGroupDocument parse(URL url,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(url, type, xmlOptions);
        }

        public static CaclsGroupDocument parse(InputStream inputStream)
                throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(inputStream, type, null);
        }

        public static CaclsGroupDocument parse(InputStream inputStream,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(inputStream, type, xmlOptions);
        }

        public static CaclsGroupDocument parse(Reader reader)
                throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(reader, type, null);
        }

        public static CaclsGroupDocument parse(Reader reader,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(reader, type, xmlOptions);
        }

        public static CaclsGroupDocument parse(XMLStreamReader xMLStreamReader)
                throws XmlException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLStreamReader, type, null);
        }

        public static CaclsGroupDocument parse(XMLStreamReader xMLStreamReader,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLStreamReader, type, xmlOptions);
        }

        public static CaclsGroupDocument parse(Node node)
                throws XmlException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, type, null);
        }

        public static CaclsGroupDocument parse(Node node,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, type, xmlOptions);
        }

        public static CaclsGroupDocument parse(XMLInputStream xMLInputStream)
                throws XmlException, XMLStreamException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLInputStream, type, null);
        }

        public static CaclsGroupDocument parse(XMLInputStream xMLInputStream,
                XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (CaclsGroupDocument) XmlBeans.getContextTypeLoader()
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
