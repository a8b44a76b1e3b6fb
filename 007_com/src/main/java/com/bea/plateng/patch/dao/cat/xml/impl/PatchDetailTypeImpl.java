/*
 * Exposes one patch-detail element of the patch catalog XML as typed Java properties by reading
 * and writing its child elements in the XMLBeans store behind it. Every accessor follows the same
 * steps: it locks the document monitor, checks that this object is still attached to its document,
 * and then finds, adds, inserts, counts or removes children by one of the qualified names declared
 * at the top. Single-valued children are read at index 0 and created on the first set, so a
 * repeated set overwrites the value rather than adding a second element. The repeating children
 * (platform, cr, category, clonedPatchId) are addressed by zero-based position among children of
 * the same name. Plain getters unwrap values to Java types, and the x-prefixed forms work with the
 * XML value objects themselves.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.PatchDetailType;
import com.bea.plateng.patch.dao.cat.xml.PatchScopeEnum;
import com.bea.plateng.patch.dao.cat.xml.PatchSeverityEnum;
import com.bea.plateng.patch.dao.cat.xml.PlatformType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML patchDetailType in the patch catalog namespace.
 *
 * This is a complex type.
 */
public class PatchDetailTypeImpl extends XmlComplexContentImpl implements PatchDetailType {

