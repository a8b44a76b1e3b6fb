/*
 * Builds a new Tree from XML by running a SAX parse. The handler asks an XMLTreeDataBuilder to
 * create one node per element and passes each piece of non-blank trimmed text to it. The handler
 * keeps the most recently opened node as the parent, adds each new node under it, and climbs back
 * up with getParent when the element closes. The first element becomes the root that build
 * returns, and null input returns null without parsing. The three build methods share one static
 * factory, but each call gets its own parser and handler.
 */
package com.bea.plateng.common.comdev;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a Tree from an XML file.
 * 
 * @see Tree
 */
public class XMLTreeBuilder implements TreeBuilder {
// ------------------------------------------------------------------------------
// Field
// ------------------------------------------------------------------------------
  private XMLTreeDataBuilder _dataBuilder;
  /**
   * Static and shared by every instance. The static block below configures it once, before any
   * parse can run.
   */
  private static SAXParserFactory cParserFactory = SAXParserFactory.newInstance();

  static {
    try {
      // keep external entities out of parsed documents
      cParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      cParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (Exception e) {
      // parser does not support these features; keep its defaults
    }
  }

// ------------------------------------------------------------------------------
// Constructor
// ------------------------------------------------------------------------------
  public XMLTreeBuilder(XMLTreeDataBuilder dataBuilder) {
    _dataBuilder = dataBuilder;
  }

// ------------------------------------------------------------------------------
// implementation of TreeBuilder interface
// ------------------------------------------------------------------------------
  public Tree build(URL url) throws Exception {
    if (url == null) return null;

    // A fresh parser and handler on each call mean that no parse state carries over between
    // builds.
    SAXParser sa = cParserFactory.newSAXParser();
    Handler h = new Handler();
    
    sa.parse(url.toExternalForm(), h);

    return h.getRoot();
  }

  public Tree build(InputStream is) throws Exception {
    if (is == null) return null;

    return parse(new InputSource(is));
  }

  public Tree build(Reader r) throws Exception {
    if (r == null) return null;

    return parse(new InputSource(r));
  }

  // ------------------------------------------------------------------------------
  // helpers
  // ------------------------------------------------------------------------------
  private Tree parse(InputSource s) throws Exception {
    SAXParser sa = cParserFactory.newSAXParser();
    Handler h = new Handler();
    
    sa.parse(s, h);

    return h.getRoot();
  }
  
// ------------------------------------------------------------------------------
// Inner class
// ------------------------------------------------------------------------------
  class Handler extends DefaultHandler {
    private Tree _root    = null;
    private Tree _parent  = null;
    private Tree _currTree = null;

    public Tree getRoot() {
      return _root;
    }
    
    public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes attributes) {
      // The builder decides the node type from the element's qualified name and attributes.
      _currTree = _dataBuilder.createTree(qName, attributes);
      if (_parent != null) {
        _parent.addSubtree(_currTree);
      } else {
        // Only the first element reaches this branch, because after it _parent stays non-null
        // until that element closes.
        _root = _currTree;
      }
      
      _parent = _currTree;
    }
    
    public void endElement(String uri, String localName, String qName) {
      // Relies on getParent returning the node this one was added under. When the root element
      // closes, _parent becomes whatever the root's getParent returns.
      _parent = _parent.getParent();
    }

    public void characters(char ch[], int start, int length) throws SAXException {
      // SAX may deliver one run of text in several calls, so each non-blank piece is trimmed and
      // passed on separately. Whitespace-only runs between tags are dropped.
      String s = new String(ch, start, length).trim();
      if (s.length() != 0)
        _dataBuilder.setCharacters(_currTree, s);
    }
  }

}
