/*
 * Wraps a generic data handler as a product record, mapping each accessor to a key spelled like a
 * ProductEnum constant. Name, versions, categories and locales are simple values, while platforms
 * are stored as a complex value built from the platforms' own handlers. Reading the platform list
 * goes through a helper that is given this product, not through the handler directly. Equality and
 * hashing depend only on name and version, so two wrappers over different handlers with the same
 * pair compare equal.
 */
package com.bea.plateng.patch.dao.pio;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;

public class Product implements IDataHandlerWrapper {

    public enum ProductEnum {
        name,
        version,
        aruName,
        aruVersion,
        containsCommonComps,
        category,
        component,
        platform,
        locale
    }

    private IDataHandler _dataHandler = null;

    Product(IDataHandler dataHandler) {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getName() {
        return (String) _dataHandler.getSimpleValue(ProductEnum.name.name());
    }

    public void setName(String name) {
        _dataHandler.setSimpleValue(ProductEnum.name.name(), name);
    }

    public String getVersion() {
        return (String) _dataHandler.getSimpleValue(ProductEnum.version.name());
    }

    public void setVersion(String version) {
        _dataHandler.setSimpleValue(ProductEnum.version.name(), version);
    }

    public String getAruName() {
        return (String) _dataHandler.getSimpleValue(ProductEnum.aruName.name());
    }

    public void setAruName(String aruName) {
        _dataHandler.setSimpleValue(ProductEnum.aruName.name(), aruName);
    }

    public String getAruVersion() {
        return (String) _dataHandler.getSimpleValue(ProductEnum.aruVersion.name());
    }

    public void setAruVersion(String aruVersion) {
        _dataHandler.setSimpleValue(ProductEnum.aruVersion.name(), aruVersion);
    }

    public boolean getContainsCommonComps() {
        // The stored value is unboxed, so an entry that comes back as null throws
        // NullPointerException here.
        return (Boolean) _dataHandler.getSimpleValue(ProductEnum.containsCommonComps.name());
    }

    public void setContainsCommonComps(boolean value) {
        _dataHandler.setSimpleValue(ProductEnum.containsCommonComps.name(), value);
    }

    public List<Platform> getPlatformList() {
        return PatchProductInfoHelper.getPlatforms(this);
    }

    public void setPlatform(Platform[] platform) {
        // Collects each platform's handler in the same order; a null array or element throws
        // NullPointerException before anything is stored.
        IDataHandler[] handlers = new IDataHandler[platform.length];
        for (int x = 0; x < platform.length; x++) {
            handlers[x] = platform[x].getDataHandler();
        }
        _dataHandler.setComplexValue(ProductEnum.platform.name(), handlers);
    }

    public String[] getCategories() {
        return (String[]) _dataHandler.getSimpleValue(ProductEnum.category.name());
    }

    public void setCategories(String[] category) {
        _dataHandler.setSimpleValue(ProductEnum.category.name(), category);
    }

    public String[] getLocales() {
        return (String[]) _dataHandler.getSimpleValue(ProductEnum.locale.name());
    }

    public void setLocales(String[] locale) {
        _dataHandler.setSimpleValue(ProductEnum.locale.name(), locale);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        // Comparing exact classes means an instance of a subclass never equals a Product, even
        // with the same name and version.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        // Cast it
        Product product = (Product) obj;
        String otherName = product.getName();
        String name = this.getName();
        String otherVersion = product.getVersion();
        String version = this.getVersion();

        // Each field matches when both sides are null or both hold equal strings; for example,
        // name "a" with a null version equals another "a" with a null version, but not "a" with
        // version "1".
        if (((otherName == null && name == null) || (otherName != null && otherName.equals(name))) &&
            ((otherVersion == null && version == null) || (otherVersion != null && otherVersion.equals(version)))
        ) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adds the hash codes of name and version, skipping each one when it is null, then
        // multiplies by 31; with both null the result is 7 * 31 = 217. Products with equal name
        // and version always get equal hashes, which keeps hashCode consistent with equals.
        int hash = 7;
        if (this.getName() != null) {
            hash += this.getName().hashCode();
        }
        if (this.getVersion() != null) {
            hash += this.getVersion().hashCode();
        }
        hash = 31 * hash;
        return hash;
    }

}
