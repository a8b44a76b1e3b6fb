/*
 * Merges an XML document into an existing base tree instead of building a new one. For each
 * element, the handler asks the XMLTreeDataMerger to locate a matching node under the current
 * position. When one is found, the XMLTreeDataBuilder builds a fresh node from the element, that
 * node is merged into the match, and the match becomes the new position. Unmatched elements and
 * their text are skipped, but their children are still looked up under the last matched node.
 * build returns the base root, or null for null input.
 */
package com.bea.plateng.common.comdev;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLTreeMerger implements TreeBuilder {
   /**
    * Used only to debug-log a runtime exception from startElement before it is rethrown.
    */
   protected static Log s_logger = LogFactory.getLog(XMLTreeMerger.class);

// ------------------------------------------------------------------------------
// Field
// ------------------------------------------------------------------------------
  private XMLTreeDataBuilder _dataBuilder;
  private XMLTreeDataMerger  _dataMerger;
  /**
   * Read when each Handler is created, so every build merges into this same tree and repeated
   * builds accumulate changes on it.
   */
  private Tree _baseRoot;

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
  public XMLTreeMerger(Tree baseRoot, XMLTreeDataBuilder dataBuilder,
                                      XMLTreeDataMerger dataMerger) {
    _baseRoot    = baseRoot;
    _dataBuilder = dataBuilder;
    _dataMerger  = dataMerger;
  }

// ------------------------------------------------------------------------------
// implementation of TreeBuilder interface
// ------------------------------------------------------------------------------
  public Tree build(URL url) throws Exception {
    if (url == null) return null;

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
    /**
     * Declaration order matters here: _currRoot copies _root, which must already hold the base
     * root.
     */
    private Tree _root     = _baseRoot;
    private Tree _currTree = null;
    private Tree _currRoot = _root;
    /**
     * Holds one Boolean per open element, recording whether its start tag moved the position down.
     */
    private java.util.Stack _located = new java.util.Stack();

    public Tree getRoot() {
      return _root;
    }
    
    public void startElement(String uri, String localName,
                             String qName, org.xml.sax.Attributes attributes) {
      try {
      _currTree = _dataMerger.locateTree(_currRoot, qName, attributes);
      // A flag is pushed whether or not a node was found, so each pop in endElement pairs with its
      // own element.
      _located.push(_currTree != null ? Boolean.TRUE : Boolean.FALSE);
      if (_currTree != null) {
        Tree t = _dataBuilder.createTree(qName, attributes);
        _dataMerger.mergeTree(_currTree, t);

        // Moves down only on a match. With <a><x/><b/></a>, where a matches and x does not: after
        // a the position is a, x leaves it at a and pushes false so its end tag does not climb,
        // and b is then looked up under a.
        _currRoot = _currTree;
      }
      } catch (RuntimeException e) {
        s_logger.debug("Exception in startElement of Handler in XMLTreeMerger!", e);
        throw e;
      }
    }
    
    public void endElement(String uri, String localName, String qName) {
      // Steps back up only when this element's own start tag located a tree.
      boolean located = ((Boolean) _located.pop()).booleanValue();
      if (_currRoot != null && located) _currRoot = _currRoot.getParent();
    }

    public void characters(char ch[], int start, int length) throws SAXException {
      // Text goes to the node located by the latest start tag. It is dropped when that start tag
      // located nothing.
      if (_currTree != null) {
        String s = new String(ch, start, length).trim();
        if (s.length() != 0)
          _dataMerger.setCharacters(_currTree, s);
      }
    }
  }

}
