/*
 * Gives typed XMLBeans access to a product element made of one name string and an ordered,
 * repeatable list of version child elements, each typed as VersionType. The array accessors read
 * and change that list in place. getVersionArray(int), setVersionArray(int, ...) and removeVersion
 * take zero-based indexes that must address an existing element, counted by sizeOfVersionArray.
 * insertNewVersion and addNewVersion create the empty child inside the XML tree and return it for
 * the caller to fill in. The nested Factory works like the platform type's factory, resolving
 * every call through the context type loader against this type's constant.
 */
package com.bea.plateng.patch.dao.cat.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;

/**
 * As an XmlObject subtype, the version children handed out here are parts of the same XML tree, so
 * filling or changing them changes this product.
 */
public interface ProductType extends org.apache.xmlbeans.XmlObject {
    
    /**
     * Uses the same type system name as the platform type, so both resolve from one compiled
     * schema; only the handle differs.
     */
    public static final org.apache.xmlbeans.SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader( ProductType.class.getClassLoader(), 
                    "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3" ).resolveHandle( "producttype4f11type" );
    
    /**
     * Gets the "name" value
     */
    public String getName();
    
    /**
     * Gets (as xml) the "name" value
     */
    public org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * Sets the "name" value
     */
    public void setName(String name);
    
    /**
     * Sets (as xml) the "name" value
     */
    public void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Gets array of all "version" elements
     */
    public VersionType[] getVersionArray();
    
    /**
     * Gets ith "version" element
     */
    public VersionType getVersionArray(int i);
    
    /**
     * Returns number of "version" element
     */
    public int sizeOfVersionArray();
    
    /**
     * Sets array of all "version" element
     */
    public void setVersionArray(VersionType[] version);
    
    /**
     * Sets ith "version" element
     */
    public void setVersionArray(int i, VersionType version);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "version" element
     */
    public VersionType insertNewVersion(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "version" element
     */
    public VersionType addNewVersion();
    
    /**
     * Removes the ith "version" element
     */
    public void removeVersion(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Starts a product with no name and no version children; fill it through setName and
         * addNewVersion.
         */
        public static ProductType newInstance() {
            return (ProductType) XmlBeans.getContextTypeLoader().newInstance( ProductType.type, null );
        }
        
        /**
         * Same as above, but forwards the caller's options to the loader instead of null.
         */
        public static ProductType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (ProductType) XmlBeans.getContextTypeLoader().newInstance( ProductType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ProductType parse(String xmlAsString) throws XmlException {
            // Reads the string as XML content, version elements included, into this type;
            // malformed XML raises XmlException.
            return (ProductType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductType.type, null );
        }
        
        /**
         * Forwards the caller's options to the loader; the option-less overload above passes null.
         */
        public static ProductType parse(String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProductType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ProductType parse(java.io.File file) throws XmlException, IOException {
            // Opens the file itself, so read failures come back as IOException alongside
            // XmlException.
            return (ProductType) XmlBeans.getContextTypeLoader().parse( file, ProductType.type, null );
        }
        
        public static ProductType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( file, ProductType.type, options );
        }
        
        /**
         * Fetches the document from the URL, which can fail with IOException before any parsing
         * starts.
         */
        public static ProductType parse(java.net.URL u) throws XmlException, IOException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( u, ProductType.type, null );
        }
        
        public static ProductType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( u, ProductType.type, options );
        }
        
        /**
         * Parses from a byte stream the caller has already opened.
         */
        public static ProductType parse(java.io.InputStream is) throws XmlException, IOException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( is, ProductType.type, null );
        }
        
        public static ProductType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( is, ProductType.type, options );
        }
        
        /**
         * Parses from a character reader, where the text is already decoded.
         */
        public static ProductType parse(java.io.Reader r) throws XmlException, IOException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( r, ProductType.type, null );
        }
        
        public static ProductType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( r, ProductType.type, options );
        }
        
        /**
         * Consumes events from a StAX reader, so only XmlException is declared.
         */
        public static ProductType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( sr, ProductType.type, null );
        }
        
        public static ProductType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( sr, ProductType.type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node's content instead of from text.
         */
        public static ProductType parse(org.w3c.dom.Node node) throws XmlException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( node, ProductType.type, null );
        }
        
        public static ProductType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( node, ProductType.type, options );
        }
        
        /**
         * Parses from the XMLBeans XMLInputStream API, whose read failures arrive as
         * XMLStreamException.
         */
        public static ProductType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( xis, ProductType.type, null );
        }
        
        public static ProductType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ProductType) XmlBeans.getContextTypeLoader().parse( xis, ProductType.type, options );
        }
        
        /**
         * Validates the events of xis against this type while they are read, returning the
         * checking stream instead of an instance.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProductType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
