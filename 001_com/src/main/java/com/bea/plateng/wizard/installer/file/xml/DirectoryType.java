package com.bea.plateng.wizard.installer.file.xml;

/**
 * An XML DirectoryType.
 *
 * This is a complex type.
 */
public
interface DirectoryType extends com.bea.plateng.wizard.installer.file.xml.GroupType
{
  /**
   * Resolved once, when the interface is first initialized, through DirectoryType's own class
   * loader, so the named schema resources must be reachable from it. DirectoryType extends
   * GroupType, yet the handle must stay "directorytype26b6type". With the GroupType handle, new
   * and parsed instances would lack the attributes declared here. The type system name is shared
   * with the other types in this package, so they must be deployed together.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DirectoryType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle("directorytype26b6type");
  
  /**
   * Gets the "source" attribute
   */
  java.lang.String getSource();
  
  /**
   * Gets (as xml) the "source" attribute
   */
  org.apache.xmlbeans.XmlString xgetSource();
  
  /**
   * True if has "source" attribute
   */
  boolean isSetSource();
  
  /**
   * Sets the "source" attribute
   */
  void setSource(java.lang.String source);
  
  /**
   * Sets (as xml) the "source" attribute
   */
  void xsetSource(org.apache.xmlbeans.XmlString source);
  
  /**
   * Unsets the "source" attribute
   */
  void unsetSource();
  
  /**
   * Gets the "dest" attribute
   */
  java.lang.String getDest();
  
  /**
   * Gets (as xml) the "dest" attribute
   */
  org.apache.xmlbeans.XmlString xgetDest();
  
  /**
   * Sets the "dest" attribute
   */
  void setDest(java.lang.String dest);
  
  /**
   * Sets (as xml) the "dest" attribute
   */
  void xsetDest(org.apache.xmlbeans.XmlString dest);
  
  /**
   * Gets the "attribs" attribute
   */
  java.lang.String getAttribs();
  
  /**
   * Gets (as xml) the "attribs" attribute
   */
  org.apache.xmlbeans.XmlString xgetAttribs();
  
  /**
   * True if has "attribs" attribute
   */
  boolean isSetAttribs();
  
  /**
   * Sets the "attribs" attribute
   */
  void setAttribs(java.lang.String attribs);
  
  /**
   * Sets (as xml) the "attribs" attribute
   */
  void xsetAttribs(org.apache.xmlbeans.XmlString attribs);
  
  /**
   * Unsets the "attribs" attribute
   */
  void unsetAttribs();
  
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
   * Gets the "recurse" attribute
   */
  boolean getRecurse();
  
  /**
   * Gets (as xml) the "recurse" attribute
   */
  org.apache.xmlbeans.XmlBoolean xgetRecurse();
  
  /**
   * True if has "recurse" attribute
   */
  boolean isSetRecurse();
  
  /**
   * Sets the "recurse" attribute
   */
  void setRecurse(boolean recurse);
  
  /**
   * Sets (as xml) the "recurse" attribute
   */
  void xsetRecurse(org.apache.xmlbeans.XmlBoolean recurse);
  
  /**
   * Unsets the "recurse" attribute
   */
  void unsetRecurse();
  
  /**
   * Gets the "size" attribute
   */
  long getSize();
  
  /**
   * Gets (as xml) the "size" attribute
   */
  org.apache.xmlbeans.XmlLong xgetSize();
  
  /**
   * True if has "size" attribute
   */
  boolean isSetSize();
  
  /**
   * Sets the "size" attribute
   */
  void setSize(long size);
  
  /**
   * Sets (as xml) the "size" attribute
   */
  void xsetSize(org.apache.xmlbeans.XmlLong size);
  
  /**
   * Unsets the "size" attribute
   */
  void unsetSize();
  
  /**
   * Gets the "preserveName" attribute
   */
  boolean getPreserveName();
  
  /**
   * Gets (as xml) the "preserveName" attribute
   */
  org.apache.xmlbeans.XmlBoolean xgetPreserveName();
  
  /**
   * True if has "preserveName" attribute
   */
  boolean isSetPreserveName();
  
  /**
   * Sets the "preserveName" attribute
   */
  void setPreserveName(boolean preserveName);
  
  /**
   * Sets (as xml) the "preserveName" attribute
   */
  void xsetPreserveName(org.apache.xmlbeans.XmlBoolean preserveName);
  
  /**
   * Unsets the "preserveName" attribute
   */
  void unsetPreserveName();
  
  /**
   * Gets the "encoding" attribute
   */
  java.lang.String getEncoding();
  
  /**
   * Gets (as xml) the "encoding" attribute
   */
  org.apache.xmlbeans.XmlString xgetEncoding();
  
  /**
   * True if has "encoding" attribute
   */
  boolean isSetEncoding();
  
