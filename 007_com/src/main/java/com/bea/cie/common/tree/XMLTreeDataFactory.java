/*
 * Builds a Tree of XMLTreeData from XML with a SAX parser. Both public create methods wrap their
 * input in an InputSource for the private create, whose handler keeps a stack of open elements:
 * each start tag becomes a child of the innermost open tree, or the root when none is open, and
 * character data goes to that innermost tree.
 */
package com.bea.cie.common.tree;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.LinkedList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document into a {@link Tree} of {@link XMLTreeData}, one tree per element, the
 * tree id being the element name. The tree returned is the one of the root element.
 */
public class XMLTreeDataFactory
{
  public static Tree create(Reader reader) throws IOException, ParserConfigurationException, SAXException
  {
    return create(new InputSource(reader));
  }

  public static Tree create(URL url) throws IOException, ParserConfigurationException, SAXException
  {
    // The stream is opened here and closed in the finally block even when parsing throws; the
    // Reader overload leaves its reader to the caller.
    InputStream is = url.openStream();
    try
    {
      return create(new InputSource(is));
    }
    finally
    {
      is.close();
    }
  }

  private static Tree create(InputSource source) throws IOException, ParserConfigurationException, SAXException
  {
    final LinkedList stack = new LinkedList();
    // A one-element array, because the anonymous handler can only use final locals but must set
    // the root.
    final Tree[] root = new Tree[1];
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // These features stop the parser from fetching external entities or an external DTD; a parser
    // that does not know one makes setFeature throw before parsing starts.
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.newSAXParser().parse(source, new DefaultHandler()
    {
      public void startElement(String uri, String localName, String qName, Attributes atts)
      {
        XMLTreeData data = new XMLTreeData(qName);
        for (int i = 0; i < atts.getLength(); i++)
          data.setAttribute(atts.getQName(i), atts.getValue(i));
        Tree tree = new Tree(qName, data);
        if (stack.isEmpty())
          root[0] = tree;
        else
          ((Tree) stack.getLast()).addChild(tree);
        stack.addLast(tree);
      }

      public void endElement(String uri, String localName, String qName)
      {
        stack.removeLast();
      }

      public void characters(char[] ch, int start, int length)
      {
        // Text may arrive in several chunks and between child elements, so all direct text of an
        // element is joined, and getText trims only its ends.
        if (!stack.isEmpty())
          ((XMLTreeData) ((Tree) stack.getLast()).getData()).appendText(ch, start, length);
      }
    });
    return root[0];
  }
}
