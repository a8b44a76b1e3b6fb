/*
 * Declares the XMLBeans document wrapper whose single root element is a PatchBinariesType, plus a
 * static Factory that creates or parses such documents. Every Factory method asks the XmlBeans
 * context type loader for the type held in the shared type constant and casts the result to this
 * interface. A caller gets a document in one of two ways. newInstance returns an empty one, which
 * is then filled through addNewPatchBinaries or setPatchBinaries. One of the parse overloads
 * returns one already populated. In both cases getPatchBinaries then reads the root.
 */
package com.bea.plateng.patch.dao.bin.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * The document type holding the patch binaries root element.
 */
public interface PatchBinariesDocument extends XmlObject {
    /**
     * Resolved once, when the interface is initialized. The type system is looked up by name
     * through the class loader that loaded this interface, and the handle picks the document type
     * inside it. Because the field is static final, every caller and every Factory method share
     * this one SchemaType object.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(PatchBinariesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchbinariesdebfdoctype");

    /**
     * Gets the root element
     */
    com.bea.plateng.patch.dao.bin.xml.PatchBinariesType getPatchBinaries();

    /**
     * Sets the root element
     */
    void setPatchBinaries(com.bea.plateng.patch.dao.bin.xml.PatchBinariesType patchBinaries);

    /**
     * Appends and returns a new empty root element
     */
    com.bea.plateng.patch.dao.bin.xml.PatchBinariesType addNewPatchBinaries();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Builds an empty document of this type, and the null argument means no XmlOptions, so
         * library defaults apply. The root element is absent until addNewPatchBinaries or
         * setPatchBinaries is called.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument newInstance() {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().newInstance(com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }

        /**
         * Same as the no-argument form, but the caller's options go through unchanged to the type
         * loader.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument newInstance(XmlOptions options) {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as XML and returns it typed as this document. Malformed XML
            // is reported as XmlException.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        /**
         * Option-taking overload. Every parse pair in this Factory follows the same pattern, where
         * the single-argument form is this call with null options, so a change in loading behavior
         * belongs in both members of a pair.
         */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file from disk, so besides XmlException for bad content it can throw
            // IOException when the file cannot be read.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The loader opens and reads the URL, and network or access errors come back as
            // IOException.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Byte input, so the XML parser determines the character encoding from the document
            // itself. The Reader overload instead receives characters that are already decoded.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Character input that is already decoded, so an encoding named in the XML declaration
            // does not change how the characters are read.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Takes a StAX reader and, unlike the File, URL, stream and Reader forms, declares no
            // IOException, so its checked failures arrive only as XmlException.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the typed document from an existing DOM node instead of parsing text.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the XmlBeans-specific XMLInputStream, which adds XMLStreamException to the
            // declared failures.
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        public static com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        /**
         * Builds no document. It wraps xis in a stream whose events are checked against this
         * document type, so a caller can validate while reading.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, null );
        }
        /**
         * The options are handed to the loader together with the wrapped stream. As in the form
         * above, nothing is parsed into a document here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
