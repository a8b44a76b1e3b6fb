/*
 * Models a product entry: a name attribute and an ordered, repeatable list of version children
 * typed as VersionType. The name comes with a plain string accessor pair and an x-prefixed pair
 * working with XmlString, with no isSet or unset methods. The version list uses the same
 * zero-based, array-style accessors as the product list one level up: read all, read one, count,
 * replace all or one, insert, append and remove. PatchResourcesType reaches these objects through
 * its product accessors, and the nested Factory can also create or parse them on their own.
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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Version indexes run from 0 to sizeOfVersionArray() minus one. For example, with two versions,
 * insertNewVersion(0) returns a new empty entry at the front, pushes the old entries to indexes 1
 * and 2, and raises the count to 3; removeVersion(2) then drops the last of them and the count
 * returns to 2. insertNewVersion and addNewVersion return the new entry so the caller can fill its
 * content in place. Calling setVersionArray with an empty array clears every version under this
 * product.
 */
public interface ProductType
    extends XmlObject
{
    /**
     * Schema type for product content, resolved by handle in the same type system as the other
     * types when this interface is first initialized. The Factory methods below pass it to the
     * loader on every call.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProductType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("producttype8833type");
    

    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Gets array of all "version" elements
     */
    public com.bea.plateng.patch.dao.res.xml.VersionType[] getVersionArray();
    
    /**
     * Gets ith "version" element
     */
    public com.bea.plateng.patch.dao.res.xml.VersionType getVersionArray(int i);
    
    /**
     * Returns number of "version" element
     */
    public int sizeOfVersionArray();
    
    /**
     * Sets array of all "version" element
     */
    public void setVersionArray(com.bea.plateng.patch.dao.res.xml.VersionType[] versionArray);
    
    /**
     * Sets ith "version" element
     */
    public void setVersionArray(int i, com.bea.plateng.patch.dao.res.xml.VersionType version);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "version" element
     */
    public com.bea.plateng.patch.dao.res.xml.VersionType insertNewVersion(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "version" element
     */
    public com.bea.plateng.patch.dao.res.xml.VersionType addNewVersion();
    
    /**
     * Removes the ith "version" element
     */
    public void removeVersion(int i);
    
    /**
     * Creates and parses standalone product content. Each call goes through the thread's context
     * type loader and casts the result to this interface, in the same way as the other factories.
     */
    public static final class Factory
    {
        /**
         * Returns an empty product with no name and no versions.
         */
        public static com.bea.plateng.patch.dao.res.xml.ProductType newInstance() {
              return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType newInstance(XmlOptions options) {
              // As the previous method, but with the caller's options handed to the loader.
              return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(String xmlAsString) throws XmlException {
            // Parses the string as product content. Malformed XML, or content that cannot be bound
            // to this type, ends in XmlException.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(String xmlAsString, XmlOptions options) throws XmlException {
            // The options go into the loader together with the string.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(File file) throws XmlException, IOException {
            // The loader reads the file, reporting read failures as IOException and content
            // failures as XmlException.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(File file, XmlOptions options) throws XmlException, IOException {
            // Same as the option-free file variant, with the caller's options applied.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(URL u) throws XmlException, IOException {
            // Fetches and parses the URL's content. It can fail on the transport side as well as
            // on the content.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(InputStream is) throws XmlException, IOException {
            // Bytes are decoded by the XML parser according to the XML declaration.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(Reader r) throws XmlException, IOException {
            // Takes already decoded characters, so the declared encoding has no say in decoding.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(XMLStreamReader sr) throws XmlException {
            // Binds from the current position of a StAX reader. Only XmlException is declared.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(Node node) throws XmlException {
            // Binds the content of an existing DOM node instead of text.
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(Node node, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Variant for the XMLBeans XMLInputStream event API, which adds its own
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ProductType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.res.xml.ProductType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream so that its events are validated against product content as they are
          // read; no object is built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.ProductType.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.ProductType.type, options );
        } 
        
        /**
         * Blocks instantiation; only the static methods are meant to be used.
         */
        private Factory() { } // No instance of this class allowed
    }
}
