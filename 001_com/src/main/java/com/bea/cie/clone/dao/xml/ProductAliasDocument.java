/*
 * Gives a typed XML view of a document whose root is one productAlias element. The element's
 * content is the nested ProductAlias interface, which carries name and release values. Both `type`
 * constants come from a type system named differently from the one the cloning types use, and each
 * is resolved by loading its own interface class through ProductAliasDocumentClasses, which keeps
 * one cached Class per interface. The outer Factory creates, parses or stream-validates whole
 * documents, while the nested Factory only creates empty ProductAlias instances, so reading from
 * XML happens at document level and the element is then reached through getProductAlias.
 */
package com.bea.cie.clone.dao.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * A document containing one productAlias element.
 */
public interface ProductAliasDocument extends XmlObject {
    /**
     * Resolved by the document type's handle from a type system whose name differs from the
     * cloning interfaces'. The Class comes from productAliasDocumentClass, loaded and stored there
     * the first time. The nested ProductAlias uses the other cache field and, as a member
     * interface, initializes separately, so reading this constant does not fill that field.
     */
    public static final SchemaType type =
            (SchemaType) (
                    XmlBeans.
                            typeSystemForClassLoader(
                                    (
                                            ProductAliasDocumentClasses.productAliasDocumentClass == null ?
                                                    ProductAliasDocumentClasses.productAliasDocumentClass = ProductAliasDocumentClasses.
                                                            loadClass("com.bea.cie.clone.dao.xml.ProductAliasDocument") :
                                                    ProductAliasDocumentClasses.productAliasDocumentClass
                                    ).
                                            getClassLoader(),
                                    "schemaorg_apache_xmlbeans.system.sEC7579D84D7F737C908E22DBAB465653"
                            ).
                                    resolveHandle("productaliasd7d8doctype")
            );

    /**
     * Gets the "productAlias" element
     */
    ProductAlias getProductAlias();

    /**
     * Sets the "productAlias" element
     */
    void setProductAlias(ProductAlias productAlias);

    /**
     * Appends and returns a new empty "productAlias" element
     */
    ProductAlias addNewProductAlias();

    /**
     * The type of the productAlias element.
     */
    public interface ProductAlias extends XmlObject {
        /**
         * Class.forName needs the binary name of a member type, with '$' between outer and inner,
         * hence this string. The constant comes from the same type system as the document type but
         * through the element type's own handle.
         */
        public static final SchemaType type =
                (SchemaType) (
                        XmlBeans.
                                typeSystemForClassLoader(
                                        (
                                                ProductAliasDocumentClasses.productAliasClass == null ?
                                                        ProductAliasDocumentClasses.productAliasClass = ProductAliasDocumentClasses.
                                                                loadClass("com.bea.cie.clone.dao.xml.ProductAliasDocument$ProductAlias") :
                                                        ProductAliasDocumentClasses.productAliasClass
                                        ).
                                                getClassLoader(),
                                        "schemaorg_apache_xmlbeans.system.sEC7579D84D7F737C908E22DBAB465653"
                                ).
                                        resolveHandle("productaliasfcb6elemtype")
                );

        /**
         * Gets the "name" value
         */
        java.lang.String getName();

        /**
         * Gets (as xml) the "name" value
         */
        org.apache.xmlbeans.XmlString xgetName();

        /**
         * Sets the "name" value
         */
        void setName(java.lang.String name);

        /**
         * Sets (as xml) the "name" value
         */
        void xsetName(org.apache.xmlbeans.XmlString name);

        /**
         * Gets the "release" value
         */
        java.lang.String getRelease();

        /**
         * Gets (as xml) the "release" value
         */
        org.apache.xmlbeans.XmlString xgetRelease();

        /**
         * Sets the "release" value
         */
        void setRelease(java.lang.String release);

        /**
         * Sets (as xml) the "release" value
         */
        void xsetRelease(org.apache.xmlbeans.XmlString release);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * This nested Factory offers empty instances only, no parsing; a productAlias read
             * from XML is obtained by parsing a ProductAliasDocument and calling getProductAlias.
             * This form uses default options.
             */
            public static com.bea.cie.clone.dao.xml.ProductAliasDocument.ProductAlias newInstance() {
                // Inside the nested Factory, `type` refers to ProductAlias.type, the nearest
                // enclosing declaration, not the document's `type`, so the loader builds an
                // element-content instance.
                return (com.bea.cie.clone.dao.xml.ProductAliasDocument.ProductAlias)
                        XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            /**
             * Same as above with caller options; null matches the no-argument form.
             */
            public static com.bea.cie.clone.dao.xml.ProductAliasDocument.ProductAlias newInstance(XmlOptions options) {
                return (com.bea.cie.clone.dao.xml.ProductAliasDocument.ProductAlias)
                        XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Whole-document entry points. Here `type` is ProductAliasDocument.type, so every result
         * carries the productAlias document type, and each call goes through the loader tied to
         * the calling thread's context class loader. This form returns an empty document with
         * default options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument newInstance() {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Empty document with caller options; null makes the same call as the form above.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument newInstance(XmlOptions options) {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses the string as a full productAlias document; malformed XML raises
            // XmlException, and nothing is returned.
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * String parse with options passed unchanged.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                java.lang.String xmlAsString,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file and parses it; read errors show as IOException, XML errors as
            // XmlException.
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        /**
         * File parse with options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                java.io.File file,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Fetches from the URL before parsing; network and read failures show as IOException.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        /**
         * URL parse with options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                java.net.URL u,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses bytes from the caller's stream; the XML parser determines the character encoding.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        /**
         * Byte-stream parse with options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                java.io.InputStream is,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Parses characters the Reader has already decoded.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        /**
         * Reader parse with options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                java.io.Reader r,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Builds the document from StAX events; no IOException is declared for this source.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        /**
         * StAX parse with options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                javax.xml.stream.XMLStreamReader sr,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds the document from a DOM node instead of text.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        /**
         * DOM parse with options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                org.w3c.dom.Node node,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Reads XMLInputStream events; read errors come back as XMLStreamException.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * XMLInputStream parse with options.
         */
        public static com.bea.cie.clone.dao.xml.ProductAliasDocument parse(
                XMLInputStream xis,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.cie.clone.dao.xml.ProductAliasDocument)
                    XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps `xis` so its events are validated against the document type as they are read;
         * nothing is parsed into a ProductAliasDocument.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Validating wrapper with caller options.
         */
        public static XMLInputStream newValidatingXMLInputStream(
                XMLInputStream xis,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
