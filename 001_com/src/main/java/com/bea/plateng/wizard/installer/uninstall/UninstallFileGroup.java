package com.bea.plateng.wizard.installer.uninstall;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  The file group entity holds all the file entries for a specified
 * group.
 * 
 * 
 * SEE: com.bea.plateng.wizard.installer.uninstall.UninstallEntry
 * SEE: com.bea.plateng.wizard.installer.uninstall
 */
public class UninstallFileGroup extends UninstallGroup {

    // A list of all the directories as UninstallDirectoryDef items.
    private ArrayList _dirDefs = new ArrayList();

    public UninstallFileGroup(String name) {
        super(name);
    }

    public UninstallFileGroup(String name, String component) {
        super(name, component);
    }

    /**
     *  Add the specified directory def to the internal directory def list.
     * 
     * param dir The directory def to add.
     */
    public void addDirectoryDef(UninstallDirectoryDef dir) {
        // There is no duplicate check, so two defs with one dest can coexist and the dest lookups
        // then find the first.
        _dirDefs.add(dir);
    }

    /**
     *  Append the specified list of directory defs to the internal directory
     * def list.
     * 
     * param dirs The list of directory defs to append.
     */
    public void appendDirectories(Collection dirs) {
        _dirDefs.addAll(dirs);
    }

    /**
     *  Set the internal directory def list to a new list.
     * 
     * param defs The new list of directory defs.
     */
    public void setDirectoryDefs(ArrayList defs) {
        // The list is kept as given, so the caller and this group share it from now on.
        _dirDefs = defs;
    }

    /**
     *  Remove the specified directory def from the internal list.
     * 
     * param dir The directory def to remove.
     */
    public void removeDirectoryDef(UninstallDirectoryDef dir) {

        // Only the first def equal to dir is removed; nothing happens if none matches.
        if (_dirDefs.contains(dir)) {
            _dirDefs.remove(_dirDefs.indexOf(dir));
        }
    }

    /**
     *  Return a direct handle to the internal directory def list.
     * 
     * return The internal directory def list.
     */
    public List getDirectoryDefs() {
        // Changes made through this list change the group itself.
        return _dirDefs;
    }

    /**
     *  Are there any directory defs in the internal list?.
     * 
     * return true if there are, false if not.
     */
    public boolean hasDirectoryDef() {
        return (!_dirDefs.isEmpty());
    }

    /**
     *  Return the number of directory defs in the internal list.
     * 
     * return The number of directory defs in the internal list.
     */
    public int getDirectoryDefCount() {
        return _dirDefs.size();
    }

    /**
     *  Is the specified file name present in the internal file def list?.
     * 
     * param dest Destination of the file def to get.
     * return true if it is, false if not.
     */
    public boolean hasFileDef(String dest) {
        // Every entry is cast to UninstallFileDef, so a group holding any other UninstallEntry
        // type fails here with a ClassCastException. Dest matching is exact and case-sensitive,
        // and a null dest never matches.
        for (Iterator it = _entries.iterator(); it.hasNext(); ) {
            UninstallFileDef def = (UninstallFileDef)it.next();
            if (def.getDest().equals(dest)) return true;
        }
        return false;
    }

    /**
     *  Get the fully qualified file specified by the file & path.
     * 
     * param dest Destination of the file def to get.
     * return The file def if is exists; otherwise, null.
     */
    public UninstallFileDef getFileDef(String dest) {
        // With duplicate dests, the earliest added def is returned.
        for (Iterator it = _entries.iterator(); it.hasNext(); ) {
            UninstallFileDef def = (UninstallFileDef)it.next();
            if (def.getDest().equals(dest)) return def;
        }
        return null;
    }

    /**
     *  Get the fully qualified directory specified by path.
     * 
     * param dest Destination of the directory def to get.
     * return The directory def if is exists; otherwise, null.
     */
    public UninstallDirectoryDef getDirectoryDef(String dest) {
        for (Iterator it = _dirDefs.iterator(); it.hasNext(); ) {
            UninstallDirectoryDef def = (UninstallDirectoryDef)it.next();
            if (def.getDest().equals(dest)) return def;
        }
        return null;
    }

