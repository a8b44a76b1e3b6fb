/*
 * Checks the source and optional destination directories, then runs a FixCRLF conversion over the
 * files that match a wildcard, passing on only the settings that were given. String attributes
 * arrive through the setters and are held in package-private fields. doBefore must run first: it
 * substitutes controller variables into the two directory paths and rejects a path that is missing
 * or is not a directory, before execute reads them. execute builds the FixCRLF object, overrides
 * its defaults, runs it, and then lets the wizard move on, logging a failed conversion instead of
 * failing the task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.crlf.CRLFException;
import com.bea.plateng.common.util.crlf.FixCRLF;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class CRLFTask extends AbstractSilentTask implements CRLFTaskProperties
{
    /**
     * Constructor Wrapper
     */
    public CRLFTask()
    {
        super();
    }

    /**
     * Parameters to fix.crlf
     */
    private Log _log = LogFactory.getLog(CRLFTask.class);
    /**
     * Each field stays null (or false) until its setter runs, and null means keep the FixCRLF
     * default, so execute calls the matching setter only for values that were set.
     */
    String _srcDir = null;
    String _destDir = null;
    String _wildcard = null;
    String _eol = null;
    String _tab = null;
    String _tabLength = null;
    boolean _javaFiles = false;
    String _eof = null;

   /**
     * Do Before (pre-process) for the task that runs CRLF functionality
     */
    public boolean doBefore(IControllerProxy iProxy)
    {
        super.doBefore(iProxy);

        // resolve any variables in the src/destdir params
        if(_srcDir != null)
            _srcDir = _iProxy.substitute(_namespace, _srcDir);
        if(_destDir != null)
            _destDir = _iProxy.substitute(_namespace, _destDir);

        if (_srcDir == null) {
            _log.error("srcdir attribute must be set!");
            return false;
        }
        File tmpFile = new File(_srcDir);
        if (!tmpFile.exists()) {
            _log.error("srcdir does not exist!");
            return false;
        } else if (!tmpFile.isDirectory()) {
            _log.error("srcdir is not a directory!");
            return false;
        }
        // The destination is optional, but when given it must already exist as a directory, since
        // nothing here creates it.
        if(_destDir != null) {
            tmpFile = new File(_destDir);
            if (!tmpFile.exists()) {
                _log.error("destdir does not exist!");
                return false;
            }
            if (!tmpFile.isDirectory()) {
                _log.error("destdir is not a directory!");
                return false;
            }
        }
        // everything OK
        return true;
    }

    /**
     * Exec the CRLF functionality
     */
    public int execute()
    {
        FixCRLF crlf;

        // create & default the FixCRLF object
        if(_destDir == null)
            crlf = new FixCRLF(_srcDir, _wildcard);
        else
            crlf = new FixCRLF(_srcDir, _destDir, _wildcard);

        //
        // The following are to override the defaults...
        //
        if(_wildcard != null)
            crlf.setWildcard(_wildcard);
        if(_eol != null)
            crlf.setEol(_eol);
        if(_tab != null)
            crlf.setTab(_tab);
        if(_eof != null)
            crlf.setEof(_eof);
        // Only a true value is passed on, so false leaves whatever default FixCRLF has.
        if(_javaFiles) // defaults to false
            crlf.setJavafiles(_javaFiles);
        // The length arrives as text; a value such as eight throws NumberFormatException, which is
        // logged and leaves the tab length unset, and FixCRLF may also reject a parsed number with
        // CRLFException.
        if(_tabLength != null) {
            try {
                crlf.setTablength(Integer.parseInt(_tabLength));
            } catch (NumberFormatException nfe) {
                _log.warn("NumberFormatException parsing tabLength! Defaulting to 8.", nfe);
            } catch (CRLFException e) {
                _log.warn("CRLFException parsing tabLength! Defaulting to 8.", e);
            }
        }

        // A failed conversion is only logged as a warning, and the task still acknowledges and
        // goes next.
        try {
            crlf.execute();
        } catch (CRLFException e) {
            _log.warn(e, e);
        }

        // by default, on this task we ACK the callback..
        _okNext = true;

        // controller will disambig..
        return goNext();
    }

    /**
     * Methods from CRLFTaskProperties interface
     */
    public void setSrcDir(String dir)
    {
        _srcDir = dir;
    }

    public void setDestDir(String dir)
    {
        _destDir = dir;
    }

    public void setWildcard(String wildcard)
    {
        _wildcard = wildcard;
    }

    public void setEol(String eol)
    {
        _eol = eol;
    }

    public void setTab(String tab)
    {
       _tab = tab;
    }

    public void setTabLength(String length)
    {
       _tabLength = length;
    }

    public void setJavafiles(String javaFiles)
    {
       // Only the word true, in any letter case, turns on Java-file mode; yes or 1 give false.
       _javaFiles = javaFiles.equalsIgnoreCase("true");
    }

    public void setEof(String eof)
    {
       _eof = eof;
    }
}
