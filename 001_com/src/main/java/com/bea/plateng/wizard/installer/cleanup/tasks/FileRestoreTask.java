/*
 * Writes a file's bytes, stored earlier in the object store under a key, back to disk. doBefore
 * checks that the key and output path are set and resolves the path by substitution. execute looks
 * up the byte array, creates missing parent directories and writes the file, logging rather than
 * throwing on any failure.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;

import java.io.File;
import java.io.FileOutputStream;

public class FileRestoreTask
        extends AbstractCleanupTask {
    public FileRestoreTask() {
        _key = null;
        _file = null;
        _overwrite = false;
        _outputFile = null;
    }

    public boolean doBefore() {
        super.doBefore();
        if (_key == null || _key.equals("")) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("Key must bea set.");
            return false;
        }
        if (_file == null || _file.equals("")) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("Output file null or empty.");
            return false;
        }
        _outputFile = new File(_objstr.substitute(_file));
        // An existing output file is replaced only when overwrite was set to true.
        if (!_overwrite && _outputFile.exists()) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("Output file existed, overwrite=false.");
            return false;
        } else {
            return true;
        }
    }

    public void execute() {
        if (s_logger.isDebugEnabled())
            s_logger.debug((new StringBuilder())
                    .append("Restoring backup file ")
                    .append(_outputFile.getPath()).toString());
        // getParentFile is null for a bare file name, so the configured path is expected to
        // include a directory.
        _outputFile.getParentFile().mkdirs();
        try {
            byte fileBytes[] = (byte[]) _objstr
                    .retrieveObject(_key);
            // A missing entry is logged as an error and nothing is written, leaving any existing
            // file untouched.
            if (fileBytes != null) {
                FileOutputStream fos = new FileOutputStream(_outputFile);
                try {
                    fos.write(fileBytes, 0, fileBytes.length);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } else {
                s_logger.error((new StringBuilder()).append("File key: ")
                        .append(_key)
                        .append(" was null in the object store!").toString());
            }
        } catch (Exception e) {
            s_logger.error(e, e);
        }
    }

    public void setKey(String key) {
        _key = key;
    }

    public void setFile(String file) {
        _file = file;
    }

    /**
     * Only the exact string true enables overwriting; any other non-null text disables it, and
     * null leaves the current setting.
     */
    public void setOverwrite(String overwrite) {
        if (overwrite != null)
            _overwrite = overwrite.equals("true");
    }

    private String _key;
    private String _file;
    private boolean _overwrite;
    private File _outputFile;
}
