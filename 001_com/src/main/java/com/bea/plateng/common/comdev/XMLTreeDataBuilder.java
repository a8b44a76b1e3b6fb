package com.bea.plateng.common.comdev;

/**
 * A helper interface for XMLTreeBuilder.
 * Application client should implement this interface to create appropriate Tree object and
 * set tree data according the callbacks of the SAX2 parser.
 * 
 * @see Tree
 */
public interface XMLTreeDataBuilder {
  /**
   * Called once per start tag, before the tree is attached to its parent.
   */
  public Tree createTree(String qName, org.xml.sax.Attributes attributes);
  /**
   * Receives only trimmed, non-empty text.
   */
  public void setCharacters(Tree t, String s);
}
