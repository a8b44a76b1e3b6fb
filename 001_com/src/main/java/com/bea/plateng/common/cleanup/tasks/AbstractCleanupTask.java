/*
 * Base for cleanup tasks that holds the name and namespace the helper sets, with the namespace
 * defaulting to "public". Its doBefore looks up the object store for that namespace and always
 * returns true. Subclasses that override doBefore should call it first to get _objstr.
 */
package com.bea.plateng.common.cleanup.tasks;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

public abstract class AbstractCleanupTask implements ICleanupTask {
    protected final static Log s_logger =
        LogFactory.getLog(AbstractCleanupTask.class.getName());

    protected String _name;
    protected String _namespace;
    protected IObjectStore _objstr;

    /**
     * Constructor.
     */
    public AbstractCleanupTask() {
        super();
        
        _name = null;
        _namespace = "public";
        _objstr = null;
    }
    
    public boolean doBefore() {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(getClass().getName() + ".doBefore()");
        }

        // Looked up here rather than in the constructor, so a namespace set after construction is
        // the one used.
        _objstr = ObjectStoreManager.getObjectStore(_namespace);

        return true;
    }
    
    public String getName() {
        return _name;
    }
    
    public void setName(String name) {
        _name = name;
    }

    public String getNamespace() {
        return _namespace;
    }
    
    public void setNamespace(String namespace) {
        _namespace = namespace;
    }
}
