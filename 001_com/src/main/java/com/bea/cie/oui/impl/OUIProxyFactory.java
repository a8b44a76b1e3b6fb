package com.bea.cie.oui.impl;

/**
 * Gives the master inventory proxy used by InventoryImpl.
 */
public class OUIProxyFactory
{
	public static OUIProxy getProxy()
	{
		return new OUIProxy();
	}
}
