/*
 * Holds the state of one install directory (the BEA home, a product or a component) with its
 * symbols, default and chosen paths, version and flags such as installed, selected, shareable,
 * hidden and fixed. The constructor and most setters are package-private, so only code in this
 * package fills in an instance; setCompName, setVersion and setValue(String) are public. The
 * chosen path falls back to the default, and both are trimmed and normalized through getPathValue
 * when stored.
 */
package com.bea.plateng.wizard.installer.helpers;

import java.io.File;

public class InstallDirInfo {

    /**
     * Values for _type; the constructor stores any int without checking it against these.
     */
    public static final int BEAHOME_DIR_TYPE = 1;
    public static final int PRODUCT_DIR_TYPE = 2;
    public static final int COMPONENT_DIR_TYPE = 3;

    private int    _type;          // BEAHOME_DIR_TYPE | PRODUCT_DIR_TYPE | COMPONENT_DIR_TYPE
    private String _compSymbol;    // Product or component symbol
    private String _compName;      // Component name for PRODUCT_DIR_TYPE and COMPONENT_DIR_TYPE
    private String _defaultValue;  // default dir; null for BEAHOME_DIR_TYPE
    private String _targetSymbol;  // target directory symbol for external target product/component
    private String _value;         // directory value, if set
    private boolean _isInstalled;  // true if product/component is installed
    private boolean _isSelected;   // true if component is selected
    private boolean _isShareable;  // true if product/component is shareable
    private boolean _isHidden;     // true if product/component is hidden
    private boolean _isFixed;      // true if product/component directory is fixed to default one.
    private String _version;       // version;

    InstallDirInfo(int type) {
        _type = type;
    }

    public int getType() {
        return _type;
    }

    public String getCompSymbol() {
        return _compSymbol;
    }

    public String getCompName() {
        return _compName;
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    /**
     * Returns the chosen path, or the default while none is set; null when neither exists.
     */
    public String getValue() {
        return _value == null ? _defaultValue : _value;
    }

    public String getTargetSymbol() {
        return _targetSymbol;
    }

    public boolean isValueSet() {
        return _value != null;
    }

    /**
     * False while no value is set, even though getValue then returns the default.
     */
    public boolean isValueEqualDefault() {
        return isValueEqual(_defaultValue);
    }

    /**
     * Compares File objects, which match on normalized path text rather than on the resolved
     * directory; false if either side is null.
     */
    public boolean isValueEqual(String value) {
        return _value != null && value != null &&
            new File(_value).equals(new File(value));
    }

    /**
     * Throws IllegalStateException for an installed product or component; the package-private
     * setValue(value, true) skips that check.
     */
    public void setValue(String value) throws IllegalStateException {
        setValue(value, false);
    }

    public boolean isInstalled() {
        return _isInstalled;
    }

    public boolean isSelected() {
        return _isSelected;
    }

    public boolean isShareable() {
        return _isShareable;
    }

    public boolean isHidden() {
        return _isHidden;
    }

    public boolean isFixed() {
        return _isFixed;
    }

    void setCompSymbol(String compSymbol) {
        _compSymbol = compSymbol;
    }

    public void setCompName(String compName) {
        _compName = compName;
    }

    void setDefaultValue(String defaultValue) {
        _defaultValue = getPathValue(defaultValue);
    }

    /**
     * A null or blank value clears the chosen path, so getValue returns the default again.
     */
    void setValue(String value, boolean force) throws IllegalStateException {
        if (!force && isInstalled()) {
            throw new IllegalStateException("Directory value is not settable");
        }
        _value = getPathValue(value);
    }

    void setInstalled(boolean installed) {
        _isInstalled = installed;
    }

    void setSelected(boolean selected) {
        _isSelected = selected;
    }

    void setShareable(boolean shareable) {
        _isShareable = shareable;
    }

    void setHidden(boolean hidden) {
        _isHidden = hidden;
    }

    void setFixed(boolean fixed) {
        _isFixed = fixed;
    }

    void setTargetSymbol(String targetSymbol) {
        _targetSymbol = targetSymbol;
    }

    /**
     * Trims, maps blank or null to null, and normalizes through File; for example "  /opt/bea/ "
     * becomes "/opt/bea" on Unix.
     */
    String getPathValue(String val) {
        if (val == null || val.trim().length() == 0) return null;
        return new File(val.trim()).getPath();
    }

    public void setVersion(String version) {
        _version = version;
    }

    public String getVersion() {
        return _version;
    }

}
