/*
 * Defines a schema string enumeration of NMTOKEN kind whose table holds three values, classpath,
 * osgi and both, mapped to the ints 1, 2 and 3. The nested Enum class keeps one shared instance
 * per value in that table. The interface constants CLASSPATH, OSGI and BOTH are those same
 * instances fetched by string, so they can be compared with ==. enumValue and set read and write
 * the value on an XML node, while Factory creates such nodes, builds one from a Java object, or
 * parses one through the context type loader.
 */
package com.bea.plateng.patch.dao.arc.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNMTOKEN;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface LoadingEnum extends XmlNMTOKEN
{
    /**
     * Resolved once, at interface initialization, from the type system found through this
     * interface's class loader; Factory passes it so that the objects it creates are of this type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LoadingEnum.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("loadingenume03ctype");
    /**
     * These constants are the table's own instances: forString("classpath") returns the entry
     * built with int 1, so CLASSPATH.intValue() is 1.
     */
    public static final Enum CLASSPATH = Enum.forString( "classpath" );
    public static final Enum OSGI = Enum.forString( "osgi" );
    public static final Enum BOTH = Enum.forString( "both" );
    /**
     * The int copies let a switch on intValue() use named cases; they equal the Enum ints, so
     * INT_OSGI is 2.
     */
    public static final int INT_CLASSPATH = Enum.INT_CLASSPATH;
    public static final int INT_OSGI = Enum.INT_OSGI;
    public static final int INT_BOTH = Enum.INT_BOTH;
    
    /**
     * Returns the node's value as the shared enum instance, but typed as the base class, so
     * callers that need LoadingEnum.Enum must cast.
     */
    StringEnumAbstractBase enumValue();
    
    /**
     * Sets the node's value from an enum instance.
     */
    void set( StringEnumAbstractBase stringEnumAbstractBase );
    
    /**
     * The constructor is private and table is the only place it is called, so the only instances
     * are those three, one per value.
     */
    public static final class Enum extends StringEnumAbstractBase
    {
        /**
         * The package-private int codes are compile-time constants, which the public INT_
         * constants on the interface copy.
         */
        static final int INT_CLASSPATH = 1;
        static final int INT_OSGI = 2;
        static final int INT_BOTH = 3;
        /**
         * The table indexes the three instances both by string and by int, and forString and
         * forInt each do one of those lookups.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table( new Enum[] { new Enum( "classpath", 1 ), new Enum( "osgi", 2 ), new Enum( "both", 3 ) } );
        /**
         * Fixes the serialized form's version so that readResolve can restore instances written by
         * the same class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Looks up an instance by its string; for example, forString("both") gives the instance
         * with int 3.
         */
        public static Enum forString( String s )
        {
            return (Enum) table.forString( s );
        }
        
        /**
         * Looks up an instance by its int; for example, forInt(2) gives the same object as OSGI.
         */
        public static Enum forInt( int i )
        {
            return (Enum) table.forInt( i );
        }
        
        private Enum( String s, int i )
        {
            super( s, i );
        }
        
        /**
         * Java serialization calls this after reading an instance and swaps in the table's
         * instance with the same int, so a deserialized OSGI is the same object as
         * LoadingEnum.OSGI and == comparisons keep working.
         */
        private Object readResolve()
        {
            return forInt( intValue() );
        }
    }
    
    /**
     * Static factory for LoadingEnum values; apart from newValue, every method goes through the
     * context type loader.
     */
    public static final class Factory
    {
        /**
         * Builds a value of this type from a Java object by asking the SchemaType itself, without
         * going through the context loader.
         */
        public static LoadingEnum newValue( Object obj )
        {
            return (LoadingEnum) type.newValue( obj );
        }
        
        /**
         * Creates an empty value node that is not taken from any input.
         */
        public static LoadingEnum newInstance()
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().newInstance( LoadingEnum.type, null );
        }
        
        public static LoadingEnum newInstance( XmlOptions xmlOptions )
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().newInstance( LoadingEnum.type, xmlOptions );
        }
        
        /**
         * Each parse overload reads its source and returns it as a LoadingEnum, raising
         * XmlException on malformed XML.
         */
        public static LoadingEnum parse( String s ) throws XmlException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( s, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( String s, XmlOptions xmlOptions ) throws XmlException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( s, LoadingEnum.type, xmlOptions );
        }
        
        /**
         * The File, URL, InputStream and Reader forms can also raise IOException when reading
         * fails.
         */
        public static LoadingEnum parse( File file ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( file, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( File file, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( file, LoadingEnum.type, xmlOptions );
        }
        
        public static LoadingEnum parse( URL url ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( url, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( URL url, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( url, LoadingEnum.type, xmlOptions );
        }
        
        public static LoadingEnum parse( InputStream inputStream ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( inputStream, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( InputStream inputStream, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( inputStream, LoadingEnum.type, xmlOptions );
        }
        
        public static LoadingEnum parse( Reader reader ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( reader, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( Reader reader, XmlOptions xmlOptions ) throws XmlException, IOException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( reader, LoadingEnum.type, xmlOptions );
        }
        
        /**
         * The StAX reader and DOM node forms declare only XmlException.
         */
        public static LoadingEnum parse( XMLStreamReader xmlStreamReader ) throws XmlException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( XMLStreamReader xmlStreamReader, XmlOptions xmlOptions ) throws XmlException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( xmlStreamReader, LoadingEnum.type, xmlOptions );
        }
        
        public static LoadingEnum parse( Node node ) throws XmlException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( node, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( Node node, XmlOptions xmlOptions ) throws XmlException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( node, LoadingEnum.type, xmlOptions );
        }
        
        /**
         * The XMLInputStream forms can also raise XMLStreamException.
         */
        public static LoadingEnum parse( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( xmlInputStream, LoadingEnum.type, null );
        }
        
        public static LoadingEnum parse( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return (LoadingEnum) XmlBeans.getContextTypeLoader().parse( xmlInputStream, LoadingEnum.type, xmlOptions );
        }
        
        /**
         * Wraps the stream so that its events are checked against LoadingEnum.type as they are
         * read.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, LoadingEnum.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream, XmlOptions xmlOptions ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, LoadingEnum.type, xmlOptions );
        }
        
        /**
         * The private constructor keeps Factory static-only.
         */
        private Factory()
        {
        }
    }
}
