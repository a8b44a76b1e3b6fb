package com.bea.cie.oui.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one COMP(@) element.
 *
 * This is a complex type.
 */
public interface COMPDocument extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(COMPDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("compcb08doctype");
    
    /**
     * Gets the "COMP" element
     */
    com.bea.cie.oui.xml.COMPDocument.COMP getCOMP();
    
    /**
     * Sets the "COMP" element
     */
    void setCOMP(com.bea.cie.oui.xml.COMPDocument.COMP comp);
    
    /**
     * Appends and returns a new empty "COMP" element
     */
    com.bea.cie.oui.xml.COMPDocument.COMP addNewCOMP();
    
    /**
     * An XML COMP(@).
     *
     * This is a complex type.
     */
    public interface COMP extends org.apache.xmlbeans.XmlObject
    {
        public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(COMP.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1").resolveHandle("comp290delemtype");
        
        /**
         * Gets the "EXT_NAME" element
         */
        java.lang.String getEXTNAME();
        
        /**
         * Gets (as xml) the "EXT_NAME" element
         */
        org.apache.xmlbeans.XmlString xgetEXTNAME();
        
        /**
         * True if has "EXT_NAME" element
         */
        boolean isSetEXTNAME();
        
        /**
         * Sets the "EXT_NAME" element
         */
        void setEXTNAME(java.lang.String extname);
        
        /**
         * Sets (as xml) the "EXT_NAME" element
         */
        void xsetEXTNAME(org.apache.xmlbeans.XmlString extname);
        
        /**
         * Unsets the "EXT_NAME" element
         */
        void unsetEXTNAME();
        
        /**
         * Gets the "DESC" element
         */
        java.lang.String getDESC();
        
        /**
         * Gets (as xml) the "DESC" element
         */
        org.apache.xmlbeans.XmlString xgetDESC();
        
        /**
         * True if has "DESC" element
         */
        boolean isSetDESC();
        
        /**
         * Sets the "DESC" element
         */
        void setDESC(java.lang.String desc);
        
        /**
         * Sets (as xml) the "DESC" element
         */
        void xsetDESC(org.apache.xmlbeans.XmlString desc);
        
        /**
         * Unsets the "DESC" element
         */
        void unsetDESC();
        
        /**
         * Gets the "DESCID" element
         */
        java.lang.String getDESCID();
        
        /**
         * Gets (as xml) the "DESCID" element
         */
        org.apache.xmlbeans.XmlString xgetDESCID();
        
        /**
         * True if has "DESCID" element
         */
        boolean isSetDESCID();
        
        /**
         * Sets the "DESCID" element
         */
        void setDESCID(java.lang.String descid);
        
        /**
         * Sets (as xml) the "DESCID" element
         */
        void xsetDESCID(org.apache.xmlbeans.XmlString descid);
        
        /**
         * Unsets the "DESCID" element
         */
        void unsetDESCID();
        
        /**
         * Gets the "DEP_LIST" element
         */
        com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST getDEPLIST();
        
        /**
         * True if has "DEP_LIST" element
         */
        boolean isSetDEPLIST();
        
        /**
         * Sets the "DEP_LIST" element
         */
        void setDEPLIST(com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST deplist);
        
        /**
         * Appends and returns a new empty "DEP_LIST" element
         */
        com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST addNewDEPLIST();
        
        /**
         * Unsets the "DEP_LIST" element
         */
        void unsetDEPLIST();
        
        /**
         * Gets the "DEPGRP_LIST" element
         */
        com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST getDEPGRPLIST();
        
        /**
         * True if has "DEPGRP_LIST" element
         */
        boolean isSetDEPGRPLIST();
        
        /**
         * Sets the "DEPGRP_LIST" element
         */
        void setDEPGRPLIST(com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST depgrplist);
        
        /**
         * Appends and returns a new empty "DEPGRP_LIST" element
         */
        com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST addNewDEPGRPLIST();
        
        /**
         * Unsets the "DEPGRP_LIST" element
         */
        void unsetDEPGRPLIST();
        
        /**
         * Gets the "LANG_IDX_MAP" element
         */
        com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP getLANGIDXMAP();
        
        /**
         * True if has "LANG_IDX_MAP" element
         */
        boolean isSetLANGIDXMAP();
        
        /**
         * Sets the "LANG_IDX_MAP" element
         */
        void setLANGIDXMAP(com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP langidxmap);
        
        /**
         * Appends and returns a new empty "LANG_IDX_MAP" element
         */
        com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP addNewLANGIDXMAP();
        
        /**
         * Unsets the "LANG_IDX_MAP" element
         */
        void unsetLANGIDXMAP();
        
        /**
         * Gets the "PLAT_IDX_MAP" element
         */
        com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP getPLATIDXMAP();
        
        /**
         * True if has "PLAT_IDX_MAP" element
         */
        boolean isSetPLATIDXMAP();
        
        /**
         * Sets the "PLAT_IDX_MAP" element
         */
        void setPLATIDXMAP(com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP platidxmap);
        
        /**
         * Appends and returns a new empty "PLAT_IDX_MAP" element
         */
        com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP addNewPLATIDXMAP();
        
        /**
         * Unsets the "PLAT_IDX_MAP" element
         */
        void unsetPLATIDXMAP();
        
        /**
         * Gets the "NAME" attribute
         */
        java.lang.String getNAME();
        
        /**
         * Gets (as xml) the "NAME" attribute
         */
        org.apache.xmlbeans.XmlString xgetNAME();
        
        /**
         * Sets the "NAME" attribute
         */
        void setNAME(java.lang.String name);
        
        /**
         * Sets (as xml) the "NAME" attribute
         */
        void xsetNAME(org.apache.xmlbeans.XmlString name);
        
        /**
         * Gets the "VER" attribute
         */
        java.lang.String getVER();
        
        /**
         * Gets (as xml) the "VER" attribute
         */
        org.apache.xmlbeans.XmlString xgetVER();
        
        /**
         * Sets the "VER" attribute
         */
        void setVER(java.lang.String ver);
        
        /**
         * Sets (as xml) the "VER" attribute
         */
        void xsetVER(org.apache.xmlbeans.XmlString ver);
        
        /**
         * Gets the "BUILD_NUMBER" attribute
         */
        java.math.BigInteger getBUILDNUMBER();
        
        /**
         * Gets (as xml) the "BUILD_NUMBER" attribute
         */
        org.apache.xmlbeans.XmlInteger xgetBUILDNUMBER();
        
        /**
         * True if has "BUILD_NUMBER" attribute
         */
        boolean isSetBUILDNUMBER();
        
        /**
         * Sets the "BUILD_NUMBER" attribute
         */
        void setBUILDNUMBER(java.math.BigInteger buildnumber);
        
        /**
         * Sets (as xml) the "BUILD_NUMBER" attribute
         */
        void xsetBUILDNUMBER(org.apache.xmlbeans.XmlInteger buildnumber);
        
        /**
         * Unsets the "BUILD_NUMBER" attribute
         */
        void unsetBUILDNUMBER();
        
        /**
         * Gets the "REP_VER" attribute
         */
        java.lang.String getREPVER();
        
        /**
         * Gets (as xml) the "REP_VER" attribute
         */
        org.apache.xmlbeans.XmlString xgetREPVER();
        
        /**
         * True if has "REP_VER" attribute
         */
        boolean isSetREPVER();
        
        /**
         * Sets the "REP_VER" attribute
         */
        void setREPVER(java.lang.String repver);
        
        /**
         * Sets (as xml) the "REP_VER" attribute
         */
        void xsetREPVER(org.apache.xmlbeans.XmlString repver);
        
        /**
         * Unsets the "REP_VER" attribute
         */
        void unsetREPVER();
        
        /**
         * Gets the "RELEASE" attribute
         */
        java.lang.String getRELEASE();
        
        /**
         * Gets (as xml) the "RELEASE" attribute
         */
        org.apache.xmlbeans.XmlString xgetRELEASE();
        
        /**
         * True if has "RELEASE" attribute
         */
        boolean isSetRELEASE();
        
        /**
         * Sets the "RELEASE" attribute
         */
        void setRELEASE(java.lang.String release);
        
        /**
         * Sets (as xml) the "RELEASE" attribute
         */
        void xsetRELEASE(org.apache.xmlbeans.XmlString release);
        
        /**
         * Unsets the "RELEASE" attribute
         */
        void unsetRELEASE();
        
        /**
         * Gets the "INST_LOC" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType getINSTLOC();
        
        /**
         * True if has "INST_LOC" attribute
         */
        boolean isSetINSTLOC();
        
        /**
         * Sets the "INST_LOC" attribute
         */
        void setINSTLOC(org.apache.xmlbeans.XmlAnySimpleType instloc);
        
        /**
         * Appends and returns a new empty "INST_LOC" attribute
         */
        org.apache.xmlbeans.XmlAnySimpleType addNewINSTLOC();
        
        /**
         * Unsets the "INST_LOC" attribute
         */
        void unsetINSTLOC();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.bea.cie.oui.xml.COMPDocument.COMP newInstance() {
              return (com.bea.cie.oui.xml.COMPDocument.COMP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.bea.cie.oui.xml.COMPDocument.COMP newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.cie.oui.xml.COMPDocument.COMP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.bea.cie.oui.xml.COMPDocument newInstance() {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.cie.oui.xml.COMPDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.cie.oui.xml.COMPDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.cie.oui.xml.COMPDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.COMPDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.cie.oui.xml.COMPDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.cie.oui.xml.COMPDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
