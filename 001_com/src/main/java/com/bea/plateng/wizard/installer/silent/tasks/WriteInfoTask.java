/*
 * Inserts the bytes stored under StoreInfoTask.ISV_INFO_KEY into a jar as the entry
 * StoreInfoTask.JAR_ENTRY. doBefore resolves the jar path, loads the bytes and fails if either is
 * missing. execute copies the jar to a ".bak" file, then rebuilds the original from that copy,
 * replacing the info entry or appending it, and finally deletes the copy. If the rewrite fails,
 * the copy is renamed back over the jar. The task advances in every case.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

public class WriteInfoTask
        extends AbstractSilentTask
        implements WriteInfoTaskProperties
{
  private Log  _log   = LogFactory.getLog(WriteInfoTask.class);
  private File     _jar   = null;
  private byte[]     _info   = null;
  private String _classpath;

  /**
   * The buffer is static and so shared by every instance; each read and write pair is synchronized
   * on it so that concurrent copies cannot overwrite each other's data.
   */
  private static final byte[] _buffer = new byte[100000];

  public void setClasspath(String path) {
    _classpath = path;
  }

  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    if(_classpath==null) {
      String coreProduct = (String)_iProxy.retrieveObject(_namespace, "product.weblogic.server.alias");
      if(coreProduct==null) {
        _log.fatal("Jar path for weblogic.jar not defined");
        return false;
      }
      // Builds the path from the alias in upper case, for example alias "core" gives
      // "$CORE_INSTALL_DIR$" followed by the default classpath. Substitution into a real file path
      // happens a few lines below.
      _classpath = "$"+coreProduct.toUpperCase()+"_INSTALL_DIR$"+StoreInfoTask.DEFAULT_CLASSPATH;
    }
    _info  = (byte[])_iProxy.retrieveObject(_namespace, StoreInfoTask.ISV_INFO_KEY);
    if(_info == null)
    {
      // No stored info bytes means there is nothing to write, so the task is refused without a log
      // message.
      return false;
    }
    _jar  = new File(_iProxy.substitute(_namespace, _classpath));
    return  _jar.exists();
  }

  public int execute()
  {
    String infoEntry      = StoreInfoTask.JAR_ENTRY;
    // Uses the same substituted path as _jar plus ".bak", so the backup sits beside the jar.
    File   backupJar = new File(_iProxy.substitute(_namespace, _classpath)+".bak");
    
    // Backup weblogic.jar before modifying
    try
    {
      FileInputStream fis = new FileInputStream(_jar);
      try {
        FileOutputStream fos = new FileOutputStream(backupJar);
        try {
          byte[] buff = new byte[1024];
          int n = 0;
          while ((n = fis.read(buff)) > 0) {
            fos.write(buff, 0, n);
          }
        } finally {
          fos.close();
        }
      } finally {
        fis.close();
      }
    } 
    catch (Exception e) {
      // When the backup cannot be made, the partial copy is deleted and the jar is left untouched,
      // but the wizard still moves on.
      _log.error("Failed in backup weblogic.jar ...", e);
      backupJar.delete();
      _okNext = true;
      return goNext();
    }
    
    JarFile    jar    = null;
    FileOutputStream fos    = null;
    JarOutputStream  jos    = null;
    InputStream    in    = null;
    JarEntry      je    = null;
    try
    {
      // Reading from the backup while writing over the original avoids reading and truncating the
      // same file at once.
      jar   = new JarFile(backupJar);
      fos   = new FileOutputStream(_jar);
      jos   = new JarOutputStream(fos);
      boolean  infoWritten  = false;

      Enumeration  entries  = jar.entries();
      while(entries.hasMoreElements())
      {
        je = (JarEntry)entries.nextElement();
        if(je.getName().equals(infoEntry))
        {
          // A fresh JarEntry is created so that the old entry's recorded size and checksum are not
          // applied to the new bytes.
          jos.putNextEntry(new JarEntry(infoEntry));
          jos.write(_info, 0, _info.length);
          infoWritten = true;
          continue;
        }
        in = jar.getInputStream(je);
        // Other entries keep their original metadata and are copied byte for byte through the
        // shared buffer.
        jos.putNextEntry(je);
        while(true)
        {
          synchronized(_buffer)
          {
            int i = in.read(_buffer);
            if(i != -1)
            {
              jos.write(_buffer, 0, i);
            }
            else
              break;
          }
        }
        in.close();
      }

      // When the jar had no info entry, it is added at the end.
      if(!infoWritten)
      {
        je = new JarEntry(StoreInfoTask.JAR_ENTRY);
        jos.putNextEntry(je);
        jos.write(_info, 0, _info.length);
      }
      jos.flush();
      jos.close();
      jar.close();

      // The backup is removed and the file definition updated only after the new jar has been
      // closed without error.
      backupJar.delete();
      InstallInfoManager.updateFileDef(_jar.getPath());
    }
    catch(Exception e)
    {
        _log.error(e,e);
        try 
      { 
        if(jar!=null) jar.close(); 
      }
      catch (Exception x) { }
      try 
      { 
        if(jos!=null) jos.close(); 
      }
      catch (Exception x) { }
      try 
      { 
        if(fos!=null) fos.close(); 
      }
      catch (Exception x) { }
      try 
      { 
        if(in!=null) in.close(); 
      }
      catch (Exception e4) { }
      
      // Deletes the partly written jar and puts the backup back in its place.
      if(_jar!=null)
      {
        _jar.delete();
        backupJar.renameTo(_jar);
      }
    }
    finally
    {
            // Closes the resources a second time after any error path; failures are ignored, so
            // repeated closes are harmless.
            try 
      { 
        if(jar!=null) jar.close(); 
      }
      catch (Exception x) { }
      try 
      { 
        if(jos!=null) jos.close(); 
      }
      catch (Exception x) { }
      try 
      { 
        if(fos!=null) fos.close(); 
      }
      catch (Exception x) { }
      try 
      { 
        if(in!=null) in.close(); 
      }
      catch (Exception e4) { }
    }
    
    // Continues to the next task whether or not the rewrite succeeded.
    _okNext = true;
    return goNext();
  }
}
