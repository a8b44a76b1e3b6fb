package com.bea.plateng.common;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Convenience class for storing and comparing version information.
 */
public class Version implements Cloneable, Serializable {

    /**
     * Store Standard Version Here
     */
    private int[] _version = { 0, 0, 0, 0 };

    /**
     * Store Marketing Code Name Here
     */
    protected String _codeName = "";

    /**
     * The _extra instance member optionally hold some additional version
     * information (e.g., date the class file that this version object
     * represents was built, developer who built it, etc.)
     */
    protected String _extra = "";

    /**
     * Create an empty version (0.0.0.0).
     */
    public Version() {
    }

    /**
     * Create a new version based upon the given components.
     *
     * @param major
     *            Major version component
     * @param minor
     *            Minor version component
     * @param build
     *            Build version component
     * @param patch
     *            Patch version component
     * @exception IllegalArgumentException
     *                Component was not a positive integer.
     */
    public Version(int major, int minor, int build, int patch) {
        // Zero is accepted; only negative components are rejected.
        if (major < 0 || minor < 0 || build < 0 || patch < 0) {
            throw new IllegalArgumentException(
                    "Each version component must be a positive integer.");
        }
        _version = new int[] { major, minor, build, patch };
    }

    /**
     * Create a new version based upon the given components.
     * Allow optional extra information which is placed after patch version
     * component.
     *
     * @param major
     *            Major version component
     * @param minor
     *            Minor version component
     * @param build
     *            Build version component
     * @param patch
     *            Patch version component
     * @param extra
     *            Optional extra information to append to patch component
     * @exception IllegalArgumentException
     *                Component was not a positive integer.
     */
    public Version(int major, int minor, int build, int patch, String extra) {
        if (major < 0 || minor < 0 || build < 0 || patch < 0) {
            throw new IllegalArgumentException(
                    "Each version component must be a positive integer.");
        }
        _version = new int[] { major, minor, build, patch };
        // A null extra becomes "", so toStringWithExtra does not print "null" for it.
        _extra = (extra == null) ? "" : extra;
    }

    /**
     * Construct a Version from a dot-delimited version string.
     *
     * @param version
     *            The dot-delimited version string (e.g., "7.0.0.2").
     * @exception IllegalArgumentException
     *                A version component was not a non-negative integer.
     */
    public Version(String version) {
        if (version == null) {
            // don't throw a null pointer exception
            return;
        }

        String verStr = "";
        int index = -1;
        if ((index = version.indexOf("-")) != -1) {
            verStr = version.substring(0, index);
            _extra = version.substring(index);
        } else {
            verStr = version;
        }
        StringTokenizer st = new StringTokenizer(verStr, ".");

        // At most four tokens are read and any further ones are ignored, so "7.0.0.2.9" gives
        // 7.0.0.2. Missing components stay 0, so "7" gives 7.0.0.0.
        for (int i = 0; (st.hasMoreTokens() && (i < 4)); i++) {
            try {
                _version[i] = Integer.parseInt(st.nextToken());
                if (_version[i] < 0) {
                    throw new IllegalArgumentException(
                            "Each version component must be a positive integer.");
                }
            } catch (NumberFormatException nfx) {
                // A non-numeric token such as the "x" in "7.x" is reported with the whole input
                // string, extra included.
                throw new IllegalArgumentException(
                        "You must supply a valid version string. (" + version
                                + ")");
            }
        }
    }

    /**
     * Construct a Version from a dot-delimited version string and given code
     * name.
     *
     * @param version
     *            The dot-delimited version string (e.g., "7.0.0.2").
     * @param codeName
     *            The code name which is mapped from dot-delimited version
     *            string. Defaults to empty string if code name is null.
     * @exception IllegalArgumentException
     *                A version component was not a non-negative integer.
     */
    public Version(String version, String codeName) {
        this(version);
        setCodeName(codeName);
    }

    /**
     * Set the code name.
     *
     * @param codeName
     *            Defaults to "" if codeName is null.
     */
    public void setCodeName(String codeName) {
        _codeName = (codeName == null) ? "" : codeName;
    }

