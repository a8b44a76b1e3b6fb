/*
 * Loads a property file into the task's object store namespace, either overwriting existing keys
 * or adding only new ones. The file name comes from the propertyFile setting unless the key
 * setting names a store entry holding a non-empty name, and the proxy's substitution is applied to
 * it before loading. On an IOException the abort flag decides between exiting the wizard with a
 * localized message and logging the failure, at error level or, when silent, at debug level.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.IOException;

public class LoadObjectStoreTask extends AbstractSilentTask 
implements LoadObjectStoreTaskProperties {
    //-------------------------------------------------------------------------
    // Protected Variables

    protected String _propertyFilename = "";
    protected String _key = null;
    protected boolean _abort = true;
    protected boolean _silent = false;
    /**
     * Kept as a string and compared in execute against "true" ignoring case, so "yes" selects
     * storeNew here, unlike abort and silent, which accept true or yes.
     */
    protected String _replace = "true";
        
    //-------------------------------------------------------------------------
    // Public Methods

    public void setPropertyFile(String bn) { _propertyFilename = bn; }
    public void setKey(String key) { _key = key; }
    public void setReplace(String replace) { _replace = replace; }
    public void setAbort(String abort) { _abort = StringUtil.isTrueOrYes(abort); }
    public void setSilent(String silent) { _silent = StringUtil.isTrueOrYes(silent); }

    public int execute() { 
        try {
            String keyFilename;
            
            if ((_key != null) && !_key.equals("")) {
               keyFilename = _iProxy.getString(_namespace, _key);
               if ((keyFilename != null) && !"".equals(keyFilename)) {
                 // The looked-up name overwrites the field, so a later run whose key lookup is
                 // empty falls back to this name, not the configured one.
                 _propertyFilename = keyFilename;
               }
            }
            
            _propertyFilename = _iProxy.substitute(_namespace, _propertyFilename);
            
            if ("true".equalsIgnoreCase(_replace))
                _iProxy.storeAll(_namespace, _propertyFilename);
            else _iProxy.storeNew(_namespace, _propertyFilename);
        } catch (IOException iox) {
            if (_abort) {
                LogFactory.getLog(LoadObjectStoreTask.class).fatal("Unable to load "
                    + "object store namespace <" + _namespace + "> with file ("
                    + _propertyFilename + ")!", iox);
                return goExit(_iProxy.getI18nString("public", 
                    "LoadObjectStoreTask.dialog.error.msg") + 
                    " " + _propertyFilename, false);
            } else {
                if (!_silent) {
                    LogFactory.getLog(LoadObjectStoreTask.class).error("Unable to load object store namespace <" + _namespace + "> with file (" + _propertyFilename + ")!", iox);
                } else {
                    LogFactory.getLog(LoadObjectStoreTask.class).debug("Unable to load object store namespace <" + _namespace + "> with file (" + _propertyFilename + ")!");
                }
            }
        }
        // Reached after a successful load and after a failure that does not abort, so the wizard
        // goes on in both cases.
        return goNext(true);
    }
}
