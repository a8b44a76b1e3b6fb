/*
 * Models the content of the patch-resources element: three attributes on the element and an
 * ordered, repeatable list of product children. Attribute accessors come in pairs. The plain
 * getters and setters work with Java values, and the x-prefixed ones work with XMLBeans
 * simple-type objects that keep the lexical form and can be validated. Of the attributes, only
 * format also has isSet and unset methods. The product list is read and changed through
 * array-style methods by zero-based index, and each entry is a ProductType with its own version
 * list. The Factory follows the same shape as the document factory but targets this element type
 * directly.
 */
package com.bea.plateng.patch.dao.res.xml;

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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Product indexes run from 0 to sizeOfProductArray() minus one, and inserting or removing shifts
 * the later entries. For example, with three products, insertNewProduct(1) returns a new empty
 * entry at index 1, moves the former entries 1 and 2 to 2 and 3, and raises the size to 4; a
 * following removeProduct(0) shifts every remaining entry down by one, leaving 3. setProductArray
 * replaces the whole list in one call, so passing an empty array leaves no product children.
 * addNewProduct always goes after the current last entry, unlike insertNewProduct, which takes a
 * position.
 */
public interface PatchResourcesType
    extends XmlObject
{
    /**
     * Schema type for this element's content, resolved by handle in the same type system as the
     * document type when the interface is first initialized. Every Factory method below creates or
     * parses against it.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchResourcesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchresourcestypea533type");
    

    /**
     * Returns format as a Java string. When an absent attribute must be told apart from an empty
     * one, ask isSetFormat first, since only format offers that test among the three attributes.
     * setVersion accepts any Java int, while xsetVersion takes the XmlInt form that keeps the
     * lexical value.
     */
    public java.lang.String getFormat();
    
    /**
     * Gets (as xml) the "format" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFormat();
    
    /**
     * True if has "format" attribute
     */
    public boolean isSetFormat();
    
    /**
     * Sets the "format" attribute
     */
    public void setFormat(java.lang.String format);
    
    /**
     * Sets (as xml) the "format" attribute
     */
    public void xsetFormat(org.apache.xmlbeans.XmlString format);
    
    /**
     * Unsets the "format" attribute
     */
    public void unsetFormat();
    
    /**
     * Gets the "version" attribute
     */
    public int getVersion();
    
    /**
     * Gets (as xml) the "version" attribute
     */
    public org.apache.xmlbeans.XmlInt xgetVersion();
    
    /**
     * Sets the "version" attribute
     */
    public void setVersion(int version);
    
    /**
     * Sets (as xml) the "version" attribute
     */
    public void xsetVersion(org.apache.xmlbeans.XmlInt version);
    
    /**
     * Gets the "locale" attribute
     */
    public java.lang.String getLocale();
    
    /**
     * Gets (as xml) the "locale" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLocale();
    
    /**
     * Sets the "locale" attribute
     */
    public void setLocale(java.lang.String locale);
    
    /**
     * Sets (as xml) the "locale" attribute
     */
    public void xsetLocale(org.apache.xmlbeans.XmlString locale);
    
    /**
     * Gets array of all "product" elements
     */
    public com.bea.plateng.patch.dao.res.xml.ProductType[] getProductArray();
    
    /**
     * Gets ith "product" element
     */
    public com.bea.plateng.patch.dao.res.xml.ProductType getProductArray(int i);
    
    /**
     * Returns number of "product" element
     */
    public int sizeOfProductArray();
    
    /**
     * Sets array of all "product" element
     */
    public void setProductArray(com.bea.plateng.patch.dao.res.xml.ProductType[] productArray);
    
    /**
     * Sets ith "product" element
     */
    public void setProductArray(int i, com.bea.plateng.patch.dao.res.xml.ProductType product);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    public com.bea.plateng.patch.dao.res.xml.ProductType insertNewProduct(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    public com.bea.plateng.patch.dao.res.xml.ProductType addNewProduct();
    
    /**
     * Removes the ith "product" element
     */
    public void removeProduct(int i);
    
    /**
     * Gives the same range of sources as the document factory. The objects it returns are typed as
     * this element's content rather than as a whole document, so they expose the attributes and
     * the product list directly, with no getPatchResources step.
     */
    public static final class Factory
    {
        /**
         * Creates an empty instance with default options. Its attributes stay unset and its
         * product list is empty until the caller fills them.
         */
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType newInstance() {
              return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType newInstance(XmlOptions options) {
              // As the previous method, but the caller's options are passed to the loader.
              return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(String xmlAsString) throws XmlException {
            // Parses a string into this content type. A syntax error, or content the loader cannot
            // bind to this type, raises XmlException.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(String xmlAsString, XmlOptions options) throws XmlException {
            // The caller's options travel with the string into the loader, for example to control
            // whitespace or line numbers.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(File file) throws XmlException, IOException {
            // The loader opens the file itself. Read errors surface as IOException and content
            // errors as XmlException.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(File file, XmlOptions options) throws XmlException, IOException {
            // Same as the option-free file variant, but with the caller's options.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(URL u) throws XmlException, IOException {
            // Content is fetched from the URL. Both transport and content errors can occur, hence
            // the two declared exceptions.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(InputStream is) throws XmlException, IOException {
            // Bytes pass through the XML parser, so the encoding in the XML declaration governs
            // decoding.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(Reader r) throws XmlException, IOException {
            // The reader delivers already decoded characters, so any encoding named in the XML
            // declaration plays no part.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(XMLStreamReader sr) throws XmlException {
            // Reads from a StAX reader at its current position. Only XmlException is declared for
            // this source.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(Node node) throws XmlException {
            // Binds the content of a DOM node to this type instead of parsing text.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(Node node, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Variant for the XMLBeans XMLInputStream event API, which adds its own
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.res.xml.PatchResourcesType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a stream wrapper that validates events against this content type as they are
          // read, without building an object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesType.type, options );
        } 
        
        /**
         * Blocks instantiation; Factory only serves its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
