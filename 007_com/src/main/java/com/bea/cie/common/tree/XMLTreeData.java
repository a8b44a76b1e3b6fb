package com.bea.cie.common.tree;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of one XML element in a tree: its name, attributes and text.
 */
public class XMLTreeData
{
  private String _name;
  private Map _attributes = new HashMap();
  private StringBuffer _text = new StringBuffer();

  public XMLTreeData(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  /**
   * @return the value of the attribute, or null when the element has none of that name.
   */
  public String getAttribute(String name)
  {
    return (String) _attributes.get(name);
  }

  public void setAttribute(String name, String value)
  {
    _attributes.put(name, value);
  }

  public String getText()
  {
    return _text.toString().trim();
  }

  void appendText(char[] ch, int start, int length)
  {
    _text.append(ch, start, length);
  }
}
