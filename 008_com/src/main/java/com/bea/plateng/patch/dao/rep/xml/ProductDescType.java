/*
 * Declares the XMLBeans binding for a product description: eight string values, namely product
 * name, product version, installed components, product directory, patch directory, java home, java
 * version and java vendor. Each value has four accessors. The plain get and set pair work with
 * Java strings, and the x-prefixed pair work with XmlString objects, which carry the value as
 * typed XML. The schema type is resolved once at interface initialization, and every Factory
 * method passes it to the thread's context type loader to build an empty instance or parse one.
 * Product patches elements hold one of these through their product desc accessors.
 */
package com.bea.plateng.patch.dao.rep.xml;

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
 * An XML type.
 * Java type: com.bea.plateng.patch.dao.rep.xml.ProductDescType
 */
public interface ProductDescType extends XmlObject
{
    /**
     * Resolves this type's component by its handle from the compiled type system named by the
     * string, loaded through this interface's class loader. The patch report types here use the
     * same name, so they all need that type system on one loader. The field is implicitly static
     * and final and is set at interface initialization. If the lookup throws, the interface cannot
     * initialize, and every Factory call fails with it.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ProductDescType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D" ).resolveHandle( "productdesctype1757type" );

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a description with none of its eight string values set. Null options means the
         * loader's defaults. The loader comes from the calling thread's context class loader,
         * which must be able to see the generated implementation classes.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        
        /**
         * Forwards the options unchanged, so null here behaves exactly like the no-argument form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( String xmlAsString ) throws XmlException 
        {
          // Treats the argument as XML text, not as a file name. XmlException signals text that is
          // malformed or cannot be bound to this type. The cast narrows the loader's XmlObject to
          // this interface.
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The text form with caller options. Null options reduces it to the one-argument form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( String xmlAsString, XmlOptions options ) throws XmlException 
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( File file ) throws XmlException, IOException
        {
          // Reads the whole file and binds it. IOException signals a read failure, and
          // XmlException a parse or binding failure.
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The file form with caller options. Null options reduces it to the one-argument file
         * form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( File file, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /**
         * Opens the URL and parses the returned content, so access depends on the URL scheme. Read
         * errors surface as IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( URL u ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The URL form with caller options. Null reduces it to the plain URL form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( URL u, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /**
         * Parses bytes, so the character encoding is taken from the XML document rather than
         * chosen by the caller.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( InputStream is ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The byte-stream form with caller options. Null reduces it to the plain stream form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( InputStream is, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /**
         * Parses characters that are already decoded, so any encoding named in an XML declaration
         * has no effect on how the text is read.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( Reader r ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The reader form with caller options. Null reduces it to the plain reader form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( Reader r, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /**
         * Binds XML from a StAX reader. This form declares XmlException but no IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( XMLStreamReader sr ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The StAX form with caller options. Null reduces it to the plain StAX form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /**
         * Binds an existing DOM node to this type. Only XmlException is declared.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( Node node ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The DOM form with caller options. Null reduces it to the plain DOM form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( Node node, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }

        /**
         * Parses an XMLBeans event stream. The declared XMLStreamException is XMLBeans' own class
         * from the imported xml.stream package.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The event-stream form with caller options. Null reduces it to the plain event-stream
         * form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductDescType parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductDescType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /**
         * Returns a stream that checks events against this schema type as the caller reads them.
         * It does not build an object.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, null );
        }
        /**
         * The validating wrapper with caller options. Null reduces it to the plain validating
         * form.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ProductDescType.type, options );
        }
        
        /**
         * Being final with only a private constructor, Factory cannot be subclassed or
         * instantiated, so it serves only as a holder for static methods.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the product name
     */
    String getProductName();
    
    /**
     * Gets (as xml) the product name
     */
    org.apache.xmlbeans.XmlString xgetProductName();
    
    /**
     * Sets the product name
     */
    void setProductName( String productName );
    
    /**
     * Sets (as xml) the product name
     */
    void xsetProductName( org.apache.xmlbeans.XmlString productName );
    
    /**
     * Gets the product version
     */
    String getProductVersion();
    
    /**
     * Gets (as xml) the product version
     */
    org.apache.xmlbeans.XmlString xgetProductVersion();
    
    /**
     * Sets the product version
     */
    void setProductVersion( String productVersion );
    
    /**
     * Sets (as xml) the product version
     */
    void xsetProductVersion( org.apache.xmlbeans.XmlString productVersion );
    
    /**
     * Gets the installed components
     */
    String getInstalledComponents();
    
    /**
     * Gets (as xml) the installed components
     */
    org.apache.xmlbeans.XmlString xgetInstalledComponents();
    
    /**
     * Sets the installed components
     */
    void setInstalledComponents( String installedComponents );
    
    /**
     * Sets (as xml) the installed components
     */
    void xsetInstalledComponents( org.apache.xmlbeans.XmlString installedComponents );
    
    /**
     * Gets the product directory
     */
    String getProdDir();
    
    /**
     * Gets (as xml) the product directory
     */
    org.apache.xmlbeans.XmlString xgetProdDir();
    
    /**
     * Sets the product directory
     */
    void setProdDir( String prodDir );
    
    /**
     * Sets (as xml) the product directory
     */
    void xsetProdDir( org.apache.xmlbeans.XmlString prodDir );
    
    /**
     * Gets the patch directory
     */
    String getPatchDir();
    
    /**
     * Gets (as xml) the patch directory
     */
    org.apache.xmlbeans.XmlString xgetPatchDir();
    
    /**
     * Sets the patch directory
     */
    void setPatchDir( String patchDir );
    
    /**
     * Sets (as xml) the patch directory
     */
    void xsetPatchDir( org.apache.xmlbeans.XmlString patchDir );
    
    /**
     * Gets the java home
     */
    String getJavaHome();
    
    /**
     * Gets (as xml) the java home
     */
    org.apache.xmlbeans.XmlString xgetJavaHome();
    
    /**
     * Sets the java home
     */
    void setJavaHome( String javaHome );
    
    /**
     * Sets (as xml) the java home
     */
    void xsetJavaHome( org.apache.xmlbeans.XmlString javaHome );
    
    /**
     * Gets the java version
     */
    String getJavaVersion();
    
    /**
     * Gets (as xml) the java version
     */
    org.apache.xmlbeans.XmlString xgetJavaVersion();
    
    /**
     * Sets the java version
     */
    void setJavaVersion( String javaVersion );
    
    /**
     * Sets (as xml) the java version
     */
    void xsetJavaVersion( org.apache.xmlbeans.XmlString javaVersion );
    
    /**
     * Gets the java vendor
     */
    String getJavaVendor();
    
    /**
     * Gets (as xml) the java vendor
     */
    org.apache.xmlbeans.XmlString xgetJavaVendor();
    
    /**
     * Sets the java vendor
     */
    void setJavaVendor( String javaVendor );
    
    /**
     * Sets (as xml) the java vendor
     */
    void xsetJavaVendor( org.apache.xmlbeans.XmlString javaVendor );
    
}
