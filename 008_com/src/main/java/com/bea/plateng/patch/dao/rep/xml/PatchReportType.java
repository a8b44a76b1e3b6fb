/*
 * Declares the XMLBeans binding for the root of a patch report: one report info element, a bea
 * home string, and any number of product patches elements, all reached through typed accessors.
 * The schema type is resolved once, when the interface initializes. Every Factory method hands
 * that type to the calling thread's context type loader, which either builds an empty instance or
 * parses XML from one of several sources into one. The addNew and insertNew methods attach an
 * empty child first and then return it, so callers fill that child in place. The indexed array
 * accessors take a zero-based position among the product patches elements.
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
 * Java type: com.bea.plateng.patch.dao.rep.xml.PatchReportType
 */
public interface PatchReportType extends XmlObject
{
    /**
     * Loads the compiled type system named by the string through this interface's class loader and
     * picks this type's component by its handle. The other report types here use the same type
     * system name, so the generated schema classes must be visible to the same loader. As an
     * interface field it is implicitly public, static and final and is set once at interface
     * initialization. If the lookup throws, the interface fails to initialize and no Factory
     * method can run. Each Factory call passes this value, which binds new and parsed objects to
     * this schema type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( PatchReportType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D" ).resolveHandle( "patchreporttype9bd3type" );

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty report with no report info, no bea home and zero product patches. Null
         * options tells the loader to use its defaults. The context type loader follows the
         * calling thread's context class loader, so that loader must be able to see the generated
         * implementation classes.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        
        /**
         * Passes the caller's options to the loader unchanged, so calling this with null is the
         * same as calling the no-argument form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( String xmlAsString ) throws XmlException 
        {
          // The argument is the XML text itself, not a path or URL. XmlException covers text that
          // is not well-formed or cannot be bound to this type. The cast narrows the loader's
          // XmlObject result to this interface.
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The same parse as the one-argument form, but with caller options. Null options makes it
         * identical to that form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( String xmlAsString, XmlOptions options ) throws XmlException 
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( File file ) throws XmlException, IOException
        {
          // Reads and parses the whole file. IOException reports a failure to read the file, and
          // XmlException a failure to parse or bind its content.
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The file form with caller options. Null gives the same result as the one-argument file
         * form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( File file, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /**
         * Opens the URL and parses what it returns, so the kind of access depends on the URL
         * scheme. Read failures come out as IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( URL u ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The URL form with caller options. Null gives the plain URL form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( URL u, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /**
         * Parses raw bytes, so the character encoding comes from the XML document itself and not
         * from the caller.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( InputStream is ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The byte-stream form with caller options. Null gives the plain stream form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( InputStream is, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /**
         * Parses characters that are already decoded, so the encoding named in any XML declaration
         * does not change how the text is read.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( Reader r ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The reader form with caller options. Null gives the plain reader form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( Reader r, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /**
         * Binds XML pulled from a StAX reader. Unlike the file, URL, stream and reader forms, this
         * one declares no IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( XMLStreamReader sr ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The StAX form with caller options. Null gives the plain StAX form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /**
         * Binds an existing DOM node to this type. As with the StAX form, only XmlException is
         * declared.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( Node node ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The DOM form with caller options. Null gives the plain DOM form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( Node node, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }

        /**
         * Parses from an XMLBeans event stream. The XMLStreamException declared here is the
         * XMLBeans class from the imported xml.stream package, not the StAX one.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The event-stream form with caller options. Null gives the plain event-stream form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportType parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /**
         * Returns a wrapped stream rather than a parsed object. Events read through the returned
         * stream are checked against this schema type, so validation happens while the caller
         * reads.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, null );
        }
        /**
         * The validating wrapper with caller options. Null gives the plain validating form.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportType.type, options );
        }
        
        /**
         * The class is final and its only constructor is private, so Factory is used only through
         * its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the report info element
     */
    com.bea.plateng.patch.dao.rep.xml.ReportInfoType getReportInfo();
    
    /**
     * Sets the report info element
     */
    void setReportInfo( com.bea.plateng.patch.dao.rep.xml.ReportInfoType reportInfo );
    
    /**
     * Appends and returns a new empty report info element
     */
    com.bea.plateng.patch.dao.rep.xml.ReportInfoType addNewReportInfo();
    
    /**
     * Gets the bea home value
     */
    String getBeaHome();
    
    /**
     * Gets (as xml) the bea home value
     */
    org.apache.xmlbeans.XmlString xgetBeaHome();
    
    /**
     * Sets the bea home value
     */
    void setBeaHome( String beaHome );
    
    /**
     * Sets (as xml) the bea home value
     */
    void xsetBeaHome( org.apache.xmlbeans.XmlString beaHome );
    
    /**
     * Gets array of all product patches elements
     */
    com.bea.plateng.patch.dao.rep.xml.ProductPatchesType[] getProductPatchesArray();
    
    /**
     * Gets ith product patches element
     */
    com.bea.plateng.patch.dao.rep.xml.ProductPatchesType getProductPatchesArray( int i );
    
    /**
     * Returns number of product patches elements
     */
    int sizeOfProductPatchesArray();
    
    /**
     * Sets array of all product patches elements
     */
    void setProductPatchesArray( com.bea.plateng.patch.dao.rep.xml.ProductPatchesType[] productPatches );
    
    /**
     * Sets ith product patches element
     */
    void setProductPatchesArray( int i, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType productPatches );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith product patches element
     */
    com.bea.plateng.patch.dao.rep.xml.ProductPatchesType insertNewProductPatches( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last product patches element
     */
    com.bea.plateng.patch.dao.rep.xml.ProductPatchesType addNewProductPatches();
    
    /**
     * Removes the ith product patches element
     */
    void removeProductPatches( int i );
    
}
