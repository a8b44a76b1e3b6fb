/*
 * Named group that collects BasicDefinition entries and DefinitionRule entries in insertion order
 * and turns them into a definition-group DOM element or a debug string. RootDefinition holds these
 * groups and asks each one for its element when the document is built. Each def and each rule in
 * turn supplies its own child element. The getters return the live lists, so callers that modify
 * them change the group directly.
 */
package com.bea.plateng.wizard.installer.common.parsers.definitions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefinitionGroup {
    protected String _name = null;
    protected final ArrayList _rules = new ArrayList();
    protected final ArrayList _defs = new ArrayList();
    
    public DefinitionGroup(String name) {
        this._name = name;
    }
    
    public void addRule(DefinitionRule rule) {
        this._rules.add(rule);
    }
    
    public void addDef(BasicDefinition def) {
        this._defs.add(def);
    }
    
    /**
     * Removes only the first entry equal to def, compared with equals, and does nothing when def
     * is absent.
     */
    public void removeDef(BasicDefinition def) {
        if (this._defs.contains(def)) {
            this._defs.remove(this._defs.indexOf(def));
        }
    }
    
    public String getName() {
        return this._name;
    }
    
    public List getDefs() {
        return this._defs;
    }
    
    public boolean hasDefs() {
        return !this._defs.isEmpty();
    }
    
    public int getDefCount() {
        return this._defs.size();
    }
    
    public boolean hasRules() {
        return !this._rules.isEmpty();
    }
    
    public List getRules() {
        return this._rules;
    }
    
    public int getRuleCount() {
        return this._rules.size();
    }
    
    /**
     * Defs are written first, then rules, each followed by a newline text node so the printed XML
     * puts every child on its own line. For example, one def and one rule give the name attribute,
     * a newline, the def, a newline, the rule and a newline.
     */
    public Element getElement(Document doc)
    {
      Element el = doc.createElement("definition-group");
      el.setAttribute("name", this._name);
      el.appendChild(doc.createTextNode("\n"));

      Iterator it = this._defs.iterator();
      while(it.hasNext()) {
         Element file = ((BasicDefinition) it.next()).getElement(doc);
         el.appendChild(file);
         el.appendChild(doc.createTextNode("\n"));
      }

      it = this._rules.iterator();
      while(it.hasNext()) {
         Element rule = ((DefinitionRule) it.next()).getElement(doc);
         el.appendChild(rule);
         el.appendChild(doc.createTextNode("\n"));
      }
      return el;
    }

    /**
     * Unlike getElement, this lists rules before defs, and each section is left out when its list
     * is empty.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(700);
        sb.append("[DefinitionGroup]\n");
        sb.append("name='" + this._name + "' \n");
        if (this.hasRules()) {
            sb.append("\t**rules**=\n");
            for (Iterator rit = this._rules.iterator(); rit.hasNext();) {
                DefinitionRule rule = (DefinitionRule)rit.next();
                sb.append("\t\t" + rule.toString() + "\n");
            }
        }
        if (this.hasDefs()) {
            sb.append("\t**defs**=\n");
            for (Iterator dit = this._defs.iterator(); dit.hasNext();) {
                BasicDefinition def = (BasicDefinition)dit.next();
                sb.append("\t\t" + def.toString() + "\n");
            }
        }
        sb.append("[DefinitionGroup-end]\n");
        return sb.toString();
    }
    
}
