/*
 * Gives typed access to an XML document whose root is the workshop-configuration element, backed
 * by XMLBeans. The static type field resolves this document's SchemaType by handle from a compiled
 * type system loaded through this interface's own class loader. Every Factory method passes that
 * type to the context type loader, so the object is created or parsed as this document type and
 * then cast back to it. Callers get an instance from Factory.newInstance or a parse overload, then
 * read or replace the root through getWorkshopConfiguration, setWorkshopConfiguration or
 * addNewWorkshopConfiguration. In each Factory pair, one method takes XmlOptions and the other
 * passes null for them.
 */
package com.bea.plateng.wizard.installer.workshop.xml;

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
 * Its methods cover only the single root element; content below it is reached through the returned
 * WorkshopConfiguration.
 */
public interface WorkshopConfigurationDocument extends XmlObject
{
    /**
     * This static <code>type</code> instance can be used
     * to build new instances of <code>WorkshopConfigurationDocument</code>.
     */
    SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(WorkshopConfigurationDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle("workshopconfiguration4519doctype");
    
    /**
     * Returns the <code>workshop-configuration</code> element
     */
    WorkshopConfiguration getWorkshopConfiguration();
    
    /**
     * Sets the <code>workshop-configuration</code> element
     */
    void setWorkshopConfiguration(WorkshopConfiguration workshopConfiguration);
    
    /**
     * Appends and returns a new empty <code>workshop-configuration</code> element
     */
    WorkshopConfiguration addNewWorkshopConfiguration();
    
    /**
     * A factory class with static methods for creating instances
     * of this document type.
     */
    
    final class Factory
    {
        /**
         * Creates a document of this type with null options; the root element can then be added
         * with addNewWorkshopConfiguration.
         */
        public static WorkshopConfigurationDocument newInstance()
          { return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().newInstance( WorkshopConfigurationDocument.type, null ); }
        
        /**
         * Forwards the given options to the type loader; passing null here gives the same call as
         * newInstance().
         */
        public static WorkshopConfigurationDocument newInstance( XmlOptions options )
          { return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().newInstance( WorkshopConfigurationDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static WorkshopConfigurationDocument parse( String xmlAsString )
            throws XmlException
        {
          // Treats the argument as the XML text itself, not as a file name or URL; parse failures
          // are reported as XmlException.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, WorkshopConfigurationDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static WorkshopConfigurationDocument parse( File file )
            throws XmlException, IOException
        {
          // Reads from the file system, so I/O failures come out as IOException, separately from
          // XmlException for bad XML.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( file, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( file, WorkshopConfigurationDocument.type, options );
        }

        public static WorkshopConfigurationDocument parse( URL u )
            throws XmlException, IOException
        {
          // Fetches the content through the URL, so failures to open or read it appear as
          // IOException.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( u, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( u, WorkshopConfigurationDocument.type, options );
        }
        
        public static WorkshopConfigurationDocument parse( InputStream is )
            throws XmlException, IOException
        {
          // Takes raw bytes, leaving character decoding to the parser, unlike the Reader overload,
          // which receives characters already decoded.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( is, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( is, WorkshopConfigurationDocument.type, options );
        }
        
        public static WorkshopConfigurationDocument parse( Reader r )
            throws XmlException, IOException
        {
          // The Reader supplies decoded characters, so the encoding named in an XML declaration
          // does not drive decoding here.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( r, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( r, WorkshopConfigurationDocument.type, options );
        }
        
        public static WorkshopConfigurationDocument parse( XMLStreamReader sr )
            throws XmlException
        {
          // Builds the document from a javax.xml.stream reader; only XmlException is declared
          // because this overload does no direct I/O of its own.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( sr, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( sr, WorkshopConfigurationDocument.type, options );
        }
        
        public static WorkshopConfigurationDocument parse( Node node )
            throws XmlException
        {
          // Builds the document from an existing DOM node instead of from serialized text.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( node, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( node, WorkshopConfigurationDocument.type, options );
        }
        
        public static WorkshopConfigurationDocument parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Uses the XMLBeans stream API, whose stream errors surface as XMLStreamException
          // alongside XmlException.
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( xis, WorkshopConfigurationDocument.type, null );
        }
        
        public static WorkshopConfigurationDocument parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (WorkshopConfigurationDocument) XmlBeans.getContextTypeLoader().parse( xis, WorkshopConfigurationDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Does not build an object; it wraps the input so that events read from the returned
          // stream are validated against this document type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, WorkshopConfigurationDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, WorkshopConfigurationDocument.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance
    }
}
