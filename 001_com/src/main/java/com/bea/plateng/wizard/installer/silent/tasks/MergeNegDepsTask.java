package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.dao.neg.NegativeDependencyList;
import com.bea.cie.gpr.model.dao.neg.NegativeDependencyListFactory;
import com.bea.cie.gpr.model.dao.neg.NegativeDependencyListHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;

/**
 * Puts the negative dependency file shipped in the self-extraction directory into the BEA home. It
 * is merged into an existing copy, or copied over when the home has none.
 */
public class MergeNegDepsTask extends AbstractSilentTask implements MergeNegDepsTaskProperties {

	private Log _log;

	public MergeNegDepsTask() {
		_log = LogFactory.getLog(MergeNegDepsTask.class);
	}

	public int execute() {
		_log.debug("Merging Negative Dependencies.");

		//Get the source file from the modules jar
		String negDepsPath = GprModelHelper.getHelper().getRelativeNegativeDependencyPath();

		String moduleSrcDir = FileDefinitionHelper.getSelfExtractionDir(_namespace);

		// The same relative path is used under both the extraction directory and the BEA home.
		File negDepsSrc = new File(moduleSrcDir, negDepsPath);

		if (negDepsSrc.exists()) {
			//We have a negative dependency file, so get the path to the BEA_HOME
			String beaHome = _iProxy.getString(_namespace, "BEAHOME");

			//Now we'll build the path to the negative dependency file
			File negDepsFile = new File(beaHome, negDepsPath);

			if (negDepsFile.exists()) {
				_log.debug("Negative dependency file exists (" + negDepsFile + "), merging...");
				// Reads both files before anything is written, so a read failure leaves the home
				// copy untouched.
				try {
					//Get the data from the jar in first
					NegativeDependencyList newDeps = NegativeDependencyListFactory.getFactory().create(negDepsSrc);
					//Get the data from the destination file
					NegativeDependencyList current = NegativeDependencyListFactory.getFactory().create(negDepsFile);
					//Merge the new data into the current
					NegativeDependencyList merged = NegativeDependencyListHelper.getHelper().merge(current, newDeps);
					//Save it.
					merged.getDataHandler().save(negDepsFile);
				}
				catch(DataHandlerException e) {
					// Merge and copy failures are only logged, and the task still advances.
					_log.error("Error merging negative dependency file to " + negDepsFile, e);
				}
			}
			else {
				//Since there was no existing file, just copy the file from the jar source over to
				//the dest file.
				try {
					FileDefinitionHelper.copyFile(negDepsSrc, negDepsFile);
				}
				catch(IOException e) {
					_log.error("Error copying negative dependency file from " + negDepsSrc + " to " + negDepsFile, e);
				}
			}
		}
		else {
			_log.debug("Skipping merge, no negative dependency file found at " + negDepsSrc);
		}

		_okNext = true;
		return goNext();
	}
}
