/*
 * Describes an XML complex type that holds one string "id" attribute and an ordered, repeatable
 * list of "desc" child elements, each an InfoDescType, and creates instances of it through the
 * nested Factory. The id has get and set accessors in plain String and in XmlString form, but no
 * isSet or unset method, so this interface gives no way to remove it once written. The desc list
 * can be read whole or by index and counted. It can be replaced whole or by index, grown with
 * insertNewDesc or addNewDesc, and shrunk with removeDesc; both insertNewDesc and addNewDesc
 * return the new empty element so the caller fills it in place. Every Factory method hands the
 * type constant below to the library's context type loader and casts what comes back, so all
 * instances share that one schema description.
 */
package com.bea.plateng.patch.dao.bak.xml;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * An XML PatchInfoType.
 *
 * This is a complex type.
 */
public interface PatchInfoType extends XmlObject
{
    /**
     * Schema description for this interface, set once when the interface is initialized: the named
     * type system is loaded through this interface's own class loader, and the handle selects this
     * complex type from it. Every Factory method passes this constant so the loader knows which
     * type to build or parse into.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchinfotype551btype");
    
    /**
     * Gets the "id" attribute
     */
    java.lang.String getId();
    
    /**
     * Gets (as xml) the "id" attribute
     */
    org.apache.xmlbeans.XmlString xgetId();
    
    /**
     * Sets the "id" attribute
     */
    void setId(java.lang.String id);
    
    /**
     * Sets (as xml) the "id" attribute
     */
    void xsetId(org.apache.xmlbeans.XmlString id);
    
    /**
     * Gets array of all "desc" elements
     */
    com.bea.plateng.patch.dao.bak.xml.InfoDescType[] getDescArray();
    
    /**
     * Gets ith "desc" element
     */
    com.bea.plateng.patch.dao.bak.xml.InfoDescType getDescArray(int i);
    
    /**
     * Returns number of "desc" element
     */
    int sizeOfDescArray();
    
    /**
     * Sets array of all "desc" element
     */
    void setDescArray(com.bea.plateng.patch.dao.bak.xml.InfoDescType[] descArray);
    
    /**
     * Sets ith "desc" element
     */
    void setDescArray(int i, com.bea.plateng.patch.dao.bak.xml.InfoDescType desc);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "desc" element
     */
    com.bea.plateng.patch.dao.bak.xml.InfoDescType insertNewDesc(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "desc" element
     */
    com.bea.plateng.patch.dao.bak.xml.InfoDescType addNewDesc();
    
    /**
     * Removes the ith "desc" element
     */
    void removeDesc(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached instance with no id and no desc elements; the null argument
         * leaves the loader's default options in force.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType newInstance()
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's options steer how the new instance is
         * created.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType newInstance( XmlOptions options )
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Parses the whole string as XML into this type; malformed input surfaces as the checked
          // XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        /**
         * Lets the caller pass load options, such as an error listener, which the single-argument
         * overloads leave at the defaults by passing null.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( File file )
            throws XmlException, IOException
        {
          // Reads and parses the file in one call; trouble reading the file comes out as
          // IOException and bad XML as XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        /**
         * File parse with caller-supplied load options.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.net.URL u )
            throws XmlException, IOException
        {
          // Opens and reads the URL itself, so the call waits on whatever source the URL points
          // to.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          // URL parse with caller-supplied load options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.io.InputStream is )
            throws XmlException, IOException
        {
          // Reads raw bytes, so the parser works out the character encoding from the document
          // itself.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          // Byte-stream parse with caller-supplied load options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.io.Reader r )
            throws XmlException, IOException
        {
          // Reads characters that are already decoded, so the Reader, not the document's encoding
          // declaration, decides how bytes became text.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          // Character-stream parse with caller-supplied load options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
        {
          // Builds the instance from the events a StAX reader delivers instead of from text.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          // StAX parse with caller-supplied load options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( Node node )
            throws XmlException
        {
          // Builds the instance from an existing DOM node rather than from serialized text.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( Node node, XmlOptions options )
            throws XmlException
        {
          // DOM parse with caller-supplied load options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Parses from the library's own XMLInputStream; errors from that stream come out as
          // XMLStreamException besides XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchInfoType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // XMLInputStream parse with caller-supplied load options.
          return (com.bea.plateng.patch.dao.bak.xml.PatchInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Unlike the parse methods, returns no instance: it wraps the given stream so that
          // events read through the wrapper are checked against this type, and the caller still
          // consumes the stream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Validating wrapper with caller-supplied options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchInfoType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
