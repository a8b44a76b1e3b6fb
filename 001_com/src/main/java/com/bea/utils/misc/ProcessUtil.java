package com.bea.utils.misc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

/**
 * License helper routines used by Process. The license signing scheme is not part of this
 * code base, so every license check here refuses: no signature validates, every component
 * counts as expired, and no ip, unit or value limit is met.
 */
public class ProcessUtil {

	/**
	 * Date format of the expiration property.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Always <code>true</code>: no license is accepted.
	 */
	public static boolean isExpired(String expiration) {
		return true;
	}

	/**
	 * Parses an expiration property in the form yyyy-MM-dd.
	 * @throws ParseException when the value is not a date (for instance "never")
	 */
	public static Date stringToDate(String expiration) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
		df.setLenient(false);
		return df.parse(expiration);
	}

	/**
	 * Moves the given date forward by the given number of days, in place.
	 */
	public static void addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_MONTH, days);
		date.setTime(cal.getTime().getTime());
	}

	/**
	 * Always <code>false</code>: the signature scheme is absent, so no signature validates.
	 */
	public static boolean validateCRC(String product, String release, Properties compProp) {
		return false;
	}

	/**
	 * Always <code>false</code>: no license is accepted.
	 */
	public static boolean isValidIP(String ip) {
		return false;
	}

	/**
	 * Always <code>false</code>: no license is accepted.
	 */
	public static boolean isValidUnits(int units, String licensedUnits) {
		return false;
	}

	/**
	 * Always <code>false</code>: no license is accepted.
	 */
	public static boolean isValidValue(String licensedValue, int value) {
		return false;
	}

	/**
	 * Always <code>false</code>: no license is accepted.
	 */
	public static boolean isValidValue(String licensedValue, String value) {
		return false;
	}
}
