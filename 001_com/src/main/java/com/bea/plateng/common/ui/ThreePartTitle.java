package com.bea.plateng.common.ui;

/**
 * A window title made of a left, a centre and a right part, shown joined by " - "
 * (empty parts are left out).
 */
public class ThreePartTitle
{
  public static final int LEFT   = 1;
  public static final int CENTER = 2;
  public static final int RIGHT  = 3;

  private String[] _parts = new String[] { "", "", "" };

  public ThreePartTitle()
  {
  }

  public void setLeft(String text)
  {
    setTitle(LEFT, text);
  }

  /**
   * @param position 1 = left, 2 = centre, 3 = right; other positions are ignored.
   */
  public void setTitle(int position, String text)
  {
    if (position >= LEFT && position <= RIGHT)
      _parts[position - 1] = (text == null) ? "" : text;
  }

  public String getTitle(int position)
  {
    if (position >= LEFT && position <= RIGHT)
      return _parts[position - 1];
    return "";
  }

  public String getTitle()
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < _parts.length; i++)
    {
      if (_parts[i].length() > 0)
      {
        if (sb.length() > 0)
          sb.append(" - ");
        sb.append(_parts[i]);
      }
    }
    return sb.toString();
  }

  public void clear()
  {
    for (int i = 0; i < _parts.length; i++)
      _parts[i] = "";
  }
}
