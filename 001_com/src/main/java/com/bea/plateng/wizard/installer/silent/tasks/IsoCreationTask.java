/*
 * Asks IsoCreationHelper to build an ISO image from the configured jar path and product. Both
 * navigation flags are set true first, so any exception still ends in goNext with the same flags.
 */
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
     * A failed creation is logged by IsoCreationHelper; the install goes on without the image.
     */
    public int execute() {
	_okPrev = true;
	_okNext = true;

	try {
	    IsoCreationHelper.createIso(_iProxy, _namespace, _isoJarRawPath, _product);
	} catch (Exception e) {
	    return goNext();
	}

	return goNext();
    }

    public void setProduct(String product) {
	_product = product;
    }
}
