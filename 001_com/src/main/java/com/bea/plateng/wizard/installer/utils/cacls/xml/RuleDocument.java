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
 * This is a document type whose content model is a subset of XML Schema component <b>element</b> - "rule".
 *
 * This is a complex type.
 */
public interface RuleDocument extends XmlObject {
  /**
   * Resolved once, on first use of the interface, through its class loader. It comes from the same
   * type system as the replace and revoke documents, so all three resolve against one schema.
   */
  SchemaType type = (SchemaType)
    XmlBeans.typeSystemForClassLoader(RuleDocument.class.getClassLoader(),
                                       "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
      "rule8614doctype");

  /**
   * Gets the "rule" element
   */
  Rule getRule();

  /**
   * Sets the "rule" element
   */
  void setRule(Rule rule);

  /**
   * Appends and returns a new empty "rule" element
   */
  Rule addNewRule();


  /**
   * An XML rule.
   *
   * This is a complex type.
   */
  interface Rule extends XmlObject {
    /**
     * Type of the "rule" element. Its "type" child can be tested and removed through isSetType and
     * unsetType, while name, value and evaluation have no unset methods.
     */
    SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(Rule.class.getClassLoader(),
                                         "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
        "rulefdacelemtype");

    /**
     * Gets the "name" element
     */
    String getName();

    /**
     * Gets (as xml) the "name" element
     */
    XmlString xgetName();

    /**
     * Sets the "name" element
     */
    void setName(String name);

    /**
     * Sets (as xml) the "name" element
     */
    void xsetName(XmlString name);

    /**
     * Gets the "value" element
     */
    String getValue();

    /**
     * Gets (as xml) the "value" element
     */
    XmlString xgetValue();

    /**
     * Sets the "value" element
     */
    void setValue(String value);

    /**
     * Sets (as xml) the "value" element
     */
    void xsetValue(XmlString value);

    /**
     * Gets the "evaluation" element
     */
    String getEvaluation();

    /**
     * Gets (as xml) the "evaluation" element
     */
    XmlString xgetEvaluation();

    /**
     * Sets the "evaluation" element
     */
    void setEvaluation(String evaluation);

    /**
     * Sets (as xml) the "evaluation" element
     */
    void xsetEvaluation(XmlString evaluation);

    /**
     * Gets the "type" element
     */
    String getType();

    /**
     * Gets (as xml) the "type" element
     */
    XmlString xgetType();

    /**
     * True if has "type" element
     */
    boolean isSetType();

    /**
     * Sets the "type" element
     */
    void setType(String type);

    /**
     * Sets (as xml) the "type" element
     */
    void xsetType(XmlString type);

    /**
     * Unsets the "type" element
     */
    void unsetType();


    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
      public static Rule newInstance() {
        // Creates a detached "rule" element with no children yet; isSetType() stays false until
        // setType is called.
        return (Rule) XmlBeans.getContextTypeLoader().newInstance(Rule.type, null);
      }

      public static Rule newInstance(XmlOptions options) {
        return (Rule) XmlBeans.getContextTypeLoader().newInstance(Rule.type, options);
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
    public static RuleDocument newInstance() {
      // Creates an empty document with no root element; addNewRule creates the "rule" element.
      return (RuleDocument) XmlBeans.getContextTypeLoader().newInstance(RuleDocument.type, null);
    }

    public static RuleDocument newInstance(XmlOptions options) {
      return (RuleDocument) XmlBeans.getContextTypeLoader().newInstance(RuleDocument.type, options);
    }

    /**
     * Parses the XML text out of the given string with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(String xmlAsString) throws XmlException {
      // The loader must find a "rule" root element; any other root causes XmlException.
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, RuleDocument.type, null);
    }

    /**
     * Parses the XML text out of the given string with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, RuleDocument.type, options);
    }

    /**
     * Parses the XML text out of the given file with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(File xmlFile) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Throws IOException when the file cannot be opened or read. Throws XmlException when the
      // content is not well-formed or is not a rule document.
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(xmlFile, RuleDocument.type, null);
    }

    /**
     * Parses the XML text out of the given file with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(File xmlFile, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(xmlFile, RuleDocument.type, options);
    }

    /**
     * Parses the XML text out of the given URL with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The URL contents are fetched during this call, so network failures surface as IOException.
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(u, RuleDocument.type, null);
    }

    /**
     * Parses the XML text out of the given URL with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(u, RuleDocument.type, options);
    }

    /**
     * Parses the XML text out of the given input stream with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The parser decodes the bytes according to the XML's own encoding declaration. Use the
      // Reader overload for text that is already decoded.
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(is, RuleDocument.type, null);
    }

    /**
     * Parses the XML text out of the given input stream with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(is, RuleDocument.type, options);
    }

    /**
     * Parses the XML text out of the given reader with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The Reader already supplies characters, so any encoding declaration in the text does not
      // change decoding.
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(r, RuleDocument.type, null);
    }

    /**
     * Parses the XML text out of the given reader with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(r, RuleDocument.type, options);
    }

    /**
     * Parses the XML text out of the given XML StreamReader with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(XMLStreamReader sr) throws XmlException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(sr, RuleDocument.type, null);
    }

    /**
     * Parses the XML text out of the given XML StreamReader  with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(sr, RuleDocument.type, options);
    }

    /**
     * Parses the XML text out of the given DOM node with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(Node node) throws XmlException {
      // The node's content must be a rule document; anything else fails with XmlException.
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(node, RuleDocument.type, null);
    }

    /**
     * Parses the XML text out of the given DOM node with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(Node node, XmlOptions options) throws XmlException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(node, RuleDocument.type, options);
    }

    /**
     * Parses an XML document with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(xis, RuleDocument.type, null);
    }

    /**
     * Parses an XML document with the
     * type having the same name as the XML's root element.
     */
    public static RuleDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (RuleDocument) XmlBeans.getContextTypeLoader().parse(xis, RuleDocument.type, options);
    }

    /**
     * Validates the XMLInputStream
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
      // Returns a stream that checks events against RuleDocument.type as they are read.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RuleDocument.type, null);
    }

    /**
     * Validates the XMLInputStream
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RuleDocument.type, options);
    }

    /**
     * Holds only static methods; the private constructor prevents instances.
     */
    private Factory() {
    } // No instance
  }
}
