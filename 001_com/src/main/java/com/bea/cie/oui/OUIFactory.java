package com.bea.cie.oui;

/**
 * Gives the product inventory implementation, com.bea.cie.oui.impl.InventoryImpl, which is
 * loaded by name so that its callers do not depend on the inventory XML bindings.
 */
public class OUIFactory
{
	public static final String INVENTORY_IMPL = "com.bea.cie.oui.impl.InventoryImpl";

	private static OUIFactory s_factory = new OUIFactory();

	public static OUIFactory getFactory()
	{
		return s_factory;
	}

	/**
	 * @throws InventoryException when the implementation cannot be loaded
	 */
	public Inventory getInventory() throws InventoryException
	{
		try
		{
			return (Inventory)Class.forName(INVENTORY_IMPL).newInstance();
		}
		catch (Exception e)
		{
			throw new InventoryException("Unable to load the inventory implementation " + INVENTORY_IMPL, e);
		}
		catch (LinkageError e)
		{
			throw new InventoryException("Unable to load the inventory implementation " + INVENTORY_IMPL, e);
		}
	}
}
