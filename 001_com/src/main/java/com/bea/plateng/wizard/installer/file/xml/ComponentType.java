package com.bea.plateng.wizard.installer.file.xml;

/**
 * An XML ComponentType.
 *
 * This is a complex type.
 */
public
interface ComponentType extends org.apache.xmlbeans.XmlObject
{
  /**
   * Resolved once, when the interface is first initialized, through the class loader that loaded
   * ComponentType rather than the thread's context loader. The schema resources under this type
   * system name must therefore be reachable from that loader. The handle "componenttype5a26type"
   * must match them exactly. All three types in this package name the same type system, so they
   * have to ship together.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ComponentType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle("componenttype5a26type");
  
  /**
   * Gets array of all "include" elements
   */
  java.lang.String[] getIncludeArray();
  
  /**
   * Gets ith "include" element
   */
  java.lang.String getIncludeArray(int i);
  
  /**
   * Gets (as xml) array of all "include" elements
   */
  org.apache.xmlbeans.XmlString[] xgetIncludeArray();
  
  /**
   * Gets (as xml) ith "include" element
   */
  org.apache.xmlbeans.XmlString xgetIncludeArray(int i);
  
  /**
   * Returns number of "include" element
   */
  int sizeOfIncludeArray();
  
  /**
   * Sets array of all "include" element
   */
  void setIncludeArray(java.lang.String[] includeArray);
  
  /**
   * Sets ith "include" element
   */
  void setIncludeArray(int i, java.lang.String include);
  
  /**
   * Sets (as xml) array of all "include" element
   */
  void xsetIncludeArray(org.apache.xmlbeans.XmlString[] includeArray);
  
  /**
   * Sets (as xml) ith "include" element
   */
  void xsetIncludeArray(int i, org.apache.xmlbeans.XmlString include);
  
  /**
   * Inserts the value as the ith "include" element
   */
  void insertInclude(int i, java.lang.String include);
  
  /**
   * Appends the value as the last "include" element
   */
  void addInclude(java.lang.String include);
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "include" element
   */
  org.apache.xmlbeans.XmlString insertNewInclude(int i);
  
  /**
   * Appends and returns a new empty value (as xml) as the last "include" element
   */
  org.apache.xmlbeans.XmlString addNewInclude();
  
  /**
   * Removes the ith "include" element
   */
  void removeInclude(int i);
  
  /**
   * Gets array of all "rule" elements
   */
  com.bea.plateng.wizard.installer.file.xml.RuleType[] getRuleArray();
  
  /**
   * Gets ith "rule" element
   */
  com.bea.plateng.wizard.installer.file.xml.RuleType getRuleArray(int i);
  
  /**
   * Returns number of "rule" element
   */
  int sizeOfRuleArray();
  
  /**
   * Sets array of all "rule" element
   */
  void setRuleArray(com.bea.plateng.wizard.installer.file.xml.RuleType[] ruleArray);
  
  /**
   * Sets ith "rule" element
   */
  void setRuleArray(int i, com.bea.plateng.wizard.installer.file.xml.RuleType rule);
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "rule" element
   */
  com.bea.plateng.wizard.installer.file.xml.RuleType insertNewRule(int i);
  
  /**
   * Appends and returns a new empty value (as xml) as the last "rule" element
   */
  com.bea.plateng.wizard.installer.file.xml.RuleType addNewRule();
  
  /**
   * Removes the ith "rule" element
   */
  void removeRule(int i);
  
  /**
   * Gets the "name" attribute
   */
  java.lang.String getName();
  
  /**
   * Gets (as xml) the "name" attribute
   */
  org.apache.xmlbeans.XmlString xgetName();
  
  /**
   * Sets the "name" attribute
   */
  void setName(java.lang.String name);
  
  /**
   * Sets (as xml) the "name" attribute
   */
  void xsetName(org.apache.xmlbeans.XmlString name);
  
  /**
   * Gets the "jar" attribute
   */
  java.lang.String getJar();
  
  /**
   * Gets (as xml) the "jar" attribute
   */
  org.apache.xmlbeans.XmlString xgetJar();
  
  /**
   * True if has "jar" attribute
   */
  boolean isSetJar();
  
  /**
   * Sets the "jar" attribute
   */
  void setJar(java.lang.String jar);
  
  /**
   * Sets (as xml) the "jar" attribute
   */
  void xsetJar(org.apache.xmlbeans.XmlString jar);
  
  /**
   * Unsets the "jar" attribute
   */
  void unsetJar();
  
  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  
  public static final class Factory
  {
    /**
     * Creates a detached, empty instance with default options. It has no "include" or "rule"
     * children and no "name" attribute. Because the interface offers no isSet or unset for "name",
     * set it before the object is saved or validated.
     */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType newInstance() {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    /**
     * Same as the no-argument form, but the given options shape the new instance. Passing null
     * gives exactly what the no-argument form does.
     */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType newInstance(org.apache.xmlbeans.XmlOptions options) {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    /** @param xmlAsString the string value to parse */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
      // The loader comes from the thread's context class loader, while the type comes from this
      // interface's own loader. Passing the type explicitly fixes what the content is read as.
      // Malformed or non-matching XML raises XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    /**
     * Options such as an error listener or document source name apply only to this parse. Null
     * behaves like the one-argument overload.
     */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Reads the whole file against the same fixed type. Failure to open or read it surfaces as
      // IOException, separate from XmlException for bad content.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    /** @param u the url from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The content is fetched from u before it is parsed, so network or access failures surface
      // as IOException rather than XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    /** @param is an input stream from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Reading starts from the stream's current position. No character set is given here, so the
      // byte encoding comes from the XML declaration or the parser's own detection.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    /** @param r a reader from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Unlike the InputStream form, the characters are already decoded, so an encoding named in
      // the XML declaration does not change how they are read.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    /** @param sr an xmlstream reader from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
      // Reading starts from the reader's current event. Only XmlException is declared, so read
      // failures must come through the reader's own handling.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    /** @param node a node to load as an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
      // The node's content is read as ComponentType. The same fixed type applies as in the other
      // parse forms.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Overload for the older XMLBeans XMLInputStream API. Stream failures surface as
      // XMLStreamException alongside XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.ComponentType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.plateng.wizard.installer.file.xml.ComponentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Builds no object. It returns a stream that checks events against ComponentType as the
      // caller reads them, so validation advances only as far as the caller reads.
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, null );
    }
    
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.file.xml.ComponentType.type, options );
    }
    
    private Factory() { } // No instance of this class allowed
  }
}
