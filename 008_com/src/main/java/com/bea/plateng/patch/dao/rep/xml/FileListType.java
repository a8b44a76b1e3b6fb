/*
 * Gives a typed XML view of a repeating list of string file entries, plus static entry points that
 * create or parse such a list. The schema type is resolved once, through the class loader that
 * loaded this interface. Every Factory method passes that same type to the context type loader, so
 * each result can be cast back to FileListType. Callers get an instance from Factory and then read
 * or edit the entries by zero-based index. The plain accessors work with java String values, while
 * the x-prefixed ones work with the XmlString nodes themselves.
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

public interface FileListType extends XmlObject {
  /**
   * Resolved when the interface is first initialized, from the type-system resource reachable
   * through FileListType's class loader; every Factory method below depends on this field, so that
   * resource must ship on the same class path as the interface.
   */
  static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(FileListType.class
      .getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D")
      .resolveHandle("filelisttype8c03type");

  String[] getFileArray();

  /**
   * Index i counts from zero and must be below sizeOfFileArray(); with three entries the valid
   * indexes are 0, 1 and 2.
   */
  String getFileArray(int i);

  /**
   * Use the x variants when the caller needs the XmlString node, for example to validate it or
   * move through it with a cursor, rather than only its text.
   */
  XmlString[] xgetFileArray();

  XmlString xgetFileArray(int i);

  int sizeOfFileArray();

  void setFileArray(String[] fileArray);

  void setFileArray(int i, String file);

  void xsetFileArray(XmlString[] fileArray);

  void xsetFileArray(int i, XmlString file);

  /**
   * insertFile places the new entry at index i and moves the old entry at i and those after it up
   * by one, while addFile always puts the entry after the current last one.
   */
  void insertFile(int i, String file);

  void addFile(String file);

  /**
   * Unlike insertFile and addFile, these return the newly created empty XmlString so the caller
   * can set its value afterwards.
   */
  XmlString insertNewFile(int i);

  XmlString addNewFile();

  /**
   * Removing shifts later entries down by one, so with entries a, b, c, removing index 0 leaves b
   * at index 0. Loops that remove several entries should therefore walk from the highest index
   * down.
   */
  void removeFile(int i);

  /**
   * Each method delegates to XmlBeans.getContextTypeLoader(), which picks the loader from the
   * current thread's context class loader. The one-argument forms pass null options, so default
   * parsing behaviour applies.
   */
  static final class Factory {
    public static FileListType newInstance() {
      return (FileListType) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static FileListType newInstance(XmlOptions options) {
      return (FileListType) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    public static FileListType parse(java.lang.String xmlAsString)
        throws XmlException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static FileListType parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    public static FileListType parse(java.io.File file)
        throws XmlException, IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static FileListType parse(java.io.File file, XmlOptions options)
        throws XmlException, IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static FileListType parse(java.net.URL u)
        throws XmlException, IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static FileListType parse(java.net.URL u, XmlOptions options)
        throws XmlException, IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    public static FileListType parse(java.io.InputStream is)
        throws XmlException, IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static FileListType parse(java.io.InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static FileListType parse(java.io.Reader r) throws XmlException,
        IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static FileListType parse(java.io.Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    public static FileListType parse(XMLStreamReader sr)
        throws XmlException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static FileListType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    public static FileListType parse(Node node) throws XmlException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static FileListType parse(Node node, XmlOptions options)
        throws XmlException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    public static FileListType parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    public static FileListType parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (FileListType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /**
     * Wraps the given stream so that its events are checked against this schema type as they are
     * read.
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
