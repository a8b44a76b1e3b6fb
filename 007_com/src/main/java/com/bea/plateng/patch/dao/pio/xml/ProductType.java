package com.bea.plateng.patch.dao.pio.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

public interface ProductType extends XmlObject
{
    /**
     * Resolved from the same type system as the other types in this package, under this type's own
     * handle. A lookup failure makes initializing the interface fail, and every later use of
     * ProductType fails with it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        ProductType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3" )
        .resolveHandle( "producttype14c5type" );
    
    /**
     * Gets the "name" element
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" element
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * Sets the "name" element
     */
    void setName( java.lang.String name );
    
    /**
     * Sets (as xml) the "name" element
     */
    void xsetName( org.apache.xmlbeans.XmlString name );
    
    /**
     * Gets the "version" element
     */
    java.lang.String getVersion();
    
    /**
     * Gets (as xml) the "version" element
     */
    org.apache.xmlbeans.XmlString xgetVersion();
    
    /**
     * Sets the "version" element
     */
    void setVersion( java.lang.String version );
    
    /**
     * Sets (as xml) the "version" element
     */
    void xsetVersion( org.apache.xmlbeans.XmlString version );
    
    /**
     * Gets the "aru_name" element
     */
    java.lang.String getAruName();
    
    /**
     * Gets (as xml) the "aru_name" element
     */
    org.apache.xmlbeans.XmlString xgetAruName();
    
    /**
     * Sets the "aru_name" element
     */
    void setAruName( java.lang.String aruName );
    
    /**
     * Sets (as xml) the "aru_name" element
     */
    void xsetAruName( org.apache.xmlbeans.XmlString aruName );
    
    /**
     * Gets the "aru_version" element
     */
    java.lang.String getAruVersion();
    
    /**
     * Gets (as xml) the "aru_version" element
     */
    org.apache.xmlbeans.XmlString xgetAruVersion();
    
    /**
     * Sets the "aru_version" element
     */
    void setAruVersion( java.lang.String aruVersion );
    
    /**
     * Sets (as xml) the "aru_version" element
     */
    void xsetAruVersion( org.apache.xmlbeans.XmlString aruVersion );
    
    /**
     * Gets the "contains_common_comps" element
     */
    boolean getContainsCommonComps();
    
    /**
     * Gets (as xml) the "contains_common_comps" element
     */
    org.apache.xmlbeans.XmlBoolean xgetContainsCommonComps();
    
    /**
     * True if has "contains_common_comps" element
     */
    boolean isSetContainsCommonComps();
    
    /**
     * Sets the "contains_common_comps" element
     */
    void setContainsCommonComps( boolean containsCommonComps );
    
    /**
     * Sets (as xml) the "contains_common_comps" element
     */
    void xsetContainsCommonComps( org.apache.xmlbeans.XmlBoolean containsCommonComps );
    
    /**
     * Unsets the "contains_common_comps" element
     */
    void unsetContainsCommonComps();
    
    /**
     * Gets array of all "category" elements
     */
    java.lang.String[] getCategoryArray();
    
    /**
     * Gets ith "category" element
     */
    java.lang.String getCategoryArray( int i );
    
    /**
     * Gets (as xml) array of all "category" elements
     */
    org.apache.xmlbeans.XmlString[] xgetCategoryArray();
    
    /**
     * Gets (as xml) ith "category" element
     */
    org.apache.xmlbeans.XmlString xgetCategoryArray( int i );
    
    /**
     * Returns number of "category" element
     */
    int sizeOfCategoryArray();
    
    /**
     * Sets array of all "category" element
     */
    void setCategoryArray( java.lang.String[] category );
    
    /**
     * Sets ith "category" element
     */
    void setCategoryArray( int i, java.lang.String category );
    
    /**
     * Sets (as xml) array of all "category" element
     */
    void xsetCategoryArray( org.apache.xmlbeans.XmlString[] category );
    
    /**
     * Sets (as xml) ith "category" element
     */
    void xsetCategoryArray( int i, org.apache.xmlbeans.XmlString category );
    
    /**
     * Inserts the value as the ith "category" element
     */
    void insertCategory( int i, java.lang.String category );
    
