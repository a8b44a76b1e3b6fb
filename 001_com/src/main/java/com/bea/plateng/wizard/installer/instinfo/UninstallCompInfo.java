/*
 * Keeps the uninstall records of one component of a product: files, directories, Windows registry
 * entries, shortcuts, tasks and patches, each in its own UniqueSortedList. Records come from a
 * parsed "component" element, which marks them loaded, or from the add methods and
 * updateFileOrDirEntry, which mark them new. Adding a record to be uninstalled, or removing any
 * record, calls updated(), which passes the change up to the owning UninstallProductInfo.
 * createElement writes back only records whose uninstall flag is set, grouped by kind. The
 * getUpdated accessors return only records that did not come from the XML.
 */
package com.bea.plateng.wizard.installer.instinfo;

import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Installable;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class UninstallCompInfo extends InstInfoXMLObject {
    private Log _log =
        LogFactory.getLog(UninstallCompInfo.class);

    /**
     * Owning product info; updated() reports changes to it only when it is not null.
     */
    private UninstallProductInfo _prodInfo;
    /**
     * Registry component matched to _name; stays null when the installable is not a Product or no
     * component of the product has that id.
     */
    private Component _comp;
    private String _name;
    /**
     * insert returns false when an equal entry is already present, which the add methods log as an
     * update rather than an insert.
     */
    private UniqueSortedList _filedefs = new UniqueSortedList(false);
    private UniqueSortedList _dirdefs = new UniqueSortedList(false);
    private UniqueSortedList _winregs= new UniqueSortedList(false);
    private UniqueSortedList _shortcuts= new UniqueSortedList(false);
    private UniqueSortedList _tasks= new UniqueSortedList(true);
    private UniqueSortedList _patches= new UniqueSortedList(true);

    UninstallCompInfo(UninstallProductInfo prodInfo, String name) {
        _prodInfo = prodInfo;
        _name = name;
    }

    /**
     * Uses the component id as the name, so comp must not be null.
     */
    UninstallCompInfo(UninstallProductInfo prodInfo, Component comp) {
        this(prodInfo, comp.getId());
        _comp = comp;
    }

    /**
     * Entries built here use the element constructors, so they count as loaded and are always
     * marked for uninstall.
     */
    UninstallCompInfo(UninstallProductInfo prodInfo, Element elem) {
        this._prodInfo = prodInfo;
        this._name = elem.getAttribute("name");

        // set the component object based on the uninstall name
        Installable inst = prodInfo.getInstallable();
        // Only a Product has components; any other installable leaves _comp null.
        if (inst != null && Product.class.isAssignableFrom(inst.getClass())) {
            List comps = ((Product)inst).getComponents();
            for (Iterator it = comps.iterator(); it.hasNext(); ) {
                Component comp = (Component)it.next();
                if (comp.getId().equals(_name)) {
                    _comp = comp;
                    break;
                }
            }
        }

        // now parse the subelements
        NodeList groupList = elem.getElementsByTagName("file-group");
        // Only the first file-group is read, but getElementsByTagName matches all descendants, so
        // file and directory elements nested anywhere below that group are taken.
        if(groupList.getLength() > 0) {
            NodeList nlist = ((Element)groupList.item(0)).getElementsByTagName("file");
            for(int i = 0; i < nlist.getLength(); i++) {
                _filedefs.insert(new UninstallFileEntry(this, (Element)nlist.item(i)));
            }
            nlist = ((Element)groupList.item(0)).getElementsByTagName("directory");
            for (int i = 0; i < nlist.getLength(); i++) {
                _dirdefs.insert(new UninstallDirEntry(this, (Element)nlist.item(i)));
            }
        }

        // The same first-group-only rule applies to the registry, shortcut, task and patch groups
        // below.
        groupList = elem.getElementsByTagName("winregistry-group");
        if(groupList.getLength() > 0) {
            NodeList nlist = ((Element)groupList.item(0)).getElementsByTagName("winregistry-entry");
            for(int i = 0; i < nlist.getLength(); i++) {
                _winregs.insert(new UninstallWinRegEntry(this, (Element)nlist.item(i)));
            }
        }

        groupList = elem.getElementsByTagName("shortcut-group");
        if(groupList.getLength() > 0) {
            NodeList nlist = ((Element)groupList.item(0)).getElementsByTagName("shortcut");
            for(int i = 0; i < nlist.getLength(); i++) {
                _shortcuts.insert(new UninstallShortcutEntry(this, (Element)nlist.item(i)));
            }
        }

        groupList = elem.getElementsByTagName("task-group");
        if(groupList.getLength() > 0) {
            NodeList nlist = ((Element)groupList.item(0)).getElementsByTagName("task");
            for(int i = 0; i < nlist.getLength(); i++) {
                _tasks.insert(new UninstallTaskEntry(this, (Element)nlist.item(i)));
            }
        }

        groupList = elem.getElementsByTagName("patch-group");
        if(groupList.getLength() > 0) {
            NodeList nlist = ((Element)groupList.item(0)).getElementsByTagName("patch");
            for(int i = 0; i < nlist.getLength(); i++) {
                _patches.insert(new UninstallPatchEntry(this, (Element)nlist.item(i)));
            }
        }
    }

    UninstallProductInfo getProductInfo() {
        return _prodInfo;
    }

    public Component getComponent() {
        return _comp;
    }

    String getName() {
        return _name;
    }

    /**
     * Called after an entry to be uninstalled is added and after any successful removal, so the
     * product info learns that its records changed.
     */
    void updated() {
        if (_prodInfo != null) {
            _prodInfo.updated();
        }
    }

    /**
     * Counts every entry, including ones not marked for uninstall, so a component holding only
     * such entries is not empty even though createElement returns null for it.
     */
    boolean isEmpty() {
        return _filedefs.isEmpty() &&
               _dirdefs.isEmpty() &&
               _winregs.isEmpty() &&
               _shortcuts.isEmpty() &&
               _tasks.isEmpty() &&
               _patches.isEmpty();
    }

    //
    // accessors
    //
    UninstallFileEntry getFileEntry(ListEntry entry) {
        // Looks up the stored entry that matches the given key entry; key objects from
        // createKeyObject carry only a path and no component.
        return (UninstallFileEntry)_filedefs.get(entry);
    }

    UninstallDirEntry getDirEntry(ListEntry entry) {
        return (UninstallDirEntry)_dirdefs.get(entry);
    }

    UninstallWinRegEntry getWinRegEntry(ListEntry entry) {
        return (UninstallWinRegEntry)_winregs.get(entry);
    }

    UninstallShortcutEntry getShortcutEntry(ListEntry entry) {
        return (UninstallShortcutEntry)_shortcuts.get(entry);
    }

    UninstallTaskEntry getTaskEntry(ListEntry entry) {
        return (UninstallTaskEntry)_tasks.get(entry);
    }

    UninstallPatchEntry getPatchEntry(ListEntry entry) {
        return (UninstallPatchEntry)_patches.get(entry);
    }

    /**
     * The null filters accept every entry, loaded or new, whatever its uninstall flag; the result
     * is a fresh list, so changing it leaves the component unchanged.
     */
    List getFileEntries() {
        return filterEntries(_filedefs, null, null);
    }

    List getDirEntries() {
        return filterEntries(_dirdefs, null, null);
    }

    List getWinRegEntries() {
        return filterEntries(_winregs, null, null);
    }

    List getShortcutEntries() {
        return filterEntries(_shortcuts, null, null);
    }

    List getTaskEntries() {
        return filterEntries(_tasks, null, null);
    }

    List getPatchEntries() {
        return filterEntries(_patches, null, null);
    }

    /**
     * Passing FALSE for loaded keeps only entries created in this run through the add or update
     * methods, not those read from XML; the uninstall flag is not checked.
     */
    List getUpdatedFileEntries() {
        return filterEntries(_filedefs, Boolean.FALSE, null);
    }

    List getUpdatedDirEntries() {
        return filterEntries(_dirdefs, Boolean.FALSE, null);
    }

    List getUpdatedWinRegEntries() {
        return filterEntries(_winregs, Boolean.FALSE, null);
    }

    List getUpdatedShortcutEntries() {
        return filterEntries(_shortcuts, Boolean.FALSE, null);
    }

    List getUpdatedTaskEntries() {
        return filterEntries(_tasks, Boolean.FALSE, null);
    }

    List getUpdatedPatchEntries() {
        return filterEntries(_patches, Boolean.FALSE, null);
    }

    //
    // insertion methods
    //
    UninstallFileEntry addFileEntry(String path, boolean warning, long size, boolean uninstall) {
        // The boolean from insert only decides the wording of the debug message; the entry is
        // returned either way.
        UninstallFileEntry entry = new UninstallFileEntry(this, path, warning, size, uninstall);
        boolean inserted = _filedefs.insert(entry);
        if (_log.isDebugEnabled()) {
            _log.debug(
                (inserted ? "Inserted " : "Updated ") + entry + " for " + _prodInfo + "/" + this);
        }
        // Entries kept with uninstall false are never written out, so they do not mark the product
        // changed.
        if (uninstall) {
            updated();
        }
        return entry;
    }

    UninstallDirEntry addDirEntry(String path, boolean warning, boolean uninstall) {
        UninstallDirEntry entry = new UninstallDirEntry(this, path, warning, uninstall);
        boolean inserted = _dirdefs.insert(entry);
        if (_log.isDebugEnabled()) {
            _log.debug(
                (inserted ? "Inserted " : "Updated ") + entry + " for " + _prodInfo + "/" + this);
        }
        if (uninstall) {
            updated();
        }
        return entry;
    }

    UninstallWinRegEntry addWinRegEntry(String key, String regname, boolean uninstall) {
        UninstallWinRegEntry entry = new UninstallWinRegEntry(this, key, regname, uninstall);
        boolean inserted = _winregs.insert(entry);
        if (_log.isDebugEnabled()) {
            _log.debug(
                (inserted ? "Inserted " : "Updated ") + entry + " for " + _prodInfo + "/" + this);
        }
        if (uninstall) {
            updated();
        }
        return entry;
    }

    UninstallShortcutEntry addShortcutEntry(String location, boolean uninstall) {
        UninstallShortcutEntry entry = new UninstallShortcutEntry(this, location, uninstall);
        boolean inserted = _shortcuts.insert(entry);
        if (_log.isDebugEnabled()) {
            _log.debug(
                (inserted ? "Inserted " : "Updated ") + entry + " for " + _prodInfo + "/" + this);
        }
        if (uninstall) {
            updated();
        }
        return entry;
    }

    UninstallTaskEntry addTaskEntry(String name, String type, String clazz, String method, String args, boolean uninstall) {
        UninstallTaskEntry entry = new UninstallTaskEntry(this, name, type, clazz, method, args, uninstall);
        boolean inserted = _tasks.insert(entry);
        if (_log.isDebugEnabled()) {
            _log.debug(
                (inserted ? "Inserted " : "Updated ") + entry + " for " + _prodInfo + "/" + this);
        }
        if (uninstall) {
            updated();
        }
        return entry;
    }

    UninstallPatchEntry addPatchEntry(String id, String order, String prodDir, Set components, boolean uninstall) {
        UninstallPatchEntry entry = new UninstallPatchEntry(this, id, order, prodDir, components, uninstall);
        boolean inserted = _patches.insert(entry);
        if (_log.isDebugEnabled()) {
            _log.debug(
                (inserted ? "Inserted " : "Updated ") + entry + " for " + _prodInfo + "/" + this);
        }
        if (uninstall) {
            updated();
        }
        return entry;
    }

    //
    // removal methods
    //
    boolean removeFileEntry(UninstallFileEntry entry) {
        // Notifies the product only when an entry was actually removed, whatever its uninstall
        // flag.
        boolean removed = _filedefs.remove(entry);
        if (removed) {
            updated();
        }
        return removed;
    }

    boolean removeDirEntry(UninstallDirEntry entry) {
        boolean removed = _dirdefs.remove(entry);
        if (removed) {
            updated();
        }
        return removed;
    }

    boolean removeWinRegEntry(UninstallWinRegEntry entry) {
        boolean removed = _winregs.remove(entry);
        if (removed) {
            updated();
        }
        return removed;
    }

    boolean removeShortcutEntry(UninstallShortcutEntry entry) {
        boolean removed = _shortcuts.remove(entry);
        if (removed) {
            updated();
        }
        return removed;
    }

    boolean removeTaskEntry(UninstallTaskEntry entry) {
        boolean removed = _tasks.remove(entry);
        if (removed) {
            updated();
        }
        return removed;
    }

    boolean removePatchEntry(UninstallPatchEntry entry) {
        boolean removed = _patches.remove(entry);
        if (removed) {
            updated();
        }
        return removed;
    }

    // Recursively updates (or, if add is set, inserts) entries for the given file or directory tree
    boolean updateFileOrDirEntry(String path, boolean uninstall, boolean add) {
        // Slashes are normalised first so the path compares with stored entries, whose
        // constructors normalise the same way.
        path = Utils.fixSlashes(path);
        File f = new File(path);
        boolean found = false;
        // Children are handled before the directory itself, and the return value covers only the
        // top path. Example: for directory a holding file b, b is updated or inserted first, then
        // a, and the result is true only if a was already in _dirdefs.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            // listFiles returns null when the directory cannot be read, which ends the loop
            // without an error.
            for (int x = 0; files != null && x < files.length; x++) {
                updateFileOrDirEntry(files[x].getAbsolutePath(), uninstall, add);
            }
            UninstallDirEntry dirEntry = new UninstallDirEntry(this, path, false, uninstall);
            // update returns whether an equal entry was found; a missing entry is inserted only
            // when add is set.
            found = _dirdefs.update(dirEntry);

            if (found && _log.isDebugEnabled()) {
                _log.debug("Updated " + dirEntry + " for " + _prodInfo + "/" + this);
            }
            if (!found && add) {
                _dirdefs.insert(dirEntry);
                if (uninstall) {
                    updated();
                }
                if (_log.isDebugEnabled()) {
                    _log.debug("Inserted " + dirEntry + " for " + _prodInfo + "/" + this);
                }
            }
        } else if (f.exists()){
            // Size comes from the file on disk, and the warning is always false here.
            UninstallFileEntry fileEntry = new UninstallFileEntry(this, path, false, (f.exists()?f.length():0), uninstall);
            found = _filedefs.update(fileEntry);

            if (found && _log.isDebugEnabled()) {
                _log.debug("Updated " + fileEntry + " for " + _prodInfo + "/" + this);
            }
            if (!found && add) {
                _filedefs.insert(fileEntry);
                if (uninstall) {
                    updated();
                }
                if (_log.isDebugEnabled()) {
                    _log.debug("Inserted " + fileEntry + " for " + _prodInfo + "/" + this);
                }
            }
        }
        return found;
    }

    //
    // InstInfoXMLObject routines
    //
    public String toString() {
        return getName();
    }

    /**
     * Files and directories share one file-group, with all file entries before all directory
     * entries; each group element appears only when it has at least one entry marked for
     * uninstall.
     */
    protected Element createElement(Document doc) {
        Element el = doc.createElement("component");
        el.setAttribute("name", _name);

        boolean hasChildren = false;
        Element group;
        Iterator iter;

        List fdefs = filterEntries(_filedefs, null, Boolean.TRUE);
        fdefs.addAll(filterEntries(_dirdefs, null, Boolean.TRUE));
        if (fdefs.size() > 0) {
            hasChildren = true;
            group = doc.createElement("file-group");
            el.appendChild(group);
            for (iter = fdefs.iterator(); iter.hasNext(); ) {
                group.appendChild(((InstInfoXMLObject)iter.next()).createElement(doc));
            }
        }

        List winregs = filterEntries(_winregs, null, Boolean.TRUE);
        if (winregs.size() > 0) {
            hasChildren = true;
            group = doc.createElement("winregistry-group");
            el.appendChild(group);
            for (iter = winregs.iterator(); iter.hasNext(); ) {
                group.appendChild(((InstInfoXMLObject)iter.next()).createElement(doc));
            }
        }

        List shortcuts = filterEntries(_shortcuts, null, Boolean.TRUE);
        if (shortcuts.size() > 0) {
            hasChildren = true;
            group = doc.createElement("shortcut-group");
            el.appendChild(group);
            for (iter = shortcuts.iterator(); iter.hasNext(); ) {
                group.appendChild(((InstInfoXMLObject)iter.next()).createElement(doc));
            }
        }

        List tasks = filterEntries(_tasks, null, Boolean.TRUE);
        if (tasks.size() > 0) {
            hasChildren = true;
            group = doc.createElement("task-group");
            el.appendChild(group);
            for (iter = tasks.iterator(); iter.hasNext(); ) {
                group.appendChild(((InstInfoXMLObject)iter.next()).createElement(doc));
            }
        }

        List patches = filterEntries(_patches, null, Boolean.TRUE);
        if (patches.size() > 0) {
            hasChildren = true;
            group = doc.createElement("patch-group");
            el.appendChild(group);
            for (iter = patches.iterator(); iter.hasNext(); ) {
                group.appendChild(((InstInfoXMLObject)iter.next()).createElement(doc));
            }
        }

        // Returns null when no entry is marked for uninstall, so such a component produces no
        // element.
        return (hasChildren ? el : null);
    }

    /**
     * A null filter matches any value; otherwise the entry's flag must equal it. Example: loaded
     * FALSE and uninstall null keeps an entry from addFileEntry (loaded false) and drops one
     * parsed from XML (loaded true).
     */
    private List filterEntries(UniqueSortedList entries, Boolean loaded, Boolean uninstall) {
        List l = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            UninstallEntry entry = (UninstallEntry)entries.get(i);
            if ((loaded == null || loaded.booleanValue() == entry.isLoaded()) &&
                (uninstall == null || uninstall.booleanValue() == entry.getUninstall())) {
                l.add(entry);
            }
        }
        return l;
    }
}
