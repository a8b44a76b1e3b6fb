package com.bea.plateng.wizard.installer.utils.cacls.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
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
 * This is a document type whose content model is a subset of XML Schema component <b>element</b> - "replace".
 *
 * This is a complex type.
 */
public interface ReplaceDocument extends XmlObject {
  /**
   * Resolved once, when the interface is first initialized, through this interface's class loader.
   * The handle must name a type in that compiled type system. Every nested type below uses the
   * same system name, so they all share one schema.
   */
  SchemaType type = (SchemaType)
    XmlBeans.typeSystemForClassLoader(ReplaceDocument.class.getClassLoader(),
                                       "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
      "replace86aedoctype");

  /**
   * Gets the "replace" element
   */
  Replace getReplace();

  /**
   * Sets the "replace" element
   */
  void setReplace(Replace replace);

  /**
   * Appends and returns a new empty "replace" element
   */
  Replace addNewReplace();


  /**
   * An XML replace.
   *
   * This is a complex type.
   */
  interface Replace extends XmlObject {
    /**
     * Type of the "replace" element itself, not of the document that wraps it. Replace.Factory
     * builds elements of this type, while ReplaceDocument.Factory uses ReplaceDocument.type.
     */
    SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(Replace.class.getClassLoader(),
                                         "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
        "replaceb38eelemtype");

    /**
     * Gets array of all "useraccess" elements
     */
    UserAccess[] getUserAccessArray();

    /**
     * Gets ith "useraccess" element
     */
    UserAccess getUserAccessArray(int i);

    /**
     * Returns number of "useraccess" element
     */
    int sizeOfUserAccessArray();

    /**
     * Sets array of all "useraccess" element
     */
    void setUserAccessArray(UserAccess[] useraccessArray);

    /**
     * Sets ith "useraccess" element
     */
    void setUserAccessArray(int i, UserAccess useraccess);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "useraccess" element
     */
    UserAccess insertNewUserAccess(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "useraccess" element
     */
    UserAccess addNewUserAccess();

    /**
     * Removes the ith "useraccess" element
     */
    void removeUserAccess(int i);


    /**
     * An XML useraccess.
     *
     * This is a complex type.
     */
    interface UserAccess extends XmlObject {
      /**
       * Type of one "useraccess" entry, looked up in the same type system as the enclosing
       * document.
       */
      SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(UserAccess.class.getClassLoader(),
                                           "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
          "useraccessf3bcelemtype");

      /**
       * Gets the "name" attribute
       */
      String getName();

      /**
       * Gets (as xml) the "name" attribute
       */
      XmlString xgetName();

      /**
       * Sets the "name" attribute
       */
      void setName(String name);

      /**
       * Sets (as xml) the "name" attribute
       */
      void xsetName(XmlString name);

      /**
       * Gets the "access" attribute
       */
      Access.Enum getAccess();

      /**
       * Gets (as xml) the "access" attribute
       */
      Access xgetAccess();

      /**
       * Sets the "access" attribute
       */
      void setAccess(Access.Enum access);

      /**
       * Sets (as xml) the "access" attribute
       */
      void xsetAccess(Access access);

      /**
       * An XML access.
       *
       * This is an atomic type that restricts XmlString.
       */
      interface Access extends XmlString {
        /**
         * Restricted string type of the "access" attribute. Its enumeration holds only the five
         * codes below.
         */
        SchemaType type = (SchemaType)
          XmlBeans.typeSystemForClassLoader(Access.class.getClassLoader(),
                                             "schemaorg_apache_xmlbeans.system.s4EB556EDA0994863446E33BA75B1144B").resolveHandle(
            "access42b8attrtype");
        /**
         * These are the shared instances from Enum.table, so callers may compare them with ==
         * instead of equals.
         */
        Enum N = Enum.forString("N");
        Enum R = Enum.forString("R");
        Enum W = Enum.forString("W");
        Enum C = Enum.forString("C");
        Enum F = Enum.forString("F");
        
        /**
         * Integer codes for use in switch statements. Each must equal the matching Enum.INT_
         * value, from 1 for "N" to 5 for "F", or intValue() and these constants disagree.
         */
        int INT_N = 1;
        int INT_R = 2;
        int INT_W = 3;
        int INT_C = 4;
        int INT_F = 5;

        StringEnumAbstractBase enumValue();
        void set(StringEnumAbstractBase e);
        
        final class Enum extends StringEnumAbstractBase {
          /**
           * Looks the text up in table. Only the exact strings "N", "R", "W", "C" and "F" are
           * entries.
           */
          public static Enum forString(String s) { return (Enum)table.forString(s); }
          public static Enum forInt(int i) { return (Enum)table.forInt ( i ); }

          /**
           * Private so that the table holds the only instances, which keeps == comparison valid.
           */
          private Enum(String s, int i) { super(s, i); }

          /**
           * Must stay in step with the outer INT_ constants, because the table pairs each letter
           * with one of these numbers.
           */
          static final int INT_N = 1;
          static final int INT_R = 2;
          static final int INT_W = 3;
          static final int INT_C = 4;
          static final int INT_F = 5;
          /**
           * Each letter and each number appears exactly once. A new access code has to be added
           * here and to both INT_ lists.
           */
          public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
            new Enum("N", INT_N),
            new Enum("R", INT_R),
            new Enum("W", INT_W),
            new Enum("C", INT_C),
            new Enum("F", INT_F),
          });
          /**
           * Fixed so that the serialized form stays readable after the class is recompiled.
           */
          private static final long serialVersionUID = 1L;
          /**
           * Deserialization would otherwise create a second object for the same code. Returning
           * the table's instance keeps == working: an "R" read back is the same object as
           * Access.R.
           */
          private Object readResolve() {
            return forInt(intValue());
          }
        }

        final class Factory {
          public static Access newValue(Object obj) {
            // Converts obj into a value of this attribute type that is not attached to any
            // document.
            return (Access) type.newValue( obj );
          }

          public static Access newInstance() {
            // Null options mean library defaults. The call goes through the thread's context type
            // loader, which must reach the same schema as the class loader used for type.
            return (Access) XmlBeans.getContextTypeLoader().newInstance( Access.type, null );
          }

          public static Access newInstance(XmlOptions options) {
            return (Access) XmlBeans.getContextTypeLoader().newInstance( Access.type, options );
          }

          private Factory() { } // No instance
        }
      }
      /**
       * A factory class with static methods for creating instances
       * of this type.
       */

