package com.bea.plateng.patch;

import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.IOException;

/**
 * Factory for creating {@link com.bea.plateng.patch.IPatchTarget IPatchTarget} objects
 */
public class PatchTargetFactory {

	/**
	 * @param beaHome The beahome directory
	 * @param prod_dir The product directory
	 * @param prodName The product name
	 * @return The new patch target
	 * @throws IOException thrown if the beaHome is not resolvable to a directory on disk
	 * @throws PatchException thrown if any errors occur while creating the target
	 * @throws RegistryException thrown if errors occur while accessing the registry
	 */
	public static IPatchTarget create(String beaHome, String prod_dir, String prodName) throws IOException, PatchException, RegistryException {
		// Builds a target from the BEA home, product directory and product name given as strings.
		return new PatchTarget(beaHome, prod_dir, prodName);
	}

	/**
	 * @param beaHomeDir The beahome directory
	 * @param patchableTarget The product entry as defined in the registry
	 * @return The new patch target
	 * @throws IOException thrown if the beaHome is not resolvable to a directory on disk
	 * @throws PatchException thrown if any errors occur while creating the target
	 */
	public static IPatchTarget create(File beaHomeDir, Product patchableTarget) throws IOException, PatchException {
		// Registry products become PatchTarget objects. A null product is rejected before
		// construction is attempted.
		if(patchableTarget == null) {
			throw new IllegalArgumentException("PatchTarget cannot be null..");
		}
		return new PatchTarget(beaHomeDir, patchableTarget);
	}
	/**
	 * @param beaHomeDir The beahome directory
	 * @param patchableTarget The product alias entry as defined in the registry
	 * @return The new patch target
	 * @throws IOException thrown if the beaHome is not resolvable to a directory on disk
	 * @throws PatchException thrown if any errors occur while creating the target
	 */
	public static IPatchTarget create(File beaHomeDir, ProductAlias patchableTarget) throws IOException, PatchException {
		// Product aliases become PatchBundleTarget objects instead of PatchTarget objects. A null
		// alias is rejected the same way.
		if(patchableTarget == null) {
			throw new IllegalArgumentException("PatchTarget cannot be null..");
		}
		return new PatchBundleTarget(beaHomeDir, patchableTarget);	}
}
