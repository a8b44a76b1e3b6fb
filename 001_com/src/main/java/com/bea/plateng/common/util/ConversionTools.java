package com.bea.plateng.common.util;

import java.text.NumberFormat;

/**
 * Number formatting helpers.
 */
public class ConversionTools
{
	/**
	 * Formats value with at most (and, for display, exactly) the given number of fraction
	 * digits, in the default locale. formatDouble(12.3456, 2) gives "12.35".
	 */
	public static String formatDouble(double value, int digits)
	{
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMinimumFractionDigits(digits);
		nf.setMaximumFractionDigits(digits);
		return nf.format(value);
	}
}
