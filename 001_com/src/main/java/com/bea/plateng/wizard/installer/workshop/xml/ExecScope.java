/*
 * Defines the XMLBeans binding for a schema type that extends EnvScope, adding a repeating list of
 * ArgEntry elements next to the inherited env list. Both lists belong to the same instance and
 * change independently through their own index-based methods. The nested Factory creates or parses
 * ExecScope instances through the context type loader. It passes this interface's own type, so the
 * results carry the extended type rather than the base one.
 */
package com.bea.plateng.wizard.installer.workshop.xml;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ExecScope extends EnvScope {
  /**
   * Hides EnvScope.type: inside this interface and its Factory, type refers to this extended type,
   * which is what lets the casts to ExecScope hold.
   */
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      ExecScope.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle(
      "execscope98e8type");

  /**
   * Returns the arg children in document order; the array is empty when there are none, and it is
   * separate from getEnvArray().
   */
  ArgEntry[] getArgArray();

  /**
   * Index i ranges over 0 to sizeOfArgArray() - 1.
   */
  ArgEntry getArgArray(int i);

  int sizeOfArgArray();

  /**
   * Replaces every arg child at once with the given array.
   */
  void setArgArray(ArgEntry[] argArray);

  void setArgArray(int i, ArgEntry arg);

  /**
   * Creates an empty ArgEntry at index i and moves later ones up; inserting at 0 into three args
   * moves the old ones to 1, 2 and 3.
   */
  ArgEntry insertNewArg(int i);

  /**
   * Adds an empty ArgEntry after the last one and returns it.
   */
  ArgEntry addNewArg();

  /**
   * Removes the arg at index i and shifts later ones down; the env list is left untouched.
   */
  void removeArg(int i);

  /**
   * Hides EnvScope.Factory, so ExecScope.Factory.parse returns ExecScope, while a call through
   * EnvScope.Factory would bind to the base type instead.
   */
  public static final class Factory {
    /**
     * Builds an ExecScope whose env and arg lists are both empty.
     */
    public static ExecScope newInstance() {
      return (ExecScope) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static ExecScope newInstance(XmlOptions options) {
      return (ExecScope) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static ExecScope parse(java.lang.String xmlAsString) throws XmlException {
      // The loader binds the XML to the extended type, so the result carries both the env and arg
      // lists; input that cannot be parsed raises XmlException.
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static ExecScope parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    /** @param file the file from which to load an xml document */
    public static ExecScope parse(File file) throws XmlException, IOException {
      // Reading a file, URL, stream or reader can also fail with IOException.
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static ExecScope parse(File file, XmlOptions options) throws XmlException,
        IOException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    /** @param u the URL from which to load an xml document */
    public static ExecScope parse(java.net.URL u) throws XmlException, IOException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static ExecScope parse(java.net.URL u, XmlOptions options) throws XmlException,
        IOException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    /** @param is the InputStream from which to load an xml document */
    public static ExecScope parse(java.io.InputStream is) throws XmlException, IOException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static ExecScope parse(java.io.InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    /** @param r the Reader from which to load an xml document */
    public static ExecScope parse(java.io.Reader r) throws XmlException, IOException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static ExecScope parse(java.io.Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    public static ExecScope parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static ExecScope parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    /**
     * Binds a DOM node already in memory instead of parsing text.
     */
    public static ExecScope parse(Node node) throws XmlException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static ExecScope parse(Node node, XmlOptions options) throws XmlException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    public static ExecScope parse(XMLInputStream xis) throws XmlException,
        XMLStreamException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    public static ExecScope parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (ExecScope) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /**
     * Returns a stream that validates the content against the extended type while it is read.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
        XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
    }

    /**
     * Private, so Factory is never instantiated.
     */
    private Factory() {
    } // No instance
  }
}
