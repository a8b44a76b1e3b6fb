/*
 * Rewrites a jar so that one named entry's contents are replaced by the bytes of a given file.
 * execute resolves the jar, entry name and replacement path through substitute, then copies every
 * entry into a sibling file ending in .please.delete, swapping in the replacement for the matching
 * entry. It then deletes the original, renames the copy into its place and registers it with the
 * uninstaller. An IOException is only logged as a warning, after which the task advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

public class SevilleReplaceWebXmlTask extends AbstractSilentTask {
  private Log _log =  LogFactory.getLog(SevilleReplaceWebXmlTask.class);

  private String _entry = null;
  private String _jar = null;
  private String _replaceWith = null;

  public void setEntry (String entry) {
    _entry = entry;
  }

  public void setJar (String jar) {
    _jar = jar;
  }

  public void setReplaceWith (String replaceWith) {
    _replaceWith = replaceWith;
  }

  public int execute() {

    _entry = _iProxy.substitute(_namespace,_entry);
    _jar = _iProxy.substitute(_namespace,_jar);
    _replaceWith = _iProxy.substitute(_namespace,_replaceWith);

    if (_log.isDebugEnabled()) {
      _log.debug("jar:"+_jar);
      _log.debug("entry:"+_entry);
      _log.debug ("replaceWith:"+_replaceWith);
    }

    JarInputStream jis = null;
    JarOutputStream jos = null;
    FileInputStream fis = null;
    try {
      String jarBackup = _jar+".please.delete";
      jis = new JarInputStream(new FileInputStream(_jar));
      // JarInputStream consumes the manifest itself, so it is passed to the output constructor to
      // keep it in the new jar.
      if (jis.getManifest() != null)
        jos = new JarOutputStream(new FileOutputStream(jarBackup), jis.getManifest());
      else
        jos = new JarOutputStream(new FileOutputStream(jarBackup));
      fis = new FileInputStream(_replaceWith);
      byte ba[] = new byte [1024];
      for (JarEntry je = jis.getNextJarEntry();je != null; je = jis.getNextJarEntry() ) {
        // A fresh ZipEntry carrying only the name lets the output stream recompute size and
        // checksum for the new contents.
        jos.putNextEntry(new ZipEntry(je.getName()));
	java.io.InputStream is;
	if (_entry.equals(je.getName())) 
	  is = fis;
	else 
	  is = jis;
        int i;
        // Reading from jis returns -1 at the end of the current entry, not at the end of the whole
        // jar.
        while ((i=is.read(ba)) != -1)
          jos.write(ba,0,i);
      }
      jos.flush();

      jos.close();
      jis.close();
      fis.close();

      // If an IOException occurs before this point, the original jar is left untouched.
      File f1 = new File(_jar);
      f1.delete();
      File f2 = new File(jarBackup);
      f2.renameTo(f1);
      UninstallDefinition ud =(UninstallDefinition) _iProxy.retrieveObject (_namespace, "UNINSTALLER");
      if (ud!=null)
        ud.update(f1.getPath());
    } catch (IOException ioe) {
      _log.warn("extract webxml task failed. "+ioe);
    } finally {
      if (jos != null) {
        try { jos.close(); } catch (IOException e) { }
      }
      if (jis != null) {
        try { jis.close(); } catch (IOException e) { }
      }
      if (fis != null) {
        try { fis.close(); } catch (IOException e) { }
      }
    }

    _okNext = true;
    return goNext();
  }
}
