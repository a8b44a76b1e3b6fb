/*
 * Typed XmlBeans binding for a document whose root is one entry. An entry holds an access-control
 * list, an ordered list of rules, a file value and three optional settings: edit, recurse and
 * wildcard. Lists of these entries sit inside the group type of CaclsGroupDocument, so this is the
 * innermost level of that nesting. The static type fields come from the same compiled type system
 * as the definition and group bindings. The Factory classes create or parse instances against
 * those fields through the context type loader.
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
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface CaclsDocument extends XmlObject {
    /**
     * Resolved at interface initialization through this interface's class loader, using the same
     * type-system handle as the definition and group bindings, so all three resolve against one
     * schema set.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(CaclsDocument.class
                    .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
            .resolveHandle("cacls8296doctype");

    Cacls getCacls();

    void setCacls(Cacls cacls);

    Cacls addNewCacls();

    public interface Cacls extends XmlObject {
        /**
         * This is the element type of an entry itself, so Cacls.Factory creates bare entries that
         * are not wrapped in a document, ready to be placed into a group.
         */
        SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader(Cacls.class
                        .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B")
                .resolveHandle("cacls571eelemtype");

        /**
         * The ACL is a single child: get returns it, set replaces it, and addNewACL creates a new
         * empty one and returns it for filling in.
         */
        ACLDocument.ACL getACL();

        void setACL(ACLDocument.ACL acl);

        ACLDocument.ACL addNewACL();

        /**
         * Rules are an ordered sequence read whole or by position; positions run from 0 to
         * sizeOfRuleArray() minus one, so an entry with two rules accepts indexes 0 and 1.
         */
        RuleDocument.Rule[] getRuleArray();

        RuleDocument.Rule getRuleArray(int i);

        int sizeOfRuleArray();

        /**
         * The array setter replaces every rule, and the indexed one replaces only the rule at that
         * position.
         */
        void setRuleArray(RuleDocument.Rule[] rules);

        void setRuleArray(int i, RuleDocument.Rule rule);

        /**
         * Inserts a new empty rule at position i and shifts later rules back, while addNewRule
         * appends at the end; removeRule(i) shifts later rules forward by one.
         */
        RuleDocument.Rule insertNewRule(int i);

        RuleDocument.Rule addNewRule();

        void removeRule(int i);

        /**
         * The file value has no isSet or unset methods, unlike the three settings below; the
         * x-prefixed pair exposes it as an XmlString.
         */
        String getFile();

        XmlString xgetFile();

        void setFile(String str);

        void xsetFile(XmlString xmlString);

        /**
         * Edit is optional: isSetEdit reports whether a value is present in the XML, and unsetEdit
         * removes it, which is not the same as setting it to false.
         */
        boolean getEdit();

        XmlBoolean xgetEdit();

        boolean isSetEdit();

        void setEdit(boolean edit);

        void xsetEdit(XmlBoolean xmlBoolean);

        void unsetEdit();

        /**
         * Recurse follows the same optional pattern as edit, and the x-prefixed pair exposes it as
         * an XmlBoolean.
         */
        boolean getRecurse();

        XmlBoolean xgetRecurse();

        boolean isSetRecurse();

        void setRecurse(boolean recurse);

        void xsetRecurse(XmlBoolean xmlBoolean);

        void unsetRecurse();

        /**
         * Wildcard is an optional string, so check isSetWildcard before relying on getWildcard
         * when the value may be absent; unsetWildcard removes it.
         */
        String getWildcard();

        XmlString xgetWildcard();

        boolean isSetWildcard();

        void setWildcard(String str);

        void xsetWildcard(XmlString xmlString);

        void unsetWildcard();

        public final class Factory {
            /**
             * Creates an empty entry through the context type loader; null options mean the
             * loader's defaults.
             */
            public static Cacls newInstance() {
                return (Cacls) XmlBeans.getContextTypeLoader()
                        .newInstance(type, null);
            }

            public static Cacls newInstance(XmlOptions xmlOptions) {
                return (Cacls) XmlBeans.getContextTypeLoader()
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
         * Creates an empty document of this type; it has no root entry until one is set or added.
         */
        public static CaclsDocument newInstance() {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(type, null);
        }

        public static CaclsDocument newInstance(
                XmlOptions xmlOptions) {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(type, xmlOptions);
        }

        /**
         * Each parse overload reads from a different source (string, file, URL, stream, reader,
         * StAX reader, DOM node or XmlBeans stream) and binds it to this document type. Overloads
         * without options pass null. Malformed or non-matching input raises XmlException, and
         * reading sources can also raise IOException.
         */
        public static CaclsDocument parse(String str)
                throws XmlException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(str, type, null);
        }

        public static CaclsDocument parse(String str,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(str, type, xmlOptions);
        }

        public static CaclsDocument parse(File file)
                throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, type, null);
        }

        public static CaclsDocument parse(File file,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, type, xmlOptions);
        }

        public static CaclsDocument parse(URL url)
                throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(url, type, null);
        }

        public static CaclsDocument parse(URL url,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(url, type, xmlOptions);
        }

        public static CaclsDocument parse(InputStream inputStream)
                throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(inputStream, type, null);
        }

        public static CaclsDocument parse(InputStream inputStream,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(inputStream, type, xmlOptions);
        }

        public static CaclsDocument parse(Reader reader)
                throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(reader, type, null);
        }

        public static CaclsDocument parse(Reader reader,
                XmlOptions xmlOptions) throws XmlException, IOException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(reader, type, xmlOptions);
        }

        public static CaclsDocument parse(XMLStreamReader xMLStreamReader)
                throws XmlException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLStreamReader, type, null);
        }

        public static CaclsDocument parse(XMLStreamReader xMLStreamReader,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLStreamReader, type, xmlOptions);
        }

        public static CaclsDocument parse(Node node)
                throws XmlException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, type, null);
        }

        public static CaclsDocument parse(Node node,
                XmlOptions xmlOptions) throws XmlException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, type, xmlOptions);
        }

        public static CaclsDocument parse(XMLInputStream xMLInputStream)
                throws XmlException, XMLStreamException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
                    .parse(xMLInputStream, type, null);
        }

        public static CaclsDocument parse(XMLInputStream xMLInputStream,
                XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (CaclsDocument) XmlBeans.getContextTypeLoader()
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
