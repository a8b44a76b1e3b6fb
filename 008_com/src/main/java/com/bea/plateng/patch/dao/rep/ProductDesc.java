/*
 * Holds eight strings about an installed product and its Java runtime. These are the name,
 * version, installed components, product and patch directories, and the Java home, version and
 * vendor. Each getter converts the stored value to text through the base helper, and each setter
 * passes its argument unchanged, null included.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class ProductDesc extends AbstractWrapper
{
    public ProductDesc(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    public String getProductName()
    {
        // Reads as text, so a value stored as another type comes back through String.valueOf.
        return getSimpleValueAsString(ProductDescEnum.productName);
    }

    public void setProductName(String prodName)
    {
        setSimpleValue(ProductDescEnum.productName, prodName);
    }

    public String getProductVersion()
    {
        return getSimpleValueAsString(ProductDescEnum.productVersion);
    }

    public void setProductVersion(String prodVer)
    {
        setSimpleValue(ProductDescEnum.productVersion, prodVer);
    }

    public String getInstalledComponents()
    {
        return getSimpleValueAsString(ProductDescEnum.installedComponents);
    }

    public void setInstalledComponents(String comps)
    {
        setSimpleValue(ProductDescEnum.installedComponents, comps);
    }

    public String getProdDir()
    {
        return getSimpleValueAsString(ProductDescEnum.prodDir);
    }

    public void setProdDir(String prodDir)
    {
        // Directories are kept as plain strings; nothing here checks that they exist.
        setSimpleValue(ProductDescEnum.prodDir, prodDir);
    }

    public String getPatchDir()
    {
        return getSimpleValueAsString(ProductDescEnum.patchDir);
    }

    public void setPatchDir(String patchDir)
    {
        setSimpleValue(ProductDescEnum.patchDir, patchDir);
    }

    /**
     * The three Java fields describe the runtime and are set independently of one another.
     */
    public String getJavaHome()
    {
        return getSimpleValueAsString(ProductDescEnum.javaHome);
    }

    public void setJavaHome(String javaHome)
    {
        setSimpleValue(ProductDescEnum.javaHome, javaHome);
    }

    public String getJavaVersion()
    {
        return getSimpleValueAsString(ProductDescEnum.javaVersion);
    }

    public void setJavaVersion(String javaVersion)
    {
        setSimpleValue(ProductDescEnum.javaVersion, javaVersion);
    }

    public String getJavaVendor()
    {
        return getSimpleValueAsString(ProductDescEnum.javaVendor);
    }

    public void setJavaVendor(String javaVendor)
    {
        setSimpleValue(ProductDescEnum.javaVendor, javaVendor);
    }

    /**
     * The constant names are the keys, so prodDir and patchDir are stored under these exact short
     * names.
     */
    enum ProductDescEnum
    {
        productName, productVersion, installedComponents, prodDir, patchDir, javaHome,
        javaVersion, javaVendor
    }
}
