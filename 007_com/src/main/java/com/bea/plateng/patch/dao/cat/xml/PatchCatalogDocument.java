/*
 * Binds the top-level document that holds a single patch-catalog root element, whose content is a
 * PatchCatalogType carrying the catalog's version, products and patch dependencies. To read a
 * catalog, call Factory.parse, which returns this document object, then getPatchCatalog to reach
 * the root element's content. To build one, call Factory.newInstance followed by
 * addNewPatchCatalog and fill the returned element. The static type field is resolved once from
 * the type system found through this interface's class loader, and each Factory method passes it
 * to the thread's context type loader.
 */
package com.bea.plateng.patch.dao.cat.xml;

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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one patch-catalog element.
 *
 * This is a complex type.
 */
public interface PatchCatalogDocument extends XmlObject
{
    /**
     * Selects the document type rather than the element's content type. A document type describes
     * the whole document around the patch-catalog root, while PatchCatalogType describes only what
     * sits inside that element.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchCatalogDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchcatalog59fbdoctype");

    /**
     * Gets the "patch-catalog" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchCatalogType getPatchCatalog();
    
    /**
     * Sets the "patch-catalog" element
     */
    void setPatchCatalog(com.bea.plateng.patch.dao.cat.xml.PatchCatalogType patchCatalog);
    
    /**
     * Appends and returns a new empty "patch-catalog" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchCatalogType addNewPatchCatalog();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no root element yet, so addNewPatchCatalog has to run
         * before any catalog content can be filled in. Null means default options, and the cast
         * narrows the loader's plain XmlObject result.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        /**
         * Same empty document, with the caller's XmlOptions applied when the loader creates it.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Parses a complete catalog document held as XML text in the string; malformed text fails
         * with XmlException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(String xmlAsString) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        /**
         * Options are forwarded unchanged, so any load settings the caller chooses reach the
         * parser.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Reads the whole catalog document from a file; IOException covers open and read failures,
         * and XmlException covers malformed content.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(File file) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Loads the document from a URL, with the same split between IOException for fetching and
         * XmlException for content.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(URL u) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Reads raw bytes, leaving the parser to work out the character encoding from the document
         * itself.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(InputStream is) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Reads decoded characters, so the encoding in any XML declaration is not used to decode
         * the text.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(Reader r) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Binds a document from a caller-supplied StAX reader; only XmlException is declared for
         * this source.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Binds a document that is already loaded as a DOM tree, starting from the given node.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(Node node) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Uses XmlBeans' own XMLInputStream instead of javax.xml.stream, which is why it also
         * declares that package's XMLStreamException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * Returns a stream rather than a document: the input is wrapped so that its content is
         * validated against the catalog document type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, null );
        }
        
        /**
         * Same validating wrapper, with the caller's options passed along.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogDocument.type, options );
        }
        
        /**
         * All members are static and the constructor is private, so the class is used only as
         * PatchCatalogDocument.Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
