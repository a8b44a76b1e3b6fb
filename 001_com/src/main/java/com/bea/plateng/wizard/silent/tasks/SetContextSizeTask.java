/*
 * Sets the context size through the proxy, 600 wide by 430 high unless configured otherwise.
 * doBefore declines to run when a width or height is already stored under the "wizard-internal"
 * namespace.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.IControllerProxy;

public class SetContextSizeTask extends AbstractSilentTask implements SetContextSizeTaskProperties {

    protected int _height = 430;
    protected int _width = 600;
    
	public SetContextSizeTask() {
    }

	public boolean doBefore(IControllerProxy proxy) {
	    super.doBefore(proxy);
	    
	    //If a width or height is already in the object store, leave the size of the context as it is.
	    if (proxy.retrieveObject("wizard-internal", "WizardController.-width") != null)
	        return false;
	    
	    if (proxy.retrieveObject("wizard-internal", "WizardController.-height") != null)
	        return false;
	    
	    return true;
	}
	
	public void setHeight(String height) {
	    try { 
	        // Text that is null or does not parse keeps the previous value, so "abc" leaves the
	        // height at 430.
	        _height = Integer.parseInt(height);
	    } catch (NumberFormatException nfx) { }
	}
	
	public void setWidth(String width) {
	    try {
	        _width = Integer.parseInt(width);
	    } catch (NumberFormatException nfx) { }
	}
	
	public int execute() {
		_iProxy.setContextSize(_width, _height);
        _okNext = true;
		return goNext();
	}
}
