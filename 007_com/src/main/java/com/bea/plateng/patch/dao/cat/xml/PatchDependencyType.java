/*
 * Describes the XML shape of one dependency record: two string elements, patchId1 and patchId2, a
 * rule element whose values are PatchDependencyRuleEnum tokens, and optional enforcement and
 * detectType elements. For each element a plain getter and setter work with Java values (a String
 * or an Enum constant), while the xget/xset pair works with the XMLBeans object for the element,
 * which carries its schema type. Only the two optional elements have isSet and unset methods,
 * which let a caller tell whether they are present and remove them. Records come from the nested
 * Factory, which creates an empty one or parses one from a source, always against the type field.
 */
package com.bea.plateng.patch.dao.cat.xml;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchDependencyType(@http://www.bea.com/ns/weblogic/100/patchcatalog).
 *
 * This is a complex type.
 */
public interface PatchDependencyType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved from the same type system resource name as the enumeration types, so this record
     * and the rule values it holds come from one compiled schema. Any exception from the lookup
     * happens during interface initialization, before a Factory method runs.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PatchDependencyType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchdependencytype96d5type");
    
    /**
     * Gets the "patchId1" element
     */
    java.lang.String getPatchId1();
    
    /**
     * Gets (as xml) the "patchId1" element
     */
    org.apache.xmlbeans.XmlString xgetPatchId1();
    
    /**
     * Sets the "patchId1" element
     */
    void setPatchId1(java.lang.String patchId1);
    
    /**
     * Sets (as xml) the "patchId1" element
     */
    void xsetPatchId1(org.apache.xmlbeans.XmlString patchId1);
    
    /**
     * Gets the "patchId2" element
     */
    java.lang.String getPatchId2();
    
    /**
     * Gets (as xml) the "patchId2" element
     */
    org.apache.xmlbeans.XmlString xgetPatchId2();
    
    /**
     * Sets the "patchId2" element
     */
    void setPatchId2(java.lang.String patchId2);
    
    /**
     * Sets (as xml) the "patchId2" element
     */
    void xsetPatchId2(org.apache.xmlbeans.XmlString patchId2);
    
    /**
     * Gets the "rule" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum.Enum getRule();
    
    /**
     * Gets (as xml) the "rule" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum xgetRule();
    
    /**
     * Sets the "rule" element
     */
    void setRule(com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum.Enum rule);
    
    /**
     * Sets (as xml) the "rule" element
     */
    void xsetRule(com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum rule);
    
    /**
     * Gets the "enforcement" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.Enum getEnforcement();
    
    /**
     * Gets (as xml) the "enforcement" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum xgetEnforcement();
    
    /**
     * True if has "enforcement" element
     */
    boolean isSetEnforcement();
    
    /**
     * Sets the "enforcement" element
     */
    void setEnforcement(com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum.Enum enforcement);
    
    /**
     * Sets (as xml) the "enforcement" element
     */
    void xsetEnforcement(com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum enforcement);
    
    /**
     * Unsets the "enforcement" element
     */
    void unsetEnforcement();
    
    /**
     * Gets the "detectType" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDependencyDetectTypeEnum.Enum getDetectType();
    
    /**
     * Gets (as xml) the "detectType" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchDependencyDetectTypeEnum xgetDetectType();
    
    /**
     * True if has "detectType" element
     */
    boolean isSetDetectType();
    
    /**
     * Sets the "detectType" element
     */
    void setDetectType(com.bea.plateng.patch.dao.cat.xml.PatchDependencyDetectTypeEnum.Enum detectType);
    
    /**
     * Sets (as xml) the "detectType" element
     */
    void xsetDetectType(com.bea.plateng.patch.dao.cat.xml.PatchDependencyDetectTypeEnum detectType);
    
    /**
     * Unsets the "detectType" element
     */
    void unsetDetectType();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a record with no elements set. A caller fills the three elements that have no
         * isSet/unset methods with the setters, for example
         * setRule(PatchDependencyRuleEnum.PREREQ). There is no newValue method as in the
         * enumeration types, since a record with several elements has no single value to convert
         * from.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as newInstance(), with the caller's options forwarded to the loader unchanged; the
         * one-argument form passes null instead.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text into a record; the type argument tells the loader which schema type to
          // build, and the cast assumes the result implements this interface. A record read this
          // way may lack enforcement or detectType, and isSetEnforcement or isSetDetectType
          // reports which is the case.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Text variant with caller-supplied options forwarded to the loader.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the record from a file; an IOException from reading it reaches the caller, while
          // malformed content raises XmlException.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Content is fetched through the URL, so network or file failures arrive as IOException.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads bytes from a stream the caller supplies.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters, so the decoding of bytes into text is already fixed by the Reader
          // the caller built.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from a StAX reader and declares only XmlException, with no IOException.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the record from an existing DOM node instead of from text, for callers that
          // already hold a parsed tree.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Takes XMLBeans' own deprecated XMLInputStream and can also throw its
          // XMLStreamException.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDependencyType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks what is read through it against this record type; with
          // null options the loader's defaults apply.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Private, so the Factory is only used through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
