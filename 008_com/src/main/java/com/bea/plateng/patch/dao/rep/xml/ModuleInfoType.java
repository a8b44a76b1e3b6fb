/*
 * Gives a typed XML view of a module description. It holds three single string values: the module,
 * a classpath type and a classpath control jar. It also holds a repeating list of ContentJarType
 * children. The schema type is resolved once through this interface's class loader. Every Factory
 * method hands that type to the context type loader, so the created or parsed object can be cast
 * to ModuleInfoType. Callers build or parse through Factory, then use the getters and setters for
 * the single values and the indexed methods for the content jars.
 */
package com.bea.plateng.patch.dao.rep.xml;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ModuleInfoType extends XmlObject {
  /**
   * Looked up when the interface is first initialized; it is shared with the sibling types in this
   * package, which resolve their own handles from the same type-system resource.
   */
  static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ModuleInfoType.class
      .getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D")
      .resolveHandle("moduleinfotypef6a3type");

  java.lang.String getModule();

  /**
   * The x getters return the XmlString node itself, and xset replaces it with a typed value; the
   * plain forms read and write only the text.
   */
  XmlString xgetModule();

  void setModule(java.lang.String module);

  void xsetModule(XmlString module);

  java.lang.String getClasspathType();

  XmlString xgetClasspathType();

  void setClasspathType(java.lang.String classpathType);

  void xsetClasspathType(XmlString classpathType);

  java.lang.String getClasspathControlJar();

  XmlString xgetClasspathControlJar();

  void setClasspathControlJar(java.lang.String classpathControlJar);

  void xsetClasspathControlJar(XmlString classpathControlJar);

  /**
   * The content jars keep their order, and indexes count from zero up to sizeOfContentJarArray()
   * minus one.
   */
  ContentJarType[] getContentJarArray();

  ContentJarType getContentJarArray(int i);

  int sizeOfContentJarArray();

  void setContentJarArray(ContentJarType[] contentJarArray);

  /**
   * Replaces only the child at index i, so i must already exist; to grow the list use
   * insertNewContentJar or addNewContentJar.
   */
  void setContentJarArray(int i, ContentJarType contentJar);

  /**
   * Both methods create an empty ContentJarType in place and return it for the caller to fill.
   * insertNewContentJar puts it at index i and moves later children up by one, while
   * addNewContentJar appends it.
   */
  ContentJarType insertNewContentJar(int i);

  ContentJarType addNewContentJar();

  /**
   * Later children move down by one, so with jars at 0, 1 and 2, removing 1 puts the old index 2
   * at index 1.
   */
  void removeContentJar(int i);

  /**
   * Each method calls XmlBeans.getContextTypeLoader(), so the outcome depends on the current
   * thread's context class loader. The forms without XmlOptions pass null, which means default
   * options.
   */
  static final class Factory {
    public static ModuleInfoType newInstance() {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static ModuleInfoType newInstance(XmlOptions options) {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    public static ModuleInfoType parse(java.lang.String xmlAsString)
        throws XmlException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static ModuleInfoType parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    public static ModuleInfoType parse(java.io.File file)
        throws XmlException, IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static ModuleInfoType parse(java.io.File file, XmlOptions options)
        throws XmlException, IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static ModuleInfoType parse(java.net.URL u)
        throws XmlException, IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static ModuleInfoType parse(java.net.URL u, XmlOptions options)
        throws XmlException, IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    public static ModuleInfoType parse(java.io.InputStream is)
        throws XmlException, IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static ModuleInfoType parse(java.io.InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static ModuleInfoType parse(java.io.Reader r) throws XmlException,
        IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static ModuleInfoType parse(java.io.Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    public static ModuleInfoType parse(XMLStreamReader sr)
        throws XmlException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static ModuleInfoType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    public static ModuleInfoType parse(Node node) throws XmlException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static ModuleInfoType parse(Node node, XmlOptions options)
        throws XmlException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    public static ModuleInfoType parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    public static ModuleInfoType parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (ModuleInfoType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /**
     * Returns a wrapper around the stream that checks its events against this module schema type
     * as they pass through.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
