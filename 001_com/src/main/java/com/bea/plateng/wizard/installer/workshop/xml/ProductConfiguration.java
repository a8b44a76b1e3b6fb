/*
 * Gives a typed XMLBeans view of one product entry in the configuration XML: an ordered list of
 * ComponentConfiguration children plus name and release values. Each value can be read or written
 * either as a plain String or as an XmlString tied to the document. The static type field looks up
 * the schema type once, from the same named type system that SiteDefinition and
 * WorkshopConfiguration use. Each method of the nested Factory passes that type to the context
 * type loader to create or parse an instance. Instances can also be reached through the
 * ProductConfiguration list of a WorkshopConfiguration.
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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

/**
 * The list accessors keep document order. With two ComponentConfiguration children,
 * addNewComponentConfiguration returns the new one at index 2, and
 * sizeOfComponentConfigurationArray then reports 3. insertNewComponentConfiguration(0) would
 * instead place it first and move the other two to indices 1 and 2. Plain getters and setters use
 * java.lang.String, while the x-prefixed pairs use the schema-typed XmlString form.
 */
public interface ProductConfiguration extends  XmlObject
{
	
	/**
	 * Interface fields are implicitly public static final, so this lookup runs once, when the
	 * interface is initialized. The class loader that loaded ProductConfiguration is asked for the
	 * named schema type system, and the handle picks this element's type out of it. Each Factory
	 * method passes this value on, so that type system must be reachable from this class loader
	 * before any instance is created or parsed.
	 */
	static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ProductConfiguration.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle("productconfiguration27f2type");
	
	/**
	 * Gets array of all "ComponentConfiguration" elements
	 */
	ComponentConfiguration[] getComponentConfigurationArray();
	
	/**
	 * Gets ith "ComponentConfiguration" element
	 */
	ComponentConfiguration getComponentConfigurationArray(int i);
	
	/**
	 * Returns number of "ComponentConfiguration" element
	 */
	int sizeOfComponentConfigurationArray();
	
	/**
	 * Sets array of all "ComponentConfiguration" element
	 */
	void setComponentConfigurationArray(ComponentConfiguration[] componentConfigurationArray);
	
	/**
	 * Sets ith "ComponentConfiguration" element
	 */
	void setComponentConfigurationArray(int i, ComponentConfiguration componentConfiguration);
	
	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ComponentConfiguration" element
	 */
	ComponentConfiguration insertNewComponentConfiguration(int i);
	
	/**
	 * Appends and returns a new empty value (as xml) as the last "ComponentConfiguration" element
	 */
	ComponentConfiguration addNewComponentConfiguration();
	
	/**
	 * Removes the ith "ComponentConfiguration" element
	 */
	void removeComponentConfiguration(int i);
	
	/**
	 * Gets the name
	 */
	java.lang.String getName();
	
	/**
	 * Gets (as xml) the name
	 */
	org.apache.xmlbeans.XmlString xgetName();
	
	/**
	 * Sets the name
	 */
	void setName(java.lang.String name);
	
	/**
	 * Sets (as xml) the name
	 */
	void xsetName(org.apache.xmlbeans.XmlString name);
	
	/**
	 * Gets the release
	 */
	java.lang.String getRelease();
	
	/**
	 * Gets (as xml) the release
	 */
	org.apache.xmlbeans.XmlString xgetRelease();
	
	/**
	 * Sets the release
	 */
	void setRelease(java.lang.String release);
	
	/**
	 * Sets (as xml) the release
	 */
	void xsetRelease(org.apache.xmlbeans.XmlString release);
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory
	{
		/**
		 * Creates a new, empty ProductConfiguration by asking the context type loader for an
		 * instance of the type resolved above. The cast relies on the loader producing an object
		 * of this interface.
		 */
		public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration newInstance() {
          // A null options argument makes XMLBeans use its default behaviour.
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * Same as newInstance() but lets the caller supply XmlOptions that affect how the instance
         * is set up.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration newInstance( XmlOptions options ) {
          // The options are passed straight to the loader, so null here behaves exactly like the
          // no-argument overload.
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
          // Parses a complete XML text held in memory as this type. Malformed text is reported as
          // XmlException, which callers must handle.
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * Options given here can change how the text is loaded, for example whether whitespace or
         * comments are kept.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          // Same delegation as the single-argument overload, with the caller's options forwarded
          // instead of null.
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( File file )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          // Reads the document from the file system. An unreadable file is reported as
          // IOException, while badly formed XML is reported as XmlException.
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * Lets the caller tune loading of a file-based document through XmlOptions.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * Loads the document by opening the URL, so any scheme the platform's URL handlers support
         * can serve as the source. Connection or read failures arrive as IOException.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( URL u )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * URL-based parse with caller-supplied options; everything else matches the one-argument
         * form.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * Reads raw bytes, so the character encoding comes from the byte-order mark or the XML
         * declaration, as XML parsing rules require.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( InputStream is )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * Byte-stream parse that forwards the caller's options to the loader.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * A Reader delivers characters that are already decoded, so an encoding named in the XML
         * declaration does not change how this text is read.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( Reader r )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * Character-stream parse with caller-supplied options.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * Builds the instance by consuming events from a StAX XMLStreamReader. Only XmlException
         * is declared because this overload opens no I/O source itself.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * StAX-based parse with options forwarded to the loader.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( XMLStreamReader sr, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * Builds the instance from an existing W3C DOM node, so XML already loaded into a DOM tree
         * can be read through these typed accessors.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( Node node )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * DOM-based parse with caller-supplied options.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * Reads from XMLBeans' own XMLInputStream event API, which is why that API's
         * XMLStreamException is declared alongside XmlException.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * XMLInputStream-based parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration parse( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * Builds no ProductConfiguration object. Instead it wraps the given stream so that events
         * read through the returned stream are checked against this type.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, null );
        }
        
        /**
         * Validating wrapper that also forwards the caller's options to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration.type, options );
        }
        
        /**
         * Because the constructor is private and the class is final, Factory can be neither
         * created nor extended, so its static methods are the only way in.
         */
        private Factory() { } // No instance of this class allowed
	}
}
