/*
 * Defines the XMLBeans binding for a schema type whose content is a repeating list of EnvEntry
 * elements, reached through index-based get, set, insert, append and remove methods. Its nested
 * Factory creates or parses instances through the context type loader against the type constant,
 * and accepts the same range of sources as the other bindings in this package. ExecScope extends
 * this interface, so every env-list method here also applies to ExecScope instances.
 */
package com.bea.plateng.wizard.installer.workshop.xml;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface EnvScope extends XmlObject {
  /**
   * Resolved at interface initialization through EnvScope's own class loader. ExecScope declares
   * its own type field, so code that names EnvScope.type gets this base type, not the extended
   * one.
   */
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      EnvScope.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3").resolveHandle(
      "envscope2152type");

  /**
   * Returns the entries in document order; an instance with no env children yields an empty array.
   */
  EnvEntry[] getEnvArray();

  /**
   * Index i must lie between 0 and sizeOfEnvArray() - 1.
   */
  EnvEntry getEnvArray(int i);

  int sizeOfEnvArray();

  /**
   * Replaces all env children with the given entries, so afterwards the list has exactly
   * envArray.length elements.
   */
  void setEnvArray(EnvEntry[] envArray);

  /**
   * Overwrites the entry at index i in place with the content of env; the list length does not
   * change.
   */
  void setEnvArray(int i, EnvEntry env);

  /**
   * Inserts a new empty entry before the one at index i; with entries at 0 and 1, inserting at 1
   * moves the old second entry to 2.
   */
  EnvEntry insertNewEnv(int i);

  /**
   * Appends an empty entry at index sizeOfEnvArray() and returns it for the caller to fill in.
   */
  EnvEntry addNewEnv();

  /**
   * Deletes the entry at index i and closes the gap it leaves.
   */
  void removeEnv(int i);

  /**
   * Each method passes type, plus either the given options or null, to the context type loader.
   */
  public static final class Factory {
    /**
     * Returns a new EnvScope whose env list is empty.
     */
    public static EnvScope newInstance() {
      return (EnvScope) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static EnvScope newInstance(XmlOptions options) {
      return (EnvScope) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static EnvScope parse(java.lang.String xmlAsString) throws XmlException {
      // The cast depends on the loader building the result as type; parse errors come back as
      // XmlException.
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static EnvScope parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    /** @param file the file from which to load an xml document */
    public static EnvScope parse(File file) throws XmlException, IOException {
      // IOException covers failures while reading the file, URL, stream or reader sources.
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static EnvScope parse(File file, XmlOptions options) throws XmlException,
        IOException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    /** @param u the URL from which to load an xml document */
    public static EnvScope parse(java.net.URL u) throws XmlException, IOException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static EnvScope parse(java.net.URL u, XmlOptions options) throws XmlException,
        IOException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    /** @param is the InputStream from which to load an xml document */
    public static EnvScope parse(java.io.InputStream is) throws XmlException, IOException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static EnvScope parse(java.io.InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    /** @param r the Reader from which to load an xml document */
    public static EnvScope parse(java.io.Reader r) throws XmlException, IOException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static EnvScope parse(java.io.Reader r, XmlOptions options) throws XmlException,
        IOException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    public static EnvScope parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static EnvScope parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    /**
     * Binds a DOM node already in memory instead of parsing text.
     */
    public static EnvScope parse(Node node) throws XmlException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static EnvScope parse(Node node, XmlOptions options) throws XmlException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    public static EnvScope parse(XMLInputStream xis) throws XmlException,
        XMLStreamException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    public static EnvScope parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (EnvScope) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /**
     * Returns a validating wrapper that checks the stream against type while it is consumed.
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
     * The private constructor keeps Factory from being instantiated.
     */
    private Factory() {
    } // No instance
  }
}
