/*
 * Runs after the product files are copied: generates an evaluation license for each configured
 * product and merges it into the BEA home license.bea, then writes the BEA home list and the WLES
 * home list. doBefore must run first, since it loads the uninstall definition and the license
 * names, versions and image path that execute and mergeLicense read from fields. Failures in
 * execute are logged and do not stop the task; _okNext is set and goNext called either way.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.registry.LicenseMerger;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.Genl;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.StringTokenizer;

public class SevilleAfterCopyingTask extends AbstractSilentTask {

	/**
	 * Passed to setYad for every generated license.
	 */
	final static int evaluationLicenseDuration = 90;
	private Log _log = LogFactory.getLog(SevilleAfterCopyingTask.class);

	/**
	 * May be null; then a newly created license.bea is not registered with the uninstall
	 * definition.
	 */
	private com.bea.plateng.wizard.installer.uninstall.UninstallDefinition _ud = null;
	private String _licenseNames = null;
	private String _licenseVersions = null;
	private String _productName = null;
	private String _fullVersionString = null;
	private String _licenseImageFilePath = null;

	public SevilleAfterCopyingTask() {
		super();
	}

	public boolean doBefore(IControllerProxy controllerProxy) {
		super.doBefore(controllerProxy);
		
		_ud = (com.bea.plateng.wizard.installer.uninstall.UninstallDefinition) _iProxy
				.retrieveObject(_namespace, "UNINSTALLER");

		_licenseNames = (String) _iProxy.retrieveObject(_namespace,
				"installer.product.name.license");
		// The license-specific product name takes precedence, and a null or blank value falls back
		// to the plain product name; versions follow the same rule.
		if (_licenseNames == null || _licenseNames.trim().length() == 0) {
			_licenseNames = (String) _iProxy.retrieveObject(_namespace,
					"installer.product.name");
		}

		_licenseVersions = (String) _iProxy.retrieveObject(_namespace,
				"installer.product.version.license");
		if (_licenseVersions == null || _licenseVersions.trim().length() == 0) {
			_licenseVersions = (String) _iProxy.retrieveObject(_namespace,
					"installer.product.version");
		}

		_licenseImageFilePath = (String) _iProxy.retrieveObject(_namespace,
				"installer.product.license.image");
		if (_licenseImageFilePath == null
				|| _licenseImageFilePath.trim().length() == 0) {
			// use the default one.
			_licenseImageFilePath = "/com/bea/plateng/wizard/installer/utils/UtilImage.class";
		}

		// Next and Previous stay disabled while this task runs.
		_iProxy.enableNext(false);
		_iProxy.enablePrevious(false);
		return true;
	}

	public int execute() {
		// merge the license when installing product
		try {
			if (!com.bea.plateng.common.util.JrockitInstaller
					.isJrockitInstaller()) {
	
				// Names and versions are paired by position and the loop stops at the shorter
				// list, so "A,B" with one version merges only A.
				StringTokenizer st = new StringTokenizer(_licenseNames, ",");
				StringTokenizer st1 = new StringTokenizer(_licenseVersions, ",");
	
				while (st.hasMoreTokens() && st1.hasMoreTokens()) {
					_productName = st.nextToken();
					com.bea.plateng.common.Version v = new com.bea.plateng.common.Version(
							st1.nextToken());
					_fullVersionString = v.getMajor() + "." + v.getMinor();
					mergeLicense();
	}
	}
			
			// This runs in the same try as the license loop, so an exception there skips writing
			// both home lists.
			com.bea.plateng.gpr.model.BEAHomeTarget target = (com.bea.plateng.gpr.model.BEAHomeTarget) _iProxy
					.retrieveObject(_namespace, "BEAHOME_TARGET");
			com.bea.plateng.gpr.model.BEAHome home = target.getHome();
			home.writeHomeList();
			
			com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper.writeWLESHomeList(_iProxy, _namespace,  home.getDir());

		} catch (Throwable thr) {
			_log.error("AfterCopyingTask", thr);

		}
		_okNext = true;
		return goNext();
	}

	/**
	 * Merge the license after copying. If any trouble occurred, don't stop
	 * installation; just write the trouble to log
	 */
	private void mergeLicense() {
		// generate one license file at BEAHOME level
		// copy to BEAHOME if no license.bea
		// if license.bea exists, merge the new one to license.bea
		try {
			LicenseMerger aMerger = null;
			String oldFilePath = _iProxy.substitute(_namespace,
					"$BEAHOME$")
					+ File.separator + "license.bea";
			String newFilePath = _iProxy.substitute(_namespace,
					"$BEAHOME$")
					+ File.separator + "license_new.bea";
			File oldFile = new File(oldFilePath);
			File newFile = new File(newFilePath);
			// generate a temp
			String[] v = new String[] { _licenseImageFilePath, _productName,
					_fullVersionString };
			// The temporary license is built from the image path, product name and major.minor
			// version and written to license_new.bea in BEAHOME.
			Genl newLicense = new Genl(v);
			newLicense.setYad(evaluationLicenseDuration);
			newLicense.doIt(newFilePath);

			// On a first install the temporary file simply becomes license.bea and is recorded
			// with the uninstall definition when one was loaded.
			if (!oldFile.exists()) { // copy new one
				newFile.renameTo(oldFile);

				if (_ud != null) {
					_ud.update(oldFile.getPath(), null, null, false);
				}
			} else { // merge new license to the old one
				try {
					// An existing license.bea is overwritten with the merged result, and any merge
					// failure is only logged.
					aMerger = LicenseMerger.getInstance(oldFilePath, newFilePath);
					aMerger.saveMerged(oldFilePath);
					return;
				} catch (Throwable e) {
					_log.error(e);
		 	}
	}
		} catch (Throwable e) {
			_log.error(e);
		}
	}

}
