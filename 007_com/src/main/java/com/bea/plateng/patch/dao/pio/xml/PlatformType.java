package com.bea.plateng.patch.dao.pio.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * Binds the content of a platform element: the os, architecture and aru_platform string children.
 * Each child has a plain String accessor and an XmlString accessor. The XmlString form gives the
 * value as a schema-typed XML object instead of a Java string. Unlike the optional members of
 * ProductType, none of these three has an isSet or unset method.
 */
public interface PlatformType extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by looking up a handle in a type system
     * found through this interface's class loader. All four interfaces in this package name the
     * same type system, so its compiled schema files must be on the same class path as these
     * classes. If the lookup fails, initialization fails, and so does every later use of
     * PlatformType.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        PlatformType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3" )
        .resolveHandle( "platformtype203btype" );
    
    /**
     * Gets the "os" element
     */
    java.lang.String getOs();
    
    /**
     * Gets (as xml) the "os" element
     */
    org.apache.xmlbeans.XmlString xgetOs();
    
    /**
     * Sets the "os" element
     */
    void setOs( java.lang.String os );
    
    /**
     * Sets (as xml) the "os" element
     */
    void xsetOs( org.apache.xmlbeans.XmlString os );
    
    /**
     * Gets the "architecture" element
     */
    java.lang.String getArchitecture();
    
    /**
     * Gets (as xml) the "architecture" element
     */
    org.apache.xmlbeans.XmlString xgetArchitecture();
    
    /**
     * Sets the "architecture" element
     */
    void setArchitecture( java.lang.String architecture );
    
    /**
     * Sets (as xml) the "architecture" element
     */
    void xsetArchitecture( org.apache.xmlbeans.XmlString architecture );
    
    /**
     * Gets the "aru_platform" element
     */
    java.lang.String getAruPlatform();
    
    /**
     * Gets (as xml) the "aru_platform" element
     */
    org.apache.xmlbeans.XmlString xgetAruPlatform();
    
    /**
     * Sets the "aru_platform" element
     */
    void setAruPlatform( java.lang.String aruPlatform );
    
    /**
     * Sets (as xml) the "aru_platform" element
     */
    void xsetAruPlatform( org.apache.xmlbeans.XmlString aruPlatform );
    
    /**
     * Static-only entry point for creating and parsing platform instances. Every method hands
     * PlatformType.type to the context type loader, which works from the current thread's context
     * class loader, and casts the result back to PlatformType.
     */
    public static final class Factory
    {
        /**
         * The new instance starts with none of its three children present; fill them with the
         * setters before saving.
         */
        public static PlatformType newInstance()
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().newInstance( PlatformType.type, null );
        }
        
        /**
         * Null options, which the overloads without an options argument pass, means default
         * behavior. Each overload below pairs with one that takes options.
         */
        public static PlatformType newInstance( XmlOptions options )
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().newInstance( PlatformType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static PlatformType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException
        {
            // XML that does not parse raises XmlException. The File, URL, InputStream and Reader
            // overloads also throw IOException when reading the source fails.
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlatformType.type, null );
        }
        
        public static PlatformType parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlatformType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static PlatformType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( file, PlatformType.type, null );
        }
        
        public static PlatformType parse( java.io.File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( file, PlatformType.type, options );
        }
        
        public static PlatformType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( u, PlatformType.type, null );
        }
        
        public static PlatformType parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( u, PlatformType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static PlatformType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( is, PlatformType.type, null );
        }
        
        public static PlatformType parse( java.io.InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( is, PlatformType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static PlatformType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( r, PlatformType.type, null );
        }
        
        /**
         * @param r
         *            the Reader from which to load an xml document
         */
        public static PlatformType parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException,
            java.io.IOException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( r, PlatformType.type, options );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static PlatformType parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( sr, PlatformType.type, null );
        }
        
        /**
         * @param sr
         *            an XMLStreamReader to use as the source of events for
         *            the parse
         */
        public static PlatformType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( sr, PlatformType.type, options );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static PlatformType parse( Node node ) throws org.apache.xmlbeans.XmlException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( node, PlatformType.type, null );
        }
        
        /**
         * @param node
         *            a Node to use as the source of events for the parse
         */
        public static PlatformType parse( Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( node, PlatformType.type, options );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static PlatformType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xis, PlatformType.type, null );
        }
        
        /**
         * Parses from an XMLInputStream
         * 
         * @param xis
         *            the stream to parse
         */
        public static PlatformType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xis, PlatformType.type, options );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapper, not a parsed object. Events are checked against PlatformType as
            // the caller reads them, so invalid content surfaces during reading, not at this call.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlatformType.type, null );
        }
        
        /** Wraps the stream so that it is validated against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlatformType.type, options );
        }
    
        /**
         * Private so Factory cannot be instantiated; all its members are static.
         */
        private Factory()
        {
        }
    }
}
