/*
 * Evaluates a condition on a component, with an optional subcomponent, against the installer's
 * object store and exposes the outcome as the text true or false. The setters supply the names and
 * the evaluation kind, which defaults to installed. doBefore rejects a missing or empty component
 * name, execute stores the InstallerEvals result, and doAfter returns it.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.InstallerEvals;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class CheckTreeTask extends AbstractSilentTask implements CheckTreeTaskProperties
{
    private Log _log = LogFactory.getLog(CheckTreeTask.class);
    private String _component = null;
    private String _subComponent = null;
    private String _eval = "installed";
    /**
     * doAfter returns this field, so it reads false until execute has run.
     */
    private String _result = "false";

    /**
     * Constructor Wrapper
     */
    public CheckTreeTask()
    {
        super();
    }

    /**
     * Methods from CheckTreeTaskProperties
     */
    public void setComponent(String component)
    {
       _component = component;
    }

    public void setSubComponent(String subComponent)
    {   
       _subComponent = subComponent;
    }

    public void setEval(String eval)
    {   
       _eval = eval;
    }

    /**
     * Do Before (pre-process) for the task that checks the component tree
     */
    public boolean doBefore(IControllerProxy iProxy)
    {
        super.doBefore(iProxy);

        //
        // Ensure our required properties were set
        //
        if ((_component == null) || (_component.equals("")))
        {
           // The error is written only when debug logging is enabled, yet the check returns false
           // either way.
           if (_log.isDebugEnabled())
           {
            _log.error("No component specified!");
           }
           return false;
        }
        return true;
    }

    public int execute()
    {
        // The boolean from InstallerEvals becomes the string true or false; the subcomponent may
        // be null here.
        _result = new Boolean(InstallerEvals.evaluate(_component, _subComponent, _eval, ObjectStoreManager.getObjectStore(_namespace), _namespace)).toString();

        // by default, on this task we ACK the callback..
        _okNext = true;

        // controller will disambig..
        return goNext();
    }

    public String doAfter()
    {
        return _result;
    }
}
