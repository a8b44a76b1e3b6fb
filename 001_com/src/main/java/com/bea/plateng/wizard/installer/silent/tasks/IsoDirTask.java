/*
 * Validates the ISO output directory taken from IsoCreationHelper and stores it under ISO_DIR.
 * Validation errors and a failed space check are logged as fatal and passed to goExit. execute
 * then returns 0 rather than goExit's result. Warnings are only logged.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.IsoCreationHelper;
import com.bea.plateng.wizard.installer.helpers.IsoDirValidator;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class IsoDirTask extends AbstractSilentTask implements IsoDirTaskProperties {

    private Log _log = LogFactory.getLog(IsoDirTask.class);

    public int execute() {
	_okPrev = true;
	_okNext = true;

	String isoDir = IsoCreationHelper.getIsoDir(_iProxy, _namespace);

	// Validate the ISO dir
	IsoDirValidator validator = new IsoDirValidator(_namespace, _iProxy);
	validator.validateIsoDir(isoDir);

	if (validator.hasErrors()) {
	    _log.fatal(validator.getErrorMsg());
	    goExit(validator.getErrorMsg(), -1, false);
	    return 0;
	}

	if (validator.hasWarnings()) {
	    _log.warn(validator.getWarningMsg());
	}

	// Space is checked only after validation passes, and the error text is again read from the
	// validator.
	if (!validator.checkSpace(isoDir)) {
	    _log.fatal(validator.getErrorMsg());
	    goExit(validator.getErrorMsg(), -1, false);
	    return 0;
	}


	_iProxy.storeObject(_namespace, "ISO_DIR", isoDir);
	return goNext();
    }
}
