package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.WildcardFileFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.utils.IUInputData;
import com.bea.plateng.wizard.installer.utils.InstallFileIOException;
import com.bea.plateng.wizard.installer.utils.InstallUtility;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileFilter;

/**
 * Replaces a string in a file or in the wildcard-matched files of a directory tree.
 */
public class ReplaceStringTask extends AbstractSilentTask implements ReplaceStringTaskProperties {
    private Log _log = LogFactory.getLog(ReplaceStringTask.class);

    private boolean _next = false;
    private boolean _prev = false;
    private boolean _exit = true;

    private boolean _recurse = false;
    private boolean _swapSlashes = false;

    private String _filePath = null;
    private File _file = null;
    private String _wildcard = null;
    private String _string = null;
    private String _replace = null;

    
    /*
     * (non-Javadoc)
     * 
     * @see com.bea.plateng.wizard.WizardTask#doBefore(com.bea.plateng.wizard.IControllerProxy)
     */
    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);

        // go through previously provded info variables and check to 
        // see if any values where defined outside of this wizardTask
        _log.debug("Validating values for replacment...");

        // validate string
        if (_string == null || _string.equals("")) {
            _log.error("Error -- String to replace not set.");
            return false;
        }

        // The field is overwritten with the substituted value, so a second doBefore would
        // substitute the result again.
        _string = _iProxy.substitute(_namespace, _string);

        // validate replace
        if (_replace == null || _replace.equals("")) {
            _log.debug("Replacement String null or not set, using \"\"");
            // An empty replacement removes every match.
            _replace = "";
        } else {
            _replace = _iProxy.substitute(_namespace, _replace);
        }

        // validate file info
        if (_filePath == null || _filePath.equals("")) {
            _log.error("Error -- File to replace not set.");
            return false;
        }

        _filePath = _iProxy.substitute(_namespace, _filePath);

        // Substitution can leave the path empty, so it is checked again.
        if (_filePath == null || _filePath.equals("")) {
            _log.error("Error -- File to replace null or empty after substitute.");
            return false;
        }

        _file = new File(_filePath);

        if (!_file.exists()) {
            _log.error("Error -- File to replace did not exist.");
            return false;
        }

        // wildcard only applies to directories
        if (!_file.isDirectory() && _wildcard != null) {
            _log.debug("Wildcard set on non-directory replacement, "
                       + "it will be ignored...");
        }

        // print out replacement info
        _log.debug("--* Replacing \"" + _string + "\" with \"" + _replace + "\"");
        _log.debug("--*  in file/directory " + _file.getPath());
        _log.debug("--*  recurse=" + _recurse + " wilcard=" + _wildcard);

        return true;
    }

    /**
     * Does the actual work
     */
    public int execute() {
        // do navigation
        _iProxy.enableNext(_next);
        _iProxy.enablePrevious(_prev);
        _iProxy.enableExit(_exit);

        // create the change data
        IUInputData[] changeData;

        // With swapSlashes, two passes are made: one with all slashes forward and one with all
        // backslashes. For example, "C:\bea" is searched as both "C:/bea" and "C:\bea", so paths
        // written either way match.
        if (_swapSlashes) {
            changeData = new IUInputData[2];

            changeData[0] = new IUInputData();
            changeData[0].setOrigString(_string.replace('\\', '/'));
            changeData[0].setNewString(_replace.replace('\\', '/'));

            changeData[1] = new IUInputData();
            changeData[1].setOrigString(_string.replace('/', '\\'));
            changeData[1].setNewString(_replace.replace('/', '\\'));
        } else {
            changeData = new IUInputData[1];

            changeData[0] = new IUInputData();
            changeData[0].setOrigString(_string);
            changeData[0].setNewString(_replace);
        }

        // create the file filter
        WildcardFileFilter filter = null;

        if (_file.isDirectory()) {
            filter = new WildcardFileFilter(_wildcard, _recurse);
        }

        // make changes
        try {
            replace(_file, changeData, filter);
        } catch (InstallFileIOException e) {
            _log.error("Exception doing replace.", e);
        }

        _okNext = true;

        // handle navigation
        return goNext();
    }

    /**
     * Recursive file replace
     * 
     * @param file
     * @param changeData
     * @param filter
     * @throws InstallFileIOException
     */
    private void replace(File file, IUInputData[] changeData, FileFilter filter) throws InstallFileIOException {
        if (file.isDirectory()) {
            // Subdirectories are visited only if the filter accepts them.
            File[] files = file.listFiles(filter);

            for (int x = 0; x < files.length; x++) {
                replace(files[x], changeData, filter);
            }
        } else {
            InstallUtility.globalStrSubst(file.getPath(), changeData,
                                          _iProxy.getLocale());
            // Updates the install file definition after the file has been changed.
            InstallInfoManager.updateFileDef(file.getPath());
        }
    }

    /*
     * JavaBean Setters
     */

    /**
     * The ReplaceStringTask "next" setter. string defaults to false
     */
    public void setNext(String next) {
        // Only "true" in any case enables next. Any other value disables it, and a null argument
        // throws NullPointerException.
        _next = next.equalsIgnoreCase("true");
    }

    /**
     * The ReplaceStringTask "prev" setter. string defaults to false
     */
    public void setPrev(String prev) {
        _prev = prev.equalsIgnoreCase("true");
    }

    /**
     * The ReplaceStringTask "exit" setter. string defaults to true
     */
    public void setExit(String exit) {
        // Only "false" in any case disables exit. Every other value keeps it enabled.
        _exit = !exit.equalsIgnoreCase("false");
    }

    /**
     * The ReplaceStringTask "file" setter.
     */
    public void setFile(String file) {
        _filePath = file;
    }

    /**
     * The ReplaceStringTask "wildcard" setter.
     */
    public void setWildcard(String wildcard) {
        _wildcard = wildcard;
    }

    /**
     * The ReplaceStringTask "recurse" setter.
     */
    public void setRecurse(String recurse) {
        _recurse = recurse.equalsIgnoreCase("true");
    }

    /**
     * The ReplaceStringTask "string" setter.
     */
    public void setString(String string) {
        _string = string;
    }

    /**
     * The ReplaceStringTask "replace" setter.
     */
    public void setReplace(String replace) {
        _replace = replace;
    }

    /**
     * The ReplaceStringTask "swapSlashes" setter.
     */
    public void setSwapSlashes(String swap) {
        _swapSlashes = swap.equalsIgnoreCase("true");
    }
}
