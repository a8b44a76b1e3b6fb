package com.bea.plateng.common.comdev;

/**
 * A helper interface for XMLTreeMerger.
 * Application client should implement this interface to locate the Tree object to merge into and
 * merge tree data according the callbacks of the SAX2 parser.
 *
 * @see XMLTreeMerger
 */
public interface XMLTreeDataMerger {
  /**
   * Gets the located tree first and the freshly built one second.
   */
  public void mergeTree(Tree target, Tree source);

  public void setCharacters(Tree t, String s);

  /**
   * Returning null skips the element; its text is ignored and the current position in the base
   * tree stays put.
   */
  public Tree locateTree(Tree parent, String qName, org.xml.sax.Attributes attributes);
}
