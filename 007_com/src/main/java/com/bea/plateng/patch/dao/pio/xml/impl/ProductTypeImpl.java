/*
 * Typed accessor over a product element. Its children are four single-valued strings (name,
 * version, aruName, aruVersion), an optional boolean containsCommonComps, repeated string lists
 * for category and locale, and a repeated list of nested PlatformType elements. Nothing is stored
 * in fields: every accessor holds the document-wide monitor() lock, calls check_orphaned, and
 * looks children up by qualified name in the backing XMLBeans store. Single-valued setters create
 * their child on first use. Indexed setters only replace an existing entry and throw
 * IndexOutOfBoundsException otherwise, so a list must be grown with add or insert first.
 * Whole-array setters replace the entire run of children through arraySetterHelper.
 */
package com.bea.plateng.patch.dao.pio.xml.impl;

import com.bea.plateng.patch.dao.pio.xml.PlatformType;
import com.bea.plateng.patch.dao.pio.xml.ProductType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProductTypeImpl extends XmlComplexContentImpl implements ProductType
{
    /**
     * The schema type given here is how the library knows what this element is; all property
     * values are kept in the store, not in this object.
     */
    public ProductTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * A child matches only when both this namespace and the local name agree, so a same-named
     * element in another namespace is treated as absent.
     */
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "name");
    private static final javax.xml.namespace.QName VERSION_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "version");
    private static final javax.xml.namespace.QName ARUNAME_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "aruName");
    private static final javax.xml.namespace.QName ARUVERSION_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "aruVersion");
    /**
     * containsCommonComps is the only single-valued child here with isSet and unset accessors; for
     * the string children, absence shows only as a null from the getter.
     */
    private static final javax.xml.namespace.QName CONTAINSCOMMONCOMPS_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "containsCommonComps");
    private static final javax.xml.namespace.QName CATEGORY_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "category");
    /**
     * platform children are complex PlatformType elements, while category and locale hold plain
     * text; this is why there are no string-level accessors for platform.
     */
    private static final javax.xml.namespace.QName PLATFORM_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "platform");
    private static final javax.xml.namespace.QName LOCALE_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "locale");

    public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 takes the first name child; any further name children are ignored by every
            // single-valued accessor.
            target = (SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // Absence gives null rather than an empty string, so a missing name can be told
                // apart from an empty one.
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
            // The returned object is the element itself, so setting a value on it changes the
            // document; it is null when no name child exists.
            return target;
        }
    }

    public void setName(String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            // The first call creates the child and later calls overwrite it, so repeated setName
            // calls never produce duplicate name elements.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }

    public void xsetName(XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(NAME_QNAME);
            }
            // set copies the argument's value into the element already held in the store; the
            // argument object is not attached here.
            target.set(name);
        }
    }

    public String getVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VERSION_QNAME, 0);
            return target;
        }
    }

    public void setVersion(String version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(VERSION_QNAME);
            }
            // Same create-then-write order as setName: writing without the prior add would have no
            // element to write to when version is missing.
            target.setStringValue(version);
        }
    }

    public void xsetVersion(XmlString version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(VERSION_QNAME);
            }
            target.set(version);
        }
    }

    public String getAruName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUNAME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // aruName uses the same first-match, null-when-absent rule as name and version.
            return target.getStringValue();
        }
    }

    public XmlString xgetAruName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARUNAME_QNAME, 0);
            return target;
        }
    }

    public void setAruName(String aruName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUNAME_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ARUNAME_QNAME);
            }
            target.setStringValue(aruName);
        }
    }

    public void xsetAruName(XmlString aruName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARUNAME_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ARUNAME_QNAME);
            }
            target.set(aruName);
        }
    }

    public String getAruVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUVERSION_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetAruVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARUVERSION_QNAME, 0);
            return target;
        }
    }

    public void setAruVersion(String aruVersion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUVERSION_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ARUVERSION_QNAME);
            }
            target.setStringValue(aruVersion);
        }
    }

    public void xsetAruVersion(XmlString aruVersion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARUVERSION_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ARUVERSION_QNAME);
            }
            target.set(aruVersion);
        }
    }

    public boolean getContainsCommonComps()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTAINSCOMMONCOMPS_QNAME, 0);
            if (target == null)
            {
                // A missing element reads as false, so callers cannot tell an absent flag from an
                // explicit false without isSetContainsCommonComps.
                return false;
            }
            // The element text is read as an XML Schema boolean, so both "true" and "1" give true.
            return target.getBooleanValue();
        }
    }

    public XmlBoolean xgetContainsCommonComps()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(CONTAINSCOMMONCOMPS_QNAME, 0);
            return target;
        }
    }

    public boolean isSetContainsCommonComps()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Testing for a count other than zero, rather than exactly one, still reports the flag
            // as set when a document holds more than one such element.
            return get_store().count_elements(CONTAINSCOMMONCOMPS_QNAME) != 0;
        }
    }

    public void setContainsCommonComps(boolean containsCommonComps)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTAINSCOMMONCOMPS_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CONTAINSCOMMONCOMPS_QNAME);
            }
            // If the flag was absent, this creates it, so isSetContainsCommonComps returns true
            // afterwards even when false is written.
            target.setBooleanValue(containsCommonComps);
        }
    }

    public void xsetContainsCommonComps(XmlBoolean containsCommonComps)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(CONTAINSCOMMONCOMPS_QNAME, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(CONTAINSCOMMONCOMPS_QNAME);
            }
            target.set(containsCommonComps);
        }
    }

    public void unsetContainsCommonComps()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first containsCommonComps element; afterwards the getter falls back
            // to false if no other such element remains.
            get_store().remove_element(CONTAINSCOMMONCOMPS_QNAME, 0);
        }
    }

    public String[] getCategoryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A fresh list is filled on each call with every category child in document order, so
            // the returned array is a snapshot that later adds or removes do not change.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(CATEGORY_QNAME, targetList);
            String[] result = new String[targetList.size()];
            int len = targetList.size();
            // Each element is turned into its text; with categories "a", "b" and "c" in the
            // document the result is {"a", "b", "c"}.
            for (int i = 0 ; i < len ; i++)
                result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }

    public String getCategoryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The index counts only category children, not other elements; with two categories, i
            // equal to 2 finds nothing and the next check throws.
            target = (SimpleValue)get_store().find_element_user(CATEGORY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    public XmlString[] xgetCategoryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(CATEGORY_QNAME, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            // Unlike getCategoryArray, this array holds the element objects themselves, so setting
            // a value through an entry changes the document, though the array does not follow
            // later adds or removes.
            targetList.toArray(result);
            return result;
        }
    }

    public XmlString xgetCategoryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CATEGORY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfCategoryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CATEGORY_QNAME);
        }
    }

    public void setCategoryArray(String[] categoryArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the category children match the array entry for entry, so
            // the count afterwards equals the array length; three existing categories and
            // setCategoryArray({"x"}) leave one category, "x".
            arraySetterHelper(categoryArray, CATEGORY_QNAME);
        }
    }

    public void setCategoryArray(int i, String category)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CATEGORY_QNAME, i);
            if (target == null)
            {
                // Unlike setName, no element is created here: an index past the last category is
                // rejected rather than growing the list.
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(category);
        }
    }

    public void xsetCategoryArray(XmlString[] categoryArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Same whole-run replacement as setCategoryArray, but each entry's XmlString value is
            // copied in instead of a plain string.
            arraySetterHelper(categoryArray, CATEGORY_QNAME);
        }
    }

    public void xsetCategoryArray(int i, XmlString category)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CATEGORY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the value into the existing i-th category; the given XmlString is not
            // attached to the document.
            target.set(category);
        }
    }

    public void insertCategory(int i, String category)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The new element goes before the current i-th category and later ones shift up by
            // one: with {"a", "b"}, insertCategory(1, "x") gives {"a", "x", "b"}.
            SimpleValue target =
                    (SimpleValue)get_store().insert_element_user(CATEGORY_QNAME, i);
            target.setStringValue(category);
        }
    }

    public void addCategory(String category)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appends after the last category, so the new value's index equals the previous
            // sizeOfCategoryArray().
            target = (SimpleValue)get_store().add_element_user(CATEGORY_QNAME);
            target.setStringValue(category);
        }
    }

    public XmlString insertNewCategory(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The new element comes back empty, and the caller fills it through the returned
            // object; until then it has no text.
            target = (XmlString)get_store().insert_element_user(CATEGORY_QNAME, i);
            return target;
        }
    }

    public XmlString addNewCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().add_element_user(CATEGORY_QNAME);
            return target;
        }
    }

    public void removeCategory(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later categories shift down by one, so removing entries in a loop must go from the
            // highest index downwards or adjust the index.
            get_store().remove_element(CATEGORY_QNAME, i);
        }
    }

    public PlatformType[] getPlatformArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The array holds the nested PlatformType elements themselves, so calling setOs or
            // similar on an entry changes this product's document.
            get_store().find_all_element_users(PLATFORM_QNAME, targetList);
            PlatformType[] result = new PlatformType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public PlatformType getPlatformArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlatformType target = null;
            target = (PlatformType)get_store().find_element_user(PLATFORM_QNAME, i);
            if (target == null)
            {
                // An index past the last platform child throws rather than returning null, unlike
                // the single-valued getters.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfPlatformArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PLATFORM_QNAME);
        }
    }

    public void setPlatformArray(PlatformType[] platformArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The platform children are rebuilt to match the given array in order, one element per
            // entry.
            arraySetterHelper(platformArray, PLATFORM_QNAME);
        }
    }

    public void setPlatformArray(int i, PlatformType platform)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlatformType target = null;
            target = (PlatformType)get_store().find_element_user(PLATFORM_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The given platform's contents are copied into the existing i-th element; later edits
            // to the argument do not reach this document.
            target.set(platform);
        }
    }

    public PlatformType insertNewPlatform(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlatformType target = null;
            // The returned element is empty and already part of the document; fill it through its
            // own setters, such as setOs and setArchitecture.
            target = (PlatformType)get_store().insert_element_user(PLATFORM_QNAME, i);
            return target;
        }
    }

    public PlatformType addNewPlatform()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlatformType target = null;
            // Same as insertNewPlatform but always places the new platform after the last existing
            // one.
            target = (PlatformType)get_store().add_element_user(PLATFORM_QNAME);
            return target;
        }
    }

    public void removePlatform(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later platforms move down one index, and any PlatformType obtained earlier for the
            // removed element no longer belongs to this document.
            get_store().remove_element(PLATFORM_QNAME, i);
        }
    }

    public String[] getLocaleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Locale lists follow exactly the category pattern: a snapshot array of texts, in
            // document order, rebuilt on each call.
            get_store().find_all_element_users(LOCALE_QNAME, targetList);
            String[] result = new String[targetList.size()];
            int len = targetList.size();
            for (int i = 0 ; i < len ; i++)
                result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }

    public String getLocaleArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The index counts only locale children; an index equal to sizeOfLocaleArray() or
            // larger throws.
            target = (SimpleValue)get_store().find_element_user(LOCALE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    public XmlString[] xgetLocaleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(LOCALE_QNAME, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            // The entries are the locale elements themselves, so changes made through them write
            // to the document.
            targetList.toArray(result);
            return result;
        }
    }

    public XmlString xgetLocaleArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(LOCALE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfLocaleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(LOCALE_QNAME);
        }
    }

    public void setLocaleArray(String[] localeArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces every locale child so that the count and order afterwards match
            // localeArray.
            arraySetterHelper(localeArray, LOCALE_QNAME);
        }
    }

    public void setLocaleArray(int i, String locale)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(LOCALE_QNAME, i);
            if (target == null)
            {
                // Only existing locales can be overwritten here; use addLocale or insertLocale to
                // grow the list.
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(locale);
        }
    }

    public void xsetLocaleArray(XmlString[] localeArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(localeArray, LOCALE_QNAME);
        }
    }

    public void xsetLocaleArray(int i, XmlString locale)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(LOCALE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(locale);
        }
    }

    public void insertLocale(int i, String locale)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Inserted before the current i-th locale; the locale that held index i moves to i +
            // 1.
            SimpleValue target =
                    (SimpleValue)get_store().insert_element_user(LOCALE_QNAME, i);
            target.setStringValue(locale);
        }
    }

    public void addLocale(String locale)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appended as the last locale, taking index sizeOfLocaleArray() - 1 after the call.
            target = (SimpleValue)get_store().add_element_user(LOCALE_QNAME);
            target.setStringValue(locale);
        }
    }

    public XmlString insertNewLocale(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns an empty locale element at position i for the caller to fill.
            target = (XmlString)get_store().insert_element_user(LOCALE_QNAME, i);
            return target;
        }
    }

    public XmlString addNewLocale()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().add_element_user(LOCALE_QNAME);
            return target;
        }
    }

    public void removeLocale(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the i-th locale and shifts every later locale down by one index.
            get_store().remove_element(LOCALE_QNAME, i);
        }
    }
}
