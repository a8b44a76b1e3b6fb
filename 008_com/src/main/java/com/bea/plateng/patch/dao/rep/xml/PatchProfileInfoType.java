/*
 * Binds XML for a profile entry to Java: one profileName string plus an ordered, repeatable list
 * of PatchDescType entries. The nested Factory creates empty instances or parses XML from strings,
 * files, URLs, byte streams, readers, StAX readers, DOM nodes and XmlBeans input streams. Each
 * Factory method passes the static type constant, resolved through this interface's own class
 * loader, to the type loader of the current thread's context class loader, so the result is bound
 * to this schema type. Scalar values have plain Java and XmlString accessor pairs, while patchDesc
 * entries are reached by position.
 */
package com.bea.plateng.patch.dao.rep.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Java type: com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType
 */
public interface PatchProfileInfoType extends XmlObject
{
    /** Schema type resolved from the compiled type system of this package. */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchProfileInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchprofileinfotype8bf8type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty, unattached profile with default options; callers then fill it through
         * setProfileName and addNewPatchDesc or setPatchDescArray.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType newInstance() {
          // A null options argument lets the loader use its defaults, and the cast narrows the
          // general XmlObject result to this interface.
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        /**
         * Works like the no-argument version, but hands the caller's XmlOptions to the loader so
         * its creation settings take effect.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.lang.String xmlAsString) throws XmlException {
          // The whole string is read as XML and bound to this type; malformed text is reported as
          // XmlException rather than returned as a partial object.
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        /**
         * The options can carry load settings such as an error listener, which collects parse
         * problems alongside the thrown XmlException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.io.File file) throws XmlException, IOException {
          // The loader opens and reads the file itself, so I/O failures arrive as IOException and
          // XML errors as XmlException, which is why both are declared.
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * The loader fetches the URL's content before parsing it, so network or missing-resource
         * failures surface as IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.net.URL u) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * Bytes are decoded by the XML parser, so the encoding is taken from the XML declaration
         * or by standard detection.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.io.InputStream is) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * The Reader supplies characters that are already decoded, so the caller sets the encoding
         * when it builds the Reader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.io.Reader r) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * Parses from an existing StAX cursor. Only XmlException is declared here because no file
         * or network access happens inside this call.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * Binds the content of an already built DOM node to this type instead of reading raw text.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * XMLInputStream is XmlBeans' own event stream, and its read failures reach the caller as
         * XMLStreamException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * Instead of building a bound object, this returns a stream that wraps the given one and
         * checks its events against this type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, null );
        }
        
        /**
         * The options are passed to the validating wrapper, for example to choose how validation
         * errors are gathered.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType.type, options );
        }
        
        /**
         * With only static members and a private constructor, Factory cannot be instantiated, so
         * it serves only as a place for this interface's creation methods.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "profileName" element
     */
    java.lang.String getProfileName();
    
    /**
     * Gets (as xml) the "profileName" element
     */
    org.apache.xmlbeans.XmlString xgetProfileName();
    
    /**
     * Sets the "profileName" element
     */
    void setProfileName(java.lang.String profileName);
    
    /**
     * Sets (as xml) the "profileName" element
     */
    void xsetProfileName(org.apache.xmlbeans.XmlString profileName);
    
    /**
     * Gets array of all "patchDesc" elements
     */
    com.bea.plateng.patch.dao.rep.xml.PatchDescType[] getPatchDescArray();
    
    /**
     * Gets ith "patchDesc" element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchDescType getPatchDescArray(int i);
    
    /**
     * Returns number of "patchDesc" element
     */
    int sizeOfPatchDescArray();
    
    /**
     * Sets array of all "patchDesc" element
     */
    void setPatchDescArray(com.bea.plateng.patch.dao.rep.xml.PatchDescType[] patchDescArray);
    
    /**
     * Sets ith "patchDesc" element
     */
    void setPatchDescArray(int i, com.bea.plateng.patch.dao.rep.xml.PatchDescType patchDesc);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchDesc" element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchDescType insertNewPatchDesc(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchDesc" element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchDescType addNewPatchDesc();
    
    /**
     * Removes the ith "patchDesc" element
     */
    void removePatchDesc(int i);
}
