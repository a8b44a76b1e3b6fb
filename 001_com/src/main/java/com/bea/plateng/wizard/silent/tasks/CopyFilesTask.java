/*
 * Copies a single file or a whole directory tree from a source path to a destination path as one
 * step of a silent wizard flow. doBefore must run first: it substitutes variables in both paths,
 * builds the File objects that execute uses, and rejects empty paths or a missing source. execute
 * then calls the recursive copyFiles, which walks directories and hands each regular file to
 * copyFile, which streams the bytes through one shared buffer.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CopyFilesTask extends AbstractSilentTask implements
        CopyFilesTaskProperties {

    /**
     * Size in bytes of each read, so a 250000-byte file is read in chunks of at most 100000 bytes,
     * for example 100000, 100000 and 50000.
     */
    private static final int _bufferSize = 100000;

    /**
     * Static, so every instance shares this one buffer; copyFile locks on it for the whole
     * read-write loop so two copies never mix data in it.
     */
    private static final byte [] _buffer = new byte[_bufferSize];

    /**
     * Running total of source file lengths, added each time a copyFile call returns.
     */
    private long _current = 0;

    /**
     * Name, not path, of the file most recently handed to copyFile.
     */
    private String _currentFile;

    private String _source = null;

    private String _dest = null;

    private File _srcFile = null;

    private File _destFile = null;
    
    private Log _log = LogFactory.getLog(CopyFilesTask.class);    

    public CopyFilesTask() {
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.silent.tasks.CopyFilesTaskProperties#setDest(java.lang.String)
     */
    public void setDest(String dest) {
        this._dest = dest;
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.silent.tasks.CopyFilesTaskProperties#setSource(java.lang.String)
     */
    public void setSource(String src) {
        this._source = src;
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#doBefore(com.bea.plateng.wizard.IControllerProxy)
     */
    public boolean doBefore(IControllerProxy proxy) {
        // Called before any use of _iProxy and _namespace below.
        super.doBefore(proxy);
        boolean rc = true;
        // Both paths must be non-null and non-empty before substitution; otherwise the task
        // returns false without touching the file system.
        if (!((this._source==null)||(this._source.equals("")))&&
                !((this._dest==null)||(this._dest.equals("")))) {
            this._dest = this._iProxy.substitute(this._namespace,this._dest);
            this._source = this._iProxy.substitute(this._namespace, this._source);
            this._srcFile = new File(this._source);
            this._destFile = new File(this._dest);
            // Only the source is checked here; a missing destination is created later by
            // copyFiles.
            if (!this._srcFile.exists()) {
                rc = false;
            } else {
                this._iProxy.enableNext(false);
                this._iProxy.enablePrevious(false);
            }
        } else {
            rc = false;
        }
        return rc;
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
     */
    public int execute() {
		Log log = LogFactory.getLog(CopyFilesTask.class);
        if (log.isDebugEnabled()) {
            log.debug(this.getClass()+".execute()");
            log.debug("Copying:\tSource=\""+this._source+
                    "\"\tDest=\""+this._dest+"\"");
        }
        this.copyFiles(this._srcFile,this._destFile);
        this._okNext = true;
        return this.goNext();
    }

    private boolean copyFiles(File fromFile,File toFile) {
        boolean rc = true;
        boolean destExists = false;

        try {
            // For a directory source, the destination is made a directory and each entry is copied
            // into it under its own name; its modification time is set after the loop, because
            // adding entries to it would change that time again.
            if (fromFile.isDirectory()) {
                File [] fileList = fromFile.listFiles();
                File newFile = null;
                // if the dest is a file delete it
                if (toFile.isFile() ) {
                    if (!toFile.delete()) {
                        _log.error("unable to delete dir " + toFile.getAbsolutePath());
                    }
                }
                // mkdir creates only the last path element, so the destination's parent must
                // already exist; a failure is logged and the loop still runs.
                if (!toFile.exists()) { 
                    //make the top level dir if it doesn't exist
                    if (!toFile.mkdir()) {
                        _log.error("unable to create dir " + toFile.getAbsolutePath());
                    }
                }
                // listFiles returns null when the directory can't be read; the loop then throws,
                // and the catch below turns that into false.
                for (int i=0;i<fileList.length;i++) {
                    if (fileList[i].isDirectory()) {
                        String newFileName = "";
                        newFileName = toFile.getAbsolutePath()+File.separator+
                        fileList[i].getName();
                        newFile = new File(newFileName);
                        rc=copyFiles(fileList[i],newFile);
                    } else {
                        String tmpFileName =toFile.getAbsolutePath()+File.separator+
                        fileList[i].getName();
                        newFile = new File(tmpFileName);
                        // if there is an error copy no more files
                        if (rc) {
                            this._currentFile=fileList[i].getName();
                            destExists = newFile.exists();
                            rc=this.copyFile(fileList[i],newFile);
                            this._current+=fileList[i].length();
                        }
                    }
                }
                // this is so that the folder on the copy has the same modified date
                // as the original folder does.
                toFile.setLastModified(fromFile.lastModified());
            } else {
                // When the source is a file and the destination is an existing directory, the copy
                // keeps the source's name inside it; otherwise toFile is the exact target path and
                // is overwritten if present.
                if (toFile.isDirectory()) {
                    String newFileName = toFile.getAbsolutePath()+File.separator+
                    fromFile.getName();
                    File newFile = new File(newFileName);
                    this._currentFile=fromFile.getName();
                    destExists = newFile.exists();
                    rc=this.copyFile(fromFile,newFile);
                    this._current+=fromFile.length();
                } else {
                    this._currentFile=fromFile.getName();
                    destExists = toFile.exists();
                    rc=this.copyFile(fromFile,toFile);
                    this._current+=fromFile.length();
                }
            }
        } catch (Throwable thr) {
            // Any exception or error, including one from copyFile, ends this call with false;
            // files copied before it stay in place.
            rc = false;
            _log.error("Exception while copying...", thr);
        }

        return rc;
    }

    /**
     * Copies one file's bytes, closing both streams even when a read or write fails, then returns
     * true only if the lengths match and setting the copy's modification time succeeds.
     */
    private static boolean copyFile(File fromFile,File toFile) throws Throwable {
        FileInputStream in = new FileInputStream(fromFile);
        try {
            FileOutputStream out = new FileOutputStream(toFile);
            try {
                int count;
                synchronized (_buffer) {
                    while ((count = in.read(_buffer)) != -1) {
                        out.write(_buffer,0,count);
                    }                
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        boolean rc = false;
		// Comparing lengths after both streams are closed catches a short copy; for example, 500
		// source bytes against 480 written returns false.
		if (fromFile.length() == toFile.length()) {
            //set the modified time
            rc = toFile.setLastModified(fromFile.lastModified());
        } else {
			Log log = LogFactory.getLog(CopyFilesTask.class);
			log.error("file size error " + toFile.getAbsolutePath());
        }
        return rc;
    }
}
