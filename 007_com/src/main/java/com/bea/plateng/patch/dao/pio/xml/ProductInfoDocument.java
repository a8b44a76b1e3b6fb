package com.bea.plateng.patch.dao.pio.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * A document containing one productinfo element.
 * 
 */
public interface ProductInfoDocument extends XmlObject
{
    /**
     * Resolved from the same type system as the other types in this package, under this document's
     * own handle. If that handle is missing from the type system on this interface's class loader,
     * initializing the interface fails.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        ProductInfoDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3" )
        .resolveHandle( "productinfofc29doctype" );
    
    /**
     * Gets the "productinfo" element
     */
    ProductInfoType getProductInfo();
    
    /**
     * Sets the "productinfo" element
     */
    void setProductInfo( ProductInfoType productInfo );
    
    /**
     * Appends and returns a new empty "productinfo" element
     */
    ProductInfoType addNewProductInfo();
    
    /**
     * Use this Factory to create or read a whole document whose root element is productinfo.
     * ProductInfoType.Factory binds only the content type of that element, so pick the factory
     * that matches what the caller holds.
     */
    public static final class Factory
    {
        /**
         * A new document has no productinfo element yet. Call addNewProductInfo before expecting
         * getProductInfo to return an element.
         */
        public static ProductInfoDocument newInstance()
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().newInstance( ProductInfoDocument.type, null );
        }
        
        /**
         * Null options, which the overloads without an options argument pass, means default
         * behavior.
         */
        public static ProductInfoDocument newInstance( XmlOptions options )
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().newInstance( ProductInfoDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ProductInfoDocument parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException
        {
            // A string that is not well-formed XML raises XmlException, and no partial document is
            // returned.
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductInfoDocument.type,
                                                                                null );
        }
        
        public static ProductInfoDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductInfoDocument.type,
                                                                                options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ProductInfoDocument parse( java.io.File file ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            // IOException covers failures reading the file; XmlException covers content that does
            // not parse.
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( file, ProductInfoDocument.type, null );
        }
        
        public static ProductInfoDocument parse( java.io.File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( file, ProductInfoDocument.type, options );
        }
        
        public static ProductInfoDocument parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( u, ProductInfoDocument.type, null );
        }
        
        public static ProductInfoDocument parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( u, ProductInfoDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static ProductInfoDocument parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( is, ProductInfoDocument.type, null );
        }
        
        public static ProductInfoDocument parse( java.io.InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( is, ProductInfoDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static ProductInfoDocument parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            // A Reader supplies characters that are already decoded, so an encoding declaration
            // inside the XML cannot change how the text was read. Use the InputStream overloads to
            // let the parser pick the encoding from the bytes.
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( r, ProductInfoDocument.type, null );
        }
        
        /**
         * @param r
         *            the Reader from which to load an xml document
         */
        public static ProductInfoDocument parse( java.io.Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( r, ProductInfoDocument.type, options );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static ProductInfoDocument parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( sr, ProductInfoDocument.type, null );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static ProductInfoDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( sr, ProductInfoDocument.type, options );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static ProductInfoDocument parse( Node node ) throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( node, ProductInfoDocument.type, null );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static ProductInfoDocument parse( Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( node, ProductInfoDocument.type, options );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static ProductInfoDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( xis, ProductInfoDocument.type, null );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static ProductInfoDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProductInfoDocument) XmlBeans.getContextTypeLoader().parse( xis, ProductInfoDocument.type, options );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapper, not a parsed object. Events are checked against
            // ProductInfoDocument as the caller reads them, so invalid content surfaces during
            // reading.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductInfoDocument.type, null );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductInfoDocument.type, options );
        }
    
        /**
         * Private so Factory cannot be instantiated; all its members are static.
         */
        private Factory()
        {
        }
    }
}