    /**
     *  Is the specified directory name present in the internal dir def list?.
     * 
     * param dest Destination of the dir def to get.
     * return true if it is, false if not.
     */
    public boolean hasDirectoryDef(String dest) {
        for (Iterator it = _dirDefs.iterator(); it.hasNext(); ) {
            UninstallDirectoryDef def = (UninstallDirectoryDef)it.next();
            if (def.getDest().equals(dest)) return true;
        }
        return false;
    }

    /**
     *  Merge the entries of the specified uninstall group with the entries
     * present in this group. We do not want to override any pre-existing
     * items so we will only add the uinstall group items that are not
     * present in this group. 
     * 
     * 
     * param ufg The uninstall group to be merged with this uninstall group.
     */
    public void merge(UninstallFileGroup ufg) {
        // Existing entries always win: a file def from ufg is added only when no def here has the
        // same dest. Because hasFileDef also sees defs added earlier in this loop, two defs in ufg
        // with one dest collapse to the first. Defs are shared with ufg by reference, not copied.
        for (Iterator eit=ufg.getEntries().iterator();eit.hasNext();) {
            UninstallFileDef ufd=(UninstallFileDef)eit.next();
            if (!hasFileDef(ufd.getDest())) 
                add(ufd);
        }

        for (Iterator eit=ufg.getDirectoryDefs().iterator();eit.hasNext();) {
            UninstallDirectoryDef udd=(UninstallDirectoryDef)eit.next();
            if (!hasDirectoryDef(udd.getDest()))
                addDirectoryDef(udd);
        }

    }

    /**
     *  Write out this uninstall file entity into the document.
     * 
     * param doc The document to place the uninstall into.
     * return   The uninstall configured and in no document (still).
     */
    public Element getElement(Document doc) {

        // Files are written before directories, and defs whose uninstall flag is false are left
        // out. UninstallXMLWriter prints these newline text nodes as they are, which puts each
        // child on its own line.
        Element el = doc.createElement("file-group");
        el.setAttribute("name", _name);
        el.setAttribute("component", _component);
        el.appendChild(doc.createTextNode("\n"));

        Element file;
        for (Iterator it = _entries.iterator(); it.hasNext(); ) {
            UninstallFileDef ufd = (UninstallFileDef)it.next();

            if (ufd.getUninstall()) {
                file = ufd.getElement(doc);
                el.appendChild(file);
                el.appendChild(doc.createTextNode("\n"));
            }
        }

        Element directory;
        for (Iterator it = _dirDefs.iterator(); it.hasNext(); ) {
            UninstallDirectoryDef udd = (UninstallDirectoryDef)it.next();

            if (udd.getUninstall()) {
                directory = udd.getElement(doc);
                el.appendChild(directory);
                el.appendChild(doc.createTextNode("\n"));
            }
        }
        return el;
    }

    /**
     *  Print out the entire file group into a printable format. The
     * output will contain tabs & spaces and has the potential of being
     * a little long.
     * 
     * return The string representation of this file group.
     */
    public String toString() {

        // The capacity is only a starting size; longer output grows the buffer.
        StringBuffer sb = new StringBuffer(700);

        sb.append("[UninstallFileGroup]\n");
        sb.append("name='" + _name + "' ").append("\n");
        sb.append("component='" + _component + "' ").append("\n");

        if (this.hasEntries()) {
            sb.append("\t**filedef**=\n");
            for (Iterator it = _entries.iterator(); it.hasNext(); ) {
                sb.append("\t\t")
                  .append(((UninstallFileDef)it.next()).toString())
                  .append("\n");
            }
        }
        if (this.hasDirectoryDef()) {
            sb.append("\t**dirdef**=\n");
            for (Iterator it = _dirDefs.iterator(); it.hasNext(); ) {
                sb.append("\t\t")
                  .append(((UninstallDirectoryDef)it.next()).toString())
                  .append("\n");
            }
        }
        sb.append("[UninstallFileGroup-end]\n");
        return sb.toString();
    }

}
