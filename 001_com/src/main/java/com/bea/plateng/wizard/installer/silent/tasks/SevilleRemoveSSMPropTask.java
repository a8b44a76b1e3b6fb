/*
 * Removes the install directory from the comma-separated SSM_LIST in SSM.properties and writes the
 * list back to the same file in the helper's property directory. Read and write IOExceptions are
 * ignored, and if the file is missing or unreadable an empty SSM_LIST is written.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.StringTokenizer;

public class SevilleRemoveSSMPropTask extends AbstractSilentTask {
  public int execute() {

    String wlhome = (String)_iProxy.retrieveObject(_namespace, "USER_INSTALL_DIR");

    String SSMList = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(SevilleInstallerHelper.getSSMPropDir()+File.separator+
                            "SSM.properties");
      Properties p = new Properties();
      p.load(fis);
      SSMList = p.getProperty("SSM_LIST");
    } catch (java.io.IOException ioe1) {
    } finally {
      if (fis != null) {
        try { fis.close(); } catch (java.io.IOException ioe3) { }
      }
    }

    // The rewritten file holds only SSM_LIST; other keys from the old file are not carried over.
    Properties p = new Properties();
    if (SSMList == null) {
      p.setProperty("SSM_LIST","");
    } else {
      String list = null;
      File wlF = new File (wlhome);

      boolean found = false;
      StringTokenizer st = new StringTokenizer(SSMList,",");
      while( st.hasMoreTokens()) {
        String tmp = st.nextToken();
        File tmpF = new File (tmp);
        // Entries are compared as File paths, not as strings. Example: the list /a,/b,/a with
        // install dir /a leaves /b.
        if (!tmpF.equals(wlF))  {
          if (list == null)
            list = tmp;
          else
            list += ','+tmp;
        }
      }
      // If every entry matched, the key is written as empty rather than left out.
      if (list == null)
        list="";
      p.setProperty("SSM_LIST",list);
    }

    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(SevilleInstallerHelper.getSSMPropDir()+File.separator+
                             "SSM.properties");
      p.store(fos,null);
      fos.flush();
      fos.close();
    } catch (java.io.IOException ioe2) {
    } finally {
      if (fos != null) {
        try { fos.close(); } catch (java.io.IOException ioe4) { }
      }
    }

    _okNext = true;
    return goNext();
  }
}
