/*
 * Gives typed access to an XML document whose root is a single patch-resources element, built on
 * XMLBeans. The static type field binds the interface to a compiled schema type. The nested
 * Factory turns strings, files, URLs, byte and character streams, DOM nodes and pull-parser
 * streams into instances of that type, or creates empty ones. After a document is obtained,
 * getPatchResources leads to the PatchResourcesType root, whose product children and their version
 * children hold the data. Each Factory method has a twin that takes XmlOptions; the short form
 * passes null, which leaves the loader on its defaults.
 */
package com.bea.plateng.patch.dao.res.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface PatchResourcesDocument
    extends XmlObject
{
    /**
     * Schema type that every Factory call below hands to the loader. It is resolved by handle in
     * the named type system through this interface's own class loader, once, when the interface is
     * first initialized. Any failure in that lookup therefore surfaces as an initialization error
     * on first use of the interface, not inside a later parse call.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchResourcesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchresources9e3ddoctype");
    

    /**
     * Returns the patch-resources root as a PatchResourcesType, which is the way in to the
     * products and their versions.
     */
    public com.bea.plateng.patch.dao.res.xml.PatchResourcesType getPatchResources();
    
    /**
     * Sets the "patch-resources" element
     */
    public void setPatchResources(com.bea.plateng.patch.dao.res.xml.PatchResourcesType patchResources);
    
    /**
     * Appends and returns a new empty "patch-resources" element
     */
    public com.bea.plateng.patch.dao.res.xml.PatchResourcesType addNewPatchResources();
    
    /**
     * Static entry point for building documents. Every method delegates to
     * XmlBeans.getContextTypeLoader(), which resolves types through the current thread's context
     * class loader rather than the loader used for the type field, and casts the result to this
     * interface.
     */
    public static final class Factory
    {
        /**
         * The private constructor keeps Factory a pure holder of static methods.
         */
        private Factory() { } 
        /**
         * Creates an empty document of this type with default options; addNewPatchResources then
         * creates its root element.
         */
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument newInstance() {
              return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        } 
        
        /**
         * Same as newInstance() except that the caller's options reach the loader instead of null.
         */
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument newInstance(XmlOptions options) {
              return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(String xmlAsString) throws XmlException {
            // Parsing against a document type makes the loader check the root element, so XML
            // whose root is not patch-resources ends in XmlException rather than in a wrongly
            // typed object. That check is why the cast on a successful result does not fail.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            // Options let the caller adjust loading, such as whitespace handling, on top of the
            // same root check.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(File file) throws XmlException, IOException {
            // The loader opens and reads the file itself. Read failures come back as IOException,
            // while malformed or mismatched content comes back as XmlException.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            // Same split between IOException and XmlException as the option-free file variant,
            // with the caller's options applied.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(URL u) throws XmlException, IOException {
            // Content is fetched from the URL by the loader, with the same split between I/O and
            // content errors as the file variants.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(InputStream is) throws XmlException, IOException {
            // Bytes are decoded by the XML parser, so the encoding named in the XML declaration
            // applies.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(Reader r) throws XmlException, IOException {
            // Characters arrive already decoded from the reader, so an encoding named in the XML
            // declaration does not change how they are read.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(XMLStreamReader sr) throws XmlException {
            // Builds the document from a StAX reader. Only XmlException is declared, because the
            // caller supplies and reads from the underlying input.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(Node node) throws XmlException {
            // Accepts a DOM node, such as a Document or its root Element, and applies the same
            // type check as the text-based variants.
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(Node node, XmlOptions options) throws XmlException {
            return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Variant for the XMLBeans XMLInputStream event API. That is why this variant also
          // declares XMLStreamException from that package.
          return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Builds no object. It wraps the given stream so that events read through the result are
          // validated against this document type as they pass.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same wrapping as the previous method, with the caller's options applied.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument.type, options );
        } 
        
    }
}
