package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;

/**
 *
 * Determine if a file (or directory) exists on disk.
 * <P>Attributes:<dl>
 * <dt> file <dd> The file to check.
 * </dl>
 */

public class FileExistsTask extends AbstractSilentTask implements FileExistsTaskProperties {

    private String _file = null;
    private String _result = "false";

    public FileExistsTask() {
    }

    /**
     * Name of the file to be checked.
     */
    public void setFile(String file) {
        _file = file;
    }

    public int execute() {

        File f = null;

        // A null or empty file name skips the check, and the result keeps its prior value,
        // initially "false".
        if (_file != null && _file.length() > 0) {
            // Text in the name is substituted through the proxy before the path is checked.
            f = new File(_iProxy.substitute(_namespace,_file));
            _result = Boolean.toString(f.exists());
        }

        Log log = LogFactory.getLog(EvaluateTask.class);
        log.debug("File \"" + f + "\" exists=" + _result);

        // The task always moves on; existence is reported only through doAfter.
        _okNext = true;
        return goNext();
    }

    public String doAfter() {
        return _result;
    }


}
