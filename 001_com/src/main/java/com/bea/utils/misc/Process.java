package com.bea.utils.misc;

import java.util.Date;
import java.util.Properties;

/**
 * One licensed component of a product release. Selected properties are copied into fields, while
 * the full property set stays available through getKeyValue.
 */
public class Process {

    public static final String COMPONENT	  = "component";
    public static final String EXPIRATION	 = "expiration";
    public static final String IP			  = "ip";
    public static final String TYPE			= "type";
    public static final String UNITS		   = "units";
    public static final String COMPANY		 = "company";
    public static final String LICENSEE		= "licensee";
    public static final String SERIAL		  = "serial";
    public static final String SIGNATURE		= "signature";
    public static final String VAL_UNLIMITED	= "unlimited";
    public static final String VAL_UNLIMITED2	= "*";
    public static final String VAL_ANY		  = "any";
    public static final String VAL_EVAL		 = "EVAL";
    public static final String VAL_SDK		  = "SDK";
    /**
     * Specifies that a product does not expire.
     */
	public static final String VAL_NEVER		= "never";
	public static final String VAL_NO_TURN_CLOCK_SERIAL_ID = "I";
	public static final String VAL_ISVEND = " - ISV";

	private String product = null;
	private String release = null;
	private Properties compProp = null; 		// all the properties
	private String component = null;			// from component property
	private String ip = null;					// from ip property
	private String expiration = null;			// from expiration property
	private String units = null;				// from units property
	private String type = null;					// from type property
	private long drt = 0L;
	private int genType = 0;	// for the generation of key

	public Process() {
	}

	/**
	 * Constructor
	 * @param product
	 * @param release
	 */
	public Process(String product, String release) {
		this.product = product;
		this.release = release;
	}

	/**
	 * Gets the product name.
	 * @return product name
	 */
	public String getProduct() {
		return this.product;
	}

	/**
	 * Sets the product name.
	 * @param product product
	 */
	public void setProduct(String product) {
		this.product = product;
	}

	/**
	 * Gets the product version.
	 * @return product version
	 */
	public String getRelease() {
		return this.release;
	}

	/**
	 * Sets product version.
	 * @param release product version
	 */
	public void setRelease(String release) {
		this.release = release;
	}

	/**
	 * Gets component.
	 * @return component
	 */
	public String getComponent() {
		return component;
	}

	/**
	 * Sets component.
	 * @param component component
	 */
	public void setComponent(String component) {
		this.component = component;
	}

	/**
	 * Gets IP.
	 * @return ip address
	 */
	public String getIP() {
		return ip;
	}

	/**
	 * Sets IP.
	 * @param ip ip address
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * Gets type.
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets type.
	 * @param type type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets expiration.
	 * @return expiration date
	 */
	public String getExpiration() {
		return expiration;
	}

	/**
	 * Sets expiration date.
	 * @param expiration expiration date
	 */
	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	/**
	 * Gets a property's value.
	 * @param key property key
	 * @return property's value
	 */
	public String getKeyValue(String key) {
		// Requires setProperties to have been called first; compProp starts out null.
		return compProp.getProperty(key);
	}

	/**
	 * Sets the properties for the component.
	 * @param compProp
	 */
	public void setProperties(Properties compProp) {
		// The listed properties are copied into fields once. Later setters change only the fields,
		// so getComponent and getProperty(COMPONENT) can then disagree.
		this.compProp = compProp;
		this.component = compProp.getProperty(COMPONENT);
		this.expiration = compProp.getProperty(EXPIRATION);
		this.ip = compProp.getProperty(IP);
		this.type = compProp.getProperty(TYPE);
		this.units = compProp.getProperty(UNITS);
	}

	/**
	 * Gets the properties for the component
	 * @return the properties
	 */
	public Properties getProperties() {
			return compProp;
	}

	/**
	 * Gets properties for a component for a product.
	 * @see getKeyValue
	 * @param key property key
	 * @return property's value
	 */
	public String getProperty(String key) {
		return getKeyValue(key);
	}

