/*
 * Gives a typed XML view of a native entry with two string values: a type and a native file. Each
 * value can be read and written either as plain text or as an XmlString node. The schema type is
 * resolved once through this interface's class loader. Every Factory method passes it to the
 * context type loader, so each created or parsed object can be cast to NativeInfoType.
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

public interface NativeInfoType extends XmlObject {
  /**
   * This static field named type holds the schema type used by every Factory method; it is
   * separate from getType() and setType(), which read and write the element's own type value.
   */
  static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(NativeInfoType.class
      .getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D")
      .resolveHandle("nativeinfotyped20etype");

  /**
   * Returns the text of the type value of this element, not the schema type held in the static
   * field above.
   */
  java.lang.String getType();

  XmlString xgetType();

  /**
   * Inside this method the parameter named type hides the static schema-type field, so
   * implementations must qualify the field to reach it.
   */
  void setType(java.lang.String type);

  void xsetType(XmlString type);

  java.lang.String getNativeFile();

  /**
   * Returns the node for the native file value, so a caller can validate it or work with its XML
   * form instead of only its text.
   */
  XmlString xgetNativeFile();

  void setNativeFile(java.lang.String nativeFile);

  void xsetNativeFile(XmlString nativeFile);

  /**
   * Each method delegates to XmlBeans.getContextTypeLoader(), which uses the current thread's
   * context class loader. The forms without XmlOptions pass null, meaning default options.
   */
  static final class Factory {
    public static NativeInfoType newInstance() {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static NativeInfoType newInstance(XmlOptions options) {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    public static NativeInfoType parse(java.lang.String xmlAsString)
        throws XmlException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static NativeInfoType parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    public static NativeInfoType parse(java.io.File file)
        throws XmlException, IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static NativeInfoType parse(java.io.File file, XmlOptions options)
        throws XmlException, IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static NativeInfoType parse(java.net.URL u)
        throws XmlException, IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static NativeInfoType parse(java.net.URL u, XmlOptions options)
        throws XmlException, IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    public static NativeInfoType parse(java.io.InputStream is)
        throws XmlException, IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static NativeInfoType parse(java.io.InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static NativeInfoType parse(java.io.Reader r) throws XmlException,
        IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static NativeInfoType parse(java.io.Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    public static NativeInfoType parse(XMLStreamReader sr)
        throws XmlException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static NativeInfoType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    public static NativeInfoType parse(Node node) throws XmlException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static NativeInfoType parse(Node node, XmlOptions options)
        throws XmlException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    public static NativeInfoType parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    public static NativeInfoType parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (NativeInfoType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /**
     * Wraps the stream so each event read from it is checked against the native-entry schema type.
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
