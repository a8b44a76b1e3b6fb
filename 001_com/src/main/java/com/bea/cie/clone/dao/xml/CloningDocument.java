/*
 * Defines a typed XML view of a document whose root is a single cloning element, along with static
 * ways to build or read one. The `type` constant is fixed when the interface initializes. This
 * interface's own class is loaded through CloningDocumentClasses, that class's loader locates a
 * compiled schema type system, and a named handle in it yields the SchemaType. Every Factory
 * method passes that SchemaType to XmlBeans' context type loader, which creates an empty instance
 * or parses some input, and the result is cast to this interface. The accessors then reach the one
 * CloningType child.
 */
package com.bea.cie.clone.dao.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * A document containing one cloning element.
 */
public interface CloningDocument extends XmlObject {
    /**
     * Built in three steps. First, take the Class cached in CloningDocumentClasses, loading and
     * storing it on first use. Next, ask XmlBeans for the type system visible to that class's
     * loader. Then look up the document type by its handle. If the class cannot be found,
     * loadClass throws NoClassDefFoundError; being an Error, it propagates unwrapped out of this
     * interface's initialization, and the interface cannot be used.
     */
    public static final SchemaType type =
            (SchemaType) (
                    XmlBeans.
                            typeSystemForClassLoader(
                                    (
                                            CloningDocumentClasses.cloningDocumentClass == null ?
                                                    CloningDocumentClasses.cloningDocumentClass = CloningDocumentClasses.
                                                            loadClass("com.bea.cie.clone.dao.xml.CloningDocument") :
                                                    CloningDocumentClasses.cloningDocumentClass
                                    ).
                                            getClassLoader(),
                                    "schemaorg_apache_xmlbeans.system.s3F04E06C4E9BD7E79B5E60B9EB79CAE4"
                            ).
                                    resolveHandle("cloning5e00doctype")
            );

    /**
     * Gets the "cloning" element
     */
    com.bea.cie.clone.dao.xml.CloningType getCloning();

    /**
     * Sets the "cloning" element
     */
    void setCloning(com.bea.cie.clone.dao.xml.CloningType cloning);

    /**
     * Appends and returns a new empty "cloning" element
     */
    com.bea.cie.clone.dao.xml.CloningType addNewCloning();

    /**
     * Every method below asks XmlBeans.getContextTypeLoader() for a loader at call time, so the
     * loader doing the work follows the calling thread's context class loader. The schema type,
     * however, is always the `type` constant resolved above.
     */
    public static final class Factory {
        /**
         * Returns a new, empty document of `type`; the null argument asks for default options.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument newInstance() {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the form without arguments, except that the caller's options reach the loader;
         * passing null makes exactly the same call as that form.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument newInstance(XmlOptions options) {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as XML text; badly formed input ends in XmlException, and no
            // document is returned.
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * Options pass through unchanged; with null this matches the single-argument parse.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                java.lang.String xmlAsString,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file from disk, so read problems come back as IOException and malformed
            // content as XmlException.
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                java.io.File file,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Fetches the content behind the URL before parsing, which is why IOException is declared
         * alongside XmlException.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                java.net.URL u,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Reads raw bytes from a stream the caller opened; the XML parser, not this method, works
         * out the character encoding.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                java.io.InputStream is,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Takes characters the Reader has already decoded, so no byte encoding is chosen at this
         * point.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                java.io.Reader r,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Builds the document from the events of a StAX XMLStreamReader; unlike the file, URL,
         * byte and character forms, it declares no IOException.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                javax.xml.stream.XMLStreamReader sr,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                org.w3c.dom.Node node,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Consumes XMLBeans' own XMLInputStream events, so reading problems arrive as that API's
         * XMLStreamException.
         */
        public static com.bea.cie.clone.dao.xml.CloningDocument parse(XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.bea.cie.clone.dao.xml.CloningDocument parse(
                XMLInputStream xis,
                XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.cie.clone.dao.xml.CloningDocument)
                    XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Builds no document: it wraps `xis` so that its events are validated against `type` while
         * they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Same wrapping, with the caller's options handed to the loader.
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
