package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.ObjectStoreHelper;
import com.bea.plateng.wizard.IControllerProxy;

/**
 * This task allows a key group to be cleared in the object key store.
 */
public class ClearKeyGroupTask extends AbstractSilentTask 
            implements ClearKeyGroupTaskProperties {

    /**
     * Used when setKeyGroup is never called.
     */
    protected String _keyGroup = "DefaultKeyGroup";
    
    /**
     * Sets the key group to be cleared.
     *
     * @param String key group to clear.
     */
    public void setKeyGroup(String keyGroup) {
        _keyGroup = keyGroup;
    }
    
    /**
     * Overrides doBefore() to always return false. This task actually only works on
     * previous transitions. 
     *
     * @param proxy the controller proxy.
     * @return boolean always returns false.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // The parent's doBefore still runs, but its result is ignored and false is returned every
        // time.
        return false;
    }
        
    /**
     * Moves on without clearing anything.
     *
     * @return int new position in array.
     */
    public int execute() {
    	_okNext = true;
    	// controller action code for the next transition
    	return GO_NEXT_TASK;
    }

    /**
     * When the user transitions previous, this method is called.  This method
     * then clears the key group.
     *
     */ 
    public boolean stopOnPrevious(IControllerProxy proxy) {
        // Clears the group on each previous transition and returns false regardless.
        ObjectStoreHelper.clearKeyGroup(_namespace, _keyGroup);
        return false;
    }
}
