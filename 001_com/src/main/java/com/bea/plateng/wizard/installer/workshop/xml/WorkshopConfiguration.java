/*
 * Gives a typed XMLBeans view that links the other two types: one element holds an ordered list of
 * SiteDefinition children and an ordered list of ProductConfiguration children, plus productAlias
 * and version values. Reading typically starts with Factory.parse, which yields this object. From
 * there the array getters lead to each SiteDefinition and ProductConfiguration and then to their
 * own values. Writing goes the other way: addNew or insertNew creates a child in place, and its
 * setters fill it. The static type field comes from the same named type system as the two child
 * types.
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
 * Each list has its own indices, independent of the other list. With three SiteDefinition
 * children, removeSiteDefinition(1) leaves two, and the child formerly at index 2 becomes index 1.
 * setSiteDefinitionArray with an array replaces the whole list, while the indexed setter replaces
 * only one position. productAlias and version come in String and XmlString forms, like the child
 * types' values.
 */
public interface WorkshopConfiguration extends  XmlObject
{
	
	/**
	 * The lookup runs once, when the interface is initialized, using WorkshopConfiguration's class
	 * loader and the same type-system name as ProductConfiguration and SiteDefinition. All three
	 * types therefore come from one type system, which must be present on that loader for any of
	 * them to work.
	 */
	static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(WorkshopConfiguration.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle("workshopconfigurationdb7ctype");
	
	/**
	 * Gets array of all "SiteDefinition" elements
	 */
	SiteDefinition[] getSiteDefinitionArray();
	
	/**
	 * Gets ith "SiteDefinition" element
	 */
	SiteDefinition getSiteDefinitionArray(int i);
	
	/**
	 * Returns number of "SiteDefinition" element
	 */
	int sizeOfSiteDefinitionArray();
	
	/**
	 * Sets array of all "SiteDefinition" element
	 */
	void setSiteDefinitionArray(SiteDefinition[] siteDefinitionArray);
	
	/**
	 * Sets ith "SiteDefinition" element
	 */
	void setSiteDefinitionArray(int i, SiteDefinition siteDefinition);
	
	/**
	 * Inserts and returns a new empty value (as xml) as the ith "SiteDefinition" element
	 */
	SiteDefinition insertNewSiteDefinition(int i);
	
	/**
	 * Appends and returns a new empty value (as xml) as the last "SiteDefinition" element
	 */
	SiteDefinition addNewSiteDefinition();
	
	/**
	 * Removes the ith "SiteDefinition" element
	 */
	void removeSiteDefinition(int i);
	
	/**
	 * Gets array of all "ProductConfiguration" elements
	 */
	ProductConfiguration[] getProductConfigurationArray();
	
	/**
	 * Gets ith "ProductConfiguration" element
	 */
	ProductConfiguration getProductConfigurationArray(int i);
	
	/**
	 * Returns number of "ProductConfiguration" element
	 */
	int sizeOfProductConfigurationArray();
	
	/**
	 * Sets array of all "ProductConfiguration" element
	 */
	void setProductConfigurationArray(ProductConfiguration[] productConfigurationArray);
	
	/**
	 * Sets ith "ProductConfiguration" element
	 */
	void setProductConfigurationArray(int i, ProductConfiguration productConfiguration);
	
	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ProductConfiguration" element
	 */
	ProductConfiguration insertNewProductConfiguration(int i);
	
	/**
	 * Appends and returns a new empty value (as xml) as the last "ProductConfiguration" element
	 */
	ProductConfiguration addNewProductConfiguration();
	
	/**
	 * Removes the ith "ProductConfiguration" element
	 */
	void removeProductConfiguration(int i);
	
	/**
	 * Gets the product alias
	 */
	java.lang.String getProductAlias();
	
	/**
	 * Gets (as xml) the product alias
	 */
	org.apache.xmlbeans.XmlString xgetProductAlias();
	
	/**
	 * Sets the product alias
	 */
	void setProductAlias(java.lang.String productAlias);
	
	/**
	 * Sets (as xml) the product alias
	 */
	void xsetProductAlias(org.apache.xmlbeans.XmlString productAlias);
	
	/**
	 * Gets the version
	 */
	java.lang.String getVersion();
	
	/**
	 * Gets (as xml) the version
	 */
	org.apache.xmlbeans.XmlString xgetVersion();
	
	/**
	 * Sets the version
	 */
	void setVersion(java.lang.String version);
	
	/**
	 * Sets (as xml) the version
	 */
	void xsetVersion(org.apache.xmlbeans.XmlString version);
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory
	{
		/**
		 * Creates a new, empty WorkshopConfiguration; its lists start with no children until
		 * addNew or insertNew calls fill them.
		 */
		public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration newInstance() {
          // Null options select XMLBeans defaults, and the cast relies on the loader returning
          // this interface's type.
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * newInstance() variant that lets the caller pass XmlOptions for the new instance.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration newInstance( XmlOptions options ) {
          // The options go to the loader unchanged, so null matches the no-argument overload.
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
          // Parses an entire XML text held in a string into this type, including all nested site
          // and product entries. Malformed text is reported as XmlException.
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * String parse whose options can change loading, for example whether comments or
         * whitespace are kept.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          // Same delegation as the overload above, with the caller's options instead of null.
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( File file )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          // Reads the whole configuration from a file. An unreadable file is reported as
          // IOException, and bad XML as XmlException.
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * File parse with caller-supplied options.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * Loads the configuration by opening the URL, so any location reachable through the
         * platform's URL handlers can serve as the source.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( URL u )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          // Null options: default loading behaviour.
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * URL parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * Reads bytes, so the byte-order mark or the XML declaration determines the character
         * encoding.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( InputStream is )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * Byte-stream parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * Reads characters the Reader has already decoded, so an encoding in the XML declaration
         * has no effect on the text.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( Reader r )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * Character-stream parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * Builds the configuration from events taken from a StAX XMLStreamReader. Only
         * XmlException is declared because no I/O source is opened here.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * StAX parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( XMLStreamReader sr, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * Builds the configuration from a W3C DOM node already in memory, so a DOM tree can be
         * read through the typed accessors.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( Node node )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * DOM parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * Reads from XMLBeans' XMLInputStream event API and declares that API's XMLStreamException
         * as well as XmlException.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * XMLInputStream parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration parse( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * Wraps the given stream so that its events are checked against WorkshopConfiguration's
         * type as they are read; no object is built.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, null );
        }
        
        /**
         * Validating wrapper with the caller's options forwarded.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration.type, options );
        }
        
        /**
         * A private constructor on a final class means Factory is used only through its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
	}
}
