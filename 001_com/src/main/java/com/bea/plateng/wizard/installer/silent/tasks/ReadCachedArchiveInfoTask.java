/*
 * Fills in expected size and checksum on a stored list of DownloadFile entries, using a cache
 * properties file in the download cache directory. execute substitutes variables in the configured
 * requiredFilesKey, looks up the list under the result and reads common.download.cache.directory,
 * then passes both to updateRequiredFiles, which loads the file through readCachedArchiveInfo. The
 * task then moves to the next step whether or not anything was updated.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

public class ReadCachedArchiveInfoTask extends AbstractSilentTask implements
    ReadCachedArchiveInfoTaskProperties
{
    private Log _log = LogFactory.getLog(ReadCachedArchiveInfoTask.class);

    /**
     * Set from the silent XML, resolved in execute, and cleared by doAfter.
     */
    private String _reqFilesKey = null;

    /**
     * The ReadCachedArchiveInfoTask "requiredFilesKey" setter.
     */
    public void setRequiredFilesKey(String key) {
        _reqFilesKey = key;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bea.plateng.wizard.WizardTask#execute()
     */
    public int execute() {
        updateRequiredFiles((List) _iProxy.retrieveObject(_namespace,
            _iProxy.substitute(_namespace, _reqFilesKey)), (String) _iProxy
            .retrieveObject(_namespace, "common.download.cache.directory"));

        _okNext = true;
        return goNext();
    }

    protected void updateRequiredFiles(List reqList, String directory) {
        // Without a list or a cache directory no entry is touched.
        if (reqList == null || directory == null) {
            _log.warn("Insufficient information provided to update required files.");
            return;
        }
        Properties props = readCachedArchiveInfo(directory);

        DownloadFile df = null;
        String fname = null;
        String checksum = null;
        String size = null;

        for (int i = 0; i < reqList.size(); i++) {
            df = (DownloadFile) reqList.get(i);
            fname = df.getFilename();
            // Keys are built from each file name, e.g. a.zip is looked up as
            // common.download.archive.a.zip.size; a size that is not a valid long is skipped,
            // leaving the entry's expected size unchanged.
            size = props.getProperty("common.download.archive." + fname + ".size");
            if (size != null) {
                try {
                    df.setExpectedFileSize(Long.parseLong(size));
                } catch (NumberFormatException nfx) {}
            }
            // Only entries that have a cached value are changed; others keep their current
            // checksum.
            checksum = props.getProperty("common.download.archive." + fname + ".checksum");
            if (checksum != null) {
                df.setChecksum(checksum);
            }
        }
    }

    /**
     * A missing or unreadable cache file yields an empty Properties, so updateRequiredFiles
     * changes nothing.
     */
    protected Properties readCachedArchiveInfo(String directory) {
        Properties props = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(directory, FileDefinitionHelper.ARCHIVE_CACHE_FILE));
            props.load(in);
        } catch (IOException iox) {
            _log.warn("Unable to read " + FileDefinitionHelper.ARCHIVE_CACHE_FILE + " from " + directory);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException cx) {}
            }
        }
        return props;
    }

    /**
     * Resets the key so a later run needs it set again.
     */
    public String doAfter() {

        _reqFilesKey = "";
        return "";
    }

}
