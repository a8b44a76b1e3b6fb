/*
 * Defines the typed XML view of a classpath description: a type value, one control jar name and an
 * ordered, repeatable list of content jar names. Each of these can be read either as a plain Java
 * value or as an XmlString node. Instances are not built with new; the nested Factory either
 * creates an empty one or parses one from a string, file, URL, stream, reader, StAX reader, DOM
 * node or XMLInputStream. Every Factory method goes through the context type loader and is bound
 * to the type constant declared here, and every overload that omits XmlOptions passes null so the
 * loader's defaults apply.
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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Because it extends XmlObject, any instance can also be handled through the generic XmlBeans API,
 * for example to copy, validate or save it.
 */
public interface ClasspathDescType extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the compiled type system is found through
     * this interface's own class loader, and the handle selects this type within it. Every Factory
     * method passes this constant, which is what makes the cast to ClasspathDescType in each
     * method hold.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ClasspathDescType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("classpathdesctypeec51type");
    
    /**
     * The get/set pair works on the enum constant of the type value, while the xget/xset pair
     * works on the TypeEnum node itself, which keeps its schema type and can be validated.
     */
    TypeEnum.Enum getType();
    
    TypeEnum xgetType();
    
    void setType( TypeEnum.Enum typeValue );
    
    void xsetType( TypeEnum typeValue );
    
    /**
     * There is a single control jar name: getControlJarName yields it as text, and
     * xgetControlJarName yields the XmlString node that holds it.
     */
    String getControlJarName();
    
    XmlString xgetControlJarName();
    
    void setControlJarName( String controlJarName );
    
    void xsetControlJarName( XmlString controlJarName );
    
    /**
     * Content jar names form an ordered list. The array getter returns every entry in document
     * order, and the indexed forms address one position, from 0 up to sizeOfContentJarNameArray()
     * minus 1.
     */
    String[] getContentJarNameArray();
    
    String getContentJarNameArray( int index );
    
    XmlString[] xgetContentJarNameArray();
    
    XmlString xgetContentJarNameArray( int index );
    
    int sizeOfContentJarNameArray();
    
    /**
     * Setting from an array replaces the whole list with the given entries, so a list of three set
     * from an array of one is left with one entry.
     */
    void setContentJarNameArray( String[] contentJarNames );
    
    void setContentJarNameArray( int index, String contentJarName );
    
    void xsetContentJarNameArray( XmlString[] contentJarNames );
    
    void xsetContentJarNameArray( int index, XmlString contentJarName );
    
    /**
     * Insert puts the new entry before the given index and shifts later entries up, while add
     * appends at the end; with entries a, b, insertContentJarName(1, c) gives a, c, b.
     */
    void insertContentJarName( int index, String contentJarName );
    
    void addContentJarName( String contentJarName );
    
    /**
     * The New variants take no value: they create an empty XmlString at that place and return it
     * for the caller to fill in.
     */
    XmlString insertNewContentJarName( int index );
    
    XmlString addNewContentJarName();
    
    /**
     * Later entries move down one place, and sizeOfContentJarNameArray drops by one.
     */
    void removeContentJarName( int index );
    
    /**
     * Static factory that binds every creation and parse call to ClasspathDescType.type through
     * the context type loader, which XmlBeans takes from the current thread's context class
     * loader.
     */
    public static final class Factory
    {
        /**
         * Creates an empty instance that is not taken from any input.
         */
        public static ClasspathDescType newInstance()
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().newInstance( ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType newInstance( XmlOptions xmlOptions )
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().newInstance( ClasspathDescType.type, xmlOptions );
        }
        
        /**
         * Each parse overload reads its source into a new document and returns the root as this
         * type. Malformed XML raises XmlException, and passing XmlOptions changes how the loader
         * parses.
         */
        public static ClasspathDescType parse( String s ) throws XmlException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( s, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( String s, XmlOptions xmlOptions ) throws XmlException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( s, ClasspathDescType.type, xmlOptions );
        }
        
        /**
         * The File, URL, InputStream and Reader forms can also raise IOException when reading the
         * source fails.
         */
        public static ClasspathDescType parse( File file ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( file, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( File file, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( file, ClasspathDescType.type, xmlOptions );
        }
        
        public static ClasspathDescType parse( URL url ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( url, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( URL url, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( url, ClasspathDescType.type, xmlOptions );
        }
        
        public static ClasspathDescType parse( InputStream inputStream ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( inputStream, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( InputStream inputStream, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( inputStream, ClasspathDescType.type, xmlOptions );
        }
        
        public static ClasspathDescType parse( Reader reader ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( reader, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( Reader reader, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( reader, ClasspathDescType.type, xmlOptions );
        }
        
        /**
         * The StAX XMLStreamReader forms declare only XmlException.
         */
        public static ClasspathDescType parse( XMLStreamReader xmlStreamReader ) throws XmlException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( XMLStreamReader xmlStreamReader, XmlOptions xmlOptions ) throws XmlException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, ClasspathDescType.type, xmlOptions );
        }
        
        /**
         * A DOM node is accepted as the source, in the same way as the other inputs.
         */
        public static ClasspathDescType parse( Node node ) throws XmlException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( node, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( Node node, XmlOptions xmlOptions ) throws XmlException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( node, ClasspathDescType.type, xmlOptions );
        }
        
        /**
         * The XMLInputStream forms use XmlBeans' own streaming API and can also raise
         * XMLStreamException.
         */
        public static ClasspathDescType parse( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( xmlInputStream, ClasspathDescType.type, null );
        }
        
        public static ClasspathDescType parse( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return (ClasspathDescType) XmlBeans.getContextTypeLoader().parse( xmlInputStream, ClasspathDescType.type, xmlOptions );
        }
        
        /**
         * Returns a stream that wraps the given one and validates its events against this type as
         * they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, ClasspathDescType.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, ClasspathDescType.type, xmlOptions );
        }
        
        /**
         * The private constructor stops Factory from being instantiated, so it offers only static
         * methods.
         */
        private Factory()
        {
        }
    }
}
