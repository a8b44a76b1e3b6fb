/*
 * Models a resource entry made only of attributes: id, publisher, publish-date-time and
 * description, with no child elements. Each attribute has a plain accessor pair working with a
 * Java value and an x-prefixed pair working with an XMLBeans simple type that keeps the lexical
 * form. Publisher and publish-date-time also have isSet and unset methods, so their absence can be
 * tested and restored; id and description have no such methods. The publish-date-time is exposed
 * as a java.util.Calendar in plain form and as XmlDateTime in x-form. The nested Factory creates
 * or parses standalone instances of this type.
 */
package com.bea.plateng.patch.dao.res.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Calendar;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * The two date-time accessors show the same value in two forms. getPublishDateTime converts the
 * lexical xs:dateTime text into a Calendar for arithmetic and comparison, and setPublishDateTime
 * writes a Calendar back in that lexical form. The x-forms keep the text as an XmlDateTime, which
 * can be validated or copied between documents without a round trip through Calendar.
 * unsetPublishDateTime removes the attribute entirely, which differs from setting some value,
 * because afterwards isSetPublishDateTime reports false.
 */
public interface ResourceType
    extends XmlObject
{
    /**
     * Schema type for resource content, resolved by handle in the shared type system when this
     * interface is first initialized. The Factory methods below use it for every create and parse
     * call.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ResourceType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("resourcetype65c2type");
    

    /**
     * Gets the "id" attribute
     */
    public java.lang.String getId();
    
    /**
     * Gets (as xml) the "id" attribute
     */
    public org.apache.xmlbeans.XmlString xgetId();
    
    /**
     * Sets the "id" attribute
     */
    public void setId(java.lang.String id);
    
    /**
     * Sets (as xml) the "id" attribute
     */
    public void xsetId(org.apache.xmlbeans.XmlString id);
    
    /**
     * Gets the "publisher" attribute
     */
    public java.lang.String getPublisher();
    
    /**
     * Gets (as xml) the "publisher" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPublisher();
    
    /**
     * True if has "publisher" attribute
     */
    public boolean isSetPublisher();
    
    /**
     * Sets the "publisher" attribute
     */
    public void setPublisher(java.lang.String publisher);
    
    /**
     * Sets (as xml) the "publisher" attribute
     */
    public void xsetPublisher(org.apache.xmlbeans.XmlString publisher);
    
    /**
     * Unsets the "publisher" attribute
     */
    public void unsetPublisher();
    
    /**
     * Gets the "publish-date-time" attribute
     */
    public java.util.Calendar getPublishDateTime();
    
    /**
     * Gets (as xml) the "publish-date-time" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPublishDateTime();
    
    /**
     * True if has "publish-date-time" attribute
     */
    public boolean isSetPublishDateTime();
    
    /**
     * Sets the "publish-date-time" attribute
     */
    public void setPublishDateTime(java.util.Calendar publishDateTime);
    
    /**
     * Sets (as xml) the "publish-date-time" attribute
     */
    public void xsetPublishDateTime(org.apache.xmlbeans.XmlDateTime publishDateTime);
    
    /**
     * Unsets the "publish-date-time" attribute
     */
    public void unsetPublishDateTime();
    
    /**
     * Gets the "description" attribute
     */
    public java.lang.String getDescription();
    
    /**
     * Gets (as xml) the "description" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDescription();
    
    /**
     * Sets the "description" attribute
     */
    public void setDescription(java.lang.String description);
    
    /**
     * Sets (as xml) the "description" attribute
     */
    public void xsetDescription(org.apache.xmlbeans.XmlString description);
    
    /**
     * Factory for standalone resource objects. Each method delegates to the thread's context type
     * loader with this type and casts the result, like the other factories.
     */
    public static final class Factory
    {
        /**
         * Returns an empty resource with none of its attributes set.
         */
        public static com.bea.plateng.patch.dao.res.xml.ResourceType newInstance() {
              return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType newInstance(XmlOptions options) {
              // As the previous method, but the caller's options are used instead of the defaults.
              return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(String xmlAsString) throws XmlException {
            // Parses the string as resource content. A syntax error or content that cannot be
            // bound raises XmlException.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(String xmlAsString, XmlOptions options) throws XmlException {
            // The caller's options travel with the string into the loader.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(File file) throws XmlException, IOException {
            // The loader reads the file itself, reporting read failures as IOException and content
            // failures as XmlException.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(File file, XmlOptions options) throws XmlException, IOException {
            // Same as the option-free file variant, with the caller's options applied.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(URL u) throws XmlException, IOException {
            // Fetches and parses the URL's content, which can fail on transport or on content.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(InputStream is) throws XmlException, IOException {
            // Bytes are decoded by the XML parser according to the encoding in the XML
            // declaration.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(Reader r) throws XmlException, IOException {
            // Uses the reader's already decoded characters, so the declared encoding is not
            // applied.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(XMLStreamReader sr) throws XmlException {
            // Binds from the current position of a StAX reader. Only XmlException is declared
            // here.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(Node node) throws XmlException {
            // Binds the content of a DOM node, such as an Element carrying the resource
            // attributes, instead of parsing text.
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(Node node, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Variant for the XMLBeans XMLInputStream event API, which adds its own
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.ResourceType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.res.xml.ResourceType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream so that its events are checked against resource content as they pass,
          // without building an object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.ResourceType.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same validating wrapper as the previous method, with the caller's options applied.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.ResourceType.type, options );
        } 
        
        /**
         * Private so that Factory is never instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
