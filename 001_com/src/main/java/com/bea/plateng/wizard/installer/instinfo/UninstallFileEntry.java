/*
 * Extends the directory record with a file size, read from and written to a "file" element; path
 * ordering and warning merging come from the directory record.
 */
package com.bea.plateng.wizard.installer.instinfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class UninstallFileEntry extends UninstallDirEntry implements UninstallFileEntryI {
    private long _size;

    /**
     * Lookup key holding only a path, with size 0 and no component.
     */
    static ListEntry createKeyObject(String dest) {
        return new UninstallFileEntry(null, dest, false, 0, true);
    }

    UninstallFileEntry(UninstallCompInfo comp, String dest, boolean warning, long size, boolean uninstall) {
        super(comp, dest, warning, uninstall);
        _size = size;
    }

    UninstallFileEntry(UninstallCompInfo comp, Element elem) {
        super(comp, elem);
        try {
            _size = Long.parseLong(elem.getAttribute("size"));
        }
        catch (NumberFormatException ex) {
            // size not specified or malformed, just default it
            _size = 0;
        }
    }

    public boolean remove() {
        UninstallCompInfo cinfo = getCompInfo();
        return (cinfo == null ? false : cinfo.removeFileEntry(this));
    }

    public long getSize() {
        return _size;
    }

    public void setSize(long size) {
        // Reports the change before storing the size; only entries marked for uninstall pass the
        // change on to the component.
        updated();
        _size = size;
    }

    public void update(ListEntry src) {
        update((UninstallFileEntry)src);
    }

    public void update(UninstallFileEntry src) {
        super.update(src);
        // A negative current size is kept, so that entry ignores sizes from later merges;
        // otherwise the size from the source replaces it.
        if (_size > -1) {
            _size = src.getSize();
        }
    }

    public String toString() {
        // Appears in the component's debug log lines as path -> size.
        return getPath() + " -> " + getSize();
    }

    protected Element convertToElement(Document doc) {
        Element el = doc.createElement("file");
        el.setAttribute("dest", getPath());
        if (getWarning()) {
            el.setAttribute("warning", String.valueOf(getWarning()));
        }
        // Size is always written, so a reload keeps it; a missing or malformed size attribute
        // reads back as 0.
        el.setAttribute("size", String.valueOf(_size));
        return el;
    }
}
