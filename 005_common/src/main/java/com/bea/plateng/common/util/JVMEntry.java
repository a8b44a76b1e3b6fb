/*
 * Holds one JDK's vendor, version string and home directory, plus product name, product version
 * and a current-product flag that callers set after construction. The home-only constructor asks
 * JdkHelper for vendor and version, while the three-argument constructor takes them as given. Null
 * constructor arguments leave the empty-string defaults in place. Identity rests on the home path
 * alone.
 */
package com.bea.plateng.common.util;

/**
 * The JVMEntry class is used to store JVM type information (version, location, and product
 * binding). This class is not thread-safe.
 *
 **/
public class JVMEntry {

    String _vendor = "";
    String _version = "";
    String _home = "";
    String _productName = null;
    String _productVersion = null;
    boolean _currentProduct = false;

    public JVMEntry(String vendor, String version, String home) {
        if (vendor != null)
            _vendor = vendor;

        if (version != null)
            _version = version;

        if (home != null)
            _home = home;
    }

    /**
     * With a null home, vendor, version and home all stay as empty strings.
     */
    public JVMEntry(String home) {
        if (home != null) {
            _home = home;
            _version = JdkHelper.getJdkVersion(_home);
            _vendor = JdkHelper.getJdkVendor(_home);
        }
    }

    public String getVendor() {
        return _vendor;
    }

    public String getVersion() {
        return _version;
    }

    public String getHome() {
        return _home;
    }

    public JdkVersion getJdkVersion() {
        return new JdkVersion(_version);
    }

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String productName) {
        _productName = productName;
    }

    public String getProductVersion() {
        return _productVersion;
    }

    public void setProductVersion(String productVersion) {
        _productVersion = productVersion;
    }

    public boolean isCurrentProduct() {
        return _currentProduct;
    }

    public void setCurrentProduct(boolean currentProduct) {
        _currentProduct = currentProduct;
    }

    public String toString() {
        // The vendor match ignores case, so "bea" or "ORACLE" also gives "JRockit SDK <version> @
        // <home>".
        if ((_vendor.equalsIgnoreCase("BEA")) || (_vendor.equalsIgnoreCase("Oracle")))
            return "JRockit SDK " + _version + " @ " + _home;
        else if (!"".equals(_vendor))
            return _vendor + " SDK " + _version + " @ " + _home;
        else
            return "SDK " + _version + " @ " + _home;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o != null) && (o.getClass() == this.getClass())) {
            // Entries with the same home are equal even if their vendor, version or product fields
            // differ.
            return (_home != null) ? _home.equals(((JVMEntry) o).getHome()) : false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int hash = 9;
        // Only the home feeds the hash, matching equals so equal entries hash alike.
        hash = 31 * hash + (null == _home ? 0 :_home.hashCode());
        return hash;
    }

}
