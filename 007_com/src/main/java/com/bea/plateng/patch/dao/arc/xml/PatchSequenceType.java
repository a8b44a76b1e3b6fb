/*
 * Models one patch sequence entry with two properties: a string patch id and an int sequence. Each
 * is available as a plain Java value (getPatchId, getSequence) or as its XML wrapper (XmlString
 * from xgetPatchId, XmlInt from xgetSequence), with matching set and xset methods. Neither
 * property has isSet or unset methods, unlike the optional format on the descriptor type. The type
 * field is resolved through this interface's class loader from the same type-system name the
 * descriptor types use. Every Factory method passes that type to the XmlBeans context type loader,
 * with null or caller-supplied XmlOptions.
 */
package com.bea.plateng.patch.dao.arc.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML patch sequence.
 * <p/>
 * This is a complex type.
 */
public interface PatchSequenceType extends XmlObject {
    /**
     * The schema type of this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    com.bea.plateng.patch.dao.arc.xml.PatchSequenceType.class
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3")
            .resolveHandle("patchsequencetypec616type");

    /**
     * Gets the patch id
     */
    String getPatchId();

    /**
     * Gets (as xml) the patch id
     */
    org.apache.xmlbeans.XmlString xgetPatchId();

    /**
     * Sets the patch id
     */
    void setPatchId(String patchId);

    /**
     * Sets (as xml) the patch id
     */
    void xsetPatchId(org.apache.xmlbeans.XmlString patchId);

    /**
     * Gets the sequence
     */
    int getSequence();

    /**
     * Gets (as xml) the sequence
     */
    org.apache.xmlbeans.XmlInt xgetSequence();

    /**
     * Sets the sequence
     */
    void setSequence(int sequence);

    /**
     * Sets (as xml) the sequence
     */
    void xsetSequence(org.apache.xmlbeans.XmlInt sequence);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Returns a new, empty, standalone patch sequence with default options. To place an entry
         * inside a descriptor's list instead, PatchDescriptorType offers addNewPatchSequence and
         * insertNewPatchSequence, which create the element in position. Call setPatchId and
         * setSequence on the result to give it content.
         */
        public static PatchSequenceType newInstance() {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(PatchSequenceType.type, null);
        }

        /**
         * Options variant of creation. Passing null is equivalent to the no-argument form, since
         * that form passes null itself.
         */
        public static PatchSequenceType newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(PatchSequenceType.type,
                            options);
        }

        /** @param xmlAsString the string value to parse */
        public static PatchSequenceType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses an XML string as a single patch sequence rather than a whole document. Text
            // that is not well formed, or cannot be loaded as this type, is reported through
            // XmlException, and the result is cast to this interface.
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString, PatchSequenceType.type,
                            null);
        }

        /**
         * String parsing with the caller's XmlOptions forwarded unchanged to the loader.
         */
        public static PatchSequenceType parse(java.lang.String xmlAsString,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString, PatchSequenceType.type,
                            options);
        }

        /** @param file the file from which to load an xml document */
        public static PatchSequenceType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Reads a patch sequence from a file. Failures opening or reading it come out as
            // IOException, alongside XmlException for content problems.
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, PatchSequenceType.type, null);
        }

        /**
         * File form that also forwards caller options.
         */
        public static PatchSequenceType parse(java.io.File file,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, PatchSequenceType.type,
                            options);
        }

        /**
         * Fetches the content at the URL during the call, and access failures surface as
         * IOException.
         */
        public static PatchSequenceType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, PatchSequenceType.type, null);
        }

        /**
         * URL form with caller options.
         */
        public static PatchSequenceType parse(java.net.URL u,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, PatchSequenceType.type,
                            options);
        }

        /**
         * Byte-stream input, so the parser decodes characters itself.
         */
        public static PatchSequenceType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, PatchSequenceType.type, null);
        }

        public static PatchSequenceType parse(java.io.InputStream is,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, PatchSequenceType.type,
                            options);
        }

        /**
         * Character input that has already been decoded by the Reader.
         */
        public static PatchSequenceType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, PatchSequenceType.type, null);
        }

        public static PatchSequenceType parse(java.io.Reader r,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, PatchSequenceType.type,
                            options);
        }

        /**
         * Consumes events from a StAX XMLStreamReader positioned by the caller. It declares only
         * XmlException, because it opens no file or connection itself.
         */
        public static PatchSequenceType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, PatchSequenceType.type, null);
        }

        public static PatchSequenceType parse(javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, PatchSequenceType.type,
                            options);
        }

        /**
         * Converts an existing DOM node into a patch sequence instance. Like the other in-memory
         * sources, it declares only XmlException.
         */
        public static PatchSequenceType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, PatchSequenceType.type, null);
        }

        public static PatchSequenceType parse(org.w3c.dom.Node node,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, PatchSequenceType.type,
                            options);
        }

        /**
         * Reads from the XmlBeans XMLInputStream, whose stream errors are declared as
         * XMLStreamException next to XmlException.
         */
        public static PatchSequenceType parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, PatchSequenceType.type, null);
        }

        public static PatchSequenceType parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (PatchSequenceType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, PatchSequenceType.type,
                            options);
        }

        /**
         * Returns a wrapped event stream that validates incoming events against the patch sequence
         * type while they are read. It returns that stream rather than a parsed object, so the
         * caller still consumes the events.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, PatchSequenceType.type, null);
        }

        /**
         * Same validating wrapper, using caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, PatchSequenceType.type, options);
        }

        /**
         * A private constructor, so Factory is never instantiated and is reached only through its
         * static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
