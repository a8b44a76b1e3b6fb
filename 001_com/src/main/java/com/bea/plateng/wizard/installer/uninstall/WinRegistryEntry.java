package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.wizard.ControllerProxy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This entry holds all the information for a Windows registry entry.
 * 
 * 
 * SEE: com.bea.plateng.wizard.installer.uninstall.UninstallEntry
 * SEE: com.bea.plateng.wizard.installer.uninstall.UninstallDefinition
 */
public class WinRegistryEntry extends UninstallEntry {

    // Registry key.
    private String _key = null;

    // Registry type.
    private String _type = null;

    // Action (add/delete).
    private String _action = "delete";

    // Value to add to the registry.
    private String _value = null;

    /**
     * The action stays "delete" unless setAction changes it.
     */
    public WinRegistryEntry(String key, String name) {
        _key = key;
        _name = name;
    }

    public WinRegistryEntry(String key, String name, String uninstall) {
        _key = key;
        _name = name;
        // Only the exact string "false" changes the flag. Any other value keeps the inherited
        // default, and a null uninstall throws a NullPointerException.
        if (uninstall.equals("false")) {
            _uninstall = false;
        }
    }

    public WinRegistryEntry(String key, String name, boolean uninstall) {
        _key = key;
        _name = name;
        _uninstall = uninstall;
    }

    /**
     *  Boilerplate get/set methods.
     * 
     * param key The value of the key in the registry
     */
    public void setKey(String key) {
        _key = key;
    }

    /**
     *  Registry type
     * 
     * param type The registry type
     */
    public void setType(String type) {
        _type = type;
    }

    /**
     *  Action to performed upon entry
     * 
     * param action The action (add,delete)
     */
    public void setAction(String action) {
        _action = action;
    }

    /**
     *  Value to be used if action is 'add'.
     * 
     * param value The key value.
     */
    public void setValue(String value) {
        _value = value;
    }

    public String getKey() {
        return _key;
    }

    public String getType() {
        return _type;
    }

    public String getAction() {
        return _action;
    }

    public String getValue() {
        return _value;
    }

    /**
     *  Substitute all properties within the fields of this entry. This can be
     * a very expensive operation depending upon the number of fields.
     * 
     * 
     * param proxy The controller proxy fetched from the panel.
     */
    public void substitute(ControllerProxy proxy) {
        // Type, action and value are not substituted.
        _key = proxy.substitute(_key);
        _name = proxy.substitute(_name);
    }

    /**
     *  Write out this uninstall registry entity into the document.
     * 
     * param doc The document to place the uninstall into.
     * return   The uninstall configured and in no document (still).
     */
    public Element getElement(Document doc) {

        // Only key and name are written. Type, action, value and the uninstall flag are not
        // carried into the element.
        Element el = doc.createElement("winregistry-entry");
        el.setAttribute("key", _key);
        el.setAttribute("name", _name);
        el.appendChild(doc.createTextNode("\n"));
        return el;
    }

    /**
     *  The key and name are the most important part of the entry
     * so we will return a simple concatenation of the two.
     * 
     * return A string representation of the entry.
     */
    public String toString() {
        // A key K and a name N give "K + N".
        return getKey() + " + " + getName();
    }

}
