/*
 * Defines the typed XML view of a module description: everything a ClasspathDescType holds,
 * meaning the type value, control jar name and content jar names, plus one module name. The module
 * name can be read as a String or as an XmlString node. The nested Factory creates an empty
 * instance or parses one from any supported input through the context type loader, with
 * ModuleDescType.type as the expected type. Overloads without XmlOptions pass null, so the
 * defaults apply.
 */
package com.bea.plateng.patch.dao.arc.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Because it extends ClasspathDescType, a module description can be passed wherever a classpath
 * description is expected, and it keeps all of the jar-list accessors.
 */
public interface ModuleDescType extends ClasspathDescType
{
    /**
     * Looked up once, at interface initialization, from the type system found through this
     * interface's class loader; Factory passes it so that the cast to ModuleDescType holds.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ModuleDescType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("moduledesctype1670type");
    
    /**
     * getModule returns the module name as text, while xgetModule returns the XmlString node that
     * holds it.
     */
    String getModule();
    
    XmlString xgetModule();
    
    /**
     * setModule takes plain text, while xsetModule copies the value from another XmlString.
     */
    void setModule( String module );
    
    void xsetModule( XmlString module );
    
    /**
     * This factory binds to ModuleDescType.type, so parsing here yields the subtype with the
     * module accessors; ClasspathDescType.Factory binds to the parent type instead.
     */
    public static final class Factory
    {
        /**
         * Creates an empty instance that is not taken from any input.
         */
        public static ModuleDescType newInstance()
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().newInstance( ModuleDescType.type, null );
        }
        
        public static ModuleDescType newInstance( XmlOptions xmlOptions )
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().newInstance( ModuleDescType.type, xmlOptions );
        }
        
        /**
         * Each parse overload reads its source into a new document and returns the root as
         * ModuleDescType, raising XmlException on malformed XML.
         */
        public static ModuleDescType parse( String s ) throws XmlException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( s, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( String s, XmlOptions xmlOptions ) throws XmlException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( s, ModuleDescType.type, xmlOptions );
        }
        
        /**
         * The File, URL, InputStream and Reader forms can also raise IOException when reading
         * fails.
         */
        public static ModuleDescType parse( File file ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( file, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( File file, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( file, ModuleDescType.type, xmlOptions );
        }
        
        public static ModuleDescType parse( URL url ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( url, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( URL url, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( url, ModuleDescType.type, xmlOptions );
        }
        
        public static ModuleDescType parse( InputStream inputStream ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( inputStream, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( InputStream inputStream, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( inputStream, ModuleDescType.type, xmlOptions );
        }
        
        public static ModuleDescType parse( Reader reader ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( reader, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( Reader reader, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( reader, ModuleDescType.type, xmlOptions );
        }
        
        /**
         * The StAX reader and DOM node forms declare only XmlException.
         */
        public static ModuleDescType parse( XMLStreamReader xmlStreamReader ) throws XmlException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( XMLStreamReader xmlStreamReader, XmlOptions xmlOptions ) throws XmlException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, ModuleDescType.type, xmlOptions );
        }
        
        public static ModuleDescType parse( Node node ) throws XmlException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( node, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( Node node, XmlOptions xmlOptions ) throws XmlException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( node, ModuleDescType.type, xmlOptions );
        }
        
        /**
         * The XMLInputStream forms use XmlBeans' own streaming API and can also raise
         * XMLStreamException.
         */
        public static ModuleDescType parse( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( xmlInputStream, ModuleDescType.type, null );
        }
        
        public static ModuleDescType parse( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return (ModuleDescType) XmlBeans.getContextTypeLoader().parse( xmlInputStream, ModuleDescType.type, xmlOptions );
        }
        
        /**
         * Wraps the stream so that its events are validated against ModuleDescType.type as they
         * are read.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, ModuleDescType.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, ModuleDescType.type, xmlOptions );
        }
        
        /**
         * The private constructor stops Factory from being instantiated.
         */
        private Factory()
        {
        }
    }
}
