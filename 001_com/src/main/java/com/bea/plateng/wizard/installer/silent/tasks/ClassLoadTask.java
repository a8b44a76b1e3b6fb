/*
 * Invokes a configured method (by default main) of a configured class through ClassLoad during a
 * silent install. The setters only keep raw strings. doBefore substitutes tokens into the class
 * name, method, classpath, arguments and system properties, disables Next and Previous, and builds
 * the loader. execute runs the loader and then advances, so it depends on doBefore having run
 * first.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.ClassLoad;
import com.bea.plateng.wizard.ControllerProxy;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class ClassLoadTask extends AbstractSilentTask implements ClassLoadTaskProperties {
    private String _classpath;
    private String _classname;
    private String _argsString;
    private String _method = "main";  //indicates default method to call
    private String _props;
    /**
     * Any value other than "false" (in any case) keeps static invocation on.
     */
    private boolean _static = true;
    /**
     * Enabled only by the value "true" (in any case).
     */
    private boolean _internal = false;
    private ClassLoad _loader;

    public ClassLoadTask() {
        super();
    }

    public void setClasspath(String classpath) {
        _classpath = classpath;
    }

    public void setClass(String clazz) {
        _classname = clazz;
    }

    public void setMethod(String method) {
        _method = method;
    }

    public void setArgs(String args) {
        _argsString = args;
    }

    public void setStatic(String ztatic) {
        _static = !ztatic.equalsIgnoreCase("false");
    }

    public void setInternal(String internal) {
        _internal = internal.equalsIgnoreCase("true");
    }

    public void setSystemProperties(String props) {
        _props = props;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        _iProxy.enableNext(false);
        _iProxy.enablePrevious(false);
        // Arguments and system properties stay null when never set, rather than being substituted.
        _loader = new ClassLoad(_iProxy.substitute(_namespace, _classname),
                                _iProxy.substitute(_namespace, _method),
                                _iProxy.substitute(_namespace, _classpath),
                                _argsString == null ? null : _iProxy.substitute(_namespace, _argsString),
                                _props == null ? null : _iProxy.substitute(_namespace, _props));
        _loader.setStatic(_static);
        _loader.setInternal(_internal);
        return true;
    }

    public int execute() {
        // mode 1: input is disabled while the class runs
        if (_iProxy.getMode() == 1) ((ControllerProxy) _iProxy).enableInput(false);
        // Next is marked OK only after load returns.
        _loader.load();
        _okNext = true;
        return goNext();
    }

}
