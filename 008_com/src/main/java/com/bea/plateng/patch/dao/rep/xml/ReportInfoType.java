/*
 * Declares the XMLBeans binding for a patch report's info block: one report options element and
 * one report messages element. Each child has a get, a set, and an addNew that attaches an empty
 * child and returns it for filling in place. Patch report roots reach this block through their
 * report info accessors. The schema type is resolved once at interface initialization, and every
 * Factory method passes it to the thread's context type loader to create or parse an instance.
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
 * Java type: com.bea.plateng.patch.dao.rep.xml.ReportInfoType
 */
public interface ReportInfoType extends XmlObject
{
    /**
     * Resolves this type's component by its handle from the compiled type system named by the
     * string, loaded through this interface's class loader. The other patch report types here
     * share the same name. The field is implicitly static and final. If the lookup throws during
     * interface initialization, the Factory methods that depend on this field cannot run.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ReportInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D" ).resolveHandle( "reportinfotypebf6btype" );

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an info block with neither report options nor report messages present. Null
         * options means the loader's defaults, and the loader follows the calling thread's context
         * class loader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        
        /**
         * Forwards the options unchanged, so null is the same as the no-argument form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( String xmlAsString ) throws XmlException 
        {
          // Takes XML text, not a path. XmlException signals text that is malformed or not
          // bindable to this type.
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The text form with caller options. Null equals the one-argument form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( String xmlAsString, XmlOptions options ) throws XmlException 
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( File file ) throws XmlException, IOException
        {
          // Reads and binds the whole file. IOException signals a read failure, and XmlException a
          // parse or binding failure.
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The file form with caller options. Null equals the plain file form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( File file, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /**
         * Opens the URL and parses its content. Read errors surface as IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( URL u ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The URL form with caller options. Null equals the plain URL form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( URL u, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /**
         * Parses bytes, so the encoding comes from the XML itself.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( InputStream is ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The byte-stream form with caller options. Null equals the plain stream form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( InputStream is, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /**
         * Parses already-decoded characters, so a declared XML encoding does not change how they
         * are read.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( Reader r ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The reader form with caller options. Null equals the plain reader form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( Reader r, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /**
         * Binds XML from a StAX reader. No IOException is declared.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( XMLStreamReader sr ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The StAX form with caller options. Null equals the plain StAX form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /**
         * Binds an existing DOM node. Only XmlException is declared.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( Node node ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The DOM form with caller options. Null equals the plain DOM form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( Node node, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }

        /**
         * Parses an XMLBeans event stream. Its XMLStreamException is the XMLBeans class from the
         * imported xml.stream package.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The event-stream form with caller options. Null equals the plain event-stream form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportInfoType parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ReportInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /**
         * Returns a stream that checks events against this schema type as they are read. It does
         * not produce a parsed object.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, null );
        }
        /**
         * The validating wrapper with caller options. Null equals the plain validating form.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ReportInfoType.type, options );
        }
        
        /**
         * A final class whose only constructor is private, so Factory is reached only through its
         * static methods.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the report options element
     */
    com.bea.plateng.patch.dao.rep.xml.ReportOptionsType getReportOptions();
    
    /**
     * Sets the report options element
     */
    void setReportOptions( com.bea.plateng.patch.dao.rep.xml.ReportOptionsType reportOptions );
    
    /**
     * Appends and returns a new empty report options element
     */
    com.bea.plateng.patch.dao.rep.xml.ReportOptionsType addNewReportOptions();
    
    /**
     * Gets the report messages element
     */
    com.bea.plateng.patch.dao.rep.xml.ReportMessagesType getReportMessages();
    
    /**
     * Sets the report messages element
     */
    void setReportMessages( com.bea.plateng.patch.dao.rep.xml.ReportMessagesType reportMessages );
    
    /**
     * Appends and returns a new empty report messages element
     */
    com.bea.plateng.patch.dao.rep.xml.ReportMessagesType addNewReportMessages();
    
}
