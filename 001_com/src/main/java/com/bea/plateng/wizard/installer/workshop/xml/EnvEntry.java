/*
 * Defines the XMLBeans binding for a schema type carrying two string values, a name and a value.
 * Each can be read and written either as a plain String or as an XmlString. The nested Factory
 * produces instances, either empty or parsed from text, files, URLs, streams, readers, StAX
 * readers, DOM nodes or XMLInputStreams, all through the context type loader and the type
 * constant. EnvScope holds lists of these entries.
 */
package com.bea.plateng.wizard.installer.workshop.xml;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface EnvEntry extends XmlObject {
  /**
   * Looked up when the interface initializes, through EnvEntry's class loader, from the same
   * compiled type system that the other interfaces in this package load; the handle selects this
   * entry type.
   */
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      EnvEntry.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3")
      .resolveHandle("enventrycd74type");

  String getName();

  /**
   * The x-prefixed accessors work with the XmlString wrapper, while getName and setName convert to
   * and from a plain String.
   */
  XmlString xgetName();

  void setName(String name);

  void xsetName(XmlString name);

  String getValue();

  /**
   * Typed view of the value, matching the pairing used for the name.
   */
  XmlString xgetValue();

  void setValue(String value);

  void xsetValue(XmlString value);

  /**
   * Every method here delegates to XmlBeans.getContextTypeLoader(), which resolves types through
   * the current thread's context class loader; the overloads without options pass null, which
   * gives default parse behaviour.
   */
  public static final class Factory {
    public static EnvEntry newInstance() {
      // Creates an empty EnvEntry with neither a name nor a value set.
      return (EnvEntry) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static EnvEntry newInstance(XmlOptions options) {
      return (EnvEntry) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static EnvEntry parse(java.lang.String xmlAsString) throws XmlException {
      // Binds the parsed XML to type, which is why the cast to EnvEntry holds; XML that cannot be
      // parsed raises XmlException.
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static EnvEntry parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    /** @param file the file from which to load an xml document */
    public static EnvEntry parse(File file) throws XmlException, IOException {
      // Sources that must be opened or read, such as files, URLs, streams and readers, add
      // IOException for read failures.
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static EnvEntry parse(File file, XmlOptions options) throws XmlException,
        IOException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    /** @param u the URL from which to load an xml document */
    public static EnvEntry parse(java.net.URL u) throws XmlException, IOException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static EnvEntry parse(java.net.URL u, XmlOptions options) throws XmlException,
        IOException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    /** @param is the InputStream from which to load an xml document */
    public static EnvEntry parse(java.io.InputStream is) throws XmlException, IOException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static EnvEntry parse(java.io.InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    /** @param r the Reader from which to load an xml document */
    public static EnvEntry parse(java.io.Reader r) throws XmlException, IOException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static EnvEntry parse(java.io.Reader r, XmlOptions options) throws XmlException,
        IOException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    /**
     * Parses from a caller-supplied StAX reader.
     */
    public static EnvEntry parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static EnvEntry parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    /**
     * DOM input is bound from an in-memory node tree rather than from text.
     */
    public static EnvEntry parse(Node node) throws XmlException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static EnvEntry parse(Node node, XmlOptions options) throws XmlException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    public static EnvEntry parse(XMLInputStream xis) throws XmlException,
        XMLStreamException {
      // Accepts the XMLBeans XMLInputStream; failures from that stream surface as
      // XMLStreamException.
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    public static EnvEntry parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (EnvEntry) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /**
     * Wraps the input so that reading it checks the content against type, without creating an
     * EnvEntry.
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
     * Blocks instantiation; Factory is used only through its static methods.
     */
    private Factory() {
    } // No instance
  }
}
