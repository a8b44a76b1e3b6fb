/*
 * Builds the list of files the installer must download for the selected home target and puts it in
 * the object store under the configured key. execute stores an empty list first and then fills it
 * with one .jar archive entry per selected archive base name. When an extras key is set, it also
 * adds JDK files, and it always adds module and feature-media entries. Last, it stamps each entry
 * with the expected size and checksum held in the store. setKey must be called before execute,
 * because the list is stored under _key.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.ArchiveHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.installer.helpers.ModulesDownloadHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class requests files from the registry based on the selected tree.
 */
public class RequestDownloadFromTreeTask
        extends AbstractSilentTask implements RequestDownloadFromTreeTaskProperties
{
    private Log _log = LogFactory.getLog(RequestDownloadFromTreeTask.class);

    /**
     * Record key under which execute stores the download list; doAfter sets it back to null.
     */
    private String _key = null;
    /**
     * Acts only as a switch: when it is non-null and non-empty, execute adds the JDK downloads,
     * but the key's value is never read as a lookup key here.
     */
    private String _extraFilesKey = null;

    public RequestDownloadFromTreeTask ()
    {
        super();
    }

    public void setKey (String key)
    {
        _key = key;
    }

    public void setExtrasKey (String key)
    {
        _extraFilesKey = key;
    }

    public int execute ()
    {
        ArrayList dfs = new ArrayList ();
        
        // The list is stored before it is filled, and the entries added below go into this same
        // list object.
        _iProxy.storeObject (_namespace, _key, dfs);

        HomeTarget target = (HomeTarget)
                _iProxy.retrieveObject (_namespace, "BEAHOME_TARGET");

        Map archiveMap = null;
        try
        {
            // Maps each selected archive base name to its component for the target's name and
            // version, and only the keys are used below. On RegistryException the task logs the
            // error and moves on without setting _okNext, so the stored list stays empty.
            archiveMap = RegistryHelper.getHelper()
                    .getSelectedArchiveBaseNameToComponentMap(
                            target.getRegistryHandler().getRegistry(),
                            target.getName(),
                            target.getVersion().toString());
        }
        catch (RegistryException e)
        {
            _log.fatal(e, e);
            return goNext ();
        }

        for (Iterator it = archiveMap.keySet().iterator(); it.hasNext(); )
        {
            final String baseName = (String)it.next();
            final DownloadFile df = makeDownloadFile(baseName);
            dfs.add (df);

            if (_log.isDebugEnabled())
                _log.debug ("Added required archive: " + df.toString ());
        }

        // add extra files here
        if (_extraFilesKey != null && !_extraFilesKey.equals(""))
        {
            // JVM installer will need this
            File jdkDir = new File (FileDefinitionHelper.getCacheDir(_namespace),
                                    InstallArtifactHelper.getInstallJdksDir ());
            // Each returned name becomes an entry with type "jdk.type" under the JDK folder of the
            // cache directory.
            ArrayList extraList = JVMInstallHelper.getDownloads (_iProxy, _namespace);
            if (extraList != null && !extraList.isEmpty())
            {
                String filename = null;
                for (Iterator extraIterator = extraList.iterator (); extraIterator.hasNext(); )
                {
                    filename = (String)extraIterator.next ();

                    DownloadFile df = makeExtraDownloadFile (filename, "jdk.type", jdkDir);
                    _log.debug ("Add extra file: " + filename);
                    dfs.add (df);
                }
            }
        }
        
        // add modules list
        dfs.addAll(getModulesDownloadFilesList());

        // Must run after every entry is added so that module and media entries get sizes and
        // checksums too. Each element must be a DownloadFile or the cast in updateDownloadFiles
        // fails.
        updateDownloadFiles (dfs);

        _okNext = true;

        return goNext ();
    }

    /**
     * For each entry this reads "common.download.archive.<filename>.size" and ".checksum" from the
     * store. A missing value leaves that field unset, and "1024" sets the expected size to 1024. A
     * non-numeric size is logged, and that entry's checksum is then skipped because the parse
     * throws before the checksum lookup.
     */
    protected void updateDownloadFiles (ArrayList dfs)
    {
        String value = null;
        String key = "";
        DownloadFile df = null;
        for (Iterator it = dfs.iterator(); it.hasNext(); )
        {
            df = (DownloadFile)it.next ();
            key = "common.download.archive." + df.getFilename();
            try {
                value = (String) _iProxy.retrieveObject (_namespace, key + ".size");
                if (value != null)
                    df.setExpectedFileSize (Long.parseLong (value));

                value = (String) _iProxy.retrieveObject (_namespace, key + ".checksum");
                if (value != null)
                    df.setChecksum (value);
            }
            catch (NumberFormatException nfx)
            {
                _log.error ("Bad size of file: " + key, nfx);
            }
        }
    }

    /**
     * Platform, arch, install type and locale come from the store. If a legacy build version
     * exists for this base name, the file name comes from ArchiveHelper with that version and the
     * type is "legacy.media.type". Otherwise the name comes from InstallArtifactHelper and the
     * type is left unset. Either way the file sits under cacheDir/installMediaDir.
     */
    private DownloadFile makeDownloadFile (String baseName)
    {
        DownloadFile df = new DownloadFile ();
        String platform = _iProxy.getString (_namespace, "installer.platform");
        String arch = _iProxy.getString (_namespace, "installer.arch");
        String type = _iProxy.getString (_namespace, "install.type");
        String locale = _iProxy.getString (_namespace, "installer.locale");

        df.setBaseName (baseName);
        df.setExt (".jar");

        // first check legacy archives
        final String legacyBuildVersion =
                FileDefinitionHelper.getLegacyArchiveBuildVersion(
                    baseName, type, platform, arch, locale,
                    ObjectStoreManager.getObjectStore (_namespace)
                );

        final String filename;
        if (legacyBuildVersion != null)
        {
            filename = ArchiveHelper.getHelper().getArchiveName(
                    baseName, legacyBuildVersion, type, platform, arch, locale
            );
            df.setType("legacy.media.type");
        }
        else
        {
            // otherwise, we expect a normal archive
            filename = InstallArtifactHelper.getArchiveName(baseName, type, platform, arch, locale);
        }

        df.setFile (new File (FileDefinitionHelper.getCacheDir(_namespace),
                InstallArtifactHelper.getInstallMediaDir () + "/" + filename));

        return df;
    }

    // this is for supporting any extra files that are need by the installer tasks
    // that are not archives
    private DownloadFile makeExtraDownloadFile (String filename, String type, File downloadDir)
    {
        DownloadFile df = new DownloadFile ();
        String baseName;
        String ext;

        // Splits at the first dot, so "jre.tar.gz" gives base "jre" and ext "tar.gz" with no
        // leading dot, unlike ".jar" above. A name with no dot gets an empty ext, and the file
        // always keeps the full name.
        int index = filename.indexOf (".");
        if (index != -1)
        {
            baseName = filename.substring (0, index);
            ext = filename.substring (index + 1);
        }
        else
        {
            baseName = filename;
            ext = "";
        }
        
        df.setBaseName (baseName);
        df.setExt (ext);
        df.setType (type);
        df.setFile (new File (downloadDir, filename));       
        
        return df;
    }

    /**
     * Clears only _key and leaves _extraFilesKey set.
     */
    public String doAfter ()
    {
        // just releasing reference
        _key = null;

        return "";
    }
    
    /**
     * Either lookup may fail independently: the failure is logged and only that part is left out.
     * The result is therefore never null but can be empty.
     */
    private List getModulesDownloadFilesList()
    {
        List allList = new ArrayList();
        
        List modulesList = null;
        try
        {
            modulesList = ModulesDownloadHelper.getModulesDeltaList(_iProxy, _namespace);
        }
        catch(Exception x)
        {
            _log.fatal("Retrieving modules error:", x);
        }
        
        List mediaList = null;
        try
        {
            mediaList = ModulesDownloadHelper.getExtFeatureMediaList(_iProxy, _namespace);
        }
        catch(Exception x)
        {
            _log.fatal("Retrieving extended feature media error:", x);
        }
        
        if(modulesList != null 
                && modulesList.size() > 0)
        {
            allList.addAll(modulesList);
        }
        
        if(mediaList != null)
        {
            if(mediaList.size() > 0)
            {
                allList.addAll(mediaList);
            }
        }
                    
        _log.debug("All delta modules list size is " + allList.size());

        return allList;
}

}
