package com.bea.plateng.patch.dao.pio.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * Content of the productinfo element: an optional format attribute, an int version element and a
 * repeating product element kept in document order. Because version is a primitive int, its getter
 * cannot signal a missing element the way a null String could. Format, being optional, has
 * isSetFormat to tell absence apart. Index arguments to getProductArray, setProductArray and
 * removeProduct must lie in 0 to sizeOfProductArray() minus 1. Removing shifts later entries down:
 * with three products, removeProduct(0) moves the former index 1 to index 0 and leaves a size of
 * 2.
 */
public interface ProductInfoType extends XmlObject
{
    /**
     * Resolved from the same type system as the other types in this package, under this type's own
     * handle. A lookup failure makes initializing the interface fail.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        ProductInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3" )
        .resolveHandle( "productinfotype3693type" );
    
    /**
     * Gets the "format" attribute
     */
    java.lang.String getFormat();
    
    /**
     * Gets (as xml) the "format" attribute
     */
    org.apache.xmlbeans.XmlString xgetFormat();
    
    /**
     * True if has "format" attribute
     */
    boolean isSetFormat();
    
    /**
     * Sets the "format" attribute
     */

    void setFormat( java.lang.String format );
    
    /**
     * Sets (as xml) the "format" attribute
     */

    void xsetFormat( org.apache.xmlbeans.XmlString format );
    
    /**
     * Unsets the "format" attribute
     */

    void unsetFormat();
    
    /**
     * Gets the "version" element
     */
    int getVersion();
    
    /**
     * Gets (as xml) the "version" element
     */
    org.apache.xmlbeans.XmlInt xgetVersion();
    
    /**
     * Sets the "version" element
     */
    void setVersion( int version );
    
    /**
     * Sets (as xml) the "version" element
     */
    void xsetVersion( org.apache.xmlbeans.XmlInt version );
    
    /**
     * Gets array of all "product" elements
     */
    ProductType[] getProductArray();
    
    /**
     * Gets ith "product" element
     */
    ProductType getProductArray( int i );
    
    /**
     * Returns number of "product" element
     */
    int sizeOfProductArray();
    
    /**
     * Sets array of all "product" element
     */
    void setProductArray( ProductType[] product );
    
    /**
     * Sets ith "product" element
     */
    void setProductArray( int i, ProductType product );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product"
     * element
     */
    ProductType insertNewProduct( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product"
     * element
     */
    ProductType addNewProduct();
    
    /**
     * Removes the ith "product" element
     */
    void removeProduct( int i );
    
    /**
     * Static-only entry point that passes ProductInfoType.type to the context type loader. Use it
     * when the caller holds only the element content. A whole document whose root is productinfo
     * goes through ProductInfoDocument.Factory.
     */
    public static final class Factory
    {
        /**
         * The new instance has no format, no version and no products; addNewProduct grows the list
         * one element at a time.
         */
        public static ProductInfoType newInstance()
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().newInstance( ProductInfoType.type, null );
        }
        
        /**
         * Null options, which the overloads without an options argument pass, means default
         * behavior.
         */
        public static ProductInfoType newInstance( XmlOptions options )
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().newInstance( ProductInfoType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ProductInfoType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException
        {
            // XML that does not parse raises XmlException. The overloads that read from a file,
            // URL, stream or reader also throw IOException.
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductInfoType.type, null );
        }
        
        public static ProductInfoType parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductInfoType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ProductInfoType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( file, ProductInfoType.type, null );
        }
        
        public static ProductInfoType parse( java.io.File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( file, ProductInfoType.type, options );
        }
        
        public static ProductInfoType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( u, ProductInfoType.type, null );
        }
        
        public static ProductInfoType parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( u, ProductInfoType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static ProductInfoType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( is, ProductInfoType.type, null );
        }
        
        public static ProductInfoType parse( java.io.InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( is, ProductInfoType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static ProductInfoType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            // A Reader supplies already decoded characters, so an encoding declaration in the XML
            // has no effect here.
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( r, ProductInfoType.type, null );
        }
        
        /**
         * @param r
         *            the Reader from which to load an xml document
         */
        public static ProductInfoType parse( java.io.Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( r, ProductInfoType.type, options );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static ProductInfoType parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( sr, ProductInfoType.type, null );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static ProductInfoType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( sr, ProductInfoType.type, options );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static ProductInfoType parse( Node node ) throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( node, ProductInfoType.type, null );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static ProductInfoType parse( Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( node, ProductInfoType.type, options );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static ProductInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( xis, ProductInfoType.type, null );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static ProductInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProductInfoType) XmlBeans.getContextTypeLoader().parse( xis, ProductInfoType.type, options );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapper, not a parsed object. Events are checked against ProductInfoType
            // as the caller reads them, so invalid content surfaces during reading.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductInfoType.type, null );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductInfoType.type, options );
        }
    
        /**
         * Private so Factory cannot be instantiated; all its members are static.
         */
        private Factory()
        {
        }
    }
}
