package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * Records the size and checksum of each downloaded file in the archive cache file in the download
 * cache directory.
 */
public class WriteCachedArchiveInfoTask
  extends AbstractSilentTask
  implements WriteCachedArchiveInfoTaskProperties
{
  /**  Class for logging.  */
  private Log _log = LogFactory.getLog(WriteCachedArchiveInfoTask.class);
  /**  Whether the archive cache file was written.  */
  private boolean _successful = false;
  /**  The name of the key that holds the required-files List.  */
  private String _reqFilesKey = null;
  
  /**
   *  Sets the name of the key that holds the downloaded files list.
   *
   *  @param key   The name of the key that holds the downloaded files List.
   */
  public void setRequiredFilesKey(String key)
  {
    _reqFilesKey  = key;
  }
  
  /**
   *  Extracts the required-files List and writes an archive cache file to the download cache location.
   *
   *  @return  The result of moving on to the next task.
   */
  public int execute()
  {
    // The key name is substituted before lookup, so it can name a variable. The stored object must
    // be a List.
    updateRequiredFiles((List)_iProxy.retrieveObject(_namespace, _iProxy.substitute(_namespace, _reqFilesKey)),
                        _iProxy.getString(_namespace, "common.download.cache.directory"));
    _okNext = true;
    return goNext();
  }
  
  /**
   *  Updates the archive cache file with the file-size and checksum of each downloaded file in the list.
   *
   *  @param reqList  The list of downloaded files.
   *  @param directory  The download cache directory.
   */
  protected void updateRequiredFiles(List reqList, String directory)
  {
    // With no list or directory nothing is written and _successful stays false.
    if (reqList == null || directory == null)
    {
      _log.warn("Insufficient information provided to update required files.");
    }
    else
    {
      // Entries already in the file are kept. Listed files only add or overwrite their own
      // entries.
      Properties props = readCachedArchiveInfo(directory);
      DownloadFile df = null;
      String fname = null;
      for (int i = 0; i < reqList.size(); i++)
      { 
        // Each element must be a DownloadFile. A file "a.zip" gives keys
        // common.download.archive.a.zip.size and common.download.archive.a.zip.checksum.
        df = (DownloadFile)reqList.get(i);
        fname = df.getFilename();
        props.setProperty("common.download.archive." + fname + ".size",
                                         String.valueOf(df.getExpectedFileSize()));
        props.setProperty("common.download.archive." + fname + ".checksum",
                                         String.valueOf(df.getChecksum()));
      }
      writeCachedArchiveInfo(directory, props);
    }
  }
  
  /**
   *  Reads the archive cache file and returns all of its data as a Properties object.
   *
   *  @param directory  The directory from which the archive cache file should be read.
   *  @return  Returns the data in the archive cache file, or an empty Properties object.
   */
  protected Properties readCachedArchiveInfo(String directory)
  {
    Properties props = new Properties();
    FileInputStream in = null;
    try
    {
      // A missing or unreadable file gives empty properties, so the write starts fresh.
      in = new FileInputStream(new File(directory, FileDefinitionHelper.ARCHIVE_CACHE_FILE));
      props.load(in);
    }
    catch (IOException iox)
    { _log.warn("Unable to read " + FileDefinitionHelper.ARCHIVE_CACHE_FILE + " from " + directory); }
    finally
    {
      if (in != null)
      {
        try { in.close(); } catch (IOException iox) { }
      }
    }
    return props;
  }
  
  /**
   *  Writes the archive cache file to disk in the specified directory and updates '_successful' if 
   *  the file is successfully written.
   *
   *  @param directory  The path in which the archive cache file should be written.
   *  @param props  The map of download-cache archive data that needs to be written to disk.
   */
  protected void writeCachedArchiveInfo(String directory, Properties props)
  {
    FileOutputStream out = null;
    try
    {
      // Rewrites the whole file, with "DO NOT MODIFY" as its header comment.
      out = new FileOutputStream(new File(directory, FileDefinitionHelper.ARCHIVE_CACHE_FILE));
      props.store(out, "DO NOT MODIFY");
      out.close();
      _successful = true;
    }
    catch (IOException iox)
    { _log.warn("Unable to write " + FileDefinitionHelper.ARCHIVE_CACHE_FILE + " to " + directory); }
    finally
    {
      if (out != null)
      {
        try { out.close(); } catch (IOException iox) { }
      }
    }
  }
  
  /**
   *  Resets key/value pairs upon completion.
   *
   *  @return  Returns a String representation of whether the archive cache file was written.
   */
  public String doAfter()
  {
    // The result covers this run only; both fields are reset so the task can run again.
    String result = String.valueOf(_successful);
    _reqFilesKey = "";
    _successful = false;
    return result;
  }
}
