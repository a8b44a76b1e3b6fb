/*
 * Loads the class named by evalClass, creates an instance of it as an IEvaluator, and runs it
 * against the task's namespace and proxy. The verdict is kept as the string "true" or "false".
 * execute only computes the verdict and doAfter returns it, so doAfter must run after execute.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.helpers.IEvaluator;

public class EvaluateTask extends AbstractSilentTask implements EvaluateTaskProperties {

    protected String _result = "false";
    protected String _classname = "";

    public EvaluateTask() {
    }

    /** Sets the name of the class that will be instantiated and used to perform evaluation. */
    public void setEvalClass(String classname) {
        _classname = classname;
    }


    public int execute() {
        Log log = LogFactory.getLog(EvaluateTask.class);

        if (log.isDebugEnabled())
            log.debug("Evaluating: " + _classname);

        // The verdict is reset on every run, so a failed load or evaluation never leaves an
        // earlier run's "true" behind.
        _result = "false";
        try {
            Class clazz = Class.forName(_classname);
            // The class needs a public no-argument constructor. Any exception from loading,
            // instantiating or evaluating goes to the catch and ends the task through goExit
            // rather than goNext.
            IEvaluator eval = (IEvaluator)clazz.newInstance();
            _result = eval.evaluate(_namespace, _iProxy)?"true":"false";
            _okNext = true;
        } catch (Exception x) {
            log.fatal("Unable to evaluate: " + _classname, x);
            return goExit("Unable to evaluate: " + _classname);
        }

        return goNext();
    }

    public String doAfter() {
        Log log = LogFactory.getLog(EvaluateTask.class);

        if (log.isDebugEnabled())
            log.debug("Evaluation of " + _classname + " was " + _result);

        return _result;
    }
}
