/*
 * Gives a string XML type whose value is limited to one of two words, "inject" or "replace". It
 * exposes these as constant Enum objects and as matching int codes. enumValue() reads the current
 * value as an Enum, and set(...) writes one back. The nested Enum holds a single table of both
 * values that forString, forInt and deserialization all look up, so each word maps to one shared
 * instance. Factory creates or parses instances against the schema type resolved through this
 * interface's class loader, and newValue builds one from a Java object.
 */
package com.bea.plateng.patch.dao.rep.xml;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface OperationType extends XmlString {
  static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(OperationType.class
      .getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D")
      .resolveHandle("operationtypede9etype");
  /**
   * Both constants are fetched from Enum's table, so INJECT is the same object the table holds for
   * "inject", and == comparisons against enumValue() work.
   */
  static final Enum INJECT = Enum.forString("inject");
  static final Enum REPLACE = Enum.forString("replace");
  /**
   * These copy Enum's codes (inject is 1, replace is 2) so callers can switch on
   * enumValue().intValue() without naming the nested class.
   */
  static final int INT_INJECT = Enum.INT_INJECT;
  static final int INT_REPLACE = Enum.INT_REPLACE;

  /**
   * Returns the value as the shared Enum instance; callers usually compare it with INJECT or
   * REPLACE, or cast it to OperationType.Enum.
   */
  StringEnumAbstractBase enumValue();

  void set(StringEnumAbstractBase e);

  /**
   * The constructor is private, so the only instances are the two in table, and every lookup
   * returns one of them.
   */
  static final class Enum extends StringEnumAbstractBase {
    static final int INT_INJECT = 1;
    static final int INT_REPLACE = 2;

    /**
     * The string must match a word in table exactly; for example "replace" returns REPLACE, whose
     * intValue() is 2.
     */
    public static Enum forString(String s) {
      return (Enum) table.forString(s);
    }

    public static Enum forInt(int i) {
      return (Enum) table.forInt(i);
    }

    private Enum(String s, int i) {
      super(s, i);
    }

    /**
     * Each entry pairs a word with its int code, and those codes must stay equal to INT_INJECT and
     * INT_REPLACE for forInt and the switch constants to agree.
     */
    public static final Table table = new Table(new Enum[] {
        new Enum("inject", INT_INJECT),
        new Enum("replace", INT_REPLACE),
        });
    private static final long serialVersionUID = 1L;

    /**
     * During deserialization this swaps the new copy for the table's instance with the same int
     * code. That keeps one object per value, so identity checks still hold after serialization.
     */
    private java.lang.Object readResolve() {
      return forInt(intValue());
    }
  }

  static final class Factory {
    /**
     * Builds a value of this type from the given Java object through the schema type itself rather
     * than through the context type loader.
     */
    public static OperationType newValue(java.lang.Object obj) {
      return (OperationType) type.newValue(obj);
    }

    public static OperationType newInstance() {
      return (OperationType) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static OperationType newInstance(XmlOptions options) {
      return (OperationType) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    public static OperationType parse(java.lang.String xmlAsString)
        throws XmlException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static OperationType parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    public static OperationType parse(java.io.File file)
        throws XmlException, IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static OperationType parse(java.io.File file, XmlOptions options)
        throws XmlException, IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static OperationType parse(java.net.URL u)
        throws XmlException, IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static OperationType parse(java.net.URL u, XmlOptions options)
        throws XmlException, IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    public static OperationType parse(java.io.InputStream is)
        throws XmlException, IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static OperationType parse(java.io.InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static OperationType parse(java.io.Reader r) throws XmlException,
        IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static OperationType parse(java.io.Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    public static OperationType parse(XMLStreamReader sr)
        throws XmlException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static OperationType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    public static OperationType parse(Node node) throws XmlException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static OperationType parse(Node node, XmlOptions options)
        throws XmlException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    public static OperationType parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    public static OperationType parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (OperationType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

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