    /**
     * Return the code name or an empty string if no code name was specified.
     */
    public String getCodeName() {
        return _codeName;
    }

    /**
     * Indicates whether or not a code name was specified for this Version
     * object.
     */
    public boolean hasCodeName() {
        // This relies on _codeName being non-null, which the field default and setCodeName both
        // keep.
        return (_codeName.length() > 0) ? true : false;
    }

    /**
     * Indicates whether this object represents a later version than Version
     * <i>v</i>.
     *
     * @param v
     *            Version object to compare against.
     */
    public boolean isLater(Version v) {
        if (v == null) {
            throw new IllegalArgumentException("Version must be non-null!");
        }

        boolean match = false;

        if (getMajor() > v.getMajor()) {
            match = true;
        } else if (getMajor() == v.getMajor()) {
            if (getMinor() > v.getMinor()) {
                match = true;
            } else if (getMinor() == v.getMinor()) {
                if (getBuild() > v.getBuild()) {
                    match = true;
                } else if (getBuild() == v.getBuild()) {
                    if (getPatch() > v.getPatch()) {
                        match = true;
                    }
                }
            }
        }
        return match;
    }

    /**
     * Indicates whether this object represents an earlier version than Version
     * <i>v</i>.
     *
     * @param v
     *            Version object to compare against.
     */
    public boolean isEarlier(Version v) {
        if (v == null) {
            throw new IllegalArgumentException("Version must be non-null!");
        }

        boolean match = false;

        if (getMajor() < v.getMajor()) {
            match = true;
        } else if (getMajor() == v.getMajor()) {
            if (getMinor() < v.getMinor()) {
                match = true;
            } else if (getMinor() == v.getMinor()) {
                if (getBuild() < v.getBuild()) {
                    match = true;
                } else if (getBuild() == v.getBuild()) {
                    if (getPatch() < v.getPatch()) {
                        match = true;
                    }
                }
            }
        }
        return match;
    }

    /**
     * Indicates whether this object represents the same version as Version
     * <i>v</i>.
     *
     * @param v
     *            Version object to compare against.
     */
    public boolean isSame(Version v) {
        if (v == null) {
            throw new IllegalArgumentException("Version must be non-null!");
        }

        // The extra and code name are ignored, so "7.0-a" and "7.0-b" are the same version.
        return (v.getMajor() == getMajor() && v.getMinor() == getMinor()
                && v.getBuild() == getBuild() && v.getPatch() == getPatch());
    }

    /**
     * Indicates whether this object represents the same or a later version than
     * Version <i>v</i>.
     *
     * @param v
     *            Version object to compare against.
     */
    public boolean isSameOrLater(Version v) {
        // Both calls throw IllegalArgumentException for a null argument.
        return (isSame(v) || isLater(v));
    }

    /**
     * Indicates whether this object represents the same or an earlier version
     * than Version <i>v</i>.
     *
     * @param v
     *            Version object to compare against.
     */
    public boolean isSameOrEarlier(Version v) {
        return (isSame(v) || isEarlier(v));
    }

    /**
     * Return the major version component of this object.
     */
    public int getMajor() {
        return _version[0];
    }

    /**
     * Return the minor version component of this object.
     */
    public int getMinor() {
        return _version[1];
    }

    /**
     * Return the build version component of this object.
     */
    public int getBuild() {
        return _version[2];
    }

    /**
     * Return the patch version component of this object.
     */
    public int getPatch() {
        return _version[3];
    }

    /**
     * Return the extra component of this object.
     */
    public String getExtra() {
        return _extra;
    }

    /**
     * Return this object represented as a dot-delimited version string.
     */
    public String toString() {
        return (_version[0] + "." + _version[1] + "." + _version[2] + "." + _version[3]);
    }

    /**
     * Return this object represented as a dot-delimmited version string
     * (including extra info)
     */
    public String toStringWithExtra() {
        return toString() + _extra;
    }

    /**
     * Returns a clone copy of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone makes a shallow copy, so the clone shares the _version array, which this
        // class assigns only in constructors.
        return super.clone();
    }
}
