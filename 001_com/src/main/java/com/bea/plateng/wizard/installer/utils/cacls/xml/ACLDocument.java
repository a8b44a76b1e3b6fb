package com.bea.plateng.wizard.installer.utils.cacls.xml;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one acl(@http://www.bea.com/ns/weblogic/90/bids/cacls) element.
 *
 * This is a complex type.
 */
public interface ACLDocument extends XmlObject
{
    /**
     * Gets the "acl" element
     */
    ACL getACL();
    
    /**
     * Sets the "acl" element
     */
    void setACL(ACL acl);
    
    /**
     * Appends and returns a new empty "acl" element
     */
    ACL addNewACL();
    
    /**
     * An XML acl(@http://www.bea.com/ns/weblogic/90/bids/cacls).
     *
     * This is a complex type.
     */
    public interface ACL extends XmlObject
    {
        /**
         * The type-system name and handle are keys into the compiled schema shipped with these
         * classes, resolved through ACL's own class loader. They must match that compiled schema
         * exactly, or the element type cannot be resolved.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ACL.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("aclf0a2elemtype");

        /**
         * Gets the "grant" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.GrantDocument.Grant getGrant();
        
        /**
         * True if has "grant" element
         */
        boolean isSetGrant();
        
        /**
         * Sets the "grant" element
         */
        void setGrant(com.bea.plateng.wizard.installer.utils.cacls.xml.GrantDocument.Grant grant);
        
        /**
         * Appends and returns a new empty "grant" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.GrantDocument.Grant addNewGrant();
        
        /**
         * Unsets the "grant" element
         */
        void unsetGrant();
        
        /**
         * Gets the "revoke" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke getRevoke();
        
        /**
         * True if has "revoke" element
         */
        boolean isSetRevoke();
        
        /**
         * Sets the "revoke" element
         */
        void setRevoke(com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke revoke);
        
        /**
         * Appends and returns a new empty "revoke" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke addNewRevoke();
        
        /**
         * Unsets the "revoke" element
         */
        void unsetRevoke();
        
        /**
         * Gets the "replace" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace getReplace();
        
        /**
         * True if has "replace" element
         */
        boolean isSetReplace();
        
        /**
         * Sets the "replace" element
         */
        void setReplace(com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace replace);
        
        /**
         * Appends and returns a new empty "replace" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace addNewReplace();
        
        /**
         * Unsets the "replace" element
         */
        void unsetReplace();
        
        /**
         * Gets the "deny" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.DenyDocument.Deny getDeny();
        
        /**
         * True if has "deny" element
         */
        boolean isSetDeny();
        
        /**
         * Sets the "deny" element
         */
        void setDeny(com.bea.plateng.wizard.installer.utils.cacls.xml.DenyDocument.Deny deny);
        
        /**
         * Appends and returns a new empty "deny" element
         */
        com.bea.plateng.wizard.installer.utils.cacls.xml.DenyDocument.Deny addNewDeny();
        
        /**
         * Unsets the "deny" element
         */
        void unsetDeny();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * This creates a detached acl element in which grant, revoke, replace and deny all
             * start unset, so each getter returns null until it is set.
             */
            public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.ACL newInstance() {
              return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.ACL) XmlBeans.getContextTypeLoader().newInstance( type, null );
            }
            
            /**
             * Null options, as passed by the overload above, mean default behaviour.
             */
            public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.ACL newInstance(XmlOptions options) {
              return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.ACL) XmlBeans.getContextTypeLoader().newInstance( type, options );
            }
            
            /**
             * Only the static factory methods are meant to be used.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * This creates a document with no root element, and addNewACL must be called before getACL
         * returns anything.
         */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument newInstance() {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument newInstance(XmlOptions options) {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // A root element that does not match this document type makes the parse fail with
          // XmlException. Other schema rules are checked only when validate() is called, as
          // CaclsHelper does for its own documents.
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file, URL, stream, reader and node overloads differ only in their source. Each
          // goes through the context type loader, so the result depends on the current thread's
          // context class loader.
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The XMLInputStream overloads can also fail with XMLStreamException raised by the
          // underlying stream.
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        /**
         * The returned stream checks events against the document type as they are read, rather
         * than after a full parse.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    /**
     * This comes from the same type system as ACL.type. This handle names the document type, whose
     * root is the acl element, rather than the element type itself.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ACLDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle("acl7138doctype");
}
