/*
 * Accepts every file except one named exactly "User Projects".
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import java.io.File;
import java.io.FileFilter;

public class UserShortcutFilter implements FileFilter
{

  public boolean accept(File file)
  {
    return !("User Projects".equals(file.getName()));
  }

}
