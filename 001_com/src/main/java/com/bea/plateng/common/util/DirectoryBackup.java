/*
 * Writes a list of files into a new zip archive, naming each entry by its path relative to a base
 * directory and copying contents through one reusable buffer. The directory overload validates its
 * input, gathers files with getFiles and passes them to the list overload. A ZipObservable, when
 * given, is notified with each File before it is written and once more with the last File after
 * the loop. calculateBytes sums the lengths of the listed files.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DirectoryBackup
{
  public static final Log s_logger = LogFactory.getLog(DirectoryBackup.class);
  public static final int DEFAULT_BUFFER_SIZE = 8192;
  
  public static void performZip(File directory, boolean recurse, File outputZip, boolean overwrite, ZipObservable observable, int buffSize)
    throws IOException
  {
    if ((directory == null) || (!directory.isDirectory())) {
      throw new IllegalArgumentException("You must provide a valid directory.");
    }
    if (outputZip == null) {
      throw new IllegalArgumentException("You must provide a valid output file.");
    }
    // An existing archive is deleted only when overwrite is true; otherwise an IOException is
    // thrown.
    if (outputZip.exists()) {
      if (!overwrite) {
        throw new IOException("Backup file already exists");
      }
      outputZip.delete();
    }
    List fileList = getFiles(directory, recurse);
    performZip(fileList, directory, outputZip, overwrite, observable, buffSize);
  }
  
  public static void performZip(List fileList, File baseDirectory, File outputZip, boolean overwrite, ZipObservable observable, int buffSize)
    throws IOException
  {
    if (fileList == null) {
      throw new IllegalArgumentException("You must provide a list of files.");
    }
    if (outputZip == null) {
      throw new IllegalArgumentException("You must provide a non-existent valid output file.");
    }
    if (baseDirectory == null) {
      throw new IllegalArgumentException("You must provide a base directory.");
    }
    if (outputZip.exists()) {
      if (!overwrite) {
        throw new IOException("Backup file already exists");
      }
      outputZip.delete();
    }
    ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outputZip));
    
    // A buffSize of zero or less falls back to DEFAULT_BUFFER_SIZE, 8192 bytes.
    byte[] buff = new byte[buffSize > 0 ? buffSize : DEFAULT_BUFFER_SIZE];
    
    File f = null;
    FileInputStream fis = null;
    ZipEntry zipEntry = null;
    int bytesRead = -1;
    
    try
    {
    int baseDirLength = baseDirectory.getAbsolutePath().length();
    for (ListIterator lit = fileList.listIterator(); lit.hasNext();)
    {
      f = (File)lit.next();
      if (observable != null)
      {
        observable.setChanged();
        observable.notifyObservers(f);
      }
      if (s_logger.isDebugEnabled()) {
        s_logger.debug("Backing up file: " + f.getAbsolutePath());
      }
      try
      {
        // entry name is the path relative to the base directory
        zipEntry = new ZipEntry(f.getAbsolutePath().substring(baseDirLength + 1) + (f.isDirectory() ? "/" : ""));
      }
      catch (IndexOutOfBoundsException iobx)
      {
        s_logger.error("All files don't have the same base directory.", iobx);
        throw new IOException("All files don't have the same base directory.");
      }
      zos.putNextEntry(zipEntry);
      if (!zipEntry.isDirectory())
      {
        fis = new FileInputStream(f);
        while ((bytesRead = fis.read(buff)) != -1) {
          zos.write(buff, 0, bytesRead);
        }
        fis.close();
      }
      zos.closeEntry();
    }
    if (observable != null)
    {
      observable.setChanged();
      observable.notifyObservers(f);
    }
    zos.close();
    }
    finally
    {
      try
      {
        if (fis != null) {
          fis.close();
        }
      }
      finally
      {
        zos.close();
      }
    }
  }
  
  /**
   * Returns the direct children first, then, when recurse is true, each subdirectory's contents
   * appended in turn, so every directory precedes everything inside it. Directories themselves are
   * in the list. Throws IOException when listFiles returns null.
   */
  public static List getFiles(File directory, boolean recurse)
    throws IOException
  {
    if ((directory == null) || (!directory.isDirectory()) || (!directory.exists())) {
      throw new IllegalArgumentException("You must provide a valid existing directory.");
    }
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("Listing files in: " + directory.getAbsolutePath());
    }
    File[] files = directory.listFiles();
    if (files == null) {
      throw new IOException("Unable to list the directory " + directory.getAbsolutePath());
    }
    ArrayList fileList = new ArrayList(Arrays.asList(files));
    if (recurse) {
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          fileList.addAll(getFiles(files[i], recurse));
        }
      }
    }
    return fileList;
  }
  
  public static long calculateBytes(List fileList)
  {
    long totalBytes = 0L;
    // A null or empty list yields 0; otherwise every element must be a File.
    if ((fileList == null) || (fileList.isEmpty())) {
      return totalBytes;
    }
    File f = null;
    for (int i = 0; i < fileList.size(); i++)
    {
      f = (File)fileList.get(i);
      totalBytes += f.length();
    }
    return totalBytes;
  }
  
  /**
   * setChanged is protected in Observable; overriding it in this package lets the enclosing class
   * call it, and notifyObservers sends nothing unless it is called first.
   */
  public static class ZipObservable
    extends Observable
  {
    protected void setChanged()
    {
      super.setChanged();
    }
  }
}
