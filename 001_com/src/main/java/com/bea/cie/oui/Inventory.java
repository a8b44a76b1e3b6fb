package com.bea.cie.oui;

import java.io.File;

/**
 * The product inventory of a home: the local inventory files of its installed products and
 * their entry in the master inventory.
 */
public interface Inventory
{
	/**
	 * Writes the inventory of the products installed in the home, removes that of the
	 * uninstalled ones, and attaches the home to (or detaches it from) the master inventory
	 * under the given name.
	 */
	public void updateInventory(File home, String homeName) throws InventoryException;
}
