/*
 * Copies one named entry from a jar file to a target file. Entry name, jar path and target path
 * pass through _iProxy.substitute at the start of execute. The entry's bytes are copied to the
 * target, which FileOutputStream creates or overwrites. A missing entry or any IOException is only
 * logged as a warning, and the task advances to the next step in every case. The nested finally
 * blocks close the output file, then the entry stream, then the jar.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Extract an entry from a jar file to a file
 */
public class SevilleExtractWebXmlTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(SevilleExtractWebXmlTask.class);

    private String _entry = null;

    private String _jar = null;

    private String _extractTo = null;

    public void setEntry(String entry) {
        _entry = entry;
    }

    public void setJar(String jar) {
        _jar = jar;
    }

    public void setExtractTo(String extractTo) {
        _extractTo = extractTo;
    }

    public int execute() {

        // Substitution overwrites the configured fields, so a second execute on the same instance
        // works on the values that were already resolved.
        _entry = _iProxy.substitute(_namespace, _entry);
        _jar = _iProxy.substitute(_namespace, _jar);
        _extractTo = _iProxy.substitute(_namespace, _extractTo);
        if (_log.isDebugEnabled()) {
            _log.debug("jar:" + _jar);
            _log.debug("entry:" + _entry);
            _log.debug("extractTo:" + _extractTo);
        }
        try {
            JarFile jar = new JarFile(new File(_jar));
            try {
                JarEntry je = jar.getJarEntry(_entry);
                // getJarEntry returns null when the name is absent, and then the target file is
                // not created or touched.
                if (je == null) {
                    _log.warn("Can't find JarEntry " + _entry);
                } else {
                    InputStream is = jar.getInputStream(je);
                    try {
                        FileOutputStream fo = new FileOutputStream(_extractTo);
                        try {
                            int i;
                            // The copy loop moves at most 1024 bytes per read; a 2500-byte entry
                            // takes reads of 1024, 1024 and 452 bytes.
                            byte[] ba = new byte[1024];
                            while ((i = is.read(ba)) != -1) {
                                fo.write(ba, 0, i);
                            }
                            fo.flush();
                        } finally {
                            fo.close();
                        }
                    } finally {
                        is.close();
                    }
                }
            } finally {
                jar.close();
            }
        } catch (IOException ioe) {
            _log.warn("extract webxml task failed. " + ioe);
        }

        _okNext = true;

        return goNext();
    }

}
