package com.bea.plateng.wizard.installer.jdkselection.model;

import com.bea.cie.gpr.model.SelectableJvm;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;

/**
 *
 * Represents a JVM selection in the selection list.
 * Contains information about the type, version and the directory location of a JVM install.
 *
 * Implements the SelectableJvm interface from the gpr plugin model.
 */
public class LocalJvm implements SelectableJvm {
    private boolean _isSelected;
    private String _description;
    private String _id;
    private String _vendor;
    private String _javaHome;
    private JdkVersion _version;
    /**
     * Maximum length passed when shortening the java home for display in toString. It is static
     * and not final, so changing it affects every instance.
     */
    public static int MAX_LENGTH = 50;

    public JdkVersion getJavaVersion() {
        return _version;
    }

    public String getDesc() {
        return _description;
    }

    public String getId() {
        return _id;
    }

    public String getVendor() {
        return _vendor;
    }

    public String getJavaHome() {
        return _javaHome;
    }

    public boolean isSelected() {
        return _isSelected;
    }

    public void setSelected(boolean selected) {
        this._isSelected = selected;
    }

    /*
    * All the arguments are passed from the caller and assigned to internal model.
    * */
    public LocalJvm(String id, String vendor, String javaHome, String javaVersion, boolean isSelected){
        // Passes a null description, so toString builds its text from the vendor, version and java
        // home.
        this(null, id, vendor, javaHome, javaVersion, isSelected);
    }

    public LocalJvm(String description, String id, String vendor, String javaHome,
                    String javaVersion, boolean isSelected) {
        this._description = description;
        this._id = id;
        this._vendor = vendor;
        this._javaHome = javaHome;
        // The version string is parsed once here, so getJavaVersion is never null for objects
        // built by these constructors.
        this._version = new JdkVersion(javaVersion);
        this._isSelected = isSelected;

    }

    /* *
    * Returns the description if set, otherwise a text built from vendor, version and java home.
    * */
    public String toString() {
        if (_description != null && _description.length() >= 1)
            return _description;

        String desc = "";
        // Vendor prefixes are matched case-insensitively. A null vendor throws here when no
        // description is set.
        if (getVendor().toUpperCase().startsWith("SUN"))
            desc = "Sun SDK " + getJavaVersion();
        else if (getVendor().toUpperCase().startsWith("BEA"))
            desc = "Oracle JRockit " + getJavaVersion() + " SDK";
        else
            desc = getVendor() + " " + getJavaVersion();

        desc = desc + " (" + JVMInstallHelper.getDisplayablePath(_javaHome, MAX_LENGTH) + ")";
        return desc;
    }

    /**
     * True when this JVM's version is equal to or newer than jdkV, so jdkV acts as a minimum.
     */
    public boolean isComparableJdkVersion(JdkVersion jdkV) {
        return getJavaVersion().equals(jdkV) || getJavaVersion().greaterThan(jdkV);
    }

    /**
     * Size is not tracked for local installs: the argument is ignored and getSize always returns
     * 0.
     */
    public void setSize(long size) {
    }

    public long getSize() {
        return 0;
    }

    public boolean canDeselect() {
        return true;
    }

    /**
     * Compares this object with another by vendor and version.
     * @param o
     * @return true if they are same, false if not same.
     */
    public boolean equals(Object o) {
        // Equality uses only the vendor and the version. Two installs of the same vendor and
        // version in different java homes are equal, so a set keeps only one of them.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalJvm localJvm = (LocalJvm) o;

        if (_vendor != null ? !_vendor.equals(localJvm._vendor) : localJvm._vendor != null) return false;
        if (_version != null ? !_version.equals(localJvm._version) : localJvm._version != null) return false;

        return true;
    }

    /**
     * Generates a hash code for the object from version and vendor.
     * @return  hash code for the object.
     */
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hash codes.
        int result;
        result = (_version != null ? _version.hashCode() : 0);
        result = 31 * result + (_vendor != null ? _vendor.hashCode() : 0);
        return result;
    }
}
