/*
 * Changes the permissions of a file or directory on non-Windows systems, from settings given as
 * strings. doBefore checks the platform and the required values, then packs the directory, mode,
 * attribute, optional suffix wildcard and recursion flag into a chmod definition. execute hands
 * that definition and the namespace object store to ChmodHelper, and run logs the definition and
 * calls execute. doBefore must succeed first, since execute uses the definition it builds.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.chmod.ChmodHelper;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class ChmodFileTask extends AbstractSilentTask implements ChmodFileTaskProperties
{
    private Log _log = LogFactory
            .getLog(ChmodFileTask.class);
    private ChmodDocument.Chmod _def = null;

    private String _mode = null;
    private String _attrib = null;
    private String _dir = null;
    private String _suffix = null;
    private String _recurse = null;

    public ChmodFileTask()
    {
        super();
    }
    /**
     * Do Before (pre-process) for the task that handles ChmodFile
     */
    public boolean doBefore(IControllerProxy iProxy)
    {
        super.doBefore(iProxy);


        // Any os.name starting with Win makes doBefore return false, and the log line says chmod
        // is ignored there.
        String platform = System.getProperty("os.name");
        if (platform.startsWith("Win")) {
            _log.debug("running in Windows platform. chmod will be ignored");
            return false;
        }

        if ((_dir == null) || (_dir.length() < 1))
        {
           if (_log.isDebugEnabled())
           {
            _log.error("Directory not set!");
           }
           return false;
        }

        // Either a mode or an attribute is enough; both may be set, and both are copied into the
        // definition.
        if (((_mode == null) || (_mode.length() < 1))
                    && ((_attrib == null) || (_attrib.length() < 1)))
        {
           if (_log.isDebugEnabled()) {
             _log.error("Mode or attrib not set!");
           }
           return false;
        }
        _def = ChmodDocument.Chmod.Factory.newInstance();
        _def.setFile(_dir);
        _def.setMode(_mode);
        _def.setAttrib(_attrib);
        // The suffix becomes the definition's wildcard only when it is not empty, and recursion is
        // turned on only for a true-or-yes value.
        if (!StringUtil.isNullOrEmpty(_suffix))
        {
           _def.setWildcard(_suffix);
        }
        if (StringUtil.isTrueOrYes(_recurse))
        {
           _def.setRecurse(true);
        }

        return true;
    }

    /**
     * The definition is logged before execute applies it.
     */
    public void run()
    {
        if (_log.isDebugEnabled()) _log.debug("chmod file/directory: '" + _def + "'");
        execute();
    }

    public int execute()
    {
        ChmodHelper.chmodFromDefinition(_def, ObjectStoreManager.getObjectStore(_namespace));

        // by default, on this task we ACK the callback..
        _okNext = true;

        // controller will disambig..
        return goNext();
    }

    /**
     * Methods from ChmodFileTaskProperties
     */
    public void setRecurse(String recurse)
    {
       _recurse = recurse;
    }

    public void setDir(String dir)
    {
       _dir = dir;
    }

    public void setMode(String mode)
    {
       _mode = mode;
    }

    public void setAttrib(String attrib)
    {
       _attrib = attrib;
    }

    public void setSuffix(String suffix)
    {
       _suffix = suffix;
    }
}
