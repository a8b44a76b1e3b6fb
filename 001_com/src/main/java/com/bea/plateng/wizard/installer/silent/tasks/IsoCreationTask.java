package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.installer.helpers.IsoCreationHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class IsoCreationTask extends AbstractSilentTask implements IsoCreationTaskProperties {

    private String _isoJarRawPath;
    private String _product;

    public void setISOJarPath(String ISOJarPath) {
	this._isoJarRawPath = ISOJarPath;
    }

    /**
     * Any exception from createIso returns 0 without calling goNext or goExit.
     */
    public int execute() {
	_okPrev = true;
	_okNext = true;

	try {
	    IsoCreationHelper.createIso(_iProxy, _namespace, _isoJarRawPath, _product);
	} catch (Exception e) {
	    return 0;
	}

	return goNext();
    }

    public void setProduct(String product) {
	_product = product;
    }
}
