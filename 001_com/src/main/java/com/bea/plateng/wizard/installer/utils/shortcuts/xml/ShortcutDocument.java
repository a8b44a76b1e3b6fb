package com.bea.plateng.wizard.installer.utils.shortcuts.xml;

/**
 * A document containing one shortcut element.
 *
 * This is a complex type.
 */
public interface ShortcutDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialised, from the type system found through
     * ShortcutDocument's own class loader. If the handle is absent from that type system, every
     * use of this interface fails.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ShortcutDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049").resolveHandle("shortcutb36bdoctype");
    
    /**
     * Gets the "shortcut" element
     */
    ShortcutDocument.Shortcut getShortcut();
    
    /**
     * Sets the "shortcut" element
     */
    void setShortcut(ShortcutDocument.Shortcut shortcut);
    
    /**
     * Appends and returns a new empty "shortcut" element
     */
    ShortcutDocument.Shortcut addNewShortcut();
    
    /**
     * An XML shortcut.
     *
     * This is a complex type.
     */
    public interface Shortcut extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Type of the bare shortcut element, as held inside a shortcutsDefinition. It is separate
         * from the document type above.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Shortcut.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s332D7CCCF644EAF2E7419029534E2049").resolveHandle("shortcut314delemtype");
        
        /**
         * Gets array of all "rule" elements
         */
        RuleDocument.Rule[] getRuleArray();
        
        /**
         * Gets ith "rule" element
         */
        RuleDocument.Rule getRuleArray(int i);
        
        /**
         * Returns number of "rule" element
         */
        int sizeOfRuleArray();
        
        /**
         * Sets array of all "rule" element
         */
        void setRuleArray(RuleDocument.Rule[] ruleArray);
        
        /**
         * Sets ith "rule" element
         */
        void setRuleArray(int i, RuleDocument.Rule rule);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "rule" element
         */
        RuleDocument.Rule insertNewRule(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "rule" element
         */
        RuleDocument.Rule addNewRule();
        
        /**
         * Removes the ith "rule" element
         */
        void removeRule(int i);
        
        /**
         * Gets the "link" attribute
         */
        java.lang.String getLink();
        
        /**
         * Gets (as xml) the "link" attribute
         */
        org.apache.xmlbeans.XmlString xgetLink();
        
        /**
         * Sets the "link" attribute
         */
        void setLink(java.lang.String link);
        
        /**
         * Sets (as xml) the "link" attribute
         */
        void xsetLink(org.apache.xmlbeans.XmlString link);
        
        /**
         * Gets the "dir" attribute
         */
        java.lang.String getDir();
        
        /**
         * Gets (as xml) the "dir" attribute
         */
        org.apache.xmlbeans.XmlString xgetDir();
        
        /**
         * Sets the "dir" attribute
         */
        void setDir(java.lang.String dir);
        
        /**
         * Sets (as xml) the "dir" attribute
         */
        void xsetDir(org.apache.xmlbeans.XmlString dir);
        
        /**
         * Gets the "program" attribute
         */
        java.lang.String getProgram();
        
        /**
         * Gets (as xml) the "program" attribute
         */
        org.apache.xmlbeans.XmlString xgetProgram();
        
        /**
         * Sets the "program" attribute
         */
        void setProgram(java.lang.String program);
        
        /**
         * Sets (as xml) the "program" attribute
         */
        void xsetProgram(org.apache.xmlbeans.XmlString program);
        
        /**
         * Gets the "args" attribute
         */
        java.lang.String getArgs();
        
        /**
         * Gets (as xml) the "args" attribute
         */
        org.apache.xmlbeans.XmlString xgetArgs();
        
        /**
         * True if has "args" attribute
         */
        boolean isSetArgs();
        
        /**
         * Sets the "args" attribute
         */
        void setArgs(java.lang.String args);
        
        /**
         * Sets (as xml) the "args" attribute
         */
        void xsetArgs(org.apache.xmlbeans.XmlString args);
        
        /**
         * Unsets the "args" attribute
         */
        void unsetArgs();
        
        /**
         * Gets the "desc" attribute
         */
        java.lang.String getDesc();
        
        /**
         * Gets (as xml) the "desc" attribute
         */
        org.apache.xmlbeans.XmlString xgetDesc();
        
        /**
         * True if has "desc" attribute
         */
        boolean isSetDesc();
        
        /**
         * Sets the "desc" attribute
         */
        void setDesc(java.lang.String desc);
        
        /**
         * Sets (as xml) the "desc" attribute
         */
        void xsetDesc(org.apache.xmlbeans.XmlString desc);
        
        /**
         * Unsets the "desc" attribute
         */
        void unsetDesc();
        
        /**
         * Gets the "workingDir" attribute
         */
        java.lang.String getWorkingDir();
        
        /**
         * Gets (as xml) the "workingDir" attribute
         */
        org.apache.xmlbeans.XmlString xgetWorkingDir();
        
        /**
         * True if has "workingDir" attribute
         */
        boolean isSetWorkingDir();
        
        /**
         * Sets the "workingDir" attribute
         */
        void setWorkingDir(java.lang.String workingDir);
        
        /**
         * Sets (as xml) the "workingDir" attribute
         */
        void xsetWorkingDir(org.apache.xmlbeans.XmlString workingDir);
        
        /**
         * Unsets the "workingDir" attribute
         */
        void unsetWorkingDir();
        
        /**
         * Gets the "icon" attribute
         */
        java.lang.String getIcon();
        
        /**
         * Gets (as xml) the "icon" attribute
         */
        org.apache.xmlbeans.XmlString xgetIcon();
        
        /**
         * True if has "icon" attribute
         */
        boolean isSetIcon();
        
        /**
         * Sets the "icon" attribute
         */
        void setIcon(java.lang.String icon);
        
        /**
         * Sets (as xml) the "icon" attribute
         */
        void xsetIcon(org.apache.xmlbeans.XmlString icon);
        
        /**
         * Unsets the "icon" attribute
         */
        void unsetIcon();
        
        /**
         * Gets the "uninstall" attribute
         */
        boolean getUninstall();
        
        /**
         * Gets (as xml) the "uninstall" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetUninstall();
        
        /**
         * True if has "uninstall" attribute
         */
        boolean isSetUninstall();
        
        /**
         * Sets the "uninstall" attribute
         */
        void setUninstall(boolean uninstall);
        
        /**
         * Sets (as xml) the "uninstall" attribute
         */
        void xsetUninstall(org.apache.xmlbeans.XmlBoolean uninstall);
        
        /**
         * Unsets the "uninstall" attribute
         */
        void unsetUninstall();
        
        /**
         * Gets the "touch" attribute
         */
        java.lang.String getTouch();
        
        /**
         * Gets (as xml) the "touch" attribute
         */
        org.apache.xmlbeans.XmlString xgetTouch();
        
        /**
         * True if has "touch" attribute
         */
        boolean isSetTouch();
        
        /**
         * Sets the "touch" attribute
         */
        void setTouch(java.lang.String touch);
        
        /**
         * Sets (as xml) the "touch" attribute
         */
        void xsetTouch(org.apache.xmlbeans.XmlString touch);
        
        /**
         * Unsets the "touch" attribute
         */
        void unsetTouch();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * A fresh shortcut has no attributes and no rules. link, dir and program have no
             * isSet/unset pair, so they are required. args, desc, workingDir, icon, uninstall and
             * touch are optional and can be unset again. Null options means default settings.
             */
            public static ShortcutDocument.Shortcut newInstance() {
              return (ShortcutDocument.Shortcut) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ShortcutDocument.Shortcut.type, null ); }
            
            /**
             * Same as above, but the caller's options are applied to the new shortcut.
             */
            public static ShortcutDocument.Shortcut newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (ShortcutDocument.Shortcut) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ShortcutDocument.Shortcut.type, options ); }
            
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
         * Empty document without a shortcut element. Call addNewShortcut before filling in
         * attributes or rules.
         */
        public static ShortcutDocument newInstance() {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ShortcutDocument.type, null ); }
        
        /**
         * Same empty document, created with the caller's options.
         */
        public static ShortcutDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ShortcutDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static ShortcutDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The loader is given this document type, so a root element other than shortcut fails
          // here with an XmlException and never reaches the cast.
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ShortcutDocument.type, null ); }
        
        /**
         * Options given here apply to this parse only.
         */
        public static ShortcutDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ShortcutDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static ShortcutDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Read failures on the file raise IOException. Malformed XML or a wrong root element
          // raises XmlException.
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ShortcutDocument.type, null ); }
        
        public static ShortcutDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ShortcutDocument.type, options ); }
        
        /**
         * The URL is opened and read during the call, so network or access failures surface as
         * IOException.
         */
        public static ShortcutDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ShortcutDocument.type, null ); }
        
        public static ShortcutDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ShortcutDocument.type, options ); }
        
        /**
         * The stream must hold exactly one whole document, read from its current position.
         */
        public static ShortcutDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ShortcutDocument.type, null ); }
        
        public static ShortcutDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ShortcutDocument.type, options ); }
        
        /**
         * Character input: decoding was settled by whoever built the reader.
         */
        public static ShortcutDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ShortcutDocument.type, null ); }
        
        public static ShortcutDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ShortcutDocument.type, options ); }
        
        /**
         * The document is read from the events the caller's StAX reader supplies.
         */
        public static ShortcutDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ShortcutDocument.type, null ); }
        
        public static ShortcutDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ShortcutDocument.type, options ); }
        
        /**
         * Builds a separate XmlBeans value from the DOM node given. The rule children keep the
         * order they have in the node.
         */
        public static ShortcutDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ShortcutDocument.type, null ); }
        
        public static ShortcutDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ShortcutDocument.type, options ); }
        
        /**
         * Older XmlBeans event stream. It can also fail with that stream's own XMLStreamException.
         */
        public static ShortcutDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ShortcutDocument.type, null ); }
        
        public static ShortcutDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (ShortcutDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ShortcutDocument.type, options ); }
        
        /**
         * Builds nothing. The returned stream checks events against the shortcut document type
         * while the caller reads.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ShortcutDocument.type, null ); }
        
        /**
         * Same validating wrapper, with the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ShortcutDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
