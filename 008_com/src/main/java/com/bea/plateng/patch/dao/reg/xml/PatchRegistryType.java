/*
 * Declares the XMLBeans view of the registry's complex type, which holds two independent repeated
 * elements: product entries of ProductType and profile entries of ProfileType. Both lists offer
 * the same operations: fetch all or the ith, count, replace all or the ith, insert a new empty
 * entry at an index, append one at the end, and remove by index. The install entry type stores its
 * profiles as plain strings, but profiles here are complex ProfileType values, which callers fill
 * in after insertNewProfile or addNewProfile returns them. The nested Factory creates or parses
 * instances of this type through the thread's context type loader.
 */
package com.bea.plateng.patch.dao.reg.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML patchRegistry.
 *
 * This is a complex type.
 */
public interface PatchRegistryType extends XmlObject
{
    /**
     * Resolved once, while the interface is initialized, through this interface's class loader. It
     * names the registry's complex type, not the document that wraps it; that document has its own
     * handle in PatchRegistryDocument.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchRegistryType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchregistrytypea7e5type");
    
    /**
     * Gets array of all "product" elements
     */
    com.bea.plateng.patch.dao.reg.xml.ProductType[] getProductArray();
    
    /**
     * Gets ith "product" element
     */
    com.bea.plateng.patch.dao.reg.xml.ProductType getProductArray(int i);
    
    /**
     * Returns number of "product" element
     */
    int sizeOfProductArray();
    
    /**
     * Sets array of all "product" element
     */
    void setProductArray(com.bea.plateng.patch.dao.reg.xml.ProductType[] productArray);
    
    /**
     * Sets ith "product" element
     */
    void setProductArray(int i, com.bea.plateng.patch.dao.reg.xml.ProductType product);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    com.bea.plateng.patch.dao.reg.xml.ProductType insertNewProduct(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    com.bea.plateng.patch.dao.reg.xml.ProductType addNewProduct();
    
    /**
     * Removes the ith "product" element
     */
    void removeProduct(int i);
    
    /**
     * Gets array of all "profile" elements
     */
    com.bea.plateng.patch.dao.reg.xml.ProfileType[] getProfileArray();
    
    /**
     * Gets ith "profile" element
     */
    com.bea.plateng.patch.dao.reg.xml.ProfileType getProfileArray(int i);
    
    /**
     * Returns number of "profile" element
     */
    int sizeOfProfileArray();
    
    /**
     * Sets array of all "profile" element
     */
    void setProfileArray(com.bea.plateng.patch.dao.reg.xml.ProfileType[] profileArray);
    
    /**
     * Sets ith "profile" element
     */
    void setProfileArray(int i, com.bea.plateng.patch.dao.reg.xml.ProfileType profile);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "profile" element
     */
    com.bea.plateng.patch.dao.reg.xml.ProfileType insertNewProfile(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "profile" element
     */
    com.bea.plateng.patch.dao.reg.xml.ProfileType addNewProfile();
    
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
         * Creates an empty registry with no products and no profiles; both counts stay at zero
         * until entries are appended or inserted.
         */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType newInstance() {
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        /**
         * Builds an empty registry, forwarding the caller's XmlOptions to the loader.
         */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as content of the registry type and casts the loader's result;
          // malformed XML surfaces as XmlException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it as the registry type; I/O errors surface as IOException
          // and content errors as XmlException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses the content fetched from the URL; retrieval failures are reported as
          // IOException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses bytes read from the stream as the registry type.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters from the Reader, which has already turned the bytes into text.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the registry from a StAX reader; only XmlException is declared for this source.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the registry from an existing DOM node, without any text I/O.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the library's XMLInputStream, which may also fail with XMLStreamException.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.reg.xml.PatchRegistryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with the caller's options.
          return (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        	// Returns a stream that wraps xis and validates its events against the registry type
        	// as they are read.
        	return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        	// Validating wrapper with the caller's options.
        	return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.reg.xml.PatchRegistryType.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {}
    }
}
