/*
 * Records one installed directory by path and warning flag, ordered and merged by path within a
 * component's list, and read from or written to a "directory" element.
 */
package com.bea.plateng.wizard.installer.instinfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class UninstallDirEntry extends UninstallEntry implements UninstallDirEntryI {
    private String _path;
    private boolean _warning;

    /**
     * Builds a lookup key that holds only a path and has no owning component, so remove() on it
     * returns false.
     */
    static ListEntry createKeyObject(String path) {
        return new UninstallDirEntry(null, path, false, true);
    }

    UninstallDirEntry(UninstallCompInfo comp, String path, boolean warning, boolean uninstall) {
        super(comp, uninstall);
        this._path = Utils.fixSlashes(path);
        this._warning = warning;
    }

    UninstallDirEntry(UninstallCompInfo comp, Element elem) {
        super(comp, elem);
        _path = elem.getAttribute("dest");
        // a record of a home copied from another names that home's files
        if (comp != null && comp.getProductInfo() != null)
            _path = comp.getProductInfo().relocate(_path);
        // Boolean.valueOf gives true only for the text "true" in any letter case; a missing
        // attribute yields false.
        _warning = Boolean.valueOf(elem.getAttribute("warning"));
    }

    public boolean remove() {
        UninstallCompInfo cinfo = getCompInfo();
        return (cinfo == null ? false : cinfo.removeDirEntry(this));
    }

    public String getPath() {
        return _path;
    }

    public boolean getWarning() {
        return _warning;
    }

    public String toString() {
        return getPath();
    }

    public int compareTo(Object o) {
        return compareTo((UninstallDirEntry)o);
    }

    public int compareTo(UninstallDirEntry entry) {
        // Ordering, and so uniqueness within the lists, depends only on the path.
        return Utils.comparePaths(_path, entry._path);
    }

    public void update(ListEntry src) {
        update((UninstallDirEntry)src);
    }

    public void update(UninstallDirEntry src) {
        _path = src.getPath();
        // After a merge the warning stays set if either copy had it.
        _warning = (_warning || src.getWarning());
    }

    protected Element convertToElement(Document doc) {
        Element el = doc.createElement("directory");
        el.setAttribute("dest", _path);
        // The warning attribute is written only when it is true; when it is absent it reads back
        // as false.
        if (_warning) {
            el.setAttribute("warning", String.valueOf(_warning));
        }
        return el;
    }
}
