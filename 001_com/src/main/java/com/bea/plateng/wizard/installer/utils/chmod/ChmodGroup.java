/*
 * Holds a named set of ChmodDef entries and the ChmodRule entries that go with them. The add
 * methods build the set, and the list getters read it back. getElement turns the set into a DOM
 * element and toString into a text dump, and both walk the two lists in insertion order.
 */
package com.bea.plateng.wizard.installer.utils.chmod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ChmodGroup {

	private String _name 				= null;
	private final ArrayList _varRules	= new ArrayList();
	private final ArrayList _chmodDefs	= new ArrayList();

	public ChmodGroup(String name) {
		_name = name;
	}

	public void addRule(ChmodRule rule) { _varRules.add(rule); }
	public void addChmod(ChmodDef def) { _chmodDefs.add(def); }

	/**
	 * Only the first entry equal to def is removed, so a def added twice needs two calls. A def
	 * that is not in the list leaves the list unchanged.
	 */
	public void removeChmod(ChmodDef def) {
		if (_chmodDefs.contains(def)) _chmodDefs.remove(_chmodDefs.indexOf(def));
	}

	public String getName() { return _name; }
	/**
	 * The group's own list is returned, not a copy, so a caller's edits change this group;
	 * getRules does the same.
	 */
	public List getChmods() { return _chmodDefs; }
	public boolean hasChmods() { return (!_chmodDefs.isEmpty()); }
	public int getChmodCount() { return _chmodDefs.size(); }
	public boolean hasRules() { return (!_varRules.isEmpty()); }
	public List getRules() { return _varRules; }
	public int getRuleCount() {	return _varRules.size(); }

	/**
	 * Chmod elements come before rule elements, and each is followed by a newline text node.
	 */
	public Element getElement(Document doc) { 
		Element el = doc.createElement("chmod-group");
		el.setAttribute("name", _name);
		el.appendChild(doc.createTextNode("\n"));
		Iterator it = _chmodDefs.iterator();
		while (it.hasNext()) { 
			Element file = ((ChmodDef) it.next()).getElement(doc);
			el.appendChild(file);
			el.appendChild(doc.createTextNode("\n"));
		}
		it = _varRules.iterator();
		while (it.hasNext()) { 
			Element rule = ((ChmodRule) it.next()).getElement(doc);
			el.appendChild(rule);
			el.appendChild(doc.createTextNode("\n"));
		}
		return el;
	}

	/**
	 * Rules are printed before chmods, the reverse of getElement, and a heading is left out when
	 * its list is empty.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(700);
		sb.append("[ChmodGroup]\n");
		sb.append("name='" + _name + "' \n");

		if (hasRules()) {
			sb.append("\t**rules**=\n");
			final Iterator it = _varRules.iterator();
			while (it.hasNext()) {
				sb.append("\t\t"+((ChmodRule)it.next()).toString()+"\n");
			}
		}
		if (hasChmods()) {
			sb.append("\t**chmod**=\n");
			final Iterator it = _chmodDefs.iterator();
			while (it.hasNext()) {
				sb.append("\t\t"+((ChmodDef)it.next()).toString()+"\n");
			}
		}
		sb.append("[ChmodGroup-end]\n");
		return sb.toString();
	}
}