    /**
     * Receives the schema type that describes this complex type and hands it to the XMLBeans base
     * class. The base class uses that type to decide which Java class wraps each child element
     * that the store returns. That is why the casts below to XmlString, XmlLong, PlatformType and
     * the enum types can succeed.
     */
    public PatchDetailTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Child element names, all in the same catalog namespace and differing only in local name.
     * Each accessor passes exactly one of these to the store. If a local name here does not match
     * the document, the matching getters find nothing and return null, 0 or false, and the
     * matching setters create a child with the wrong name.
     */
    private static final QName ID$0 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "id");
    private static final QName CREATOR$2 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "creator");
    private static final QName CREATEDATETIME$4 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "createDateTime");
    private static final QName ARCHIVENAME$6 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "archiveName");
    private static final QName DESCRIPTION$8 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "description");
    private static final QName CHECKSUM$10 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "checksum");
    /**
     * Names the repeating platform child. Its accessors work on whole arrays or on a zero-based
     * index instead of on a single value.
     */
    private static final QName PLATFORM$12 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "platform");
    /**
     * Names the size child, which the accessors below read and write as a long.
     */
    private static final QName SIZE$14 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "size");
    /**
     * Names a repeating child held as plain strings; its accessors work by zero-based index or on
     * the whole sequence.
     */
    private static final QName CR$16 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "cr");
    /**
     * Names another repeating string child; it is handled exactly like cr, with its own array and
     * index accessors.
     */
    private static final QName CATEGORY$18 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "category");
    /**
     * Names a boolean child, so its getter falls back to false when the element is absent.
     */
    private static final QName EXTERNAL$20 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "external");
    private static final QName PUBLISHER$22 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "publisher");
    private static final QName PUBLISHDATETIME$24 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "publishDateTime");
    /**
     * The scope and severity children hold enumerated values that map to PatchScopeEnum and
     * PatchSeverityEnum, not to free text.
     */
    private static final QName SCOPE$26 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "scope");
    private static final QName RESTART$28 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "restart");
    private static final QName SEVERITY$30 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "severity");
    private static final QName PRIVATECODE$32 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "privateCode");
    private static final QName INVALIDATOR$34 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "invalidator");
    private static final QName INVALIDATEDATETIME$36 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "invalidateDateTime");
    private static final QName ISCOMMONCOMPSPATCH$38 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "isCommonCompsPatch");
    private static final QName MASTERPATCHID$40 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "masterPatchId");
    /**
     * Names a repeating child; the other ids near it (masterPatchId, bugId, aruId) are
     * single-valued.
     */
    private static final QName CLONEDPATCHID$42 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "clonedPatchId");
    /**
     * The bugId and aruId children are longs, while masterPatchId and aruStatus are strings.
     */
    private static final QName BUGID$44 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "bugId");
    private static final QName ARUID$46 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "aruId");
    private static final QName ARUSTATUS$48 = new QName(
            "http://www.bea.com/ns/weblogic/100/patchcatalog", "aruStatus");

    /**
     * Gets the "id" element
     */
    @Override
    public String getId() {
        // Locking the document monitor makes the lookup and the read one step with respect to
        // other threads that use the same document, so a concurrent remove cannot slip in between
        // them.
        synchronized (monitor()) {
            // Throws if this object has been removed from its document, so a stale reference fails
            // here and does not read a store it no longer belongs to.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first id child. The store returns null when there is none; it
            // does not throw.
            target = (SimpleValue) get_store().find_element_user(ID$0, 0);
            // A missing id reads as null. This class has no isSetId, so this null, or a null from
            // xgetId, is how a caller detects that the element is absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "id" element
     */
    @Override
    public XmlString xgetId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString that the store holds for the element, not a copy, so calling
            // set on it later changes the document. The result is null when the element is absent.
            target = (XmlString) get_store().find_element_user(ID$0, 0);
            return target;
        }
    }

    /**
     * Sets the "id" element
     */
    @Override
    public void setId(String id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find first and add only when missing. This way setId never creates a second id
            // child: calling it twice rewrites the same element.
            target = (SimpleValue) get_store().find_element_user(ID$0, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ID$0);
            }
            // Writes the text content of the element, which is either the one just found or the
            // empty one just added.
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "id" element
     */
    @Override
    public void xsetId(XmlString id) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Uses the same find-or-add pattern as setId, but works with the XML value type so the
            // caller can pass a value object taken from another document.
            target = (XmlString) get_store().find_element_user(ID$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(ID$0);
            }
            // Copies the value of the argument into the element that belongs to this document. The
            // argument object itself is not attached to the tree.
            target.set(id);
        }
    }

    /**
     * Gets the "creator" element
     */
    @Override
    public String getCreator() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds the first creator child only. If a document holds more than one, the later
            // ones are never seen by this getter.
            target = (SimpleValue) get_store().find_element_user(CREATOR$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "creator" element
     */
    @Override
    public XmlString xgetCreator() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the stored XmlString itself, or null when there is no creator. A caller that
            // keeps this reference sees later changes to the element.
            target = (XmlString) get_store().find_element_user(CREATOR$2, 0);
            return target;
        }
    }

    /**
     * Sets the "creator" element
     */
    @Override
    public void setCreator(String creator) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses an existing creator element when there is one. add_element_user runs only
            // when the element is absent, so a repeated call keeps a single child.
            target = (SimpleValue) get_store().find_element_user(CREATOR$2, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CREATOR$2);
            }
            target.setStringValue(creator);
        }
    }

    /**
     * Sets (as xml) the "creator" element
     */
    @Override
    public void xsetCreator(XmlString creator) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Follows the same find-or-add order as setCreator, so the XML-typed and string-typed
            // setters always land on the same element.
            target = (XmlString) get_store().find_element_user(CREATOR$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CREATOR$2);
            }
            target.set(creator);
        }
    }

    /**
     * True if has "creator" element
     */
    @Override
    public boolean isSetCreator() {
        synchronized (monitor()) {
            check_orphaned();
            // Reports presence by count rather than by value, so an empty creator element still
            // counts as set. Any count other than zero, even two, gives true.
            return get_store().count_elements(CREATOR$2) != 0;
        }
    }

    /**
     * Unsets the "creator" element
     */
    @Override
    public void unsetCreator() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the child at index 0. Afterwards getCreator returns null, unless the
            // document held a second creator, which then moves to index 0.
            get_store().remove_element(CREATOR$2, 0);
        }
    }

    /**
     * Gets the "createDateTime" element
     */
    @Override
    public Calendar getCreateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The time value is stored as XML text and converted only when it is read.
            target = (SimpleValue) get_store().find_element_user(CREATEDATETIME$4, 0);
            if (target == null) {
                return null;
            }
            // getCalendarValue parses the stored dateTime text into a Calendar. An absent element
            // skips this and returns null just above.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "createDateTime" element
     */
    @Override
    public XmlDateTime xgetCreateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            // Returns the XmlDateTime node so callers can read or write the lexical value
            // directly, without converting it through Calendar.
            target = (XmlDateTime) get_store().find_element_user(CREATEDATETIME$4, 0);
            return target;
        }
    }

    /**
     * Sets the "createDateTime" element
     */
    @Override
    public void setCreateDateTime(Calendar createDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CREATEDATETIME$4, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CREATEDATETIME$4);
            }
            // setCalendarValue formats the Calendar into the dateTime form of the element. The
            // element was created just above if it was missing.
            target.setCalendarValue(createDateTime);
        }
    }

    /**
     * Sets (as xml) the "createDateTime" element
     */
    @Override
    public void xsetCreateDateTime(XmlDateTime createDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(CREATEDATETIME$4, 0);
            if (target == null) {
                target = (XmlDateTime) get_store().add_element_user(CREATEDATETIME$4);
            }
            // Copies the value of the given XmlDateTime node into this document's element. The
            // argument object stays separate from the tree.
            target.set(createDateTime);
        }
    }

    /**
     * True if has "createDateTime" element
     */
    @Override
    public boolean isSetCreateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Any createDateTime child, even one whose content is empty, makes this return true.
            return get_store().count_elements(CREATEDATETIME$4) != 0;
        }
    }

    /**
     * Unsets the "createDateTime" element
     */
    @Override
    public void unsetCreateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first createDateTime child. After that getCreateDateTime returns null.
            get_store().remove_element(CREATEDATETIME$4, 0);
        }
    }

    /**
     * Gets the "archiveName" element
     */
    @Override
    public String getArchiveName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the first archiveName child. When it is missing the method returns null, which
            // is the same result as an archive name that was never set.
            target = (SimpleValue) get_store().find_element_user(ARCHIVENAME$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "archiveName" element
     */
    @Override
    public XmlString xgetArchiveName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Gives the XML view of archiveName, which is null when the element is absent.
            target = (XmlString) get_store().find_element_user(ARCHIVENAME$6, 0);
            return target;
        }
    }

    /**
     * True if has "archiveName" element
     */
    @Override
    public boolean isSetArchiveName() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts archiveName children. Zero means absent, and any positive count means
            // present.
            return get_store().count_elements(ARCHIVENAME$6) != 0;
        }
    }

    /**
     * Sets the "archiveName" element
     */
    @Override
    public void setArchiveName(String archiveName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ARCHIVENAME$6, 0);
            // Adds the element only on the first call. Later calls overwrite the text of the same
            // child.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ARCHIVENAME$6);
            }
            target.setStringValue(archiveName);
        }
    }

    /**
     * Sets (as xml) the "archiveName" element
     */
    @Override
    public void xsetArchiveName(XmlString archiveName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Looks up the element in the same way as setArchiveName and differs only in copying
            // the value from an XmlString argument.
            target = (XmlString) get_store().find_element_user(ARCHIVENAME$6, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(ARCHIVENAME$6);
            }
            target.set(archiveName);
        }
    }

    /**
     * Unsets the "archiveName" element
     */
    @Override
    public void unsetArchiveName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the child at index 0. isSetArchiveName then becomes false if it was the only
            // one.
            get_store().remove_element(ARCHIVENAME$6, 0);
        }
    }

    /**
     * Gets the "description" element
     */
    @Override
    public String getDescription() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Description has no isSet or unset method in this class. Presence can only be tested
            // through a null from this getter or from xgetDescription.
            target = (SimpleValue) get_store().find_element_user(DESCRIPTION$8, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "description" element
     */
    @Override
    public XmlString xgetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the stored XmlString for description, or null.
            target = (XmlString) get_store().find_element_user(DESCRIPTION$8, 0);
            return target;
        }
    }

    /**
     * Sets the "description" element
     */
    @Override
    public void setDescription(String description) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Once created, a description element stays: this class has no method that removes it,
            // and later setDescription calls only change its text.
            target = (SimpleValue) get_store().find_element_user(DESCRIPTION$8, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(DESCRIPTION$8);
            }
            target.setStringValue(description);
        }
    }

    /**
     * Sets (as xml) the "description" element
     */
    @Override
    public void xsetDescription(XmlString description) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Uses the same find-or-add order as setDescription, so both setters write to the same
            // element.
            target = (XmlString) get_store().find_element_user(DESCRIPTION$8, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(DESCRIPTION$8);
            }
            target.set(description);
        }
    }

    /**
     * Gets the "checksum" element
     */
    @Override
    public String getChecksum() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the checksum as a string. The code here does not interpret or check its format
            // in any way.
            target = (SimpleValue) get_store().find_element_user(CHECKSUM$10, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "checksum" element
     */
    @Override
    public XmlString xgetChecksum() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for the checksum, or null when it is absent.
            target = (XmlString) get_store().find_element_user(CHECKSUM$10, 0);
            return target;
        }
    }

    /**
     * True if has "checksum" element
     */
    @Override
    public boolean isSetChecksum() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true whenever at least one checksum child exists, whatever its content.
            return get_store().count_elements(CHECKSUM$10) != 0;
        }
    }

    /**
     * Sets the "checksum" element
     */
    @Override
    public void setChecksum(String checksum) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CHECKSUM$10, 0);
            // Adds the checksum element on the first set only. Repeated calls replace the text of
            // the same child.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CHECKSUM$10);
            }
            target.setStringValue(checksum);
        }
    }

    /**
     * Sets (as xml) the "checksum" element
     */
    @Override
    public void xsetChecksum(XmlString checksum) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CHECKSUM$10, 0);
            // Finds or adds the element first, then copies the value of the XmlString argument
            // into it.
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CHECKSUM$10);
            }
            target.set(checksum);
        }
    }

    /**
     * Unsets the "checksum" element
     */
    @Override
    public void unsetChecksum() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first checksum child. After that getChecksum returns null.
            get_store().remove_element(CHECKSUM$10, 0);
        }
    }

    /**
     * Gets array of all "platform" elements
     */
    @Override
    public PlatformType[] getPlatformArray() {
        synchronized (monitor()) {
            check_orphaned();
            // A fresh list for each call, which the store fills with every platform child in
            // document order.
            List targetList = new ArrayList();
            get_store().find_all_element_users(PLATFORM$12, targetList);
            // Presizing the typed array to the list size means toArray fills it in place. No
            // platform children gives an empty array, never null.
            PlatformType[] result = new PlatformType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "platform" element
     */
    @Override
    public PlatformType getPlatformArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PlatformType target = null;
            // Looks up the i-th platform, counted from zero among platform children only. For
            // example, with two platforms, i = 2 finds nothing and leads to the exception below.
            target = (PlatformType) get_store().find_element_user(PLATFORM$12, i);
            // A missing i-th element is reported as IndexOutOfBoundsException instead of returning
            // null, unlike the single-valued getters in this class.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (PlatformType) target;
        }
    }

    /**
     * Returns number of "platform" element
     */
    @Override
    public int sizeOfPlatformArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count also gives the valid index range for the indexed methods: 0 up to this
            // value minus one.
            return get_store().count_elements(PLATFORM$12);
        }
    }

    /**
     * Sets array of all "platform" element
     */
    @Override
    public void setPlatformArray(PlatformType[] platformArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole platform sequence with the contents of the array. For example,
            // three existing platforms and an array of one leave a single platform that holds the
            // value of platformArray[0].
            arraySetterHelper(platformArray, PLATFORM$12);
        }
    }

    /**
     * Sets ith "platform" element
     */
    @Override
    public void setPlatformArray(int i, PlatformType platform) {
        synchronized (monitor()) {
            check_orphaned();
            PlatformType target = null;
            // Only looks the element up and never adds one, so i must already be below
            // sizeOfPlatformArray. Use addNewPlatform or insertNewPlatform to grow the sequence.
            target = (PlatformType) get_store().find_element_user(PLATFORM$12, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the contents of the given PlatformType into the existing i-th element. The
            // argument object is not placed in the tree.
            target.set(platform);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "platform" element
     */
    @Override
    public PlatformType insertNewPlatform(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PlatformType target = null;
            // The new empty platform goes before the current i-th one, and the later platforms
            // shift up by one. For example, with platforms at 0 and 1, insertNewPlatform(1) puts
            // the new one at 1 and moves the old one at index 1 to index 2.
            target = (PlatformType) get_store().insert_element_user(PLATFORM$12, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "platform" element
     */
    @Override
    public PlatformType addNewPlatform() {
        synchronized (monitor()) {
            check_orphaned();
            PlatformType target = null;
            // Appends an empty platform after the last one and returns it, so the caller can fill
            // it in place.
            target = (PlatformType) get_store().add_element_user(PLATFORM$12);
            return target;
        }
    }

    /**
     * Removes the ith "platform" element
     */
    @Override
    public void removePlatform(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th platform. Every later platform moves down one index, so indexes
            // that a caller saved earlier become out of date.
            get_store().remove_element(PLATFORM$12, i);
        }
    }

    /**
     * Gets the "size" element
     */
    @Override
    public long getSize() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Size is read from the first size child.
            target = (SimpleValue) get_store().find_element_user(SIZE$14, 0);
            // A missing size reads as 0L, which cannot be told apart from an explicit size of 0.
            // isSetSize makes that distinction.
            if (target == null) {
                return 0L;
            }
            // getLongValue converts the element text to a long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "size" element
     */
    @Override
    public XmlLong xgetSize() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            // Returns the XmlLong node, or null when the element is absent. Unlike getSize, this
            // keeps absence visible.
            target = (XmlLong) get_store().find_element_user(SIZE$14, 0);
            return target;
        }
    }

    /**
     * True if has "size" element
     */
    @Override
    public boolean isSetSize() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when a size element exists, even when its value is 0.
            return get_store().count_elements(SIZE$14) != 0;
        }
    }

    /**
     * Sets the "size" element
     */
    @Override
    public void setSize(long size) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SIZE$14, 0);
            if (target == null) {
                // Creates the size element only when it is missing, then stores the long in it.
                target = (SimpleValue) get_store().add_element_user(SIZE$14);
            }
            target.setLongValue(size);
        }
    }

    /**
     * Sets (as xml) the "size" element
     */
    @Override
    public void xsetSize(XmlLong size) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(SIZE$14, 0);
            if (target == null) {
                // Finds or adds the element and then copies the value of the XmlLong argument into
                // it.
                target = (XmlLong) get_store().add_element_user(SIZE$14);
            }
            target.set(size);
        }
    }

    /**
     * Unsets the "size" element
     */
    @Override
    public void unsetSize() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first size child. getSize then falls back to 0L.
            get_store().remove_element(SIZE$14, 0);
        }
    }

    /**
     * Gets the "bugId" element
     */
    @Override
    public long getBugId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(BUGID$44, 0);
            // A missing bugId reads as 0L. Callers that must tell absent from zero should check
            // isSetBugId first.
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "bugId" element
     */
    @Override
    public XmlLong xgetBugId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            // Returns the XmlLong node for bugId, or null when it is absent.
            target = (XmlLong)get_store().find_element_user(BUGID$44, 0);
            return target;
        }
    }
    
    /**
     * True if has "bugId" element
     */
    @Override
    public boolean isSetBugId() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts bugId children, so true means the element exists, whatever its value.
            return get_store().count_elements(BUGID$44) != 0;
        }
    }
    
    /**
     * Sets the "bugId" element
     */
    @Override
    public void setBugId(long bugId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(BUGID$44, 0);
            if (target == null) {
                // Adds the bugId element only on the first call. Later calls overwrite its value.
                target = (SimpleValue)get_store().add_element_user(BUGID$44);
            }
            target.setLongValue(bugId);
        }
    }
    
    /**
     * Sets (as xml) the "bugId" element
     */
    @Override
    public void xsetBugId(XmlLong bugId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(BUGID$44, 0);
            if (target == null) {
                // Uses the same find-or-add order as setBugId, then copies the value of the
                // XmlLong argument.
                target = (XmlLong)get_store().add_element_user(BUGID$44);
            }
            target.set(bugId);
        }
    }
    
    /**
     * Unsets the "bugId" element
     */
    @Override
    public void unsetBugId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first bugId child. getBugId then returns 0L.
            get_store().remove_element(BUGID$44, 0);
        }
    }
    
    /**
     * Gets the "aruId" element
     */
    @Override
    public long getAruId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUID$46, 0);
            // Absence gives 0L here too, so isSetAruId is the only way to tell an unset aruId from
            // a zero one.
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "aruId" element
     */
    @Override
    public XmlLong xgetAruId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            // Returns the XmlLong node for aruId, or null.
            target = (XmlLong)get_store().find_element_user(ARUID$46, 0);
            return target;
        }
    }
    
    /**
     * True if has "aruId" element
     */
    @Override
    public boolean isSetAruId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ARUID$46) != 0;
        }
    }
    
    /**
     * Sets the "aruId" element
     */
    @Override
    public void setAruId(long aruId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUID$46, 0);
            if (target == null) {
                // Uses the find-or-add pattern, so a second call to setAruId keeps one aruId
                // child.
                target = (SimpleValue)get_store().add_element_user(ARUID$46);
            }
            target.setLongValue(aruId);
        }
    }
    
    /**
     * Sets (as xml) the "aruId" element
     */
    @Override
    public void xsetAruId(XmlLong aruId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(ARUID$46, 0);
            if (target == null) {
                // Finds or adds the element and then copies the value of the XmlLong argument into
                // it.
                target = (XmlLong)get_store().add_element_user(ARUID$46);
            }
            target.set(aruId);
        }
    }
    
    /**
     * Unsets the "aruId" element
     */
    @Override
    public void unsetAruId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first aruId child.
            get_store().remove_element(ARUID$46, 0);
        }
    }
    
    /**
     * Gets the "aruStatus" element
     */
    @Override
    public String getAruStatus() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUSTATUS$48, 0);
            // Unlike the numeric ids next to it, aruStatus is a string, so absence shows up as
            // null rather than 0.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "aruStatus" element
     */
    @Override
    public XmlString xgetAruStatus() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for aruStatus, or null.
            target = (XmlString)get_store().find_element_user(ARUSTATUS$48, 0);
            return target;
        }
    }
    
    /**
     * True if has "aruStatus" element
     */
    @Override
    public boolean isSetAruStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when at least one aruStatus child exists.
            return get_store().count_elements(ARUSTATUS$48) != 0;
        }
    }
    
    /**
     * Sets the "aruStatus" element
     */
    @Override
    public void setAruStatus(String aruStatus) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUSTATUS$48, 0);
            if (target == null) {
                // Adds the element on the first set only. Later calls rewrite its text.
                target = (SimpleValue)get_store().add_element_user(ARUSTATUS$48);
            }
            target.setStringValue(aruStatus);
        }
    }
    
    /**
     * Sets (as xml) the "aruStatus" element
     */
    @Override
    public void xsetAruStatus(XmlString aruStatus) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARUSTATUS$48, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlString argument.
                target = (XmlString)get_store().add_element_user(ARUSTATUS$48);
            }
            target.set(aruStatus);
        }
    }
    
    /**
     * Unsets the "aruStatus" element
     */
    @Override
    public void unsetAruStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first aruStatus child, after which getAruStatus returns null.
            get_store().remove_element(ARUSTATUS$48, 0);
        }
    }
    
    /**
     * Gets array of all "cr" elements
     */
    @Override
    public String[] getCrArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Gathers every cr child in document order.
            get_store().find_all_element_users(CR$16, targetList);
            String[] result = new String[targetList.size()];
            final int len = targetList.size();
            // Unwraps each element into its string, so the array that is returned is separate from
            // the document: changing an entry in it does not change the XML. For example, two cr
            // children give an array of two strings.
            for (int i = 0; i < len; i++) {
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            }

            return result;
        }
    }

    /**
     * Gets ith "cr" element
     */
    @Override
    public String getCrArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks up the i-th cr among cr children only, counted from zero.
            target = (SimpleValue) get_store().find_element_user(CR$16, i);
            // An index at or past the count ends in IndexOutOfBoundsException here. It does not
            // return null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) array of all "cr" elements
     */
    @Override
    public XmlString[] xgetCrArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(CR$16, targetList);
            // Unlike getCrArray, this array holds the XmlString objects of the store, so setting
            // one of them changes the document.
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "cr" element
     */
    @Override
    public XmlString xgetCrArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CR$16, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (XmlString) target;
        }
    }

    /**
     * Returns number of "cr" element
     */
    @Override
    public int sizeOfCrArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives the number of cr children, which is one more than the highest valid index for
            // the indexed methods.
            return get_store().count_elements(CR$16);
        }
    }

    /**
     * Sets array of all "cr" element
     */
    @Override
    public void setCrArray(String[] crArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Rewrites the whole cr sequence to match the array, one child for each string in
            // array order. Existing children beyond the length of the array are removed.
            arraySetterHelper(crArray, CR$16);
        }
    }

    /**
     * Sets ith "cr" element
     */
    @Override
    public void setCrArray(int i, String cr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Only looks the element up and never adds one, so this changes an existing cr and
            // cannot grow the list.
            target = (SimpleValue) get_store().find_element_user(CR$16, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Replaces the text of the i-th cr in place; its position stays the same.
            target.setStringValue(cr);
        }
    }

    /**
     * Sets (as xml) array of all "cr" element
     */
    @Override
    public void xsetCrArray(XmlString[] crArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Same whole-sequence replacement as setCrArray, but takes the values from XmlString
            // objects.
            arraySetterHelper(crArray, CR$16);
        }
    }

    /**
     * Sets (as xml) ith "cr" element
     */
    @Override
    public void xsetCrArray(int i, XmlString cr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Fails with IndexOutOfBoundsException if i does not name an existing cr, before
            // anything is written.
            target = (XmlString) get_store().find_element_user(CR$16, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the value of the XmlString argument into the existing i-th cr.
            target.set(cr);
        }
    }

    /**
     * Inserts the value as the ith "cr" element
     */
    @Override
    public void insertCr(int i, String cr) {
        synchronized (monitor()) {
            check_orphaned();
            // Inserts a fresh element before the current i-th cr and gives it the text at once.
            // For example, crs [a, b] followed by insertCr(0, z) become [z, a, b].
            SimpleValue target = (SimpleValue) get_store().insert_element_user(CR$16, i);
            target.setStringValue(cr);
        }
    }

    /**
     * Appends the value as the last "cr" element
     */
    @Override
    public void addCr(String cr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends after the last cr. For example, [a, b] followed by addCr(z) become [a, b,
            // z].
            target = (SimpleValue) get_store().add_element_user(CR$16);
            target.setStringValue(cr);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "cr" element
     */
    @Override
    public XmlString insertNewCr(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Inserts an empty cr at position i and returns it for the caller to fill. Later crs
            // shift up by one.
            target = (XmlString) get_store().insert_element_user(CR$16, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "cr" element
     */
    @Override
    public XmlString addNewCr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Appends an empty cr and returns it. The element stays empty until the caller sets a
            // value on it.
            target = (XmlString) get_store().add_element_user(CR$16);
            return target;
        }
    }

    /**
     * Removes the ith "cr" element
     */
    @Override
    public void removeCr(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th cr. Later crs move down by one index.
            get_store().remove_element(CR$16, i);
        }
    }

    /**
     * Gets array of all "category" elements
     */
    @Override
    public String[] getCategoryArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects every category child in document order.
            get_store().find_all_element_users(CATEGORY$18, targetList);
            String[] result = new String[targetList.size()];
            final int len = targetList.size();
            // Copies out each category as a string, so the result is separate from the XML. No
            // category children give an empty array.
            for (int i = 0; i < len; i++) {
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            }

            return result;
        }
    }

    /**
     * Gets ith "category" element
     */
    @Override
    public String getCategoryArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds the i-th category, counted from zero among category children.
            target = (SimpleValue) get_store().find_element_user(CATEGORY$18, i);
            // A missing index ends in IndexOutOfBoundsException, the same as for the other
            // repeating children.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) array of all "category" elements
     */
    @Override
    public XmlString[] xgetCategoryArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(CATEGORY$18, targetList);
            // Holds the XmlString objects of the store themselves, so changes made through them
            // reach the document.
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "category" element
     */
    @Override
    public XmlString xgetCategoryArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CATEGORY$18, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (XmlString) target;
        }
    }

    /**
     * Returns number of "category" element
     */
    @Override
    public int sizeOfCategoryArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The number of category children, which bounds the valid index range.
            return get_store().count_elements(CATEGORY$18);
        }
    }

    /**
     * Sets array of all "category" element
     */
    @Override
    public void setCategoryArray(String[] categoryArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces every category with the strings of the array, in order. Children beyond the
            // length of the array are dropped.
            arraySetterHelper(categoryArray, CATEGORY$18);
        }
    }

    /**
     * Sets ith "category" element
     */
    @Override
    public void setCategoryArray(int i, String category) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Changes an existing category only, and never adds one.
            target = (SimpleValue) get_store().find_element_user(CATEGORY$18, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(category);
        }
    }

    /**
     * Sets (as xml) array of all "category" element
     */
    @Override
    public void xsetCategoryArray(XmlString[] categoryArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Whole-sequence replacement that takes its values from XmlString objects.
            arraySetterHelper(categoryArray, CATEGORY$18);
        }
    }

    /**
     * Sets (as xml) ith "category" element
     */
    @Override
    public void xsetCategoryArray(int i, XmlString category) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Fails when i is past the last category, before any value is copied.
            target = (XmlString) get_store().find_element_user(CATEGORY$18, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(category);
        }
    }

    /**
     * Inserts the value as the ith "category" element
     */
    @Override
    public void insertCategory(int i, String category) {
        synchronized (monitor()) {
            check_orphaned();
            // Inserts before the current i-th category and sets the text right away. For example,
            // [x, y] with insertCategory(1, z) become [x, z, y].
            SimpleValue target = (SimpleValue) get_store().insert_element_user(CATEGORY$18, i);
            target.setStringValue(category);
        }
    }

    /**
     * Appends the value as the last "category" element
     */
    @Override
    public void addCategory(String category) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends a category holding the given text after all existing ones.
            target = (SimpleValue) get_store().add_element_user(CATEGORY$18);
            target.setStringValue(category);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "category" element
     */
    @Override
    public XmlString insertNewCategory(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Inserts an empty category at i and returns it for the caller to fill.
            target = (XmlString) get_store().insert_element_user(CATEGORY$18, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "category" element
     */
    @Override
    public XmlString addNewCategory() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Appends an empty category and returns it.
            target = (XmlString) get_store().add_element_user(CATEGORY$18);
            return target;
        }
    }

    /**
     * Removes the ith "category" element
     */
    @Override
    public void removeCategory(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th category. Later indexes shift down by one.
            get_store().remove_element(CATEGORY$18, i);
        }
    }

    /**
     * Gets the "external" element
     */
    @Override
    public boolean getExternal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the first external child.
            target = (SimpleValue) get_store().find_element_user(EXTERNAL$20, 0);
            // A missing external reads as false, which cannot be told apart from an explicit false
            // without isSetExternal.
            if (target == null) {
                return false;
            }
            // getBooleanValue converts the stored boolean text to a Java boolean.
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "external" element
     */
    @Override
    public XmlBoolean xgetExternal() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Returns the XmlBoolean node, or null when the element is absent. This keeps absence
            // visible, where getExternal would show false.
            target = (XmlBoolean) get_store().find_element_user(EXTERNAL$20, 0);
            return target;
        }
    }

    /**
     * True if has "external" element
     */
    @Override
    public boolean isSetExternal() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when an external element exists, even when its value is false.
            return get_store().count_elements(EXTERNAL$20) != 0;
        }
    }

    /**
     * Sets the "external" element
     */
    @Override
    public void setExternal(boolean external) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(EXTERNAL$20, 0);
            if (target == null) {
                // Creates the element on first use, so setExternal(false) still adds a child and
                // makes isSetExternal true.
                target = (SimpleValue) get_store().add_element_user(EXTERNAL$20);
            }
            target.setBooleanValue(external);
        }
    }

    /**
     * Sets (as xml) the "external" element
     */
    @Override
    public void xsetExternal(XmlBoolean external) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_element_user(EXTERNAL$20, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlBoolean argument into
                // it.
                target = (XmlBoolean) get_store().add_element_user(EXTERNAL$20);
            }
            target.set(external);
        }
    }

    /**
     * Unsets the "external" element
     */
    @Override
    public void unsetExternal() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first external child. getExternal then falls back to false.
            get_store().remove_element(EXTERNAL$20, 0);
        }
    }

    /**
     * Gets the "publisher" element
     */
    @Override
    public String getPublisher() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the first publisher child, or returns null when there is none.
            target = (SimpleValue) get_store().find_element_user(PUBLISHER$22, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "publisher" element
     */
    @Override
    public XmlString xgetPublisher() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for publisher, or null.
            target = (XmlString) get_store().find_element_user(PUBLISHER$22, 0);
            return target;
        }
    }

    /**
     * True if has "publisher" element
     */
    @Override
    public boolean isSetPublisher() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when at least one publisher child exists.
            return get_store().count_elements(PUBLISHER$22) != 0;
        }
    }

    /**
     * Sets the "publisher" element
     */
    @Override
    public void setPublisher(String publisher) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PUBLISHER$22, 0);
            if (target == null) {
                // Adds the publisher element only when it is missing, so repeated calls keep one
                // child.
                target = (SimpleValue) get_store().add_element_user(PUBLISHER$22);
            }
            target.setStringValue(publisher);
        }
    }

    /**
     * Sets (as xml) the "publisher" element
     */
    @Override
    public void xsetPublisher(XmlString publisher) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PUBLISHER$22, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlString argument.
                target = (XmlString) get_store().add_element_user(PUBLISHER$22);
            }
            target.set(publisher);
        }
    }

    /**
     * Unsets the "publisher" element
     */
    @Override
    public void unsetPublisher() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first publisher child.
            get_store().remove_element(PUBLISHER$22, 0);
        }
    }

    /**
     * Gets the "publishDateTime" element
     */
    @Override
    public Calendar getPublishDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PUBLISHDATETIME$24, 0);
            if (target == null) {
                return null;
            }
            // Parses the stored dateTime text into a Calendar. A missing element returns null just
            // above.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "publishDateTime" element
     */
    @Override
    public XmlDateTime xgetPublishDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            // Returns the XmlDateTime node for publishDateTime, or null.
            target = (XmlDateTime) get_store().find_element_user(PUBLISHDATETIME$24, 0);
            return target;
        }
    }

    /**
     * True if has "publishDateTime" element
     */
    @Override
    public boolean isSetPublishDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when a publishDateTime element exists.
            return get_store().count_elements(PUBLISHDATETIME$24) != 0;
        }
    }

    /**
     * Sets the "publishDateTime" element
     */
    @Override
    public void setPublishDateTime(Calendar publishDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PUBLISHDATETIME$24, 0);
            if (target == null) {
                // Creates the element on the first set, then formats the Calendar into it.
                target = (SimpleValue) get_store().add_element_user(PUBLISHDATETIME$24);
            }
            target.setCalendarValue(publishDateTime);
        }
    }

    /**
     * Sets (as xml) the "publishDateTime" element
     */
    @Override
    public void xsetPublishDateTime(XmlDateTime publishDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(PUBLISHDATETIME$24, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlDateTime argument.
                target = (XmlDateTime) get_store().add_element_user(PUBLISHDATETIME$24);
            }
            target.set(publishDateTime);
        }
    }

    /**
     * Unsets the "publishDateTime" element
     */
    @Override
    public void unsetPublishDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first publishDateTime child. getPublishDateTime then returns null.
            get_store().remove_element(PUBLISHDATETIME$24, 0);
        }
    }

    /**
     * Gets the "scope" element
     */
    @Override
    public PatchScopeEnum.Enum getScope() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCOPE$26, 0);
            // A missing scope reads as null, so callers must handle null before they compare it
            // with enum constants.
            if (target == null) {
                return null;
            }
            // getEnumValue gives the enumeration constant that matches the stored text, and the
            // cast narrows it to the scope enum type.
            return (PatchScopeEnum.Enum) target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "scope" element
     */
    @Override
    public PatchScopeEnum xgetScope() {
        synchronized (monitor()) {
            check_orphaned();
            PatchScopeEnum target = null;
            // Returns the PatchScopeEnum node, or null. Through this node the lexical value of the
            // element can be read or written directly.
            target = (PatchScopeEnum) get_store().find_element_user(SCOPE$26, 0);
            return target;
        }
    }

    /**
     * True if has "scope" element
     */
    @Override
    public boolean isSetScope() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true whenever a scope element exists.
            return get_store().count_elements(SCOPE$26) != 0;
        }
    }

    /**
     * Sets the "scope" element
     */
    @Override
    public void setScope(PatchScopeEnum.Enum scope) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCOPE$26, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(SCOPE$26);
            }
            // setEnumValue writes the text of the chosen constant into the element, which was
            // created above if it was missing.
            target.setEnumValue(scope);
        }
    }

    /**
     * Sets (as xml) the "scope" element
     */
    @Override
    public void xsetScope(PatchScopeEnum scope) {
        synchronized (monitor()) {
            check_orphaned();
            PatchScopeEnum target = null;
            target = (PatchScopeEnum) get_store().find_element_user(SCOPE$26, 0);
            if (target == null) {
                target = (PatchScopeEnum) get_store().add_element_user(SCOPE$26);
            }
            // Copies the value of the PatchScopeEnum argument into this document's scope element.
            target.set(scope);
        }
    }

    /**
     * Unsets the "scope" element
     */
    @Override
    public void unsetScope() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first scope child, after which getScope returns null.
            get_store().remove_element(SCOPE$26, 0);
        }
    }

    /**
     * Gets the "restart" element
     */
    @Override
    public String getRestart() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Restart is held as free text, not as an enumeration like scope and severity.
            target = (SimpleValue) get_store().find_element_user(RESTART$28, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "restart" element
     */
    @Override
    public XmlString xgetRestart() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for restart, or null.
            target = (XmlString) get_store().find_element_user(RESTART$28, 0);
            return target;
        }
    }

    /**
     * True if has "restart" element
     */
    @Override
    public boolean isSetRestart() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when at least one restart child exists.
            return get_store().count_elements(RESTART$28) != 0;
        }
    }

    /**
     * Sets the "restart" element
     */
    @Override
    public void setRestart(String restart) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(RESTART$28, 0);
            if (target == null) {
                // Adds the restart element on the first set only.
                target = (SimpleValue) get_store().add_element_user(RESTART$28);
            }
            target.setStringValue(restart);
        }
    }

    /**
     * Sets (as xml) the "restart" element
     */
    @Override
    public void xsetRestart(XmlString restart) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(RESTART$28, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlString argument.
                target = (XmlString) get_store().add_element_user(RESTART$28);
            }
            target.set(restart);
        }
    }

    /**
     * Unsets the "restart" element
     */
    @Override
    public void unsetRestart() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first restart child.
            get_store().remove_element(RESTART$28, 0);
        }
    }

    /**
     * Gets the "severity" element
     */
    @Override
    public PatchSeverityEnum.Enum getSeverity() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SEVERITY$30, 0);
            // Severity has no isSet or unset method here. This null is the presence check, and
            // once a severity element exists this class offers no way to remove it.
            if (target == null) {
                return null;
            }
            // Maps the stored text to its enumeration constant and casts it to the severity enum
            // type.
            return (PatchSeverityEnum.Enum) target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "severity" element
     */
    @Override
    public PatchSeverityEnum xgetSeverity() {
        synchronized (monitor()) {
            check_orphaned();
            PatchSeverityEnum target = null;
            // Returns the PatchSeverityEnum node, or null when the element is absent.
            target = (PatchSeverityEnum) get_store().find_element_user(SEVERITY$30, 0);
            return target;
        }
    }

    /**
     * Sets the "severity" element
     */
    @Override
    public void setSeverity(PatchSeverityEnum.Enum severity) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SEVERITY$30, 0);
            if (target == null) {
                // Creates the severity element only when it is missing, then writes the text of
                // the constant.
                target = (SimpleValue) get_store().add_element_user(SEVERITY$30);
            }
            target.setEnumValue(severity);
        }
    }

    /**
     * Sets (as xml) the "severity" element
     */
    @Override
    public void xsetSeverity(PatchSeverityEnum severity) {
        synchronized (monitor()) {
            check_orphaned();
            PatchSeverityEnum target = null;
            target = (PatchSeverityEnum) get_store().find_element_user(SEVERITY$30, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the PatchSeverityEnum
                // argument.
                target = (PatchSeverityEnum) get_store().add_element_user(SEVERITY$30);
            }
            target.set(severity);
        }
    }

    /**
     * Gets the "privateCode" element
     */
    @Override
    public String getPrivateCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads privateCode as a plain string, or null when it is absent.
            target = (SimpleValue) get_store().find_element_user(PRIVATECODE$32, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "privateCode" element
     */
    @Override
    public XmlString xgetPrivateCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for privateCode, or null.
            target = (XmlString) get_store().find_element_user(PRIVATECODE$32, 0);
            return target;
        }
    }

    /**
     * True if has "privateCode" element
     */
    @Override
    public boolean isSetPrivateCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when a privateCode child exists.
            return get_store().count_elements(PRIVATECODE$32) != 0;
        }
    }

    /**
     * Sets the "privateCode" element
     */
    @Override
    public void setPrivateCode(String privateCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PRIVATECODE$32, 0);
            if (target == null) {
                // Adds the element on the first set only. Repeated calls rewrite its text.
                target = (SimpleValue) get_store().add_element_user(PRIVATECODE$32);
            }
            target.setStringValue(privateCode);
        }
    }

    /**
     * Sets (as xml) the "privateCode" element
     */
    @Override
    public void xsetPrivateCode(XmlString privateCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PRIVATECODE$32, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlString argument.
                target = (XmlString) get_store().add_element_user(PRIVATECODE$32);
            }
            target.set(privateCode);
        }
    }

    /**
     * Unsets the "privateCode" element
     */
    @Override
    public void unsetPrivateCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first privateCode child.
            get_store().remove_element(PRIVATECODE$32, 0);
        }
    }

    /**
     * Gets the "invalidator" element
     */
    @Override
    public String getInvalidator() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the first invalidator child, or returns null when there is none.
            target = (SimpleValue) get_store().find_element_user(INVALIDATOR$34, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "invalidator" element
     */
    @Override
    public XmlString xgetInvalidator() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for invalidator, or null.
            target = (XmlString) get_store().find_element_user(INVALIDATOR$34, 0);
            return target;
        }
    }

    /**
     * True if has "invalidator" element
     */
    @Override
    public boolean isSetInvalidator() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true whenever at least one invalidator element is present.
            return get_store().count_elements(INVALIDATOR$34) != 0;
        }
    }

    /**
     * Sets the "invalidator" element
     */
    @Override
    public void setInvalidator(String invalidator) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(INVALIDATOR$34, 0);
            if (target == null) {
                // Creates the invalidator element only when it is absent.
                target = (SimpleValue) get_store().add_element_user(INVALIDATOR$34);
            }
            target.setStringValue(invalidator);
        }
    }

    /**
     * Sets (as xml) the "invalidator" element
     */
    @Override
    public void xsetInvalidator(XmlString invalidator) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(INVALIDATOR$34, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlString argument.
                target = (XmlString) get_store().add_element_user(INVALIDATOR$34);
            }
            target.set(invalidator);
        }
    }

    /**
     * Unsets the "invalidator" element
     */
    @Override
    public void unsetInvalidator() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first invalidator child.
            get_store().remove_element(INVALIDATOR$34, 0);
        }
    }

    /**
     * Gets the "invalidateDateTime" element
     */
    @Override
    public Calendar getInvalidateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(INVALIDATEDATETIME$36, 0);
            if (target == null) {
                return null;
            }
            // Converts the stored dateTime text to a Calendar. An absent element returns null
            // above.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "invalidateDateTime" element
     */
    @Override
    public XmlDateTime xgetInvalidateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            // Returns the XmlDateTime node for invalidateDateTime, or null.
            target = (XmlDateTime) get_store().find_element_user(INVALIDATEDATETIME$36, 0);
            return target;
        }
    }

    /**
     * True if has "invalidateDateTime" element
     */
    @Override
    public boolean isSetInvalidateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when the invalidateDateTime element exists.
            return get_store().count_elements(INVALIDATEDATETIME$36) != 0;
        }
    }

    /**
     * Sets the "invalidateDateTime" element
     */
    @Override
    public void setInvalidateDateTime(Calendar invalidateDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(INVALIDATEDATETIME$36, 0);
            if (target == null) {
                // Adds the element on the first set, then formats the Calendar into it.
                target = (SimpleValue) get_store().add_element_user(INVALIDATEDATETIME$36);
            }
            target.setCalendarValue(invalidateDateTime);
        }
    }

    /**
     * Sets (as xml) the "invalidateDateTime" element
     */
    @Override
    public void xsetInvalidateDateTime(XmlDateTime invalidateDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(INVALIDATEDATETIME$36, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlDateTime argument.
                target = (XmlDateTime) get_store().add_element_user(INVALIDATEDATETIME$36);
            }
            target.set(invalidateDateTime);
        }
    }

    /**
     * Unsets the "invalidateDateTime" element
     */
    @Override
    public void unsetInvalidateDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first invalidateDateTime child.
            get_store().remove_element(INVALIDATEDATETIME$36, 0);
        }
    }

    /**
     * Gets the "isCommonCompsPatch" element
     */
    @Override
    public boolean getIsCommonCompsPatch() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ISCOMMONCOMPSPATCH$38, 0);
            // A missing isCommonCompsPatch reads as false, the same as an explicit false.
            // isSetIsCommonCompsPatch tells the two apart.
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "isCommonCompsPatch" element
     */
    @Override
    public XmlBoolean xgetIsCommonCompsPatch() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Returns the XmlBoolean node, or null. This keeps absence visible, where the boolean
            // getter would show false.
            target = (XmlBoolean) get_store().find_element_user(ISCOMMONCOMPSPATCH$38, 0);
            return target;
        }
    }

    /**
     * True if has "isCommonCompsPatch" element
     */
    @Override
    public boolean isSetIsCommonCompsPatch() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when the element exists, whatever boolean it holds.
            return get_store().count_elements(ISCOMMONCOMPSPATCH$38) != 0;
        }
    }

    /**
     * Sets the "isCommonCompsPatch" element
     */
    @Override
    public void setIsCommonCompsPatch(boolean isCommonCompsPatch) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ISCOMMONCOMPSPATCH$38, 0);
            if (target == null) {
                // Creates the element on the first call, so even a false value makes the element
                // present.
                target = (SimpleValue) get_store().add_element_user(ISCOMMONCOMPSPATCH$38);
            }
            target.setBooleanValue(isCommonCompsPatch);
        }
    }

    /**
     * Sets (as xml) the "isCommonCompsPatch" element
     */
    @Override
    public void xsetIsCommonCompsPatch(XmlBoolean isCommonCompsPatch) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_element_user(ISCOMMONCOMPSPATCH$38, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlBoolean argument.
                target = (XmlBoolean) get_store().add_element_user(ISCOMMONCOMPSPATCH$38);
            }
            target.set(isCommonCompsPatch);
        }
    }

    /**
     * Unsets the "isCommonCompsPatch" element
     */
    @Override
    public void unsetIsCommonCompsPatch() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first isCommonCompsPatch child, so the getter falls back to false.
            get_store().remove_element(ISCOMMONCOMPSPATCH$38, 0);
        }
    }

    /**
     * Gets the "masterPatchId" element
     */
    @Override
    public String getMasterPatchId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // masterPatchId is single-valued, unlike clonedPatchId below. Only its first child is
            // read.
            target = (SimpleValue) get_store().find_element_user(MASTERPATCHID$40, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "masterPatchId" element
     */
    @Override
    public XmlString xgetMasterPatchId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for masterPatchId, or null.
            target = (XmlString) get_store().find_element_user(MASTERPATCHID$40, 0);
            return target;
        }
    }

    /**
     * True if has "masterPatchId" element
     */
    @Override
    public boolean isSetMasterPatchId() {
        synchronized (monitor()) {
            check_orphaned();
            // Gives true when a masterPatchId child exists.
            return get_store().count_elements(MASTERPATCHID$40) != 0;
        }
    }

    /**
     * Sets the "masterPatchId" element
     */
    @Override
    public void setMasterPatchId(String masterPatchId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(MASTERPATCHID$40, 0);
            if (target == null) {
                // Adds the element only when it is missing, so a single masterPatchId child is
                // kept.
                target = (SimpleValue) get_store().add_element_user(MASTERPATCHID$40);
            }
            target.setStringValue(masterPatchId);
        }
    }

    /**
     * Sets (as xml) the "masterPatchId" element
     */
    @Override
    public void xsetMasterPatchId(XmlString masterPatchId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(MASTERPATCHID$40, 0);
            if (target == null) {
                // Finds or adds the element, then copies the value of the XmlString argument.
                target = (XmlString) get_store().add_element_user(MASTERPATCHID$40);
            }
            target.set(masterPatchId);
        }
    }

    /**
     * Unsets the "masterPatchId" element
     */
    @Override
    public void unsetMasterPatchId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first masterPatchId child.
            get_store().remove_element(MASTERPATCHID$40, 0);
        }
    }

    /**
     * Gets array of all "clonedPatchId" elements
     */
    @Override
    public String[] getClonedPatchIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects every clonedPatchId child in document order.
            get_store().find_all_element_users(CLONEDPATCHID$42, targetList);
            String[] result = new String[targetList.size()];
            final int len = targetList.size();
            // Unwraps each element into a string, so edits to the returned array do not reach the
            // XML. No such children give an empty array.
            for (int i = 0; i < len; i++) {
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            }

            return result;
        }
    }

    /**
     * Gets ith "clonedPatchId" element
     */
    @Override
    public String getClonedPatchIdArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds the i-th clonedPatchId, counted from zero among those children only.
            target = (SimpleValue) get_store().find_element_user(CLONEDPATCHID$42, i);
            // A missing index ends in IndexOutOfBoundsException, not in a null return.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) array of all "clonedPatchId" elements
     */
    @Override
    public XmlString[] xgetClonedPatchIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(CLONEDPATCHID$42, targetList);
            // Holds the XmlString objects of the store, so setting one of them changes the
            // document.
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "clonedPatchId" element
     */
    @Override
    public XmlString xgetClonedPatchIdArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CLONEDPATCHID$42, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (XmlString) target;
        }
    }

    /**
     * Returns number of "clonedPatchId" element
     */
    @Override
    public int sizeOfClonedPatchIdArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The number of clonedPatchId children, which bounds the valid indexes.
            return get_store().count_elements(CLONEDPATCHID$42);
        }
    }

    /**
     * Sets array of all "clonedPatchId" element
     */
    @Override
    public void setClonedPatchIdArray(String[] clonedPatchIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole clonedPatchId sequence with the strings of the array, in order.
            arraySetterHelper(clonedPatchIdArray, CLONEDPATCHID$42);
        }
    }

    /**
     * Sets ith "clonedPatchId" element
     */
    @Override
    public void setClonedPatchIdArray(int i, String clonedPatchId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Changes an existing element only, and never adds one, so i must be below
            // sizeOfClonedPatchIdArray.
            target = (SimpleValue) get_store().find_element_user(CLONEDPATCHID$42, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(clonedPatchId);
        }
    }

    /**
     * Sets (as xml) array of all "clonedPatchId" element
     */
    @Override
    public void xsetClonedPatchIdArray(XmlString[] clonedPatchIdArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Whole-sequence replacement that takes its values from XmlString objects.
            arraySetterHelper(clonedPatchIdArray, CLONEDPATCHID$42);
        }
    }

    /**
     * Sets (as xml) ith "clonedPatchId" element
     */
    @Override
    public void xsetClonedPatchIdArray(int i, XmlString clonedPatchId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Fails when i does not name an existing clonedPatchId, before anything is copied.
            target = (XmlString) get_store().find_element_user(CLONEDPATCHID$42, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(clonedPatchId);
        }
    }

    /**
     * Inserts the value as the ith "clonedPatchId" element
     */
    @Override
    public void insertClonedPatchId(int i, String clonedPatchId) {
        synchronized (monitor()) {
            check_orphaned();
            // Inserts before the current i-th element and sets its text. For example, [p, q] with
            // insertClonedPatchId(2, r) become [p, q, r].
            SimpleValue target = (SimpleValue) get_store().insert_element_user(CLONEDPATCHID$42, i);
            target.setStringValue(clonedPatchId);
        }
    }

    /**
     * Appends the value as the last "clonedPatchId" element
     */
    @Override
    public void addClonedPatchId(String clonedPatchId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends a clonedPatchId holding the given text after all existing ones.
            target = (SimpleValue) get_store().add_element_user(CLONEDPATCHID$42);
            target.setStringValue(clonedPatchId);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "clonedPatchId" element
     */
    @Override
    public XmlString insertNewClonedPatchId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Inserts an empty clonedPatchId at i and returns it for the caller to fill.
            target = (XmlString) get_store().insert_element_user(CLONEDPATCHID$42, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "clonedPatchId" element
     */
    @Override
    public XmlString addNewClonedPatchId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Appends an empty clonedPatchId and returns it.
            target = (XmlString) get_store().add_element_user(CLONEDPATCHID$42);
            return target;
        }
    }

    /**
     * Removes the ith "clonedPatchId" element
     */
    @Override
    public void removeClonedPatchId(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th clonedPatchId. Later ones move down one index.
            get_store().remove_element(CLONEDPATCHID$42, i);
        }
    }
}
