/*
 * Records one registry uninstall item as a key plus name and reads and writes it as a
 * `winregistry-entry` XML element. Entries sort by key, then by name. Missing attributes are kept
 * as the empty strings DOM returns, and both attributes are always written back.
 */
package com.bea.plateng.wizard.installer.instinfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class UninstallWinRegEntry
    extends UninstallEntry
    implements UninstallWinRegEntryI
{
    /**
     * Builds an entry with only a key and name and no component, so it compares equal to any
     * stored entry with that key and name.
     */
    static ListEntry createKeyObject(String key, String name) {
        return new UninstallWinRegEntry(null, key, name, true);
    }

    UninstallWinRegEntry(UninstallCompInfo comp, String key, String name, boolean uninstall) {
        super(comp, uninstall);
        _key = key;
        _name = name;
    }

    UninstallWinRegEntry(UninstallCompInfo comp, Element elem) {
        super(comp, elem);
        _key = elem.getAttribute("key");
        _name = elem.getAttribute("name");
    }

    public boolean remove() {
        UninstallCompInfo cinfo = getCompInfo();
        return (cinfo != null) && (cinfo.removeWinRegEntry(this));
    }

    public String getKey() {
        return _key;
    }

    public String getName() {
        return _name;
    }

    public int compareTo(Object o) {
        return compareTo((UninstallWinRegEntry)o);
    }

    public int compareTo(UninstallWinRegEntry entry) {
        int result = Utils.compareStrings(_key, entry._key);
        // Ties on key fall through to name. A null on either side sorts first.
        return (result != 0) ? result : Utils.compareStrings(_name, entry._name);
    }

    public void update(ListEntry src) {
        update((UninstallWinRegEntry) src);
    }

    public void update(UninstallWinRegEntry src) {
        _key = src.getKey();
        _name = src.getName();
    }

    public String toString() {
        return getKey() + " + " + getName();
    }

    protected Element convertToElement(Document doc) {
        Element el = doc.createElement("winregistry-entry");

        el.setAttribute("key", _key);
        el.setAttribute("name", _name);

        return el;
    }

    private String _key;
    protected String _name;
}
