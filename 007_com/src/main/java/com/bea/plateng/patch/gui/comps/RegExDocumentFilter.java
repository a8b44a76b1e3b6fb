/*
 * Rejects edits to a Swing text document unless the whole text they would produce matches a
 * case-insensitive regular expression, and beeps when an edit is rejected. Both insertString and
 * replace build that text from the current document contents plus the edit, then test it with
 * matches(), so the pattern has to describe the complete text rather than a fragment.
 */
package com.bea.plateng.patch.gui.comps;

import java.awt.Toolkit;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class RegExDocumentFilter extends DocumentFilter
{
  Pattern                   _crInputPattern = null;
  
  // pass in a anchored reg ex
  public RegExDocumentFilter(String regex)
  {
    // A null or empty regex leaves the pattern null, which lets every edit through.
    _crInputPattern = (regex == null || regex.length() == 0) ? null : Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
  }
  
  public void insertString(DocumentFilter.FilterBypass filterBypass, int offset, String text, AttributeSet attrs) throws BadLocationException
  {
    StringBuilder buf = new StringBuilder(filterBypass.getDocument().getText(0, filterBypass.getDocument().getLength()));
    buf.insert(offset, text);
    if (_crInputPattern == null || _crInputPattern.matcher(buf).matches())
    {
      super.insertString(filterBypass, offset, text, attrs);
    }
    else
    {
      Toolkit.getDefaultToolkit().beep();
    }
  }

  public void replace(DocumentFilter.FilterBypass filterBypass, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
  {
    StringBuilder buf = new StringBuilder(filterBypass.getDocument().getText(0, filterBypass.getDocument().getLength()));
    // For example, replacing the character at offset 1 of "12" with "a" gives "1a", which the
    // pattern [0-9]* rejects.
    buf.replace(offset, offset + length, text);
    if (_crInputPattern == null || _crInputPattern.matcher(buf).matches())
    {
      super.replace(filterBypass, offset, length, text, attrs);
    }
    else
    {
      Toolkit.getDefaultToolkit().beep();
    }
  }
}
