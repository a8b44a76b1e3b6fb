/*
 * Represents an XML document whose root holds one patch descriptor element, read through
 * getPatchDescriptor and replaced through setPatchDescriptor or addNewPatchDescriptor. The static
 * type field is resolved once, when the interface is initialized, by loading a compiled schema
 * type system through this interface's class loader and looking up a handle in it. Every Factory
 * method then passes that same SchemaType to the XmlBeans context type loader, so new, parsed and
 * validated instances all share one schema definition. Each input source comes as a pair of
 * overloads: one passes null options and the other passes caller-supplied XmlOptions.
 */
package com.bea.plateng.patch.dao.arc.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML document.
 */
public interface PatchDescriptorDocument extends XmlObject {
    /**
     * The schema type of this document.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    com.bea.plateng.patch.dao.arc.xml.PatchDescriptorDocument.class
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3")
            .resolveHandle("patchdescriptorc112doctype");

    /**
     * Gets the patch descriptor element
     */
    PatchDescriptorType getPatchDescriptor();

    /**
     * Sets the patch descriptor element
     */
    void setPatchDescriptor(PatchDescriptorType patchDescriptor);

    /**
     * Appends and returns a new empty patch descriptor element
     */
    PatchDescriptorType addNewPatchDescriptor();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document of this type with default options. The patch descriptor
         * element has to be supplied afterwards through addNewPatchDescriptor or
         * setPatchDescriptor before the document carries any descriptor content.
         */
        public static PatchDescriptorDocument newInstance() {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            PatchDescriptorDocument.type, null);
        }

        /**
         * Works like the no-argument form but hands the caller's XmlOptions to the loader. Passing
         * null here behaves exactly like the plain overload, because that overload passes null
         * itself.
         */
        public static PatchDescriptorDocument newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            PatchDescriptorDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static PatchDescriptorDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as XML against this document type. Malformed text, or
            // content that cannot be loaded as this type, surfaces as XmlException. The cast
            // relies on the loader returning an instance of the type it was given.
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            PatchDescriptorDocument.type, null);
        }

        /**
         * Options variant of string parsing. The XmlOptions object is passed through unchanged, so
         * the load settings on it govern how the text is read.
         */
        public static PatchDescriptorDocument parse(java.lang.String xmlAsString,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            PatchDescriptorDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static PatchDescriptorDocument parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Reads the document from a file on disk. Bad XML raises XmlException, and problems
            // opening or reading the file propagate as IOException.
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, PatchDescriptorDocument.type,
                            null);
        }

        /**
         * File parsing with caller-supplied options forwarded to the loader.
         */
        public static PatchDescriptorDocument parse(java.io.File file,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * Loads the document from the resource the URL points to. Access to that resource happens
         * inside this call, and failures arrive as IOException.
         */
        public static PatchDescriptorDocument parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, PatchDescriptorDocument.type,
                            null);
        }

        /**
         * URL loading with caller-supplied options.
         */
        public static PatchDescriptorDocument parse(java.net.URL u,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * Input arrives as raw bytes, so the parser decodes the characters itself, unlike the
         * Reader overloads.
         */
        public static PatchDescriptorDocument parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, PatchDescriptorDocument.type,
                            null);
        }

        public static PatchDescriptorDocument parse(java.io.InputStream is,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * The Reader supplies characters that are already decoded, so no byte decoding happens
         * during parsing.
         */
        public static PatchDescriptorDocument parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, PatchDescriptorDocument.type,
                            null);
        }

        public static PatchDescriptorDocument parse(java.io.Reader r,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * Builds the document from a StAX reader's events. Unlike the File, URL, stream and Reader
         * forms, it declares only XmlException, because it opens no I/O of its own.
         */
        public static PatchDescriptorDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, PatchDescriptorDocument.type,
                            null);
        }

        public static PatchDescriptorDocument parse(javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * Loads from an existing DOM node, converting that node into an XmlBeans instance of this
         * document type. Only XmlException is declared.
         */
        public static PatchDescriptorDocument parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, PatchDescriptorDocument.type,
                            null);
        }

        public static PatchDescriptorDocument parse(org.w3c.dom.Node node,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * Loads from the XmlBeans XMLInputStream event stream. That stream declares its own
         * XMLStreamException for stream failures, in addition to XmlException.
         */
        public static PatchDescriptorDocument parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, PatchDescriptorDocument.type,
                            null);
        }

        public static PatchDescriptorDocument parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (PatchDescriptorDocument) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * Does not build a document. It returns a wrapper around the given XMLInputStream that
         * checks events against this document type as they are read, using default options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, PatchDescriptorDocument.type,
                            null);
        }

        /**
         * Validating wrapper that uses the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, PatchDescriptorDocument.type,
                            options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
