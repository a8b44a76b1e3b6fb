package com.bea.plateng.wizard.installer.file.xml;

/**
 * An XML FileDefinition.
 *
 * This is a complex type.
 */
public
interface FileDefinition extends org.apache.xmlbeans.XmlObject
{
  /**
   * Resolved once, at first initialization of the interface, through FileDefinition's own class
   * loader; the schema resources named here must be reachable from it. The handle
   * "filedefinitionc59ctype" must match those resources. Because ComponentType, FileDefinition and
   * this package's other types share the type system name, they must come from the same build of
   * resources.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FileDefinition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle("filedefinitionc59ctype");
  
  /**
   * Gets array of all "component" elements
   */
  com.bea.plateng.wizard.installer.file.xml.ComponentType[] getComponentArray();
  
  /**
   * Gets ith "component" element
   */
  com.bea.plateng.wizard.installer.file.xml.ComponentType getComponentArray(int i);
  
  /**
   * Returns number of "component" element
   */
  int sizeOfComponentArray();
  
  /**
   * Sets array of all "component" element
   */
  void setComponentArray(com.bea.plateng.wizard.installer.file.xml.ComponentType[] componentArray);
  
  /**
   * Sets ith "component" element
   */
  void setComponentArray(int i, com.bea.plateng.wizard.installer.file.xml.ComponentType component);
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "component" element
   */
  com.bea.plateng.wizard.installer.file.xml.ComponentType insertNewComponent(int i);
  
  /**
   * Appends and returns a new empty value (as xml) as the last "component" element
   */
  com.bea.plateng.wizard.installer.file.xml.ComponentType addNewComponent();
  
  /**
   * Removes the ith "component" element
   */
  void removeComponent(int i);
  
  /**
   * Gets array of all "fileGroup" elements
   */
  com.bea.plateng.wizard.installer.file.xml.FileGroupType[] getFileGroupArray();
  
  /**
   * Gets ith "fileGroup" element
   */
  com.bea.plateng.wizard.installer.file.xml.FileGroupType getFileGroupArray(int i);
  
  /**
   * Returns number of "fileGroup" element
   */
  int sizeOfFileGroupArray();
  
  /**
   * Sets array of all "fileGroup" element
   */
  void setFileGroupArray(com.bea.plateng.wizard.installer.file.xml.FileGroupType[] fileGroupArray);
  
  /**
   * Sets ith "fileGroup" element
   */
  void setFileGroupArray(int i, com.bea.plateng.wizard.installer.file.xml.FileGroupType fileGroup);
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "fileGroup" element
   */
  com.bea.plateng.wizard.installer.file.xml.FileGroupType insertNewFileGroup(int i);
  
  /**
   * Appends and returns a new empty value (as xml) as the last "fileGroup" element
   */
  com.bea.plateng.wizard.installer.file.xml.FileGroupType addNewFileGroup();
  
  /**
   * Removes the ith "fileGroup" element
   */
  void removeFileGroup(int i);
  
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
   * Gets the "version" attribute
   */
  java.lang.String getVersion();
  
  /**
   * Gets (as xml) the "version" attribute
   */
  org.apache.xmlbeans.XmlString xgetVersion();
  
  /**
   * Sets the "version" attribute
   */
  void setVersion(java.lang.String version);
  
  /**
   * Sets (as xml) the "version" attribute
   */
  void xsetVersion(org.apache.xmlbeans.XmlString version);
  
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
   * Gets the "expanded" attribute
   */
  boolean getExpanded();
  
  /**
   * Gets (as xml) the "expanded" attribute
   */
  org.apache.xmlbeans.XmlBoolean xgetExpanded();
  
  /**
   * True if has "expanded" attribute
   */
  boolean isSetExpanded();
  
  /**
   * Sets the "expanded" attribute
   */
  void setExpanded(boolean expanded);
  
  /**
   * Sets (as xml) the "expanded" attribute
   */
  void xsetExpanded(org.apache.xmlbeans.XmlBoolean expanded);
  
  /**
   * Unsets the "expanded" attribute
   */
  void unsetExpanded();
  
  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  
  public static final class Factory
  {
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition newInstance() {
      // Creates a detached, empty instance with default options. It has no "component",
      // "fileGroup" or "rule" children and no attributes. "name" and "version" have no isSet or
      // unset, so both must be set before the object is saved or validated.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition newInstance(org.apache.xmlbeans.XmlOptions options) {
      // Null options give the same result as the no-argument form. Other options affect only this
      // new instance.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    /** @param xmlAsString the string value to parse */
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
      // The loader comes from the thread's context class loader, while the type constant comes
      // from this interface's loader. If the two loaders see different schema resources, the cast
      // can fail. Bad XML raises XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      // Options such as an error listener apply only to this parse. Null behaves like the
      // one-argument overload.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Reads the entire file against FileDefinition. Open and read failures surface as
      // IOException, and bad content as XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    /** @param u the url from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Fetches from u before parsing, so network or permission failures surface as IOException
      // rather than XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    /** @param is an input stream from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Reads from the stream's current position. Without an explicit character set, the encoding
      // is taken from the XML declaration or the parser's detection.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    /** @param r a reader from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The text is already decoded, so an encoding in the XML declaration does not change how it
      // is read.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    /** @param sr an xmlstream reader from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
      // Consumes the StAX reader from its current event. Only XmlException is declared.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    /** @param node a node to load as an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
      // Reads the node's content against FileDefinition, the same fixed type as every other parse
      // form.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Overload for the older XMLBeans XMLInputStream API. Stream failures arrive as
      // XMLStreamException alongside XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.FileDefinition parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.plateng.wizard.installer.file.xml.FileDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Builds no object. It returns a stream that checks events against FileDefinition as the
      // caller reads them, so validation errors appear during reading.
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, null );
    }
    
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Same as the one-argument form, with the given options governing validation. Null matches
      // that form.
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.file.xml.FileDefinition.type, options );
    }
    
    private Factory() { } // No instance of this class allowed
  }
}
