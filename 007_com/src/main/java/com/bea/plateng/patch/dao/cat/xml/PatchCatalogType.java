/*
 * Binds the content of a patch-catalog element: an integer version attribute plus two repeating
 * child lists, product entries as ProductType and patch-dependency entries as PatchDependencyType.
 * Both lists share the same operations: array get and set, indexed get and set, a size count,
 * indexed insert and append that return a new empty child for the caller to fill, and indexed
 * removal. Indexes follow list order; inserting at 0 into a list of two puts the new child first
 * and shifts the others to 1 and 2. The version reads as a Java int, or through xgetVersion and
 * xsetVersion as an XmlInt. Factory creates and parses instances of this type.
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
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML patch-catalog.
 *
 * This is a complex type.
 */
public interface PatchCatalogType extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, through this interface's class loader. It
     * names the element's content type, not the enclosing document; PatchCatalogDocument.type
     * covers the document that wraps a patch-catalog root. Every Factory method below passes this
     * object to the loader.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchCatalogType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchcatalogtype1e45type");

    /**
     * Gets the "version" attribute
     */
    int getVersion();
    
    /**
     * Gets (as xml) the "version" attribute
     */
    XmlInt xgetVersion();
    
    /**
     * Sets the "version" attribute
     */
    void setVersion(int version);
    
    /**
     * Sets (as xml) the "version" attribute
     */
    void xsetVersion(XmlInt version);
    
    /**
     * Gets array of all "product" elements
     */
    ProductType[] getProductArray();
    
    /**
     * Gets ith "product" element
     */
    ProductType getProductArray(int i);
    
    /**
     * Returns number of "product" element
     */
    int sizeOfProductArray();
    
    /**
     * Sets array of all "product" element
     */
    void setProductArray(ProductType[] productArray);
    
    /**
     * Sets ith "product" element
     */
    void setProductArray(int i, ProductType product);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    ProductType insertNewProduct(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    ProductType addNewProduct();
    
    /**
     * Removes the ith "product" element
     */
    void removeProduct(int i);
    
    /**
     * Gets array of all "patch-dependency" elements
     */
    PatchDependencyType[] getPatchDependencyArray();
    
    /**
     * Gets ith "patch-dependency" element
     */
    PatchDependencyType getPatchDependencyArray(int i);
    
    /**
     * Returns number of "patch-dependency" element
     */
    int sizeOfPatchDependencyArray();
    
    /**
     * Sets array of all "patch-dependency" element
     */
    void setPatchDependencyArray(PatchDependencyType[] patchDependencyArray);
    
    /**
     * Sets ith "patch-dependency" element
     */
    void setPatchDependencyArray(int i, PatchDependencyType patchDependency);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patch-dependency" element
     */
    PatchDependencyType insertNewPatchDependency(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patch-dependency" element
     */
    PatchDependencyType addNewPatchDependency();
    
    /**
     * Removes the ith "patch-dependency" element
     */
    void removePatchDependency(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty catalog content object with no version set and empty product and
         * patch-dependency lists. Null selects default options, and the cast narrows the loader's
         * XmlObject result. The context type loader follows the current thread's context class
         * loader, not necessarily the loader that resolved the type field.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * Same empty instance, with the caller's XmlOptions handed to the loader at creation.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Parses XML text and binds its content as catalog content; to read a full document with
         * its patch-catalog root, PatchCatalogDocument.Factory is the matching entry point.
         * Malformed text fails with XmlException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(String xmlAsString) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * Options are forwarded unchanged to the parser; the null-option form above behaves as if
         * none were given.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Reads from a file; IOException reports open or read failures, and XmlException reports
         * bad XML.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(File file) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * File variant with caller options forwarded to the loader.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Loads from a URL; fetch problems arrive as IOException, content problems as
         * XmlException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(URL u) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * URL variant with caller options forwarded to the loader.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Takes bytes, so the parser determines the character encoding from the input rather than
         * from the caller.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(InputStream is) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * Byte-stream variant with caller options forwarded.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Takes already-decoded characters, so any encoding named in the XML declaration plays no
         * part in reading the text.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(Reader r) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * Character-stream variant with caller options forwarded.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Binds content read from a caller-supplied StAX reader; only XmlException is declared
         * here.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * StAX variant with caller options forwarded.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Binds XML already held in a DOM tree, starting from the given node.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(Node node) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * DOM variant with caller options forwarded.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Reads from XmlBeans' own XMLInputStream, which is separate from javax.xml.stream and
         * brings its own XMLStreamException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * XMLInputStream variant with caller options forwarded.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchCatalogType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchCatalogType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Produces no instance; instead it returns the given stream wrapped so that its content is
         * validated against this catalog content type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, null );
        }
        
        /**
         * Same validating wrapper, with the caller's options applied.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchCatalogType.type, options );
        }
        
        /**
         * Every member is static and the constructor is private, so the class acts only as a
         * holder, reached as PatchCatalogType.Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
