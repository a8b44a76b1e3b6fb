/*
 * Removes the files the installer downloaded, then removes the download cache directory if only
 * its bookkeeping files remain. doBefore gates the run on two string flags in the shared object
 * store. execute first stops any download still in progress and only then deletes files.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.net.DownloadRequest;
import com.bea.plateng.common.util.Delete;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class CleanupDownloadedFilesTask
        extends AbstractCleanupTask {
    public CleanupDownloadedFilesTask() {
    }

    /**
     * Object-store key, run through substitute before lookup, whose value is the List of
     * DownloadFile entries to clean.
     */
    public void setKey(String key) {
        _key = key;
    }

    /**
     * Unparsable input keeps the previous value, 30 by default.
     */
    public void setTime(String time) {
        try {
            _time = Integer.parseInt(time);
        } catch (NumberFormatException nfe) {
            s_logger.warn("Invalid time value, defaulting to " + _time);
        }
    }

    /**
     * Runs only when both stored strings parse as true with Boolean.valueOf, which treats null or
     * any text other than a case-insensitive "true" as false.
     */
    public boolean doBefore() {
        super.doBefore();
        return (Boolean.valueOf((String) _objstr
                .retrieveObject("common.download.remove")).booleanValue() && Boolean
                .valueOf((String) _objstr
                        .retrieveObject("installer.download")).booleanValue());
    }

    public void execute() {
        if (s_logger.isDebugEnabled())
            s_logger.debug(this.getClass() + ".execute()");
        DownloadRequest dr = (DownloadRequest) _objstr
                .retrieveObject(FileDefinitionHelper.DOWNLOAD_REQUEST_KEY);
        // Listeners are removed before cancel, so none is notified of the cancellation. The fixed
        // two-second pause then gives the cancelled transfer time to stop, and an interrupt only
        // cuts the wait short.
        if (dr != null) {
            dr.removeAllDownloadListeners();
            dr.cancel();
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ie) {
            }

        }
        List list = (List) _objstr
                .retrieveObject(_objstr.substitute(_key));
        File f = null;

        for (int i = 0; i < list.size(); i++) {
            DownloadFile dlf = (DownloadFile) list.get(i);
            // Only entries that needed downloading are touched. A file that cannot be deleted now
            // is scheduled for removal at JVM exit. Its parent directory goes only if already
            // empty, since File.delete fails on non-empty directories.
            if (dlf.isDownloadRequired()) {
                f = dlf.getFile();
                if (f.exists()) {
                    if (!f.delete())
                        f.deleteOnExit();
                    f.getParentFile().delete();
                }
            }
        }
        File cacheDir = new File(FileDefinitionHelper.getCacheDir(_objstr));
        if (cacheDir.exists()) {
            File files[] = cacheDir.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return !FileDefinitionHelper.ARCHIVE_CACHE_FILE.equals(name)
                            && !"sizeinfo".equals(name);
                }
            });
            // The cache directory is deleted only when no entry other than the archive cache file
            // and sizeinfo remains.
            if (files.length < 1)
                Delete.delete(cacheDir);
        }
    }

    private int _time = 30;
    private String _key = null;
}
