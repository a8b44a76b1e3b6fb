/*
 * Copies a directory tree recursively, creating the target when it is missing and giving each
 * plain file to FileCopy.copy under the same name. The target may already exist only as a
 * directory, and a source whose listing returns null raises IOException.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;

public class DirectoryCopy
{
  public static final Log s_logger = LogFactory.getLog(DirectoryCopy.class);
  
  public static void copy(File from, File to)
    throws IOException
  {
    if ((from == null) || (!from.isDirectory())) {
      throw new IllegalArgumentException("You must provide a valid directory to copy from.");
    }
    if ((to == null) || ((to.exists()) && (!to.isDirectory()))) {
      throw new IllegalArgumentException("You must provide a valid directory to copy to.");
    }
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("Directory copy: " + from.getPath() + " to " + to.getPath());
    }
    if (!to.exists()) {
      to.mkdirs();
    }
    File[] fl = from.listFiles();
    if (fl == null) {
      throw new IOException("Unable to list directory: " + from.getPath());
    }
    for (int i = 0; i < fl.length; i++) {
      if (fl[i].isDirectory()) {
        // Each subdirectory recurses into the matching child of the target.
        copy(fl[i], new File(to, fl[i].getName()));
      } else {
        FileCopy.copy(fl[i], new File(to, fl[i].getName()));
      }
    }
  }
}
