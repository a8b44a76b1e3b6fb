/*
 * Holds a single static IMediator that other classes set and read.
 */
package com.bea.plateng.patch.gui;

public class CurrentMediator {
	
	static private IMediator iMed;

	public static void setMedaitor(IMediator med)
	{
		iMed = med;
	}
	
	public static IMediator getMediator()
	{
		return iMed;
	}

}
