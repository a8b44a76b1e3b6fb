/*
 * Top of the definition tree: a named, versioned container of DefinitionGroup objects plus
 * root-level DefinitionRule objects. DefinitionXMLWriter calls getElement to build the document
 * element, which recursively pulls in the element of each group and each rule. The adders and
 * getters work on the live lists, while setRules and setGroups replace those lists with copies of
 * the ones passed in.
 */
package com.bea.plateng.wizard.installer.common.parsers.definitions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RootDefinition {
    protected String _name = null;
    protected String _version = null;
    protected ArrayList _rules = new ArrayList();
    protected ArrayList _groups = new ArrayList();
    
    public RootDefinition(String name, String version) {
        this._name = name;
        this._version = version;
    }
    
    public void setName(String name) {
        this._name = name;
    }
    
    public void setVersion(String version) {
        this._version = version;
    }
    
    public String getVersion() {
        return this._version;
    }
    
    public String getName() {
        return this._name;
    }
    
    public void addRule(DefinitionRule rule) {
        this._rules.add(rule);
    }
    
    public boolean hasRules() {
        return !this._rules.isEmpty();
    }
    
    public List getRules() {
        return this._rules;
    }
    
    /**
     * Copying means later changes to the caller's list do not reach this definition; a null list
     * throws NullPointerException.
     */
    public void setRules(List rules) {
        this._rules = new ArrayList(rules);
    }
    
    public int getRuleCount() {
        return this._rules.size();
    }
    
    public void addGroup(DefinitionGroup group) {
        this._groups.add(group);
    }

    public void setGroups(List groups) {
        this._groups = new ArrayList(groups);
    }

    
    public boolean hasGroups() {
        return !this._groups.isEmpty();
    }
    
    public List getGroups() {
        return this._groups;
    }
    
    /**
     * Linear search by exact name. With duplicate names the first group added wins, and a name
     * with no match returns null.
     */
    public DefinitionGroup getGroup(String name) {
        for (Iterator it = this._groups.iterator(); it.hasNext();) {
            DefinitionGroup group = (DefinitionGroup)it.next();
            if (group.getName().equals(name)) {
                return group;
            }
        }
        return null;
    }
    
    public int getGroupCount() {
        return this._groups.size();
    }
    
    /**
     * Groups are written before root-level rules, each followed by a newline text node. For
     * example, one group and two rules give the group, a rule and another rule, each on its own
     * line after the opening newline.
     */
    public Element getElement(Document doc) {
        Element el = doc.createElement("root-definition");
        el.setAttribute("name", this._name);
        el.setAttribute("version", this._version);
        el.appendChild(doc.createTextNode("\n"));

        Iterator it = this._groups.iterator();
        while(it.hasNext()) {
           Element tempel = ((DefinitionGroup) it.next()).getElement(doc);
           el.appendChild(tempel);
           el.appendChild(doc.createTextNode("\n"));
        }

        it = this._rules.iterator();
        while(it.hasNext()) {
           Element tempel = ((DefinitionRule) it.next()).getElement(doc);
           el.appendChild(tempel);
           el.appendChild(doc.createTextNode("\n"));
        }
        return el;
    }

    public String toString() {
        return this._name+" "+this._version;
    }
    
}
