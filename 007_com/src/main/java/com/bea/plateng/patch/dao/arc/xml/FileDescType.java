/*
 * Defines the typed XML view of a file description, which adds a source string and a destination
 * string to what RuledDescType already provides; each can be read as a plain String or as an
 * XmlString node. The nested Factory creates an empty instance or parses one from any supported
 * input through the context type loader, with FileDescType.type fixed as the expected type.
 * Overloads without XmlOptions pass null, so the loader's defaults apply.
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
 * Extending RuledDescType means a FileDescType can be used wherever that supertype is expected.
 */
public interface FileDescType extends RuledDescType
{
    /**
     * Looked up once, at interface initialization, from the type system found through this
     * interface's class loader. Factory passes it on every call, so each object created is of this
     * type and the cast back to FileDescType holds.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(FileDescType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("filedesctype3720type");
    
    /**
     * getSrc returns the source as text, while xgetSrc returns its XmlString node; xsetSrc
     * replaces that node's value with another XmlString.
     */
    String getSrc();
    
    XmlString xgetSrc();
    
    void setSrc( String src );
    
    void xsetSrc( XmlString src );
    
    /**
     * The destination follows the same pattern: a String pair for plain text and an XmlString pair
     * for the schema-typed node.
     */
    String getDest();
    
    XmlString xgetDest();
    
    void setDest( String dest );
    
    void xsetDest( XmlString dest );
    
    /**
     * Static factory for FileDescType; every method uses the context type loader, which XmlBeans
     * takes from the current thread's context class loader.
     */
    public static final class Factory
    {
        /**
         * Creates an empty instance that is not taken from any input.
         */
        public static FileDescType newInstance()
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().newInstance( FileDescType.type, null );
        }
        
        public static FileDescType newInstance( XmlOptions xmlOptions )
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().newInstance( FileDescType.type, xmlOptions );
        }
        
        /**
         * Each parse overload reads its source into a new document and returns the root as
         * FileDescType, raising XmlException on malformed XML.
         */
        public static FileDescType parse( String s ) throws XmlException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( s, FileDescType.type, null );
        }
        
        public static FileDescType parse( String s, XmlOptions xmlOptions ) throws XmlException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( s, FileDescType.type, xmlOptions );
        }
        
        /**
         * The File, URL, InputStream and Reader forms can also raise IOException when reading the
         * source fails.
         */
        public static FileDescType parse( File file ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( file, FileDescType.type, null );
        }
        
        public static FileDescType parse( File file, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( file, FileDescType.type, xmlOptions );
        }
        
        public static FileDescType parse( URL url ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( url, FileDescType.type, null );
        }
        
        public static FileDescType parse( URL url, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( url, FileDescType.type, xmlOptions );
        }
        
        public static FileDescType parse( InputStream inputStream ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( inputStream, FileDescType.type, null );
        }
        
        public static FileDescType parse( InputStream inputStream, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( inputStream, FileDescType.type, xmlOptions );
        }
        
        public static FileDescType parse( Reader reader ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( reader, FileDescType.type, null );
        }
        
        public static FileDescType parse( Reader reader, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( reader, FileDescType.type, xmlOptions );
        }
        
        /**
         * The StAX reader and DOM node forms declare only XmlException.
         */
        public static FileDescType parse( XMLStreamReader xmlStreamReader ) throws XmlException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, FileDescType.type, null );
        }
        
        public static FileDescType parse( XMLStreamReader xmlStreamReader, XmlOptions xmlOptions ) throws XmlException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, FileDescType.type, xmlOptions );
        }
        
        public static FileDescType parse( Node node ) throws XmlException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( node, FileDescType.type, null );
        }
        
        public static FileDescType parse( Node node, XmlOptions xmlOptions ) throws XmlException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( node, FileDescType.type, xmlOptions );
        }
        
        /**
         * The XMLInputStream forms use XmlBeans' own streaming API and can also raise
         * XMLStreamException.
         */
        public static FileDescType parse( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( xmlInputStream, FileDescType.type, null );
        }
        
        public static FileDescType parse( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return (FileDescType) XmlBeans.getContextTypeLoader().parse( xmlInputStream, FileDescType.type, xmlOptions );
        }
        
        /**
         * Wraps the stream so that its events are validated against FileDescType.type as they are
         * read.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, FileDescType.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, FileDescType.type, xmlOptions );
        }
        
        /**
         * The private constructor stops Factory from being instantiated.
         */
        private Factory()
        {
        }
    }
}
