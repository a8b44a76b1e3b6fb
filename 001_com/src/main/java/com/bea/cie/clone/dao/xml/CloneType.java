/*
 * Declares a typed XML complex type that holds only an optional version attribute, readable as a
 * String or as an XmlString and writable either way. Unlike the document form, instances stand on
 * their own. Its Factory can create them empty or parse them from text, files, URLs, streams,
 * readers, pull parsers, DOM nodes or XmlBeans event streams. The static type field resolves the
 * SchemaType once, through the cached Class in CloneTypeClasses.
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
 * An XML clone type.
 *
 * This is a complex type.
 */
public interface CloneType extends XmlObject
{

  /**
   * On first access the Class is loaded by name and stored. Its class loader then supplies the
   * type system in which the handle is resolved. If the class is missing, initialisation stops
   * with NoClassDefFoundError.
   */
  public final static SchemaType type = (SchemaType)
          XmlBeans.typeSystemForClassLoader((CloneTypeClasses.cloneTypeClass == null ? (CloneTypeClasses.cloneTypeClass = CloneTypeClasses.classForName("com.bea.cie.clone.dao.xml.CloneType")) : CloneTypeClasses.cloneTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s3F04E06C4E9BD7E79B5E60B9EB79CAE4").resolveHandle("clonetype376dtype");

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
   * Static helpers only. Every method hands CloneType.type to the context type loader so the
   * result can be cast to CloneType.
   */
  final class Factory
  {
    /**
     * Null options means default XmlBeans behaviour.
     */
    public static CloneType newInstance()
    {
      return (CloneType)XmlBeans.getContextTypeLoader().newInstance(CloneType.type,null);
    }

    public static CloneType newInstance(XmlOptions options)
    {
      return (CloneType)XmlBeans.getContextTypeLoader().newInstance(CloneType.type,options);
    }

    /**
     * Parse problems in the text are reported as XmlException.
     */
    public static CloneType parse(String xmlAsString) throws XmlException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(xmlAsString,CloneType.type,null);
    }

    public static CloneType parse(String xmlAsString,XmlOptions options) throws XmlException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(xmlAsString,CloneType.type,options);
    }

    /**
     * Sources read from outside memory may also throw IOException.
     */
    public static CloneType parse(File file) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(file,CloneType.type,null);
    }

    public static CloneType parse(File file,XmlOptions options) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(file,CloneType.type,options);
    }

    public static CloneType parse(URL u) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(u,CloneType.type,null);
    }

    public static CloneType parse(URL u,XmlOptions options) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(u,CloneType.type,options);
    }

    public static CloneType parse(InputStream is) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(is,CloneType.type,null);
    }

    public static CloneType parse(InputStream is,XmlOptions options) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(is,CloneType.type,options);
    }

    public static CloneType parse(Reader r) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(r,CloneType.type,null);
    }

    public static CloneType parse(Reader r,XmlOptions options) throws XmlException, IOException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(r,CloneType.type,options);
    }

    /**
     * Pull-parser and DOM inputs declare only XmlException.
     */
    public static CloneType parse(XMLStreamReader sr) throws XmlException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(sr,CloneType.type,null);
    }

    public static CloneType parse(XMLStreamReader sr,XmlOptions options) throws XmlException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(sr,CloneType.type,options);
    }

    public static CloneType parse(Node node) throws XmlException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(node,CloneType.type,null);
    }

    public static CloneType parse(Node node,XmlOptions options) throws XmlException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(node,CloneType.type,options);
    }

    /**
     * Event-stream input may also throw XMLStreamException from the stream itself.
     */
    public static CloneType parse(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(xis,CloneType.type,null);
    }

    public static CloneType parse(XMLInputStream xis,XmlOptions options) throws XmlException, XMLStreamException
    {
      return (CloneType)XmlBeans.getContextTypeLoader().parse(xis,CloneType.type,options);
    }

    /**
     * Wraps the event stream so its events are checked against CloneType as they pass, instead of
     * building an object.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CloneType.type,null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,XmlOptions options) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CloneType.type,options);
    }

    /**
     * Blocks instances of the factory.
     */
    private Factory() { }
  }
}
