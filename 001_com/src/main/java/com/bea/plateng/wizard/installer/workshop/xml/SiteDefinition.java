/*
 * Gives a typed XMLBeans view of one site entry in the configuration XML: an id exchanged as
 * XmlID, a jar value, and launcher class and launcher method values. The launcher values can be
 * tested with isSet and removed with unset. The static type field resolves its schema type from
 * the same named type system as the other two files. The nested Factory passes that type to the
 * context type loader to create, parse or validate instances. WorkshopConfiguration holds an
 * ordered list of these objects, reachable through its SiteDefinition accessors.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

/**
 * Because id is exchanged as XmlID, it follows the XML Schema ID rules: it must be a valid XML
 * name and unique among ID values in one document. For the launcher class and method,
 * isSetLauncherClass and isSetLauncherMethod distinguish an absent value from a present one.
 * unsetLauncherClass and unsetLauncherMethod remove the value from the element.
 */
public interface SiteDefinition extends EnvScope
{
	
	/**
	 * The lookup runs once, when the interface is initialized. It asks SiteDefinition's own class
	 * loader for the named type system, then picks this type out of it by handle. Each Factory
	 * method depends on this field, so a lookup failure here prevents every creation and parse
	 * below.
	 */
	static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(SiteDefinition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle("sitedefinition901ftype");
	
	/**
	 * Gets the id
	 */
	java.lang.String getId();
	
	/**
	 * Gets (as xml) the id
	 */
	org.apache.xmlbeans.XmlID xgetId();
	
	/**
	 * Sets the id
	 */
	void setId(java.lang.String id);
	
	/**
	 * Sets (as xml) the id
	 */
	void xsetId(org.apache.xmlbeans.XmlID id);
	
	/**
	 * Gets the jar
	 */
	java.lang.String getJar();
	
	/**
	 * Gets (as xml) the jar
	 */
	org.apache.xmlbeans.XmlString xgetJar();
	
	/**
	 * Sets the jar
	 */
	void setJar(java.lang.String jar);
	
	/**
	 * Sets (as xml) the jar
	 */
	void xsetJar(org.apache.xmlbeans.XmlString jar);
	
	/**
	 * Gets the launcher class
	 */
	java.lang.String getLauncherClass();
	
	/**
	 * Gets (as xml) the launcher class
	 */
	org.apache.xmlbeans.XmlString xgetLauncherClass();
	
	/**
	 * True if the launcher class is set
	 */
	boolean isSetLauncherClass();
	
	/**
	 * Sets the launcher class
	 */
	void setLauncherClass(java.lang.String launcherClass);
	
	/**
	 * Sets (as xml) the launcher class
	 */
	void xsetLauncherClass(org.apache.xmlbeans.XmlString launcherClass);
	
	/**
	 * Unsets the launcher class
	 */
	void unsetLauncherClass();
	
	/**
	 * Gets the launcher method
	 */
	java.lang.String getLauncherMethod();
	
	/**
	 * Gets (as xml) the launcher method
	 */
	org.apache.xmlbeans.XmlString xgetLauncherMethod();
	
	/**
	 * True if the launcher method is set
	 */
	boolean isSetLauncherMethod();
	
	/**
	 * Sets the launcher method
	 */
	void setLauncherMethod(java.lang.String launcherMethod);
	
	/**
	 * Sets (as xml) the launcher method
	 */
	void xsetLauncherMethod(org.apache.xmlbeans.XmlString launcherMethod);
	
	/**
	 * Unsets the launcher method
	 */
	void unsetLauncherMethod();
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory
	{
		/**
		 * Creates a new, empty SiteDefinition of the type resolved above. The cast assumes the
		 * context type loader returns an object of this interface.
		 */
		public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition newInstance() {
          // Null options mean XMLBeans defaults apply.
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * Variant of newInstance() that accepts XmlOptions for setting up the new instance.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition newInstance( XmlOptions options ) {
          // Forwards the options unchanged, so null behaves like the no-argument form.
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
          // Parses a full XML text held in a string as this type. Badly formed input is reported
          // as XmlException.
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * String parse that passes the caller's loading options through to the loader.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( File file )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          // Reads the document from a file. I/O problems appear as IOException, and XML problems
          // as XmlException.
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * File parse with caller-supplied options.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * Opens the URL and reads the document from whatever the platform's URL handlers return
         * for it.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( URL u )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * URL parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * Takes bytes, so the XML declaration or byte-order mark decides the character encoding.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( InputStream is )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * Byte-stream parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * Takes already-decoded characters, so the Reader's own decoding, not the XML declaration,
         * determines the text.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( Reader r )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * Character-stream parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, IOException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * Builds the instance from events pulled off a StAX XMLStreamReader. No IOException is
         * declared because no source is opened here.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * StAX parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( XMLStreamReader sr, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * Builds the instance from a W3C DOM node that is already in memory.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( Node node )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * DOM parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream API and also declares that API's
         * XMLStreamException.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * XMLInputStream parse with options forwarded.
         */
        public static com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition parse( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * Returns a wrapper around the given stream whose events are validated against
         * SiteDefinition's type as they are read; no instance is built.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, null );
        }
        
        /**
         * Validating wrapper with options forwarded to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition.type, options );
        }
        
        /**
         * The private constructor, together with the final class, leaves the static methods as the
         * only entry points to Factory.
         */
        private Factory() { } // No instance of this class allowed
	}
}
