/*
 * Declares a typed XML document whose root is one clone element with an optional version
 * attribute, and supplies factories that create or parse it. Each static type field finds its
 * SchemaType in three steps: it loads the owning interface's Class once through
 * CloneDocumentClasses, takes that class's loader, and asks XmlBeans for the named type system and
 * handle. Every Factory method passes that type to the context type loader and casts the result
 * back, so callers get CloneDocument or CloneDocument.Clone objects instead of plain XmlObject.
 */
package com.bea.cie.clone.dao.xml;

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
 * A document containing one clone element.
 */
public interface CloneDocument extends XmlObject
{
  /**
   * The conditional fills the cached Class on first access and reuses it after that. A failed
   * lookup raises NoClassDefFoundError, which stops this interface from initialising. Using that
   * class's own loader ties the type lookup to where the interface was loaded from.
   */
  public final static SchemaType type = (SchemaType)
          XmlBeans.typeSystemForClassLoader((CloneDocumentClasses.cloneDocumentClass == null ? (CloneDocumentClasses.cloneDocumentClass = CloneDocumentClasses.classForName("com.bea.cie.clone.dao.xml.CloneDocument")) : CloneDocumentClasses.cloneDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sEC7579D84D7F737C908E22DBAB465653").resolveHandle("clone4e83doctype");

  /**
   * Gets the "clone" element
   */
  CloneDocument.Clone getClone();

  /**
   * Sets the "clone" element
   */
  void setClone(CloneDocument.Clone clone);

  /**
   * Appends and returns a new empty "clone" element
   */
  CloneDocument.Clone addNewClone();

  /**
   * An XML clone element.
   *
   * This is a complex type.
   */
  interface Clone extends XmlObject
  {

    /**
     * Same lookup for the nested element type, with its own cache field. The binary name uses '$'
     * because Class.forName names nested types that way.
     */
    public final static SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader((CloneDocumentClasses.cloneDocumentCloneClass == null ? (CloneDocumentClasses.cloneDocumentCloneClass = CloneDocumentClasses.classForName("com.bea.cie.clone.dao.xml.CloneDocument$Clone")) : CloneDocumentClasses.cloneDocumentCloneClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sEC7579D84D7F737C908E22DBAB465653").resolveHandle("clone5e0celemtype");

    /**
     * Returns the value of the optional version attribute
     */
    String getVersion();

    /**
     * Returns the optional version attribute
     */
    XmlString xgetVersion();

    /**
     * Sets the value of the optional version attribute
     */
    void setVersion(String version);

    /**
     * Sets the value of the optional version attribute
     */
    void xsetVersion(XmlString version);

    /**
     * Has only newInstance methods, so a standalone clone element can be built here but not
     * parsed; reading one from text goes through the document Factory.
     */
    final class Factory
    {

      /**
       * Passing null options leaves XmlBeans at its defaults.
       */
      public static CloneDocument.Clone newInstance()
      {
        return (CloneDocument.Clone)XmlBeans.getContextTypeLoader().newInstance(CloneDocument.Clone.type,null);
      }

      public static CloneDocument.Clone newInstance(XmlOptions options)
      {
        return (CloneDocument.Clone)XmlBeans.getContextTypeLoader().newInstance(CloneDocument.Clone.type,options);
      }

      /**
       * Private constructor, so the class serves only its static methods.
       */
      private Factory() { }
    }
  }

  /**
   * Makes or reads whole clone documents. Each pair of methods differs only in whether XmlOptions
   * are passed, with null meaning defaults.
   */
  final class Factory
  {
    public static CloneDocument newInstance()
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().newInstance(CloneDocument.type,null);
    }

    public static CloneDocument newInstance(XmlOptions options)
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().newInstance(CloneDocument.type,options);
    }

    /**
     * Reads the string as XML text; parse problems are reported as XmlException.
     */
    public static CloneDocument parse(String xmlAsString) throws XmlException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString,CloneDocument.type,null);
    }

    public static CloneDocument parse(String xmlAsString,XmlOptions options) throws XmlException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString,CloneDocument.type,options);
    }

    /**
     * File, URL, stream and reader sources can also fail while being read, so they declare
     * IOException as well as XmlException.
     */
    public static CloneDocument parse(File file) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(file,CloneDocument.type,null);
    }

    public static CloneDocument parse(File file,XmlOptions options) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(file,CloneDocument.type,options);
    }

    public static CloneDocument parse(URL u) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(u,CloneDocument.type,null);
    }

    public static CloneDocument parse(URL u,XmlOptions options) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(u,CloneDocument.type,options);
    }

    public static CloneDocument parse(InputStream is) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(is,CloneDocument.type,null);
    }

    public static CloneDocument parse(InputStream is,XmlOptions options) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(is,CloneDocument.type,options);
    }

    public static CloneDocument parse(Reader r) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(r,CloneDocument.type,null);
    }

    public static CloneDocument parse(Reader r,XmlOptions options) throws XmlException, IOException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(r,CloneDocument.type,options);
    }

    /**
     * Pull-parser and DOM node inputs declare only XmlException.
     */
    public static CloneDocument parse(XMLStreamReader sr) throws XmlException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(sr,CloneDocument.type,null);
    }

    public static CloneDocument parse(XMLStreamReader sr,XmlOptions options) throws XmlException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(sr,CloneDocument.type,options);
    }

    public static CloneDocument parse(Node node) throws XmlException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(node,CloneDocument.type,null);
    }

    public static CloneDocument parse(Node node,XmlOptions options) throws XmlException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(node,CloneDocument.type,options);
    }

    /**
     * Takes an XmlBeans XMLInputStream event stream, whose own errors arrive as
     * XMLStreamException.
     */
    public static CloneDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(xis,CloneDocument.type,null);
    }

    public static CloneDocument parse(XMLInputStream xis,XmlOptions options) throws XmlException, XMLStreamException
    {
      return (CloneDocument)XmlBeans.getContextTypeLoader().parse(xis,CloneDocument.type,options);
    }

    /**
     * Returns a wrapper over the given stream that checks its events against the document type as
     * they are read, instead of parsing them into an object.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CloneDocument.type,null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,XmlOptions options) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CloneDocument.type,options);
    }

    private Factory() { }
  }
}