	/**
	 * Determines if the component is expired.
	 * @return boolean <code>true</code> if it is expired, <code>false</code> otherwise.
	 */
	public boolean isExpired() {
		// A component with no expiration property counts as expired.
		if (this.expiration == null)
			return true;
		return ProcessUtil.isExpired(this.expiration);
	}

	/**
	 * Gets expiry date
	 * @return expiry date
	 */
	public final Date getExpiry() {
		// Returns null when the expiration is missing or cannot be parsed.
		try {
			return ProcessUtil.stringToDate(this.expiration);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Determines if the component will expire after the days specified.
	 * @param days days
	 * @return <code>true</code> if it will expire, <code>false</code> otherwise.
	 */
	public final boolean willExpire(int days) {
		Date expiry = getExpiry();
		// An unknown expiry date is treated as expiring.
		if (expiry == null)
			return true;
		Date date = new Date();
		// The result is read from date itself after addDays, not from a return value. For example,
		// days = 30 with an expiry 10 days away gives true.
		ProcessUtil.addDays(date, days);
		return date.after(expiry);
	}

	/**
	 * Determines if this is a valid signature.
	 * @return <code>true</code> if it is, <code>false</code> otherwise.
	 * @throws ProcessException process error
	 */
	public boolean isValidSig() throws ProcessException {
		try {
			// Any failure during validation becomes a ProcessException carrying only a fixed
			// message; the original exception is not attached.
			return ProcessUtil.validateCRC(this.product, this.release, compProp);
		} catch (Exception e) {
			throw new ProcessException("Error: license signature validation error.");
		}
	}

	/**
	 * Determines if the current IP is valid.
	 * @return <code>true</code> if it is, <code>false</code> otherwise.
	 */
	public boolean isValidIP() {
		return ProcessUtil.isValidIP(this.ip);
	}

	/**
	 * Determines if the given units is valid.
	 *
	 * @param units total number of units
	 * @return <code>true</code> if it is, <code>false</code> otherwise.
	 */
	public boolean isValidUnits(int units) {
		return ProcessUtil.isValidUnits(units, this.units);
	}

	/**
	 * Determines if the given value is valid.
	 * @param key the property key
	 * @param value the given value
	 * @return <code>true</code> if it is, <code>false</code> otherwise.
	 */
	public boolean isValidValue(String key, int value) {
		return ProcessUtil.isValidValue(compProp.getProperty(key), value);
	}

	/**
	 * Determines if the given value is valid.
	 * @param key the property key
	 * @param value the given value
	 * @return <code>true</code> if it is, <code>false</code> otherwise.
	 */
	public boolean isValidValue(String key, String value) {
		return ProcessUtil.isValidValue(compProp.getProperty(key), value);
	}

	/**
	 * Sets the DRT.
	 * @param vdrt vdrt
	 */
	public void setDRT(long vdrt) {
		// The stored value is a transform of the argument, so getDRT does not return what was
		// passed in. The long addition wraps on overflow.
		this.drt = (vdrt ^ 0xfbeabeabeabeabeaL) + 54324596431567550L;
	}

	/**
	 * Gets the DRT.
	 * @return vdrt
	 */
	public long getDRT() {
		return this.drt;
	}

	/**
	 * Gets the type for the generation (i.e. key).
	 * @see com.bea.utils.misc.LicenseCheck
	 * @return generation type
	 */
	public int getGenType() {
		return genType;
	}

	/**
	 * Set the gen type
	 * @param genType
	 */
	public void setGenType(int genType) {
		this.genType = genType;
	}

	/**
	 * Converts this to a string representation.
	 * @return the String equivalent
	 */
	public String toString() {
		String ret = "product=" + getProduct() + "\n";
		ret += "release=" + getRelease() + "\n";
		// Requires setProperties to have been called first.
		ret += compProp.toString() + "\n";
		return ret;
	}
}
