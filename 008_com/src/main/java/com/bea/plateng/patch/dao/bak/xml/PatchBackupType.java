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
 * An XML PatchBackupType.
 *
 * This is a complex type.
 */
public interface PatchBackupType extends XmlObject
{
    /**
     * The schema type is resolved once, when this interface is first initialized, from the type
     * system found through this interface's own class loader. All three types here use the same
     * type system name, so that name and the handle must keep matching the compiled schema
     * resources shipped beside these classes.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchBackupType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchbackuptype5d6ftype");
    
    /**
     * Gets the "target" attribute
     */
    java.lang.String getTarget();
    
    /**
     * Gets (as xml) the "target" attribute
     */
    org.apache.xmlbeans.XmlString xgetTarget();
    
    /**
     * Sets the "target" attribute
     */
    void setTarget(java.lang.String target);
    
    /**
     * Sets (as xml) the "target" attribute
     */
    void xsetTarget(org.apache.xmlbeans.XmlString target);
    
    /**
     * Gets the "entry" attribute
     */
    java.lang.String getEntry();
    
    /**
     * Gets (as xml) the "entry" attribute
     */
    org.apache.xmlbeans.XmlString xgetEntry();
    
    /**
     * True if has "entry" attribute
     */
    boolean isSetEntry();
    
    /**
     * Sets the "entry" attribute
     */
    void setEntry(java.lang.String entry);
    
    /**
     * Sets (as xml) the "entry" attribute
     */
    void xsetEntry(org.apache.xmlbeans.XmlString entry);
    
    /**
     * Unsets the "entry" attribute
     */
    void unsetEntry();
    
    /**
     * Gets the "thisPatch" attribute
     */
    java.lang.String getThisPatch();
    
    /**
     * Gets (as xml) the "thisPatch" attribute
     */
    org.apache.xmlbeans.XmlString xgetThisPatch();
    
    /**
     * True if has "thisPatch" attribute
     */
    boolean isSetThisPatch();
    
    /**
     * Sets the "thisPatch" attribute
     */
    void setThisPatch(java.lang.String thisPatch);
    
    /**
     * Sets (as xml) the "thisPatch" attribute
     */
    void xsetThisPatch(org.apache.xmlbeans.XmlString thisPatch);
    
    /**
     * Unsets the "thisPatch" attribute
     */
    void unsetThisPatch();
    
    /**
     * Gets the "priorPatch" attribute
     */
    java.lang.String getPriorPatch();
    
    /**
     * Gets (as xml) the "priorPatch" attribute
     */
    org.apache.xmlbeans.XmlString xgetPriorPatch();
    
    /**
     * True if has "priorPatch" attribute
     */
    boolean isSetPriorPatch();
    
    /**
     * Sets the "priorPatch" attribute
     */
    void setPriorPatch(java.lang.String priorPatch);
    
    /**
     * Sets (as xml) the "priorPatch" attribute
     */
    void xsetPriorPatch(org.apache.xmlbeans.XmlString priorPatch);
    
    /**
     * Unsets the "priorPatch" attribute
     */
    void unsetPriorPatch();
    
    /**
     * Gets the "nextPatch" attribute
     */
    java.lang.String getNextPatch();
    
    /**
     * Gets (as xml) the "nextPatch" attribute
     */
    org.apache.xmlbeans.XmlString xgetNextPatch();
    
    /**
     * True if has "nextPatch" attribute
     */
    boolean isSetNextPatch();
    
    /**
     * Sets the "nextPatch" attribute
     */
    void setNextPatch(java.lang.String nextPatch);
    
    /**
     * Sets (as xml) the "nextPatch" attribute
     */
    void xsetNextPatch(org.apache.xmlbeans.XmlString nextPatch);
    
    /**
     * Unsets the "nextPatch" attribute
     */
    void unsetNextPatch();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance through the context type loader, which uses the current
         * thread's context class loader rather than the loader holding this interface. Null
         * options means the library defaults.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType newInstance()
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        /**
         * Same as newInstance(), but with options supplied by the caller.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType newInstance( XmlOptions options )
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Parsing checks that the text is well-formed XML and throws XmlException if it is not.
          // It does not check the result against the schema, so call validate() on the result when
          // a missing "target" or a stray attribute matters.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        /**
         * Same as parse(String), with caller options applied while parsing.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( File file )
            throws XmlException, IOException
        {
          // Throws IOException when the file cannot be read, and XmlException when its content is
          // not well-formed.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.net.URL u )
            throws XmlException, IOException
        {
          // Opens and reads the URL. A failure to connect or read surfaces as IOException, not
          // XmlException.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.io.InputStream is )
            throws XmlException, IOException
        {
          // For a byte stream, the character encoding is taken from the document itself.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.io.Reader r )
            throws XmlException, IOException
        {
          // A Reader supplies characters that are already decoded, so any encoding declared in the
          // document is not used for decoding.
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( Node node )
            throws XmlException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /**
         * XMLInputStream is the library's own streaming interface, so its read failures arrive as
         * XMLStreamException alongside XmlException.
         */
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.bak.xml.PatchBackupType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.plateng.patch.dao.bak.xml.PatchBackupType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /**
         * Wraps the stream so that events are checked against this type as they are read, rather
         * than checking the whole document up front.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.bak.xml.PatchBackupType.type, options );
        }
        
        /**
         * Only the static methods are meant to be used, so no instance can be created.
         */
        private Factory() { } // No instance of this class allowed
    }
}
