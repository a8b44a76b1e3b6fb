/*
 * Registers a cleanup task with CleanupTaskHelper during a silent wizard flow. Setters store
 * configuration. doBefore declines to run when no class is set and otherwise template-substitutes
 * the class name. execute then passes the name, class, attributes, removal flag and namespace to
 * the helper.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.cleanup.CleanupTaskHelper;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

public class RegisterCleanupTask extends AbstractSilentTask
                                 implements RegisterCleanupTaskProperties {
		
	private String _clazz = null;
	private String _attribs = null;
	private boolean _remove = false;
	/**
	 * Defaults to empty, so the helper gets a non-null name when setCleanupName is never called.
	 */
	private String _cleanupName = "";
	
	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);
		
		if (_clazz == null) {
			LogFactory.getLog(RegisterCleanupTask.class).debug("Class not set!");
			return false;
		}
		
		// Only the class name is templatized; the attributes and cleanup name reach the helper
		// exactly as set.
		_clazz = _iProxy.substitute(_namespace, _clazz);
		return true;
	}
	
	public int execute() {
		boolean success = CleanupTaskHelper.register(_cleanupName, _clazz, _attribs, _remove, _namespace);

		if (!success) {
			LogFactory.getLog(RegisterCleanupTask.class).error("Cleanup task register failed!"+_clazz);
		}
		
		// A failed registration is only logged, and the flow still moves on.
		_okNext = true;
		return goNext();
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.RegisterCleanupTaskProperties#setCleanupName(java.lang.String)
	 */
    public void setCleanupName(String cleanupName) {
        _cleanupName = cleanupName;
    }

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.RegisterCleanupTaskProperties#setClass(java.lang.String)
	 */
    public void setClass(String clazz) {
        _clazz = clazz;
    }

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.RegisterCleanupTaskProperties#setAttributes(java.lang.String)
	 */
    public void setAttributes(String attribs) {
        _attribs = attribs;
    }

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.RegisterCleanupTaskProperties#setRemoveAfterInstall(java.lang.String)
	 */
    public void setRemoveAfterInstall(String remove) {
        if (remove != null) {
            // Only the exact lowercase "true" turns removal on. Null keeps the previous value, and
            // any other text, such as "TRUE", turns it off.
            _remove = remove.equals("true");
        }
    }

}
