package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.wizard.ControllerProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *  This entity holds all the entries for a specified group.
 * 
 * 
 * SEE: com.bea.plateng.wizard.installer.uninstall.UninstallEntry
 * SEE: com.bea.plateng.wizard.installer.uninstall.UninstallDefinition
 */
public class UninstallGroup {

    // The name of this group.
    protected String _name = "Common";

    // The component of this group.
    protected String _component = "Common";

    // A list of all the entries as UninstallEntry items.
    protected ArrayList _entries = new ArrayList();

    /**
     * Only the name is set, so the component keeps its "Common" default.
     */
    public UninstallGroup(String name) {
        _name = name;
    }

    public UninstallGroup (String name, String component) {
        _name = name;
        _component = component;
    }

    /**
     *  Add the specified entry to the internal entry list.
     * 
     * param entry The entry to add.
     */
    public void add(UninstallEntry entry) {
        _entries.add(entry);
    }

    /**
     *  Append the specified list of entries to the internal entry
     * list.
     * 
     * 
     * param entries The list of entries to append.
     */
    public void append(Collection entries) {
        _entries.addAll(entries);
    }

    /**
     *  Set the internal entry list to a new list.
     * 
     * param entries The new list of entries.
     */
    public void set(ArrayList entries) {
        // The list is stored as given, not copied. UninstallFileGroup casts every entry to
        // UninstallFileDef, so the list must suit that.
        _entries = entries;
    }

    /**
     *  Remove the specified entry from the internal list.
     * 
     * param entry The entry to remove.
     */
    public void remove(UninstallEntry entry) {

        // Only the first entry equal to entry is removed; a missing entry is ignored.
        if (_entries.contains(entry)) {
            _entries.remove(_entries.indexOf(entry));
        }
    }

    /**
     *  Get the name of this group.
     * 
     * return The group name.
     */
    public String getName() {
        return _name;
    }

    /**
     *  Get the component of this group or null.
     * 
     * return The component of the group or null.
     */
    public String getComponent() {
        return _component;
    }

    /**
     *  Set the component name of this group.
     * 
     * param component The component name.
     */
    public void setComponent(String component) {
        _component = component;
    }

    /**
     *  Return a direct handle to the internal entry list.
     * 
     * return The internal entry list.
     */
    public List getEntries() {
        // Changes made through this list change the group itself.
        return _entries;
    }

    /**
     *  Are there any entries in the internal list?.
     * 
     * return true if there are, false if not.
     */
    public boolean hasEntries() {
        return (!_entries.isEmpty());
    }

    /**
     *  Return the number of entries in the internal list.
     * 
     * return The number of entries in the internal list.
     */
    public int getEntryCount() {
        return _entries.size();
    }

    /**
     *  Substitute all properties within the fields of this entry. This can be
     * a very expensive operation depending upon the number of fields.
     * 
     * 
     * param proxy The controller proxy fetched from the panel.
     */
    public void substitute(ControllerProxy proxy) {

        // Only the name and component are substituted; the entries keep their own fields and need
        // their own substitute calls.
        _name = proxy.substitute(_name);
        _component = proxy.substitute(_component);
    }

}
