/*
 * Passes a configured resizable flag for the context to the controller proxy and moves the flow
 * on.
 */
package com.bea.plateng.wizard.silent.tasks;

public class SetContextResizableTask extends AbstractSilentTask implements SetContextResizableTaskProperties {

    protected boolean _resizable = false;
    
	public SetContextResizableTask() {
    }

	public void setResizable(String resizable) {
	    // Gives true only for "true" in any case; null or other text gives false.
	    _resizable = Boolean.valueOf(resizable).booleanValue();
	}
	
	public int execute() {
		_iProxy.setContextResizable(_resizable);
        _okNext = true;
		return goNext();
	}
}
