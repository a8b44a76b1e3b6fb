/*
 * Defines the typed XMLBeans view of a document whose root is a single "user" element holding a
 * string value. The type constant ties the interface to a compiled schema type, and every Factory
 * method passes that type to the thread's context type loader, either to create an empty instance
 * or to parse a source into one. The accessors read or write the element either as a plain Java
 * String or as an XmlString. Factory cannot be instantiated, so it is only used through its static
 * methods.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml;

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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document.
 */
public interface UserDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised: the type system is loaded through the
     * class loader that loaded UserDocument, and the handle names the document type inside it. A
     * lookup failure here surfaces when the class initialises, before any Factory call can run.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(UserDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("user35a5doctype");
    
    /**
     * Gets the "user" element
     */
    String getUser();
    
    /**
     * Gets (as xml) the "user" element
     */
    XmlString xgetUser();
    
    /**
     * Sets the "user" element
     */
    void setUser(String user);
    
    /**
     * Sets (as xml) the "user" element
     */
    void xsetUser(XmlString user);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty document of UserDocument.type through the context type loader; the cast
         * holds because that loader is asked for exactly this schema type.
         */
        public static UserDocument newInstance()
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().newInstance( UserDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's options shape how the instance is
         * created; null gives the defaults used above.
         */
        public static UserDocument newInstance(XmlOptions options)
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().newInstance( UserDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static UserDocument parse(String xmlAsString) throws XmlException
        {
          // The loader parses the text against UserDocument.type and reports malformed XML, or a
          // root that does not fit that type, as an XmlException.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, UserDocument.type, null );
        }
        
        public static UserDocument parse(String xmlAsString, XmlOptions options) throws XmlException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, UserDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static UserDocument parse(File file) throws XmlException, IOException
        {
          // Reading the file can also fail with an IOException, separately from an XmlException
          // for content that does not parse.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( file, UserDocument.type, null );
        }
        
        public static UserDocument parse(File file, XmlOptions options) throws XmlException, IOException
        {
          // The options take part in loading, for example parse settings, and are passed to the
          // loader unchanged.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( file, UserDocument.type, options );
        }
        
        public static UserDocument parse(URL u) throws XmlException, IOException
        {
          // The URL is resolved and read by the loader itself; I/O problems come back as
          // IOException.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( u, UserDocument.type, null );
        }
        
        public static UserDocument parse(URL u, XmlOptions options) throws XmlException, IOException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( u, UserDocument.type, options );
        }
        
        public static UserDocument parse(InputStream is) throws XmlException, IOException
        {
          // The caller keeps ownership of the stream; nothing here opens or closes it.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( is, UserDocument.type, null );
        }
        
        public static UserDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( is, UserDocument.type, options );
        }
        
        public static UserDocument parse(Reader r) throws XmlException, IOException
        {
          // A Reader supplies characters that are already decoded, so the loader does no
          // byte-level encoding detection for this overload.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( r, UserDocument.type, null );
        }
        
        public static UserDocument parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( r, UserDocument.type, options );
        }
        
        public static UserDocument parse(XMLStreamReader sr) throws XmlException
        {
          // Reads from a StAX reader the caller has already positioned; only XmlException is
          // declared, as no separate I/O step happens here.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( sr, UserDocument.type, null );
        }
        
        public static UserDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( sr, UserDocument.type, options );
        }
        
        public static UserDocument parse(Node node) throws XmlException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( node, UserDocument.type, null );
        }
        
        public static UserDocument parse(Node node, XmlOptions options) throws XmlException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( node, UserDocument.type, options );
        }
        
        public static UserDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          // This legacy stream type can fail on its own with XMLStreamException, so that is
          // declared next to XmlException.
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( xis, UserDocument.type, null );
        }
        
        public static UserDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          return (UserDocument) XmlBeans.getContextTypeLoader().parse( xis, UserDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          // Returns a stream rather than a document: the events of the given stream are checked
          // against UserDocument.type as they are read, and no UserDocument is built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UserDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UserDocument.type, options );
        }
        
        /**
         * The private constructor keeps Factory purely static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
