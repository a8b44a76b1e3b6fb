/*
 * Defines the XMLBeans binding for a schema type that holds a name string and two repeating child
 * lists, one of Action elements and one of ActionGroup elements. Callers get instances from the
 * nested Factory, which either creates an empty instance or parses XML from strings, files, URLs,
 * byte and character streams, StAX readers, DOM nodes or XMLInputStreams. Every Factory method
 * goes through the context type loader with the schema type held in type. Each list is then read
 * and changed through index-based accessors on the returned object.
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

public interface ComponentConfiguration extends XmlObject {
  /**
   * Resolved once, when the interface initializes: the compiled type system named by the string is
   * loaded through this interface's own class loader, and the handle picks this type out of it.
   * Every Factory method passes this value so the loader knows what to build. If that type system
   * cannot be loaded through the class loader, initialization fails and none of the Factory
   * methods can run.
   */
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      ComponentConfiguration.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3")
      .resolveHandle("componentconfigurationaf40type");

  Action[] getActionArray();

  /**
   * Returns the element at position i of the Action list; valid indexes run from 0 to
   * sizeOfActionArray() - 1.
   */
  Action getActionArray(int i);

  int sizeOfActionArray();

  /**
   * Replaces the whole Action list with the given elements, so an empty array leaves the list
   * empty.
   */
  void setActionArray(Action[] actionArray);

  void setActionArray(int i, Action action);

  /**
   * Creates an empty Action at index i, shifts later elements up by one and returns the new
   * element; inserting at 0 into a list of two moves the old elements to indexes 1 and 2.
   */
  Action insertNewAction(int i);

  /**
   * Appends an empty Action at the end, so sizeOfActionArray() grows by one and the returned
   * element sits at the last index.
   */
  Action addNewAction();

  /**
   * Removes the Action at index i; later elements move down by one.
   */
  void removeAction(int i);

  /**
   * The ActionGroup accessors follow the same index rules as the Action ones, but work on a
   * separate list.
   */
  ActionGroup[] getActionGroupArray();

  ActionGroup getActionGroupArray(int i);

  int sizeOfActionGroupArray();

  void setActionGroupArray(ActionGroup[] actionGroupArray);

  void setActionGroupArray(int i, ActionGroup actionGroup);

  ActionGroup insertNewActionGroup(int i);

  ActionGroup addNewActionGroup();

  void removeActionGroup(int i);

  String getName();

  /**
   * Returns the name as an XmlString, keeping the schema-typed value rather than the plain String
   * that getName gives.
   */
  XmlString xgetName();

  void setName(String name);

  /**
   * Sets the name from an XmlString value, the typed counterpart of setName.
   */
  void xsetName(XmlString name);

  /**
   * Each method forwards to the context type loader together with type; the forms without options
   * pass null, so the loader's defaults apply.
   */
  public static final class Factory {
    /**
     * Builds a new, empty instance with no children and no name set.
     */
    public static ComponentConfiguration newInstance() {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static ComponentConfiguration newInstance(XmlOptions options) {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static ComponentConfiguration parse(java.lang.String xmlAsString)
        throws XmlException {
      // Passing type tells the loader which schema type to bind the parsed content to, and the
      // cast to ComponentConfiguration relies on that; XML that cannot be parsed surfaces as
      // XmlException.
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(xmlAsString, type,
          null);
    }

    public static ComponentConfiguration parse(java.lang.String xmlAsString,
        XmlOptions options) throws XmlException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(xmlAsString, type,
          options);
    }

    /** @param file the file from which to load an xml document */
    public static ComponentConfiguration parse(File file) throws XmlException,
        IOException {
      // The file, URL, stream and reader forms can also fail with IOException while reading the
      // source.
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static ComponentConfiguration parse(File file, XmlOptions options)
        throws XmlException, IOException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    /** @param u the URL from which to load an xml document */
    public static ComponentConfiguration parse(java.net.URL u) throws XmlException,
        IOException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static ComponentConfiguration parse(java.net.URL u, XmlOptions options)
        throws XmlException, IOException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    /** @param is the InputStream from which to load an xml document */
    public static ComponentConfiguration parse(java.io.InputStream is)
        throws XmlException, IOException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(is, type,
          null);
    }

    public static ComponentConfiguration parse(java.io.InputStream is,
        XmlOptions options) throws XmlException, IOException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(is, type,
          options);
    }

    /** @param r the Reader from which to load an xml document */
    public static ComponentConfiguration parse(java.io.Reader r) throws XmlException,
        IOException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static ComponentConfiguration parse(java.io.Reader r,
        XmlOptions options) throws XmlException, IOException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    /**
     * Parses from a javax.xml.stream reader supplied by the caller.
     */
    public static ComponentConfiguration parse(javax.xml.stream.XMLStreamReader sr)
        throws XmlException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(sr, type,
          null);
    }

    public static ComponentConfiguration parse(javax.xml.stream.XMLStreamReader sr,
        XmlOptions options) throws XmlException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(sr, type,
          options);
    }

    /**
     * Binds an existing DOM node rather than parsing text.
     */
    public static ComponentConfiguration parse(Node node) throws XmlException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(node, type,
          null);
    }

    public static ComponentConfiguration parse(Node node, XmlOptions options)
        throws XmlException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(node, type,
          options);
    }

    /**
     * Parses from the XMLBeans XMLInputStream type; errors raised by that stream arrive as
     * XMLStreamException.
     */
    public static ComponentConfiguration parse(XMLInputStream xis) throws XmlException,
        XMLStreamException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(xis, type,
          null);
    }

    public static ComponentConfiguration parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (ComponentConfiguration) XmlBeans.getContextTypeLoader().parse(xis, type,
          options);
    }

    /**
     * Returns a stream that checks the content against type as it is read, instead of building an
     * instance.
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
     * With the only constructor private and every member static, Factory serves purely as a holder
     * for these methods.
     */
    private Factory() {
    } // No instance
  }
}
