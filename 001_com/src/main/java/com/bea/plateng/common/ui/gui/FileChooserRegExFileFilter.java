package com.bea.plateng.common.ui.gui;

import java.io.File;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter accepting directories and files whose name matches a regular
 * expression.
 */
public class FileChooserRegExFileFilter extends FileFilter
{
  private Pattern _pattern;
  private String _regex;

  public FileChooserRegExFileFilter(String regex)
  {
    _regex = regex;
    _pattern = Pattern.compile(regex);
  }

  public boolean accept(File f)
  {
    return f.isDirectory() || _pattern.matcher(f.getName()).matches();
  }

  public String getDescription()
  {
    return _regex;
  }
}
