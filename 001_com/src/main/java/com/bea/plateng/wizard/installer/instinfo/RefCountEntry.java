/*
 * One line of the reference catalog: a destination path, how many installed features reference it,
 * and whether it may be removed once unreferenced. An entry is built either fresh with a count of
 * one or from a parsed entry element. Entries are ordered by path through Utils.comparePaths, and
 * update folds another entry for the same path into this one. RefCountInfo inserts fresh entries
 * as features install and decrements them as features uninstall, then writes each entry back
 * through createElement.
 */
package com.bea.plateng.wizard.installer.instinfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RefCountEntry extends InstInfoXMLObject implements ListEntry {
    private String _dest;
    private int _refcount;
    private boolean _isUninstallable;

    /**
     * Constructor for working with ListEntry instances.
     */
    RefCountEntry(String dest, boolean isUninstallable) {
        _dest = Utils.fixSlashes(dest);
        _isUninstallable = isUninstallable;
        // A fresh entry stands for one reference; merging it into a stored entry through update
        // adds one to that count.
        _refcount = 1;
    }
    
    /**
     * Construct a RefCountEntry from a "entry" element.
     * @param elem the element to parse
     */
    RefCountEntry(Element elem) {
        _dest = elem.getAttribute(RC_DEST_KEY);
        try {
            // A missing attribute comes back as an empty string, which throws
            // NumberFormatException just as non-numeric text does, so both fall back to one
            // reference.
            _refcount = Integer.parseInt(elem.getAttribute(RC_REFCOUNT_KEY));
        } catch (NumberFormatException ex) {
            _refcount = 1;
        }
        String uninst = elem.getAttribute(RC_UNINSTALLABLE_KEY);
        // An absent or empty attribute counts as uninstallable; otherwise only "true", ignoring
        // case, does, so "yes" reads as false.
        _isUninstallable = (uninst == null || uninst.length() == 0) ||
            Boolean.valueOf(uninst).booleanValue();
    }

    public String getDest() { return _dest; }
    
    public int getRefCount() { return _refcount; }

    public boolean isUninstallable() { return _isUninstallable; }
    
    public void increment() { _refcount++; }

    public void decrement() {
        // Floors the count at zero, so repeated uninstalls of the same path never make it
        // negative.
        if (_refcount > 0) {
            _refcount--;
        }
    }

    // implements Comparable
    public int compareTo(Object o) {
        return compareTo((RefCountEntry)o);
    }

    public int compareTo(com.bea.plateng.wizard.installer.instinfo.RefCountEntry entry) {
        // Ordering goes by path alone, so count and flag play no part in comparing or finding an
        // entry.
        return Utils.comparePaths(getDest(), entry.getDest());
    }

    // implements ListEntry
    public void update(ListEntry src) {
        update((RefCountEntry)src);
    }

    public void update(com.bea.plateng.wizard.installer.instinfo.RefCountEntry src) {
        // Counts add, e.g. 2 merged with 1 gives 3, and the flag stays true only if both are
        // uninstallable, so one non-removable reference keeps the path.
        _refcount += src.getRefCount();
        _isUninstallable = _isUninstallable && src.isUninstallable();
    }

    // overrides Object
    public String toString() {
        return getDest() + " (" + getRefCount() + ", " +
            (_isUninstallable ? "uninstallable" : "not uninstallable") + ")";
    }

    // implements InstInfoXMLObject; no element for an unreferenced, uninstallable entry
    protected Element createElement(Document doc) {
        // A non-uninstallable entry is still written at count zero; when every entry is dropped,
        // RefCountInfo.createElement returns null and save deletes the catalog file instead.
        if (_refcount == 0 && _isUninstallable) {
            return null;
        }
        Element el = doc.createElement(RC_ENTRY_TAG);
        el.setAttribute(RC_DEST_KEY, _dest);
        el.setAttribute(RC_REFCOUNT_KEY, String.valueOf(_refcount));
        el.setAttribute(RC_UNINSTALLABLE_KEY, String.valueOf(_isUninstallable));
        return el;
    }
}
