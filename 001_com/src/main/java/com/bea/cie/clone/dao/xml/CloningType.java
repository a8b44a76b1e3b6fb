/*
 * Describes the content of a cloning element as a typed XML view. It holds a repeating list of
 * product children, reachable by index or as a whole array, plus name and release values that can
 * be read and written either as plain strings or as XmlString objects. The `type` constant binds
 * the interface to its schema type at initialization: CloningTypeClasses loads this interface's
 * class, and that class's loader finds the compiled type system. Factory creates or parses
 * standalone instances through XmlBeans' context type loader, while CloningDocument reaches an
 * instance as its single child.
 */
package com.bea.cie.clone.dao.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * The type of the cloning element.
 */
public interface CloningType extends XmlObject {
    /**
     * Uses the same type system name as CloningDocument.type, so both constants come from one
     * compiled schema and differ only in the handle they resolve.
     * CloningTypeClasses.cloningTypeClass is filled on the first run of this conditional; after
     * that the cached Class is taken and no name lookup happens. If loading fails, the
     * NoClassDefFoundError leaves this interface uninitialized.
     */
    public static final SchemaType type =
            (SchemaType) (
                    XmlBeans.
                            typeSystemForClassLoader(
                                    (
                                            CloningTypeClasses.cloningTypeClass == null ?
                                                    CloningTypeClasses.cloningTypeClass = CloningTypeClasses.
                                                            loadClass("com.bea.cie.clone.dao.xml.CloningType") :
                                                    CloningTypeClasses.cloningTypeClass
                                    ).
                                            getClassLoader(),
                                    "schemaorg_apache_xmlbeans.system.s3F04E06C4E9BD7E79B5E60B9EB79CAE4"
                            ).
                                    resolveHandle("cloningtype7c6atype")
            );

    /**
     * Gets array of all "product" elements
     */
    com.bea.cie.clone.dao.xml.ProductType[] getProductArray();

    /**
     * Gets ith "product" element
     */
    com.bea.cie.clone.dao.xml.ProductType getProductArray(int i);

    /**
     * Returns number of "product" element
     */
    int sizeOfProductArray();

    /**
     * Sets array of all "product" element
     */
    void setProductArray(com.bea.cie.clone.dao.xml.ProductType[] products);

    /**
     * Sets ith "product" element
     */
    void setProductArray(int i, com.bea.cie.clone.dao.xml.ProductType product);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    com.bea.cie.clone.dao.xml.ProductType insertNewProduct(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    com.bea.cie.clone.dao.xml.ProductType addNewProduct();

    /**
     * Removes the ith "product" element
     */
    void removeProduct(int i);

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
     * Parses and creates this content type on its own, without a surrounding document, using the
     * type loader tied to the current thread's context class loader at the time of each call.
     */
    public static final class Factory {
        /**
         * Returns an empty cloning value, created with default options.
         */
        public static com.bea.cie.clone.dao.xml.CloningType newInstance() {
            // The cast holds because the loader is asked for an instance of `type`, and XmlBeans
            // instances of a compiled type implement that type's interface.
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Options variant; null makes the same call as the form above.
         */
        public static com.bea.cie.clone.dao.xml.CloningType newInstance(XmlOptions options) {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses the string straight into this type, so the caller gets a CloningType directly
            // rather than a CloningDocument on which getCloning would still have to be called.
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * Same parse with caller options; null options give the plain form.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(
                java.lang.String xmlAsString,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Loads the file and parses it; IOException reports read trouble and XmlException bad
            // XML.
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        /**
         * File variant that forwards options to the loader.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(
                java.io.File file,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Retrieves the URL's content and parses it as this type.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        /**
         * URL variant taking options.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(
                java.net.URL u,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses bytes from the caller's stream, leaving encoding detection to the XML parser.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        /**
         * Byte-stream variant with options.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(
                java.io.InputStream is,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Parses characters that the Reader has already decoded, so byte encoding plays no part at
         * this point.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        /**
         * Reader variant with options.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(
                java.io.Reader r,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Reads events from the given StAX reader and turns them into a CloningType; its only
         * declared failure is XmlException, since this form takes no file, URL or stream.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        /**
         * StAX variant with options.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(
                javax.xml.stream.XMLStreamReader sr,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds the value from a DOM node rather than from text.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningType parse(
                org.w3c.dom.Node node,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Takes events from an XMLInputStream, whose read errors appear as XMLStreamException.
         */
        public static com.bea.cie.clone.dao.xml.CloningType parse(XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningType parse(
                XMLInputStream xis,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.cie.clone.dao.xml.CloningType)
                    XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a wrapper over `xis` whose events are validated against this content type while
         * they are read; no CloningType is built.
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
