package com.bea.plateng.wizard.installer.utils.cacls.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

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

/**
 * An XML document.
 * This is a document type whose content model is a subset of XML Schema component <b>element</b> - "revoke".
 *
 * This is a complex type.
 */
public interface RevokeDocument extends XmlObject {
  /**
   * Resolved once, on first use of the interface, through its class loader. It uses the same type
   * system as the other documents in this package, and the handle must name a type in that system.
   */
  SchemaType type = (SchemaType)
    XmlBeans.typeSystemForClassLoader(RevokeDocument.class.getClassLoader(),
                                       "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
      "revoke390adoctype");

  /**
   * Gets the "revoke" element
   */
  Revoke getRevoke();

  /**
   * Sets the "revoke" element
   */
  void setRevoke(Revoke revoke);

  /**
   * Appends and returns a new empty "revoke" element
   */
  Revoke addNewRevoke();

  /**
   * An XML revoke.
   *
   * This is a complex type.
   */
  interface Revoke extends XmlObject {
    /**
     * Type of the "revoke" element, distinct from the document type. Revoke.Factory creates
     * elements of this type only.
     */
    SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(Revoke.class.getClassLoader(),
                                         "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
        "revoke10acelemtype");

    /**
     * Gets array of all "user" elements
     */
    String[] getUserArray();

    /**
     * Gets ith "user" element
     */
    String getUserArray(int i);

    /**
     * Gets (as xml) array of all "user" elements
     */
    XmlString[] xgetUserArray();

    /**
     * Gets (as xml) ith "user" element
     */
    XmlString xgetUserArray(int i);

    /**
     * Returns number of "user" element
     */
    int sizeOfUserArray();

    /**
     * Sets array of all "user" element
     */
    void setUserArray(String[] userArray);

    /**
     * Sets ith "user" element
     */
    void setUserArray(int i, String user);

    /**
     * Sets (as xml) array of all "user" element
     */
    void xsetUserArray(XmlString[] userArray);

    /**
     * Sets (as xml) ith "user" element
     */
    void xsetUserArray(int i, XmlString user);

    /**
     * Inserts the value as the ith "user" element
     */
    void insertUser(int i, String user);

    /**
     * Appends the value as the last "user" element
     */
    void addUser(String user);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "user" element
     */
    XmlString insertNewUser(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "user" element
     */
    XmlString addNewUser();

    /**
     * Removes the ith "user" element
     */
    void removeUser(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
      public static Revoke newInstance() {
        // Creates a detached "revoke" element with no "user" entries, so sizeOfUserArray() is 0
        // until users are added.
        return (Revoke) XmlBeans.getContextTypeLoader().newInstance(Revoke.type, null);
      }

      public static Revoke newInstance(XmlOptions options) {
        // Same as newInstance() but with the given options; null means library defaults.
        return (Revoke) XmlBeans.getContextTypeLoader().newInstance(Revoke.type, options);
      }

      private Factory() {
      } // No instance
    }
  }

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  final class Factory {
    public static RevokeDocument newInstance() {
      // Creates an empty document with no root element yet; addNewRevoke creates it.
      return (RevokeDocument) XmlBeans.getContextTypeLoader().newInstance(RevokeDocument.type, null);
    }

    public static RevokeDocument newInstance(XmlOptions options) {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().newInstance(RevokeDocument.type, options);
    }

    /**
     * Parses the XML text out of the given string with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(String xmlAsString) throws XmlException {
      // Text whose root element is not "revoke" is rejected with XmlException, so a document of
      // another type is never cast to RevokeDocument.
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, RevokeDocument.type, null);
    }

    /**
     * Parses the XML text out of the given string with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, RevokeDocument.type, options);
    }

    /**
     * Parses the XML text out of the given file with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(File xmlFile) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Throws IOException when the file cannot be opened or read. Throws XmlException when the
      // content is not well-formed or is not a revoke document.
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(xmlFile, RevokeDocument.type, null);
    }

    /**
     * Parses the XML text out of the given file with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(File xmlFile, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(xmlFile, RevokeDocument.type, options);
    }

    /**
     * Parses the XML text out of the given URL with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The URL contents are fetched during this call, so network or I/O failures surface as
      // IOException.
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(u, RevokeDocument.type, null);
    }

    /**
     * Parses the XML text out of the given URL with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(u, RevokeDocument.type, options);
    }

    /**
     * Parses the XML text out of the given input stream with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The parser decodes the bytes according to the XML's own encoding declaration. Use the
      // Reader overload for text that is already decoded.
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(is, RevokeDocument.type, null);
    }

    /**
     * Parses the XML text out of the given input stream with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(is, RevokeDocument.type, options);
    }

    /**
     * Parses the XML text out of the given reader with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The Reader already supplies characters, so any encoding declaration in the text does not
      // change decoding.
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(r, RevokeDocument.type, null);
    }

    /**
     * Parses the XML text out of the given reader with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(r, RevokeDocument.type, options);
    }

    /**
     * Parses the XML text out of the given XML StreamReader with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(XMLStreamReader sr) throws XmlException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(sr, RevokeDocument.type, null);
    }

    /**
     * Parses the XML text out of the given XML StreamReader  with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(sr, RevokeDocument.type, options);
    }

    /**
     * Parses the XML text out of the given DOM node with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(Node node) throws XmlException {
      // The node's content must be a revoke document; anything else fails with XmlException.
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(node, RevokeDocument.type, null);
    }

    /**
     * Parses the XML text out of the given DOM node with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(Node node, XmlOptions options) throws XmlException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(node, RevokeDocument.type, options);
    }

    /**
     * Parses an XML document with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(xis, RevokeDocument.type, null);
    }

    /**
     * Parses an XML document with the
     * type having the same name as the XML's root element.
     */
    public static RevokeDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (RevokeDocument) XmlBeans.getContextTypeLoader().parse(xis, RevokeDocument.type, options);
    }

    /**
     * Validates the XMLInputStream
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
      // Returns a stream that checks events against RevokeDocument.type as they are read.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RevokeDocument.type, null);
    }

    /**
     * Validates the XMLInputStream
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RevokeDocument.type, options);
    }

    /**
     * Holds only static methods; the private constructor prevents instances.
     */
    private Factory() {
    } // No instance
  }
}
