/*
 * Gives typed XMLBeans access to an XML element that holds an OS string and an architecture
 * string, bound to a compiled schema type when the interface is loaded. Callers get instances only
 * through the nested Factory. Each Factory call either creates an empty instance or parses XML
 * from one of several sources, resolving through the context type loader with the shared type
 * constant and casting the result to this interface. On an instance, the plain get/set pairs read
 * and write the values as Java strings, while the x-prefixed pairs work with the XmlString form.
 */
package com.bea.plateng.patch.dao.cat.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;

/**
 * Extends XmlObject, so instances can also be validated, copied, saved or explored with a cursor
 * through the standard XMLBeans API.
 */
public interface PlatformType extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved when the interface is first initialized: the type system is looked up through this
     * interface's own class loader, and the handle selects one type within it. Every Factory
     * method passes this constant so the loader knows which schema type to build, parse into or
     * validate against.
     */
    public static final org.apache.xmlbeans.SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader( PlatformType.class.getClassLoader(), 
                    "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3" ).resolveHandle( "platformtypeaf87type" );
    
    /**
     * Returns the os value converted to a Java string.
     */
    public String getOs();
    
    /**
     * Returns the same os value as an XmlString, which keeps its schema typing for validation or
     * XML-level work.
     */
    public org.apache.xmlbeans.XmlString xgetOs();
    
    public void setOs(String os);
    
    /**
     * Sets os from an XmlString, so a value already held as XML can be assigned in that form.
     */
    public void xsetOs(org.apache.xmlbeans.XmlString os);
    
    public String getArchitecture();
    
    /**
     * As with os, the x-prefixed architecture accessors trade the Java string for its XmlString
     * form.
     */
    public org.apache.xmlbeans.XmlString xgetArchitecture();
    
    public void setArchitecture(String architecture);
    
    public void xsetArchitecture(org.apache.xmlbeans.XmlString architecture);
    
    /**
     * Collects every way to create or parse an instance; the private constructor keeps it
     * static-only.
     */
    public static final class Factory {
        /**
         * Creates an empty instance of this type; the overload below differs only by forwarding
         * caller options instead of null.
         */
        public static PlatformType newInstance() {
            return (PlatformType) XmlBeans.getContextTypeLoader().newInstance( PlatformType.type, null );
        }
        
        public static PlatformType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (PlatformType) XmlBeans.getContextTypeLoader().newInstance( PlatformType.type, options );
        }
        
        /**
         * Parses the string's content as XML into this type; malformed XML is reported as
         * XmlException.
         */
        public static PlatformType parse(String xmlAsString) throws XmlException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlatformType.type, null );
        }
        
        public static PlatformType parse(String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlatformType.type, options );
        }
        
        /**
         * The file and URL overloads open and read the source themselves, which is why they also
         * declare IOException.
         */
        public static PlatformType parse(java.io.File file) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( file, PlatformType.type, null );
        }
        
        public static PlatformType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( file, PlatformType.type, options );
        }
        
        public static PlatformType parse(java.net.URL u) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( u, PlatformType.type, null );
        }
        
        public static PlatformType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( u, PlatformType.type, options );
        }
        
        /**
         * The stream and reader overloads consume a source the caller has already opened, reading
         * from its current position.
         */
        public static PlatformType parse(java.io.InputStream is) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( is, PlatformType.type, null );
        }
        
        public static PlatformType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( is, PlatformType.type, options );
        }
        
        public static PlatformType parse(java.io.Reader r) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( r, PlatformType.type, null );
        }
        
        public static PlatformType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( r, PlatformType.type, options );
        }
        
        /**
         * The StAX and DOM overloads work on input already exposed as events or nodes, so only
         * XmlException is declared.
         */
        public static PlatformType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( sr, PlatformType.type, null );
        }
        
        public static PlatformType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( sr, PlatformType.type, options );
        }
        
        public static PlatformType parse(org.w3c.dom.Node node) throws XmlException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( node, PlatformType.type, null );
        }
        
        public static PlatformType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( node, PlatformType.type, options );
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream API, which brings its own XMLStreamException.
         */
        public static PlatformType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xis, PlatformType.type, null );
        }
        
        public static PlatformType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (PlatformType) XmlBeans.getContextTypeLoader().parse( xis, PlatformType.type, options );
        }
        
        /**
         * Returns a stream that checks the events of xis against this type as they pass through,
         * instead of building an instance.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlatformType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlatformType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
