package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Task that writes out the uninstall information to disk and copies the
 * uninstaller jars from the classpath into the uninstall directory.
 */
public class BuildUninstallerTask extends AbstractSilentTask implements BuildUninstallerTaskProperties {
    
    private static Log _log = LogFactory.getLog(BuildUninstallerTask.class);
    
    // Constructors
    /**
     * Creates the class.
     */
    public BuildUninstallerTask() {
    }

    // Methods
    /*
     * (non-Javadoc)
     * 
     * @see AbstractSilentTask#doBefore(IControllerProxy)
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AbstractSilentTask#execute()
     */
    public int execute() {
        // The jars first: installer.jar is recorded in the alias uninstall.xml the save writes.
        copyUninstallJars();
        
        try {
            // A failed save is only logged. The task still moves on.
            InstallInfoManager.save();
        } catch (Exception e) {
            _log.error("Error encountered writing uninstall.xml!! ", e);
        }
        
        return goNext(true);
    }
    
    /**
     * Copies installer.jar and uninstalltasks.jar from the classpath into the alias uninstall
     * directory. A jar that already exists there is never overwritten.
     */
    public static void copyUninstallJars() {
        File aliasUninstallDir = InstallInfoManager.getAliasUninstallDirectory();
        File dest = new File(aliasUninstallDir, "installer.jar");
        if (!dest.exists()) {
            // A missing installer.jar is logged as an error, while a missing uninstalltasks.jar is
            // only debug-logged, so the latter is treated as optional.
            InputStream is = BuildUninstallerTask.class.getClassLoader().getResourceAsStream("installer.jar");
            if (is != null) {
                FileOutputStream fos = null;
                try {
                    // Creates the uninstall directory; the uninstalltasks.jar copy below writes
                    // into the same directory.
                    dest.getParentFile().mkdirs();
                    fos = new FileOutputStream(dest);
                    IOUtil.bufferedCopy(is, fos);
                } catch (IOException e) {
                    _log.error("Error copying installer jar from classpath to " + dest, e);
                } finally {
                    // The two streams are closed in separate try blocks, so a failure closing one
                    // still lets the other close. Close errors are ignored.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                        // no-op
                    }
                    
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        // no-op
                    }
                }
            } else {
                _log.error("Unable to locate installer.jar on classpath to copy.");
            }
        } else {
            _log.debug("Installer jar already exists at " + dest + ", skipping...");
        }        
        // recorded at the alias (also when it was there already, as in a restore), so that the
        // alias uninstall.xml lists it and the cleanup of a failed install removes it too
        if (dest.exists())
            InstallInfoManager.addFileEntry(null, null, dest.getPath(), dest.length());
        
        dest = new File(aliasUninstallDir, "uninstalltasks.jar");
        if (!dest.exists()) {
            InputStream is = BuildUninstallerTask.class.getClassLoader().getResourceAsStream("uninstalltasks.jar");
            if (is != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(dest);
                    IOUtil.bufferedCopy(is, fos);
                } catch (IOException e) {
                    _log.error("Error copying custom uninstall tasks jar from classpath to " + dest, e);
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                        // no-op
                    }
                    
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        // no-op
                    }
                }
            } else {
                _log.debug("Unable to locate uninstalltasks.jar on classpath to copy.");
            }
        } else {
            _log.debug("Custom uninstall tasks jar already exists at " + dest + ", skipping...");
        }       
    }
}