    /**
     * Appends the value as the last "category" element
     */
    void addCategory( java.lang.String category );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "category"
     * element
     */
    org.apache.xmlbeans.XmlString insertNewCategory( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "category"
     * element
     */
    org.apache.xmlbeans.XmlString addNewCategory();
    
    /**
     * Removes the ith "category" element
     */
    void removeCategory( int i );
    
    /**
     * Gets array of all "platform" elements
     */
    PlatformType[] getPlatformArray();
    
    /**
     * Gets ith "platform" element
     */
    com.bea.plateng.patch.dao.pio.xml.PlatformType getPlatformArray( int i );
    
    /**
     * Returns number of "platform" element
     */
    int sizeOfPlatformArray();
    
    /**
     * Sets array of all "platform" element
     */
    void setPlatformArray( com.bea.plateng.patch.dao.pio.xml.PlatformType[] platform );
    
    /**
     * Sets ith "platform" element
     */
    void setPlatformArray( int i, com.bea.plateng.patch.dao.pio.xml.PlatformType platform );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "platform"
     * element
     */
    com.bea.plateng.patch.dao.pio.xml.PlatformType insertNewPlatform( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "platform"
     * element
     */
    com.bea.plateng.patch.dao.pio.xml.PlatformType addNewPlatform();
    
    /**
     * Removes the ith "platform" element
     */
    void removePlatform( int i );
    
    /**
     * Gets array of all "locale" elements
     */
    java.lang.String[] getLocaleArray();
    
    /**
     * Gets ith "locale" element
     */
    java.lang.String getLocaleArray( int i );
    
    /**
     * Gets (as xml) array of all "locale" elements
     */
    org.apache.xmlbeans.XmlString[] xgetLocaleArray();
    
    /**
     * Gets (as xml) ith "locale" element
     */
    org.apache.xmlbeans.XmlString xgetLocaleArray( int i );
    
    /**
     * Returns number of "locale" element
     */
    int sizeOfLocaleArray();
    
    /**
     * Sets array of all "locale" element
     */
    void setLocaleArray( java.lang.String[] locale );
    
    /**
     * Sets ith "locale" element
     */
    void setLocaleArray( int i, java.lang.String locale );
    
    /**
     * Sets (as xml) array of all "locale" element
     */
    void xsetLocaleArray( org.apache.xmlbeans.XmlString[] locale );
    
    /**
     * Sets (as xml) ith "locale" element
     */
    void xsetLocaleArray( int i, org.apache.xmlbeans.XmlString locale );
    
    /**
     * Inserts the value as the ith "locale" element
     */
    void insertLocale( int i, java.lang.String locale );
    
    /**
     * Appends the value as the last "locale" element
     */
    void addLocale( java.lang.String locale );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "locale"
     * element
     */
    org.apache.xmlbeans.XmlString insertNewLocale( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "locale"
     * element
     */
    org.apache.xmlbeans.XmlString addNewLocale();
    
    /**
     * Removes the ith "locale" element
     */
    void removeLocale( int i );
    
    /**
     * Static-only entry point that passes ProductType.type to the context type loader and casts
     * the result back. Each method without options pairs with one that takes them.
     */
    public static final class Factory
    {
        /**
         * A new product has no name or version, no categories, platforms or locales, and
         * contains_common_comps unset. Fill the required strings before saving.
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType newInstance()
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .newInstance( ProductType.type, null );
        }
        
        /**
         * Null options, which the overloads without an options argument pass, means default
         * behavior.
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType newInstance( XmlOptions options )
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .newInstance( ProductType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
            // XML that does not parse raises XmlException, and no partial product is returned.
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( xmlAsString, ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.lang.String xmlAsString,
                                                                           XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( xmlAsString, ProductType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // IOException covers failures reading the file; XmlException covers content that does
            // not parse.
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( file, ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.io.File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( file, ProductType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( u, ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( u, ProductType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( is, ProductType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.io.InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( is, ProductType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // A Reader supplies already decoded characters, so an encoding declaration in the XML
            // has no effect here. Use the InputStream overloads to let the parser pick the
            // encoding from the bytes.
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( r, ProductType.type, null );
        }
        
        /**
         * @param r
         *            the Reader from which to load an xml document
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( java.io.Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( r, ProductType.type, options );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( sr, ProductType.type, null );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( javax.xml.stream.XMLStreamReader sr,
                                                                           XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( sr, ProductType.type, options );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( Node node )
            throws org.apache.xmlbeans.XmlException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( node, ProductType.type, null );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( Node node,
                                                                           XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( node, ProductType.type, options );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( xis, ProductType.type, null );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static com.bea.plateng.patch.dao.pio.xml.ProductType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                           XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.bea.plateng.patch.dao.pio.xml.ProductType) XmlBeans.getContextTypeLoader()
                .parse( xis, ProductType.type, options );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapper, not a parsed object. Events are checked against ProductType as
            // the caller reads them, so invalid content surfaces during reading, not at this call.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductType.type, null );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductType.type, options );
        }
    
        /**
         * Private so Factory cannot be instantiated; all its members are static.
         */
        private Factory()
        {
        }
    }
}