  /**
   * Sets the "encoding" attribute
   */
  void setEncoding(java.lang.String encoding);
  
  /**
   * Sets (as xml) the "encoding" attribute
   */
  void xsetEncoding(org.apache.xmlbeans.XmlString encoding);
  
  /**
   * Unsets the "encoding" attribute
   */
  void unsetEncoding();
  
  /**
   * Gets the "crlf" attribute
   */
  boolean getCrlf();
  
  /**
   * Gets (as xml) the "crlf" attribute
   */
  org.apache.xmlbeans.XmlBoolean xgetCrlf();
  
  /**
   * True if has "crlf" attribute
   */
  boolean isSetCrlf();
  
  /**
   * Sets the "crlf" attribute
   */
  void setCrlf(boolean crlf);
  
  /**
   * Sets (as xml) the "crlf" attribute
   */
  void xsetCrlf(org.apache.xmlbeans.XmlBoolean crlf);
  
  /**
   * Unsets the "crlf" attribute
   */
  void unsetCrlf();
  
  /**
   * Gets the "forceUninstall" attribute
   */
  boolean getForceUninstall();
  
  /**
   * Gets (as xml) the "forceUninstall" attribute
   */
  org.apache.xmlbeans.XmlBoolean xgetForceUninstall();
  
  /**
   * True if has "forceUninstall" attribute
   */
  boolean isSetForceUninstall();
  
  /**
   * Sets the "forceUninstall" attribute
   */
  void setForceUninstall(boolean forceUninstall);
  
  /**
   * Sets (as xml) the "forceUninstall" attribute
   */
  void xsetForceUninstall(org.apache.xmlbeans.XmlBoolean forceUninstall);
  
  /**
   * Unsets the "forceUninstall" attribute
   */
  void unsetForceUninstall();
  
  /**
   * Gets the "aliasUninstall" attribute
   */
  boolean getAliasUninstall();
  
  /**
   * Gets (as xml) the "aliasUninstall" attribute
   */
  org.apache.xmlbeans.XmlBoolean xgetAliasUninstall();
  
  /**
   * True if has "aliasUninstall" attribute
   */
  boolean isSetAliasUninstall();
  
  /**
   * Sets the "aliasUninstall" attribute
   */
  void setAliasUninstall(boolean aliasUninstall);
  
  /**
   * Sets (as xml) the "aliasUninstall" attribute
   */
  void xsetAliasUninstall(org.apache.xmlbeans.XmlBoolean aliasUninstall);
  
  /**
   * Unsets the "aliasUninstall" attribute
   */
  void unsetAliasUninstall();
  
  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  
  public static final class Factory
  {
    /**
     * Creates a detached, empty instance with default options. Every attribute declared here
     * starts absent, along with whatever GroupType contributes. "dest" is the only one without
     * isSet or unset, so it has to be set before the object is saved or validated.
     */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType newInstance() {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType newInstance(org.apache.xmlbeans.XmlOptions options) {
      // Passing null options gives the same result as the no-argument form. Any other options
      // affect only the instance created here.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    /** @param xmlAsString the string value to parse */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
      // The loader is taken from the thread's context class loader, but the type constant comes
      // from this interface's loader. Both must see the same schema resources for the cast to
      // hold. Unparseable or non-matching XML raises XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      // Options apply only to this parse. Null behaves like the one-argument overload.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Reads the whole file against DirectoryType. Open and read failures surface as IOException,
      // and bad content as XmlException, so callers can tell the two apart.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    /** @param u the url from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The content is fetched from u before parsing, so an unreachable or unreadable location
      // surfaces as IOException.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    /** @param is an input stream from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Reading starts at the stream's current position. No character set is passed, so the
      // encoding comes from the XML declaration or the parser's detection.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    /** @param r a reader from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The characters are already decoded here, so an encoding named in the XML declaration does
      // not alter how the text is read.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    /** @param sr an xmlstream reader from which to load an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
      // Consumes the StAX reader from its current event onward. No IOException is declared on this
      // form.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    /** @param node a node to load as an xml document */
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
      // Reads the node's content against the same fixed DirectoryType, exactly as the other parse
      // forms do.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Overload for the older XMLBeans XMLInputStream API. Stream failures arrive as
      // XMLStreamException in addition to XmlException.
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static com.bea.plateng.wizard.installer.file.xml.DirectoryType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.plateng.wizard.installer.file.xml.DirectoryType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Returns a wrapping stream instead of an object. Events are checked against DirectoryType
      // only as the caller pulls them, so errors show up during reading rather than here.
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, null );
    }
    
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Same as the one-argument form, with the given options governing validation. Null matches
      // that form.
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.wizard.installer.file.xml.DirectoryType.type, options );
    }
    
    private Factory() { } // No instance of this class allowed
  }
}