      final class Factory {
        public static UserAccess newInstance() {
          // Creates a detached "useraccess" object. Replace.addNewUserAccess instead creates one
          // already in place inside the element.
          return (UserAccess) XmlBeans.getContextTypeLoader().newInstance( UserAccess.type, null );
        }

        public static UserAccess newInstance(XmlOptions options) {
          return (UserAccess) XmlBeans.getContextTypeLoader().newInstance( UserAccess.type, options );
        }

        private Factory() { } // No instance
      }
    }

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  final class Factory {
    public static Replace newInstance() {
      // Creates a bare "replace" element that is not wrapped in a ReplaceDocument.
      return (Replace) XmlBeans.getContextTypeLoader().newInstance(Replace.type, null);
    }

    public static Replace newInstance(XmlOptions options) {
      return (Replace) XmlBeans.getContextTypeLoader().newInstance(Replace.type, options);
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
    public static ReplaceDocument newInstance() {
      // Creates an empty document with no root element; addNewReplace supplies it.
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().newInstance(ReplaceDocument.type, null);
    }

    public static ReplaceDocument newInstance(XmlOptions options) {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().newInstance(ReplaceDocument.type, options);
    }

    /**
     * Parses the XML text out of the given string with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(String xmlAsString) throws XmlException {
      // The type argument tells the loader to expect a "replace" root element. Input with any
      // other root fails with XmlException, so the cast never sees a different type.
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ReplaceDocument.type, null);
    }

    /**
     * Parses the XML text out of the given string with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ReplaceDocument.type, options);
    }

    /**
     * Parses the XML text out of the given file with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(File xmlFile) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // Throws IOException when the file cannot be opened or read. Throws XmlException when the
      // content is not well-formed or is not a replace document.
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(xmlFile, ReplaceDocument.type, null);
    }

    /**
     * Parses the XML text out of the given file with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(File xmlFile, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(xmlFile, ReplaceDocument.type, options);
    }

    /**
     * Parses the XML text out of the given URL with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The URL contents are fetched during this call, so network failures surface as IOException.
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(u, ReplaceDocument.type, null);
    }

    /**
     * Parses the XML text out of the given URL with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(u, ReplaceDocument.type, options);
    }

    /**
     * Parses the XML text out of the given input stream with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The parser decodes the bytes using the encoding the XML declares. Use the Reader overload
      // when the text is already decoded.
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(is, ReplaceDocument.type, null);
    }

    /**
     * Parses the XML text out of the given input stream with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(is, ReplaceDocument.type, options);
    }

    /**
     * Parses the XML text out of the given reader with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(r, ReplaceDocument.type, null);
    }

    /**
     * Parses the XML text out of the given reader with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(r, ReplaceDocument.type, options);
    }

    /**
     * Parses the XML text out of the given XML StreamReader with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(XMLStreamReader sr) throws XmlException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(sr, ReplaceDocument.type, null);
    }

    /**
     * Parses the XML text out of the given XML StreamReader  with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(sr, ReplaceDocument.type, options);
    }

    /**
     * Parses the XML text out of the given DOM node with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(Node node) throws XmlException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(node, ReplaceDocument.type, null);
    }

    /**
     * Parses the XML text out of the given DOM node with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(Node node, XmlOptions options) throws XmlException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(node, ReplaceDocument.type, options);
    }

    /**
     * Parses an XML document with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(xis, ReplaceDocument.type, null);
    }

    /**
     * Parses an XML document with the
     * type having the same name as the XML's root element.
     */
    public static ReplaceDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (ReplaceDocument) XmlBeans.getContextTypeLoader().parse(xis, ReplaceDocument.type, options);
    }

    /**
     * Validates the XMLInputStream
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
      // Returns a stream that checks events against ReplaceDocument.type as they pass through.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReplaceDocument.type, null);
    }

    /**
     * Validates the XMLInputStream
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReplaceDocument.type, options);
    }

    /**
     * Holds only static methods and is never instantiated.
     */
    private Factory() {
    } // No instance
  }
  }
