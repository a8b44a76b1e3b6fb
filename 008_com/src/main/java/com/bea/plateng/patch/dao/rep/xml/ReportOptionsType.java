/*
 * Defines the Java view of an XML schema type with five optional string settings: BeaHome,
 * ProductMask, ReleaseMask, ProfileMask and PatchIdMask. Callers get an instance through the
 * nested Factory, empty or parsed from any of several XML sources, and each Factory method passes
 * the static type field to the context type loader. Each setting has the same six accessors. These
 * are a plain String get and set, an XmlString get and set, an isSet test and an unset that
 * removes the element.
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
 * Extending XmlObject gives instances the general XMLBeans operations, such as validation and
 * serialization, alongside the setting accessors.
 */
public interface ReportOptionsType extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with default options, using the current thread's context class
         * loader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        /**
         * Works like the no-argument form with caller-supplied options; null is what the
         * no-argument overload passes.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the string as XML for this type and casts the result; bad input surfaces as
          // XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.io.File file ) throws XmlException, IOException {
          // Reads the file before parsing, so read failures arrive as IOException, separate from
          // content errors.
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.io.File file, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /**
         * Fetches the document from the URL first, which can block on network access.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.net.URL u ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.net.URL u, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /**
         * Takes raw bytes and leaves character decoding to the parser.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.io.InputStream is ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.io.InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /**
         * Takes already decoded characters, so the caller chooses the encoding.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.io.Reader r ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( java.io.Reader r, XmlOptions options ) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /**
         * Reads events from a caller-supplied StAX reader and declares no IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( XMLStreamReader sr ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( Node node ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( Node node, XmlOptions options ) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /**
         * Accepts the XMLBeans input stream type, which adds XMLStreamException to the failures to
         * handle.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.ReportOptionsType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.ReportOptionsType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        /**
         * Returns a stream that checks events against this type as they are read, instead of
         * returning an instance.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ReportOptionsType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Reads the BeaHome value as a plain string; the element is optional, so check isSetBeaHome
     * first to tell a missing element from a present one.
     */
    public java.lang.String getBeaHome();
    
    /**
     * Returns the BeaHome element as an XmlString, giving access to its schema-typed value.
     */
    public org.apache.xmlbeans.XmlString xgetBeaHome();
    
    /**
     * Reports whether the optional BeaHome element is present.
     */
    public boolean isSetBeaHome();
    
    /**
     * Sets the BeaHome value, so isSetBeaHome reports true afterwards.
     */
    public void setBeaHome( java.lang.String beaHome );
    
    public void xsetBeaHome( org.apache.xmlbeans.XmlString beaHome );
    
    /**
     * Removes the BeaHome element entirely. This differs from setting an empty string, because
     * afterwards isSetBeaHome reports false.
     */
    public void unsetBeaHome();
    
    /**
     * ProductMask follows the same optional pattern as BeaHome: get, typed get, presence test,
     * set, typed set and unset.
     */
    public java.lang.String getProductMask();
    
    public org.apache.xmlbeans.XmlString xgetProductMask();
    
    /**
     * Distinguishes an absent ProductMask from one that is present.
     */
    public boolean isSetProductMask();
    
    public void setProductMask( java.lang.String productMask );
    
    public void xsetProductMask( org.apache.xmlbeans.XmlString productMask );
    
    /**
     * Removes ProductMask so that isSetProductMask reports false.
     */
    public void unsetProductMask();
    
    /**
     * ReleaseMask uses the same six optional-element accessors.
     */
    public java.lang.String getReleaseMask();
    
    public org.apache.xmlbeans.XmlString xgetReleaseMask();
    
    /**
     * Reports whether ReleaseMask is present before a caller relies on getReleaseMask.
     */
    public boolean isSetReleaseMask();
    
    public void setReleaseMask( java.lang.String releaseMask );
    
    public void xsetReleaseMask( org.apache.xmlbeans.XmlString releaseMask );
    
    public void unsetReleaseMask();
    
    /**
     * ProfileMask uses the same six optional-element accessors.
     */
    public java.lang.String getProfileMask();
    
    public org.apache.xmlbeans.XmlString xgetProfileMask();
    
    public boolean isSetProfileMask();
    
    public void setProfileMask( java.lang.String profileMask );
    
    public void xsetProfileMask( org.apache.xmlbeans.XmlString profileMask );
    
    /**
     * Removes ProfileMask entirely, which is not the same as setting it to an empty string.
     */
    public void unsetProfileMask();
    
    /**
     * PatchIdMask is the last of the five settings and follows the same pattern.
     */
    public java.lang.String getPatchIdMask();
    
    public org.apache.xmlbeans.XmlString xgetPatchIdMask();
    
    /**
     * Reports whether PatchIdMask is present.
     */
    public boolean isSetPatchIdMask();
    
    public void setPatchIdMask( java.lang.String patchIdMask );
    
    public void xsetPatchIdMask( org.apache.xmlbeans.XmlString patchIdMask );
    
    public void unsetPatchIdMask();
    
    /**
     * Resolves this type's SchemaType once, when the interface is initialized, through this
     * interface's own class loader and the named handle. Factory methods depend on it being
     * resolved.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader( ReportOptionsType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D" ).resolveHandle("reportoptionstypebdc1type");
}
