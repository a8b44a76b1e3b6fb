/*
 * Prepares the shared namespace for an uninstall and decides what it may remove. Without admin
 * rights it exits at once; otherwise it moves three uninstaller attributes to product-name keys
 * and copies the OS user and group names from SCM.properties into the namespace. The later delete
 * tasks read those names back. It then scans the SSM and admin install lists for entries other
 * than the current install directory. Uninstalling SCM is refused while such entries remain, and
 * the flags stored at the end tell later steps whether to remove SCM and its users.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.SevilleInstaller;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

public class SevilleUninstallInitTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(SevilleUninstallInitTask.class);

    public  int execute() {
        SevilleInstaller.setSevilleInstaller(true);
        // When the process is not admin, goExit gets code -1 and the method returns 0 without
        // calling goNext, so none of the keys below are stored.
        if (!JNIUtil.isAdmin())
        {
            _iProxy.goExit(_iProxy.subI18nString(_namespace, "seville.error.msg.ADMIN"),-1,false );
            return 0;

        }
        String tmp = (String) _iProxy.retrieveObject(_namespace, "USER_INSTALL_DIR");
        File instDir = new File(tmp);
        if (_log.isDebugEnabled()) {
             _log.debug("install.dir is" + tmp);
        }
        // Each removeObject result is stored under a new key: attribute 2 goes to admin product
        // names, 1 to SCM and 0 to SSM.
        tmp = (String) _iProxy.removeObject(_namespace,"uninstaller.attribute.2");
        _iProxy.storeObject(_namespace,"seville.admin.product.names",tmp);
        tmp = (String) _iProxy.removeObject(_namespace,"uninstaller.attribute.1");
        _iProxy.storeObject(_namespace,"seville.scm.product.names",tmp);
        tmp = (String) _iProxy.removeObject(_namespace,"uninstaller.attribute.0");
        _iProxy.storeObject(_namespace,"seville.ssm.product.names",tmp);

        // When isSCM is true, it makes both list scans below report true for any entry at all.
        boolean isSCM = SevilleInstallerHelper.isSevilleSCM(_iProxy,_namespace);
        FileInputStream fis = null;
        try
        {
            tmp = SevilleInstallerHelper.getSCMPropDir(_iProxy,_namespace) +
                File.separator + "SCM.properties";
            // If the file cannot be opened or read, the IOException is swallowed and the user and
            // group keys are left unset here. The delete tasks skip a null or empty name.
            fis = new FileInputStream(tmp);
            Properties props = new Properties();
            props.load(fis);
            // A missing property is stored as an empty string; note that OS.user.group feeds the
            // SCM group key.
            _iProxy.storeObject(_namespace,"seville.admin.user.name",props.getProperty("OS.admin.user",""));
            _iProxy.storeObject(_namespace,"seville.scm.user.name",props.getProperty("OS.scm.user",""));
            _iProxy.storeObject(_namespace,"seville.admin.group.name",props.getProperty("OS.admin.group",""));
            _iProxy.storeObject(_namespace,"seville.scm.group.name",props.getProperty("OS.user.group",""));
            props.load(fis);
            fis.close();
        }
        catch (IOException ioe)
        {
            //
            //SCM.properites not exists
            //
        }
        finally
        {
            // The stream is closed again in finally even after the explicit close; closing an
            // already closed FileInputStream has no effect.
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
        // The directory is stored under both keys only when the helper returns one.
        File installDir = SevilleInstallerHelper.getSCMInstallDir(_iProxy,_namespace);
        if (installDir != null)
        {
            _iProxy.storeObject(_namespace, "seville.scm.install.dir", installDir.getPath() );
            _iProxy.storeObject(_namespace, "SCM_INSTALL_DIR", installDir.getPath() );
        }
        boolean moreSSM = false;
        // The list is comma separated and the first qualifying entry ends the scan. Example: list
        // "C:\a,C:\b" with install dir C:\a and not SCM gives a match on the second token, so
        // moreSSM becomes true. A null or empty list leaves the flag false.
        tmp = SevilleInstallerHelper.getSSMList(_iProxy,_namespace);
        if (tmp != null)
        {
            StringTokenizer st = new StringTokenizer(tmp,",");
            while (st.hasMoreTokens())
            {
                tmp = st.nextToken();
                File SSMDir = new File(tmp);
                if (!SSMDir.equals(instDir) || isSCM)
                {
                    moreSSM = true;
                    break;
                }
            }
        }
        boolean moreAdmin = false;
        // This scan works the same way as the SSM scan above, applied to the admin install list.
        tmp = SevilleInstallerHelper.getAdminList(_iProxy,_namespace);
        if (tmp != null)
        {
            StringTokenizer st = new StringTokenizer(tmp,",");
            while (st.hasMoreTokens())
            {
                tmp = st.nextToken();
                File AdminDir = new File(tmp);
                if (!AdminDir.equals(instDir)|| isSCM)
                {
                    moreAdmin = true;
                    break;
                }
            }
        }

        // The test equals isSCM && (moreSSM || moreAdmin). SCM uninstall therefore stops whenever
        // either list has any entry.
        if ((isSCM && moreSSM) || (isSCM && moreAdmin))
        {
            _iProxy.goExit(_iProxy.subI18nString(_namespace, "seville.error.msg.SCM_SSM"),-1,false );
            return 0;
        }
        // Removing SCM also marks its OS users for removal.
        if (isSCM)
        {
            _iProxy.storeObject(_namespace,"seville.SCM.uninstaller","true");
            _iProxy.storeObject(_namespace,"seville.uninstall.users","true") ;
        }
        else
        {
            _iProxy.storeObject(_namespace,"seville.SCM.uninstaller","false");
            _iProxy.storeObject(_namespace,"seville.uninstall.users","false");
        }
        // The SCM is removed only when neither list names another install. For an SCM run that
        // gets this far, this branch is always true.
        if (moreSSM || moreAdmin)
        {
            _iProxy.storeObject(_namespace,"seville.uninstall.scm","false") ;

        }
        else
        {
            _iProxy.storeObject(_namespace,"seville.uninstall.scm","true") ;
        }



        _okNext = true;

        return      goNext();
    }
}
