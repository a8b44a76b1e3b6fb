/*
 * Defines the Java view of an XML schema type that holds three repeating lists of text messages:
 * errors, warnings and infos. Callers get an instance through the nested Factory. It can start
 * empty through newInstance, or be filled by parsing XML from a string, file, URL, byte stream,
 * reader, StAX reader, DOM node or XMLBeans input stream. Every Factory method hands the static
 * type field to the context type loader, so that field must resolve before any instance exists.
 * Each of the three lists then offers the same set of accessors: plain String and XmlString reads,
 * a count, whole-list and indexed writes, insert, append and remove.
 */
package com.bea.plateng.patch.dao.rep.xml;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * Because it extends XmlObject, an instance also carries the general XMLBeans operations, such as
 * validation and serialization, alongside the list accessors declared below.
 */
public interface ReportMessagesType extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance of this schema type with default options. The loader comes
         * from the current thread's context class loader, so the schema classes must be visible
         * through that loader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        /**
         * Works like the no-argument form but passes the caller's options through; passing null
         * gives the same result as the no-argument overload, which itself passes null.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the whole string as XML for this type and casts the loader's result. Problems
          // with the text come back as the declared XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.io.File file ) throws XmlException, IOException {
          // Reads the file and then parses it; failures to read arrive as IOException, kept apart
          // from XmlException for bad content.
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.io.File file, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /**
         * Fetches the document from the URL before parsing, so this call can block on network or
         * file access.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.net.URL u ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.net.URL u, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /**
         * Takes raw bytes, leaving character decoding to the parser, unlike the Reader overload,
         * which receives characters already decoded.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.io.InputStream is ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.io.InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.io.Reader r ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( java.io.Reader r, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /**
         * Takes events from a StAX reader supplied by the caller; unlike the file, URL and stream
         * forms, it declares no IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( XMLStreamReader sr ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node instead of from text.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( Node node ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( Node node, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /**
         * Accepts the XMLBeans input stream type, which adds XMLStreamException to the failures a
         * caller must handle.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportMessagesType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportMessagesType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        /**
         * Does not create an instance; it wraps the given stream in one whose events are checked
         * against this type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ReportMessagesType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Returns every error message as plain strings, in the order the entries appear in the XML.
     */
    public java.lang.String[] getErrorArray();
    
    /**
     * Returns the error at zero-based index i; valid indexes run from 0 up to sizeOfErrorArray()
     * minus one.
     */
    public java.lang.String getErrorArray( int i );
    
    /**
     * Gives the same entries as getErrorArray, but as XmlString objects carrying the schema-typed
     * value instead of a bare Java string.
     */
    public org.apache.xmlbeans.XmlString[] xgetErrorArray();
    
    public org.apache.xmlbeans.XmlString xgetErrorArray( int i );
    
    /**
     * Counts the error entries; three errors give the indexes 0, 1 and 2 for the indexed
     * accessors.
     */
    public int sizeOfErrorArray();
    
    /**
     * Replaces the whole error list with the given strings.
     */
    public void setErrorArray( java.lang.String[] errorArray );
    
    /**
     * Overwrites the error at index i in place; the list length stays the same.
     */
    public void setErrorArray( int i, java.lang.String error );
    
    public void xsetErrorArray( org.apache.xmlbeans.XmlString[] errorArray );
    
    public void xsetErrorArray( int i, org.apache.xmlbeans.XmlString error );
    
    /**
     * Inserts a new error at position i and shifts the later entries up by one; inserting at 1
     * into [a, b] gives [a, new, b].
     */
    public void insertError( int i, java.lang.String error );
    
    /**
     * Appends after the current last error, so the new entry's index equals the size before the
     * call.
     */
    public void addError( java.lang.String error );
    
    /**
     * Inserts an empty XmlString at i and returns it, so the caller can set its value in place.
     */
    public org.apache.xmlbeans.XmlString insertNewError( int i );
    
    public org.apache.xmlbeans.XmlString addNewError();
    
    /**
     * Deletes the error at i, and the entries after it move down one index; a loop that removes
     * while counting upward will therefore skip the entry that follows each removal.
     */
    public void removeError( int i );
    
    /**
     * The warning list mirrors the error list accessor for accessor, with the same zero-based
     * indexing and the same shifting on insert and remove.
     */
    public java.lang.String[] getWarnArray();
    
    public java.lang.String getWarnArray( int i );
    
    public org.apache.xmlbeans.XmlString[] xgetWarnArray();
    
    public org.apache.xmlbeans.XmlString xgetWarnArray( int i );
    
    /**
     * Counts the warning entries, which bounds the indexed warning accessors.
     */
    public int sizeOfWarnArray();
    
    public void setWarnArray( java.lang.String[] warnArray );
    
    public void setWarnArray( int i, java.lang.String warn );
    
    public void xsetWarnArray( org.apache.xmlbeans.XmlString[] warnArray );
    
    public void xsetWarnArray( int i, org.apache.xmlbeans.XmlString warn );
    
    /**
     * Inserts before position i and shifts the later warnings up by one.
     */
    public void insertWarn( int i, java.lang.String warn );
    
    public void addWarn( java.lang.String warn );
    
    public org.apache.xmlbeans.XmlString insertNewWarn( int i );
    
    public org.apache.xmlbeans.XmlString addNewWarn();
    
    /**
     * Removes the warning at i and moves the later ones down by one index.
     */
    public void removeWarn( int i );
    
    /**
     * The info list follows the same pattern as the error and warning lists.
     */
    public java.lang.String[] getInfoArray();
    
    public java.lang.String getInfoArray( int i );
    
    public org.apache.xmlbeans.XmlString[] xgetInfoArray();
    
    public org.apache.xmlbeans.XmlString xgetInfoArray( int i );
    
    /**
     * Counts the info entries, which bounds the indexed info accessors.
     */
    public int sizeOfInfoArray();
    
    public void setInfoArray( java.lang.String[] infoArray );
    
    public void setInfoArray( int i, java.lang.String info );
    
    public void xsetInfoArray( org.apache.xmlbeans.XmlString[] infoArray );
    
    public void xsetInfoArray( int i, org.apache.xmlbeans.XmlString info );
    
    public void insertInfo( int i, java.lang.String info );
    
    public void addInfo( java.lang.String info );
    
    /**
     * Inserts an empty XmlString info entry at i and returns it for the caller to fill.
     */
    public org.apache.xmlbeans.XmlString insertNewInfo( int i );
    
    public org.apache.xmlbeans.XmlString addNewInfo();
    
    public void removeInfo( int i );
    
    /**
     * Resolves this type's SchemaType once, when the interface is first initialized. It loads the
     * named type system through this interface's own class loader and looks up the handle there.
     * That loader can differ from the thread context loader that Factory uses. Every Factory
     * method reads this field, so none of them can run until it resolves.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader( ReportMessagesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D" ).resolveHandle("reportmessagestyped209type");
}
