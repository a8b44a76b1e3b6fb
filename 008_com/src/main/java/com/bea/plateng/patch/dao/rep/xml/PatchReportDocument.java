/*
 * Wraps a whole XML document whose single root element is a PatchReportType. The nested Factory
 * creates an empty document or parses one from strings, files, URLs, byte streams, readers, StAX
 * readers, DOM nodes and XmlBeans input streams. Each Factory method resolves the static document
 * type through the current thread's context type loader. To build a report from scratch, call
 * newInstance first, then addNewPatchReport or setPatchReport, then fill the returned element. To
 * read a report, parse it and then call getPatchReport to reach the root.
 */
package com.bea.plateng.patch.dao.rep.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one patch report element.
 */
public interface PatchReportDocument extends XmlObject
{
    /** Schema type resolved from the compiled type system of this package. */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PatchReportDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D").resolveHandle("patchreportfb69doctype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * A new document starts without a patch report element, so one must be added through
         * addNewPatchReport or setPatchReport before it can be filled in.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument newInstance() {
          // A null options argument makes the loader use default creation settings, and the cast
          // gives the caller the document-level interface.
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        /**
         * Forwards the caller's XmlOptions so their creation settings apply to the new empty
         * document.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.lang.String xmlAsString) throws XmlException {
          // The text is read as a full XML document, and its root becomes reachable through
          // getPatchReport. Malformed input raises XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        /**
         * The options let the caller add load settings, such as an error listener, to the parse.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.io.File file) throws XmlException, IOException {
          // Reading happens inside the loader, so a missing or unreadable file gives IOException,
          // while bad XML content gives XmlException.
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * The URL's content is fetched by the loader, so connection failures surface here as
         * IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.net.URL u) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * Raw bytes leave character decoding to the parser, which honours the encoding given in
         * the XML declaration.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.io.InputStream is) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * The characters are already decoded by the Reader, so any encoding the caller chose when
         * building it decides how the text is read.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.io.Reader r) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * Starts from the StAX reader's current position, and only XmlException is declared
         * because the loader opens no resource itself.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * Binds an existing DOM node to the document type, which suits reports that are already
         * held in memory as DOM.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * Accepts XmlBeans' own event stream. Its stream errors are declared separately as
         * XMLStreamException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        public static com.bea.plateng.patch.dao.rep.xml.PatchReportDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.rep.xml.PatchReportDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * Produces a validating wrapper over the given stream instead of a document, so the events
         * are checked against this document type as they pass through.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, null );
        }
        
        /**
         * The options go to the validating wrapper along with the stream and the document type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.PatchReportDocument.type, options );
        }
        
        /**
         * The private constructor prevents instances of Factory, so its static methods are the
         * only way to use it.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the patch report element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchReportType getPatchReport();
    
    /**
     * Sets the patch report element
     */
    void setPatchReport(com.bea.plateng.patch.dao.rep.xml.PatchReportType patchReport);
    
    /**
     * Appends and returns a new empty patch report element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchReportType addNewPatchReport();
}
