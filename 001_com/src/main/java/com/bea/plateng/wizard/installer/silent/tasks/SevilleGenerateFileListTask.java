/*
 * Builds a comma-separated list of file paths that match a wildcard pattern under a directory and
 * stores it in the namespace under a configured key. execute resolves dir, key, match and
 * dirFilter through _iProxy.substitute and skips the task if any of the first three is null. The
 * comma-separated dirFilter entries go into _hs. listFiles then walks the tree recursively,
 * skipping those directories and appending each matching file to _sb.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.WildcardFileFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * By given dir, match, key to generate a comma-separated file list.
 */
public class SevilleGenerateFileListTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(SevilleGenerateFileListTask.class);

    private String _dir = null;

    private String _key = null;

    private String _match = null;

    private String _dirFilter = null;

    /**
     * Directories to skip, compared with File.equals, which compares path strings, so an entry
     * must be spelled the way paths are built from _dir.
     */
    private HashSet _hs = new HashSet();

    /**
     * Stays null until the first file is found, so it also tells whether a separator is needed.
     */
    private StringBuffer _sb = null;

    public void setDir(String entry) {
        _dir = entry;
    }

    public void setKey(String entry) {
        _key = entry;
    }

    public void setMatch(String entry) {
        _match = entry;
    }

    public void setDirFilter(String entry) {
        _dirFilter = entry;
    }

    public int execute() {

        _dir = _iProxy.substitute(_namespace, _dir);
        _key = _iProxy.substitute(_namespace, _key);
        _match = _iProxy.substitute(_namespace, _match);
        _dirFilter = _iProxy.substitute(_namespace, _dirFilter);

        if (_match == null) {
            _log.warn("_match property is null, skip this task");
            _okNext = true;
            return goNext();
        }
        if (_dir == null) {
            _log.warn("_dir property is null, skip this task");
            _okNext = true;
            return goNext();
        }
        if (_key == null) {
            _log.warn("_key property is null, skip this task");
            _okNext = true;
            return goNext();
        }
        // populate _hs
        if (_dirFilter != null) {
            StringTokenizer st = new StringTokenizer(_dirFilter, ",");
            while (st.hasMoreTokens()) {
                // With _dir "/opt/x", the entry "/opt/x/tmp" skips that folder, while a bare "tmp"
                // never matches it.
                _hs.add(new File(st.nextToken()));
            }
        }
        WildcardFileFilter wf = new WildcardFileFilter(_match);
        listFiles(new File(_dir), wf);
        // No matching file leaves _sb null, and an empty string is stored instead.
        _iProxy.storeObject(_namespace, _key, _sb == null ? "" : _sb.toString());

        _okNext = true;

        return goNext();
    }

    private void listFiles(File dir, WildcardFileFilter wf) {
        // A path that is missing or is a plain file adds nothing, so a wrong _dir gives an empty
        // list.
        if (dir.exists() && dir.isDirectory()) {
            if (_hs.contains(dir)) {
                return;
            }
            File[] fl = dir.listFiles(wf);
            for (int i = 0; i < fl.length; i++) {
                if (fl[i].isDirectory()) {
                    // Subdirectories returned by the filtered listing are walked recursively, so
                    // paths come out in depth-first order.
                    listFiles(fl[i], wf);
                } else {
                    if (_sb == null) {
                        _sb = new StringBuffer();
                    } else {
                        // The comma goes before each path except the first, so files a.jar and
                        // b.jar under /d give "/d/a.jar,/d/b.jar".
                        _sb.append(",");
                    }
                    _sb.append(fl[i].getPath());
                }
            }
        }
    }

}
