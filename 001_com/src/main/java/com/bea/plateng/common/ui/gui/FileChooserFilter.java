package com.bea.plateng.common.ui.gui;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter accepting directories and files with one of its extensions, or
 * directories only.
 */
public class FileChooserFilter extends FileFilter
{
  private ArrayList _extensions = new ArrayList();
  private String _description = "";
  private boolean _dirsOnly = false;

  public FileChooserFilter()
  {
  }

  /**
   * @param ext an extension without or with its leading dot, e.g. "sh" or ".sh"
   */
  public void addExtension(String ext)
  {
    if (ext != null)
      _extensions.add((ext.startsWith(".") ? ext.substring(1) : ext).toLowerCase());
  }

  public void setDescription(String description)
  {
    _description = description;
  }

  public String getDescription()
  {
    return _description;
  }

  /**
   * Makes this a directories-only filter and sets the chooser to choose directories.
   */
  public void setDirectoriesOnlyFilter(JFileChooser chooser, String description)
  {
    _dirsOnly = true;
    _description = description;
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  }

  public boolean accept(File f)
  {
    if (f.isDirectory())
      return true;
    if (_dirsOnly)
      return false;
    if (_extensions.isEmpty())
      return true;
    String name = f.getName();
    int dot = name.lastIndexOf('.');
    return dot >= 0 && _extensions.contains(name.substring(dot + 1).toLowerCase());
  }
}
