/*
 * Extracts zip entries into a directory, creating directories and parent folders as needed and
 * streaming each file through a shared buffer. The file overload reads all entries with getEntries
 * and passes them to the list overload, which can also take a subset. Each entry's resolved path
 * must stay inside the extraction directory. A ZipObservable, when given, gets each ZipEntry
 * before it is written, the last entry after the loop, and any IOException before it is rethrown.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DirectoryRestore
{
  public static final Log s_logger = LogFactory.getLog(DirectoryRestore.class);
  /**
   * Shared by all calls and read when each extraction allocates its buffer.
   */
  public static int s_bufferSize = 8192;
  
  public static void performUnZip(File zip, File directory, ZipObservable observable)
    throws IOException
  {
    if ((zip == null) || (!zip.exists())) {
      throw new IllegalArgumentException("You must provide a existing valid zip file.");
    }
    // mkdirs runs first so a missing extraction directory is created instead of rejected.
    directory.mkdirs();
    if (!directory.isDirectory()) {
      throw new IllegalArgumentException("You must provide a valid extraction directory.");
    }
    List entryList = getEntries(zip);
    performUnZip(entryList, zip, directory, observable);
  }
  
  public static void performUnZip(List entryList, File zip, File directory, ZipObservable observable)
    throws IOException
  {
    if (entryList == null) {
      throw new IllegalArgumentException("You must provide a list of entries.");
    }
    if ((zip == null) || (!zip.exists())) {
      throw new IllegalArgumentException("You must provide a existing valid zip file.");
    }
    if (directory == null) {
      throw new IllegalArgumentException("You must provide a valid non-null extraction directory.");
    }
    directory.mkdirs();
    if (!directory.isDirectory()) {
      throw new IllegalArgumentException("You must provide a valid extraction directory.");
    }
    ZipFile zipFile = null;
    try
    {
      zipFile = new ZipFile(zip);
      String basePath = directory.getCanonicalPath();
      // The separator suffix stops a sibling such as "/out/dir2" from passing as inside the base
      // "/out/dir".
      String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      byte[] buff = new byte[s_bufferSize];
      ZipEntry z = null;
      File f = null;
      InputStream is = null;
      int bytesRead = -1;
      FileOutputStream fos = null;
      for (ListIterator lit = entryList.listIterator(); lit.hasNext();)
      {
        z = (ZipEntry)lit.next();
        f = new File(directory, z.getName());
        String entryPath = f.getCanonicalPath();
        // Canonical paths resolve "." and ".." segments, so an entry "../etc/x" under "/out/dir"
        // becomes "/out/etc/x" and aborts the extraction; files written for earlier entries
        // remain.
        if ((!entryPath.equals(basePath)) && (!entryPath.startsWith(basePrefix))) {
          throw new IOException("Zip entry is outside of the extraction directory: " + z.getName());
        }
        if (observable != null)
        {
          observable.setChanged();
          observable.notifyObservers(z);
        }
        if (z.isDirectory())
        {
          if (s_logger.isDebugEnabled()) {
            s_logger.debug("Creating directory: " + f.getAbsolutePath());
          }
          f.mkdirs();
        }
        else
        {
          // Parent folders are created because an archive need not hold separate directory
          // entries.
          f.getParentFile().mkdirs();
          is = zipFile.getInputStream(z);
          fos = new FileOutputStream(f);
          if (s_logger.isDebugEnabled()) {
            s_logger.debug("Writing file: " + f.getAbsolutePath());
          }
          try
          {
            while ((bytesRead = is.read(buff)) != -1) {
              fos.write(buff, 0, bytesRead);
            }
            fos.flush();
          }
          finally
          {
            fos.close();
          }
        }
      }
      if (observable != null)
      {
        observable.setChanged();
        observable.notifyObservers(z);
      }
      try
      {
        if (is != null) {
          is.close();
        }
        zipFile.close();
      }
      catch (IOException ioe) {}
    }
    catch (IOException iox)
    {
      // The error is logged, sent to the observer and the archive closed before it is rethrown to
      // the caller.
      s_logger.error(iox, iox);
      if (observable != null)
      {
        observable.setChanged();
        observable.notifyObservers(iox);
      }
      if (zipFile != null) {
        try
        {
          zipFile.close();
        }
        catch (IOException ioe) {}
      }
      throw iox;
    }
  }
  
  /**
   * Opens the archive only to list its entries and closes it again; any failure, including a file
   * that is not a zip, becomes IllegalArgumentException.
   */
  public static List getEntries(File zip)
  {
    if ((zip == null) || (!zip.exists())) {
      throw new IllegalArgumentException("You must provide a zip file.");
    }
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("Listing zip entries in: " + zip.getAbsolutePath());
    }
    ArrayList entryList = new ArrayList();
    try
    {
      ZipFile zipFile = new ZipFile(zip);
      try
      {
        Enumeration enumeration = zipFile.entries();
        while (enumeration.hasMoreElements()) {
          entryList.add(enumeration.nextElement());
        }
      }
      finally
      {
        try
        {
          zipFile.close();
        }
        catch (IOException ioe) {}
      }
    }
    catch (Exception e)
    {
      s_logger.error(e, e);
      throw new IllegalArgumentException("You must provide a valid zip file.");
    }
    return entryList;
  }
  
  public static long calculateBytes(List entryList)
  {
    long totalBytes = 0L;
    if ((entryList == null) || (entryList.isEmpty())) {
      return totalBytes;
    }
    ZipEntry z = null;
    for (int i = 0; i < entryList.size(); i++)
    {
      z = (ZipEntry)entryList.get(i);
      // Adds the uncompressed sizes recorded in the archive; ZipEntry.getSize returns -1 when a
      // size is unknown, and that value is added as is.
      totalBytes += z.getSize();
    }
    return totalBytes;
  }
  
  public static class ZipObservable
    extends Observable
  {
    /**
     * Overridden so the enclosing class in this package can call the protected setChanged;
     * notifyObservers sends nothing unless it is called first.
     */
    protected void setChanged()
    {
      super.setChanged();
    }
  }
}
