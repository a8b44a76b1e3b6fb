/*
 * Maps one patch description element from the patchreport XML namespace onto typed Java getters
 * and setters, built on Apache XMLBeans. Every accessor first takes the object's monitor and runs
 * check_orphaned. It then reads or edits child elements in the underlying store, finding them by
 * one of the QName constants. The single children patchId, isPatchSet, CRs and description are
 * found by their first occurrence and are created on the first set. The repeated children
 * constituentPatchId, classpathInfo, moduleInfo, nativeInfo, sharedArchiveInfo and replacementInfo
 * are handled by position: they can be read, counted, replaced, inserted, appended or removed.
 * Plain getters return converted values, while the x-prefixed ones return the stored XML objects
 * themselves.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType;
import com.bea.plateng.patch.dao.rep.xml.FileInfoType;
import com.bea.plateng.patch.dao.rep.xml.ModuleInfoType;
import com.bea.plateng.patch.dao.rep.xml.NativeInfoType;
import com.bea.plateng.patch.dao.rep.xml.PatchDescType;
import com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class PatchDescTypeImpl extends XmlComplexContentImpl implements PatchDescType
{
    /**
     * The XMLBeans type system calls this with the schema type this instance stands for. The
     * superclass keeps that type and supplies the store, the monitor and the orphan check that
     * every accessor below relies on.
     */
    public PatchDescTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Children are found in the store by namespace plus local name, so each QName must match the
     * schema's element name exactly. If one did not match, its getters would find nothing and its
     * setters would write an element the schema does not expect.
     */
    private static final QName PATCHID$0 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "patchId");
    private static final QName ISPATCHSET$2 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "isPatchSet");
    private static final QName CRS$4 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "CRs");
    private static final QName DESCRIPTION$6 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "description");
    /**
     * The constants from here on name repeated elements, which the accessors below reach by index
     * rather than as a single first match.
     */
    private static final QName CONSTITUENTPATCHID$8 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "constituentPatchId");
    private static final QName CLASSPATHINFO$10 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "classpathInfo");
    private static final QName MODULEINFO$12 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "moduleInfo");
    private static final QName NATIVEINFO$14 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "nativeInfo");
    private static final QName SHAREDARCHIVEINFO$16 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "sharedArchiveInfo");
    /**
     * The replacementInfo children are typed as FileInfoType in their accessors, not as a type
     * carrying their own name.
     */
    private static final QName REPLACEMENTINFO$18 =
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "replacementInfo");
    
    
    /**
     * Gets the "patchId" element
     */
    public String getPatchId()
    {
        // The monitor is held for the whole body so that another thread editing the same document
        // cannot change the store between the lookup and the read.
        synchronized (monitor())
        {
            // This fails at once if the object has been detached from its document, so no store
            // call is made against a node that is no longer part of one.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 asks the store for the first patchId child, and the store returns null when
            // there is none.
            target = (SimpleValue)get_store().find_element_user(PATCHID$0, 0);
            if (target == null)
            {
                // A missing element reads as null, which is the only way this getter signals that
                // patchId is absent.
                return null;
            }
            // The element's text content is returned as a Java string.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "patchId" element
     */
    public XmlString xgetPatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The element object held by the store is returned directly, or null when it is
            // absent. A caller can therefore tell a missing patchId from an empty one and can edit
            // the value in place through it.
            target = (XmlString)get_store().find_element_user(PATCHID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "patchId" element
     */
    public void setPatchId(String patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // This is a find-or-create step: it reuses the first existing patchId, otherwise it
            // appends a new one. Calling the setter repeatedly never produces a second patchId
            // element.
            target = (SimpleValue)get_store().find_element_user(PATCHID$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PATCHID$0);
            }
            // The text of the found or new element is overwritten, and its position among the
            // siblings stays the same.
            target.setStringValue(patchId);
        }
    }
    
    /**
     * Sets (as xml) the "patchId" element
     */
    public void xsetPatchId(XmlString patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // This follows the same find-or-create step as setPatchId, but it takes an XML value
            // instead of a Java string.
            target = (XmlString)get_store().find_element_user(PATCHID$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(PATCHID$0);
            }
            // set copies the content of the given object into the stored element, so the argument
            // object itself does not become part of this document.
            target.set(patchId);
        }
    }
    
    /**
     * Gets the "isPatchSet" element
     */
    public boolean getIsPatchSet()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The first isPatchSet child is looked up in the same way as the string fields.
            target = (SimpleValue)get_store().find_element_user(ISPATCHSET$2, 0);
            if (target == null)
            {
                // A missing isPatchSet reads as false and looks the same as an explicit false. Use
                // xgetIsPatchSet, which returns null when the element is absent, to tell the two
                // apart.
                return false;
            }
            // The element's content is read as an xs:boolean value.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isPatchSet" element
     */
    public XmlBoolean xgetIsPatchSet()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // A null result here, unlike the false from getIsPatchSet, clearly means the element
            // is absent.
            target = (XmlBoolean)get_store().find_element_user(ISPATCHSET$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "isPatchSet" element
     */
    public void setIsPatchSet(boolean isPatchSet)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The isPatchSet element is created only when absent; an existing one is overwritten
            // in place, so there is at most one after this call.
            target = (SimpleValue)get_store().find_element_user(ISPATCHSET$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ISPATCHSET$2);
            }
            // The boolean is stored as the element's xs:boolean content.
            target.setBooleanValue(isPatchSet);
        }
    }
    
    /**
     * Sets (as xml) the "isPatchSet" element
     */
    public void xsetIsPatchSet(XmlBoolean isPatchSet)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ISPATCHSET$2, 0);
            if (target == null)
            {
                // When no isPatchSet exists, an empty one is appended first so that set has a
                // target to copy into.
                target = (XmlBoolean)get_store().add_element_user(ISPATCHSET$2);
            }
            target.set(isPatchSet);
        }
    }
    
    /**
     * Gets the "CRs" element
     */
    public String getCRs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // This reads the first CRs child in the same way as getPatchId, returning null when it
            // is missing.
            target = (SimpleValue)get_store().find_element_user(CRS$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "CRs" element
     */
    public XmlString xgetCRs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The stored XmlString is handed back as is, or null when there is no CRs element.
            target = (XmlString)get_store().find_element_user(CRS$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "CRs" element
     */
    public void setCRs(String cRs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The first CRs element is reused if present; otherwise one is appended below before
            // the text is written.
            target = (SimpleValue)get_store().find_element_user(CRS$4, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CRS$4);
            }
            target.setStringValue(cRs);
        }
    }
    
    /**
     * Sets (as xml) the "CRs" element
     */
    public void xsetCRs(XmlString cRs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // This is the same find-or-create step, but the CRs content is copied from the given
            // XmlString.
            target = (XmlString)get_store().find_element_user(CRS$4, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(CRS$4);
            }
            target.set(cRs);
        }
    }
    
    /**
     * Gets the "description" element
     */
    public String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // This reads the first description child, and a missing one yields null.
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" element
     */
    public XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The stored description object is returned without conversion, or null when absent.
            target = (XmlString)get_store().find_element_user(DESCRIPTION$6, 0);
            return target;
        }
    }
    
    /**
     * Sets the "description" element
     */
    public void setDescription(String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // One description element is kept: it is found if present and appended only on the
            // first set.
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION$6, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(DESCRIPTION$6);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" element
     */
    public void xsetDescription(XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The given XmlString's content is copied into the existing or new description
            // element.
            target = (XmlString)get_store().find_element_user(DESCRIPTION$6, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(DESCRIPTION$6);
            }
            target.set(description);
        }
    }
    
    /**
     * Gets array of all "constituentPatchId" elements
     */
    public String[] getConstituentPatchIdArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // One store pass collects every constituentPatchId child, in document order, into
            // targetList.
            get_store().find_all_element_users(CONSTITUENTPATCHID$8, targetList);
            // The array is sized from the list before the loop. For example, three
            // constituentPatchId elements give a String[3] filled at indexes 0, 1 and 2; with
            // none, an empty array is returned rather than null.
            String[] result = new String[targetList.size()];
            int len = targetList.size();
            for (int i = 0; i < len; i++)
                result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "constituentPatchId" element
     */
    public String getConstituentPatchIdArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Position i counts only constituentPatchId children; other child elements do not
            // shift it.
            target = (SimpleValue)get_store().find_element_user(CONSTITUENTPATCHID$8, i);
            if (target == null)
            {
                // A null from the store means there is no element at position i. That is reported
                // as IndexOutOfBoundsException rather than returned as null.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "constituentPatchId" elements
     */
    public XmlString[] xgetConstituentPatchIdArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(CONSTITUENTPATCHID$8, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            // toArray fills the pre-sized typed array with the stored XML objects themselves, in
            // document order.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "constituentPatchId" element
     */
    public XmlString xgetConstituentPatchIdArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // This looks up the constituentPatchId object at position i without converting it to
            // text.
            target = (XmlString)get_store().find_element_user(CONSTITUENTPATCHID$8, i);
            if (target == null)
            {
                // As in the String overload, a missing position raises IndexOutOfBoundsException.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "constituentPatchId" element
     */
    public int sizeOfConstituentPatchIdArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only constituentPatchId children are counted. The result is the exclusive upper
            // bound for the indexed getters, setters and removal.
            return get_store().count_elements(CONSTITUENTPATCHID$8);
        }
    }
    
    /**
     * Sets array of all "constituentPatchId" element
     */
    public void setConstituentPatchIdArray(String[] constituentPatchIdArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper replaces all constituentPatchId children with the array's entries,
            // in order, so the count afterwards follows the array length.
            arraySetterHelper(constituentPatchIdArray, CONSTITUENTPATCHID$8);
        }
    }
    
    /**
     * Sets ith "constituentPatchId" element
     */
    public void setConstituentPatchIdArray(int i, String constituentPatchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Unlike setPatchId, this indexed setter never creates an element. Position i must
            // already exist; use add or insert to lengthen the list.
            target = (SimpleValue)get_store().find_element_user(CONSTITUENTPATCHID$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(constituentPatchId);
        }
    }
    
    /**
     * Sets (as xml) array of all "constituentPatchId" element
     */
    public void xsetConstituentPatchIdArray(XmlString[] constituentPatchIdArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // All constituentPatchId children are replaced from XML values in the same way as by
            // the String[] overload.
            arraySetterHelper(constituentPatchIdArray, CONSTITUENTPATCHID$8);
        }
    }
    
    /**
     * Sets (as xml) ith "constituentPatchId" element
     */
    public void xsetConstituentPatchIdArray(int i, XmlString constituentPatchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The existing element at position i is the target; the given value is copied into it
            // below.
            target = (XmlString)get_store().find_element_user(CONSTITUENTPATCHID$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(constituentPatchId);
        }
    }
    
    /**
     * Inserts the value as the ith "constituentPatchId" element
     */
    public void insertConstituentPatchId(int i, String constituentPatchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A new constituentPatchId is created at position i, and the elements from i onward
            // move one place later. For example, inserting "C" at 0 into ["A","B"] gives
            // ["C","A","B"].
            SimpleValue target = 
                (SimpleValue)get_store().insert_element_user(CONSTITUENTPATCHID$8, i);
            target.setStringValue(constituentPatchId);
        }
    }
    
    /**
     * Appends the value as the last "constituentPatchId" element
     */
    public void addConstituentPatchId(String constituentPatchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The value is appended after the last constituentPatchId, so with two existing
            // entries the new one becomes index 2.
            target = (SimpleValue)get_store().add_element_user(CONSTITUENTPATCHID$8);
            target.setStringValue(constituentPatchId);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "constituentPatchId" element
     */
    public XmlString insertNewConstituentPatchId(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The new element is already part of the document but has no value yet; the caller
            // fills it through the returned object.
            target = (XmlString)get_store().insert_element_user(CONSTITUENTPATCHID$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "constituentPatchId" element
     */
    public XmlString addNewConstituentPatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Same as insertNewConstituentPatchId but at the end, so the new element's index
            // equals the count before the call.
            target = (XmlString)get_store().add_element_user(CONSTITUENTPATCHID$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "constituentPatchId" element
     */
    public void removeConstituentPatchId(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The element at position i is removed, and later entries move down by one. After
            // removing index 1 from ["A","B","C"], index 1 names "C".
            get_store().remove_element(CONSTITUENTPATCHID$8, i);
        }
    }
    
    /**
     * Gets array of all "classpathInfo" elements
     */
    public ClasspathInfoType[] getClasspathInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Every classpathInfo child is gathered in document order; the array below is empty,
            // not null, when there are none.
            get_store().find_all_element_users(CLASSPATHINFO$10, targetList);
            ClasspathInfoType[] result = new ClasspathInfoType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "classpathInfo" element
     */
    public ClasspathInfoType getClasspathInfoArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ClasspathInfoType target = null;
            // The classpathInfo at position i is returned as the stored object, so edits to it
            // change this document.
            target = (ClasspathInfoType)get_store().find_element_user(CLASSPATHINFO$10, i);
            if (target == null)
            {
                // No element at that position means i is outside 0 up to, but not including,
                // sizeOfClasspathInfoArray().
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "classpathInfo" element
     */
    public int sizeOfClasspathInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This count bounds the indexes that are valid for the indexed classpathInfo
            // accessors.
            return get_store().count_elements(CLASSPATHINFO$10);
        }
    }
    
    /**
     * Sets array of all "classpathInfo" element
     */
    public void setClasspathInfoArray(ClasspathInfoType[] classpathInfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The whole sequence of classpathInfo children is replaced with the array's entries,
            // in order.
            arraySetterHelper(classpathInfoArray, CLASSPATHINFO$10);
        }
    }
    
    /**
     * Sets ith "classpathInfo" element
     */
    public void setClasspathInfoArray(int i, ClasspathInfoType classpathInfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ClasspathInfoType target = null;
            // The indexed setter only overwrites an existing classpathInfo and never appends one.
            target = (ClasspathInfoType)get_store().find_element_user(CLASSPATHINFO$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The complex content of the argument is copied into the stored element, which keeps
            // its place in the document.
            target.set(classpathInfo);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "classpathInfo" element
     */
    public ClasspathInfoType insertNewClasspathInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ClasspathInfoType target = null;
            // A fresh, empty classpathInfo is created at position i, and the later ones shift up
            // by one index.
            target = (ClasspathInfoType)get_store().insert_element_user(CLASSPATHINFO$10, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "classpathInfo" element
     */
    public ClasspathInfoType addNewClasspathInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ClasspathInfoType target = null;
            // The empty classpathInfo is appended at the end and returned for the caller to
            // populate.
            target = (ClasspathInfoType)get_store().add_element_user(CLASSPATHINFO$10);
            return target;
        }
    }
    
    /**
     * Removes the ith "classpathInfo" element
     */
    public void removeClasspathInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing position i shifts the later classpathInfo elements down, so cached indexes
            // past i become off by one.
            get_store().remove_element(CLASSPATHINFO$10, i);
        }
    }
    
    /**
     * Gets array of all "moduleInfo" elements
     */
    public ModuleInfoType[] getModuleInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects all moduleInfo children in document order; an empty array results when none
            // exist.
            get_store().find_all_element_users(MODULEINFO$12, targetList);
            ModuleInfoType[] result = new ModuleInfoType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "moduleInfo" element
     */
    public ModuleInfoType getModuleInfoArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ModuleInfoType target = null;
            // Position i counts moduleInfo children only.
            target = (ModuleInfoType)get_store().find_element_user(MODULEINFO$12, i);
            if (target == null)
            {
                // A missing position is an error here rather than a null result, unlike the
                // single-element getters.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "moduleInfo" element
     */
    public int sizeOfModuleInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The valid moduleInfo indexes run from 0 up to, but not including, this count.
            return get_store().count_elements(MODULEINFO$12);
        }
    }
    
    /**
     * Sets array of all "moduleInfo" element
     */
    public void setModuleInfoArray(ModuleInfoType[] moduleInfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the full list of moduleInfo children with the given array's entries.
            arraySetterHelper(moduleInfoArray, MODULEINFO$12);
        }
    }
    
    /**
     * Sets ith "moduleInfo" element
     */
    public void setModuleInfoArray(int i, ModuleInfoType moduleInfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ModuleInfoType target = null;
            // The target must already exist at position i; this path never adds a moduleInfo.
            target = (ModuleInfoType)get_store().find_element_user(MODULEINFO$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The argument's content is copied into the stored moduleInfo rather than linked into
            // the document.
            target.set(moduleInfo);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "moduleInfo" element
     */
    public ModuleInfoType insertNewModuleInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ModuleInfoType target = null;
            // The new empty moduleInfo takes position i, and earlier holders of i and beyond move
            // one later.
            target = (ModuleInfoType)get_store().insert_element_user(MODULEINFO$12, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "moduleInfo" element
     */
    public ModuleInfoType addNewModuleInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ModuleInfoType target = null;
            // Appends a blank moduleInfo whose index equals the count before the call.
            target = (ModuleInfoType)get_store().add_element_user(MODULEINFO$12);
            return target;
        }
    }
    
    /**
     * Removes the ith "moduleInfo" element
     */
    public void removeModuleInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later moduleInfo elements each move down one index after this removal.
            get_store().remove_element(MODULEINFO$12, i);
        }
    }
    
    /**
     * Gets array of all "nativeInfo" elements
     */
    public NativeInfoType[] getNativeInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Gathers every nativeInfo child, keeping document order in the returned array.
            get_store().find_all_element_users(NATIVEINFO$14, targetList);
            NativeInfoType[] result = new NativeInfoType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "nativeInfo" element
     */
    public NativeInfoType getNativeInfoArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            NativeInfoType target = null;
            // The indexed lookup is scoped to nativeInfo children only.
            target = (NativeInfoType)get_store().find_element_user(NATIVEINFO$14, i);
            if (target == null)
            {
                // A null lookup means there is no nativeInfo at that index, which is reported as
                // an exception.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "nativeInfo" element
     */
    public int sizeOfNativeInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is the exclusive upper bound for the indexed nativeInfo methods.
            return get_store().count_elements(NATIVEINFO$14);
        }
    }
    
    /**
     * Sets array of all "nativeInfo" element
     */
    public void setNativeInfoArray(NativeInfoType[] nativeInfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The nativeInfo children are set to match the given array, entry by entry and in
            // order.
            arraySetterHelper(nativeInfoArray, NATIVEINFO$14);
        }
    }
    
    /**
     * Sets ith "nativeInfo" element
     */
    public void setNativeInfoArray(int i, NativeInfoType nativeInfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            NativeInfoType target = null;
            // Only an existing nativeInfo at position i can be overwritten; callers must add or
            // insert before setting a new position.
            target = (NativeInfoType)get_store().find_element_user(NATIVEINFO$14, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The given value's content is copied into the stored nativeInfo.
            target.set(nativeInfo);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "nativeInfo" element
     */
    public NativeInfoType insertNewNativeInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            NativeInfoType target = null;
            // A blank nativeInfo is placed at position i, and the existing ones from i onward
            // shift later.
            target = (NativeInfoType)get_store().insert_element_user(NATIVEINFO$14, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "nativeInfo" element
     */
    public NativeInfoType addNewNativeInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            NativeInfoType target = null;
            // A blank nativeInfo is appended after the last existing one and returned for filling.
            target = (NativeInfoType)get_store().add_element_user(NATIVEINFO$14);
            return target;
        }
    }
    
    /**
     * Removes the ith "nativeInfo" element
     */
    public void removeNativeInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, the nativeInfo formerly at i+1 is found at i.
            get_store().remove_element(NATIVEINFO$14, i);
        }
    }
    
    /**
     * Gets array of all "sharedArchiveInfo" elements
     */
    public SharedArchiveInfoType[] getSharedArchiveInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Every sharedArchiveInfo child is read into the array in document order, which is
            // empty when there are none.
            get_store().find_all_element_users(SHAREDARCHIVEINFO$16, targetList);
            SharedArchiveInfoType[] result = new SharedArchiveInfoType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "sharedArchiveInfo" element
     */
    public SharedArchiveInfoType getSharedArchiveInfoArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SharedArchiveInfoType target = null;
            // Position i is counted among sharedArchiveInfo children only.
            target = (SharedArchiveInfoType)get_store().find_element_user(SHAREDARCHIVEINFO$16, i);
            if (target == null)
            {
                // A missing sharedArchiveInfo at position i is signalled by this exception rather
                // than by null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "sharedArchiveInfo" element
     */
    public int sizeOfSharedArchiveInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts sharedArchiveInfo children, which gives the bound for index-based access.
            return get_store().count_elements(SHAREDARCHIVEINFO$16);
        }
    }
    
    /**
     * Sets array of all "sharedArchiveInfo" element
     */
    public void setSharedArchiveInfoArray(SharedArchiveInfoType[] sharedArchiveInfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The sequence of sharedArchiveInfo children is made equal to the given array.
            arraySetterHelper(sharedArchiveInfoArray, SHAREDARCHIVEINFO$16);
        }
    }
    
    /**
     * Sets ith "sharedArchiveInfo" element
     */
    public void setSharedArchiveInfoArray(int i, SharedArchiveInfoType sharedArchiveInfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SharedArchiveInfoType target = null;
            // The setter requires an existing sharedArchiveInfo at position i and does not grow
            // the list.
            target = (SharedArchiveInfoType)get_store().find_element_user(SHAREDARCHIVEINFO$16, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The given value's content is copied into the existing element.
            target.set(sharedArchiveInfo);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "sharedArchiveInfo" element
     */
    public SharedArchiveInfoType insertNewSharedArchiveInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SharedArchiveInfoType target = null;
            // The new empty sharedArchiveInfo is placed at i, pushing the later ones back by one.
            target = (SharedArchiveInfoType)get_store().insert_element_user(SHAREDARCHIVEINFO$16, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "sharedArchiveInfo" element
     */
    public SharedArchiveInfoType addNewSharedArchiveInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SharedArchiveInfoType target = null;
            // The new empty sharedArchiveInfo goes last; with four present, it becomes index 4.
            target = (SharedArchiveInfoType)get_store().add_element_user(SHAREDARCHIVEINFO$16);
            return target;
        }
    }
    
    /**
     * Removes the ith "sharedArchiveInfo" element
     */
    public void removeSharedArchiveInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The following sharedArchiveInfo elements close the gap, each moving down one index.
            get_store().remove_element(SHAREDARCHIVEINFO$16, i);
        }
    }
    
    /**
     * Gets array of all "replacementInfo" elements
     */
    public FileInfoType[] getReplacementInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // The store is queried by the replacementInfo name, but the results are typed as
            // FileInfoType.
            get_store().find_all_element_users(REPLACEMENTINFO$18, targetList);
            FileInfoType[] result = new FileInfoType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "replacementInfo" element
     */
    public FileInfoType getReplacementInfoArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FileInfoType target = null;
            // Position i is counted among replacementInfo children only.
            target = (FileInfoType)get_store().find_element_user(REPLACEMENTINFO$18, i);
            if (target == null)
            {
                // There is no replacementInfo at that index, so this throws rather than returning
                // null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "replacementInfo" element
     */
    public int sizeOfReplacementInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This replacementInfo count bounds the indexed get, set and remove methods.
            return get_store().count_elements(REPLACEMENTINFO$18);
        }
    }
    
    /**
     * Sets array of all "replacementInfo" element
     */
    public void setReplacementInfoArray(FileInfoType[] replacementInfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // All replacementInfo children are replaced with the given FileInfoType entries, in
            // order.
            arraySetterHelper(replacementInfoArray, REPLACEMENTINFO$18);
        }
    }
    
    /**
     * Sets ith "replacementInfo" element
     */
    public void setReplacementInfoArray(int i, FileInfoType replacementInfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FileInfoType target = null;
            // Only an existing replacementInfo at position i is updated; none is created here.
            target = (FileInfoType)get_store().find_element_user(REPLACEMENTINFO$18, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The given FileInfoType's content is copied into the stored element.
            target.set(replacementInfo);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "replacementInfo" element
     */
    public FileInfoType insertNewReplacementInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FileInfoType target = null;
            // An empty replacementInfo is created at position i, and the later ones move up by
            // one.
            target = (FileInfoType)get_store().insert_element_user(REPLACEMENTINFO$18, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "replacementInfo" element
     */
    public FileInfoType addNewReplacementInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FileInfoType target = null;
            // An empty replacementInfo is appended last and returned so the caller can fill in its
            // fields.
            target = (FileInfoType)get_store().add_element_user(REPLACEMENTINFO$18);
            return target;
        }
    }
    
    /**
     * Removes the ith "replacementInfo" element
     */
    public void removeReplacementInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The replacementInfo at i is removed, and the later elements shift down one index.
            get_store().remove_element(REPLACEMENTINFO$18, i);
        }
    }
}
