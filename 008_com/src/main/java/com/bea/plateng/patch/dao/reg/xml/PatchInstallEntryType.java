/*
 * Declares the XMLBeans view of a complex type with a string "id" attribute, a date "timestamp"
 * attribute and a repeated string "profile" element. Each accessor has a plain form that works in
 * Java values and an x-prefixed form that works in the schema-typed XmlString or XmlDate object.
 * The profile element gets the full list API: read all or the ith, count, replace all or the ith,
 * insert, append and remove. The static type handle ties this interface to its schema type system,
 * and the nested Factory passes that handle to the thread's context type loader to create empty
 * instances or to parse XML from each supported source.
 */
package com.bea.plateng.patch.dao.reg.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML patchInstallEntry.
 *
 * This is a complex type.
 */
public interface PatchInstallEntryType extends XmlObject
{
    /**
     * Looked up once, while the interface is initialized, by loading the type system through this
     * interface's own class loader and resolving the named handle. Every Factory method below
     * passes this value, so the loader builds or checks this exact type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchInstallEntryType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchinstallentrytypef2bftype");
    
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
     * Gets the "timestamp" attribute
     */
    java.util.Calendar getTimestamp();
    
    /**
     * Gets (as xml) the "timestamp" attribute
     */
    org.apache.xmlbeans.XmlDate xgetTimestamp();
    
    /**
     * Sets the "timestamp" attribute
     */
    void setTimestamp(java.util.Calendar timestamp);
    
    /**
     * Sets (as xml) the "timestamp" attribute
     */
    void xsetTimestamp(org.apache.xmlbeans.XmlDate timestamp);
    
    /**
     * Gets array of all "profile" elements
     */
    java.lang.String[] getProfileArray();
    
    /**
     * Gets ith "profile" element
     */
    java.lang.String getProfileArray(int i);
    
    /**
     * Gets (as xml) array of all "profile" elements
     */
    org.apache.xmlbeans.XmlString[] xgetProfileArray();
    
    /**
     * Gets (as xml) ith "profile" element
     */
    org.apache.xmlbeans.XmlString xgetProfileArray(int i);
    
    /**
     * Returns number of "profile" element
     */
    int sizeOfProfileArray();
    
    /**
     * Sets array of all "profile" element
     */
    void setProfileArray(java.lang.String[] profileArray);
    
    /**
     * Sets ith "profile" element
     */
    void setProfileArray(int i, java.lang.String profile);
    
    /**
     * Sets (as xml) array of all "profile" element
     */
    void xsetProfileArray(org.apache.xmlbeans.XmlString[] profileArray);
    
    /**
     * Sets (as xml) ith "profile" element
     */
    void xsetProfileArray(int i, org.apache.xmlbeans.XmlString profile);
    
    /**
     * Inserts the value as the ith "profile" element
     */
    void insertProfile(int i, java.lang.String profile);
    
    /**
     * Appends the value as the last "profile" element
     */
    void addProfile(java.lang.String profile);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "profile" element
     */
    org.apache.xmlbeans.XmlString insertNewProfile(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "profile" element
     */
    org.apache.xmlbeans.XmlString addNewProfile();
    
    /**
     * Removes the ith "profile" element
     */
    void removeProfile(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance of this type with default options: there is no id, no
         * timestamp and no profile element until one is set.
         */
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType newInstance() {
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        /**
         * Builds the same empty instance, but forwards the caller's XmlOptions to the loader's
         * newInstance.
         */
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML of this type and casts the loader's XmlObject result;
          // malformed text surfaces as XmlException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with XmlOptions forwarded, so the caller controls parsing for this call
          // only.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's content; file-access problems are reported as IOException
          // and content problems as XmlException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse, forwarding the caller's options to the loader alongside the fixed type
          // handle.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses the content read from the URL, so network or resource errors appear as
          // IOException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options forwarded.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses bytes read from the stream; I/O failures while reading arrive as IOException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters from the Reader; unlike the InputStream form, the Reader has already
          // turned bytes into text.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options forwarded.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from a StAX XMLStreamReader; unlike the stream and file forms,
          // only XmlException is declared.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from an existing DOM node instead of from text, so no I/O happens
          // and only XmlException is declared.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the library's own XMLInputStream event stream, which can also fail with
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        	// Returns a stream that wraps xis and validates its events against this type as they
        	// are read; no instance is built.
        	return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        	// Validating wrapper that forwards the caller's options to the loader.
        	return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType.type, options );
        }
        
        /**
         * The private constructor means Factory is used only through its static methods.
         */
        private Factory() {}
    }
}
