/*
 * Keeps a named platform with its list of JvmElement entries and writes them out as a "platform"
 * DOM element. Each JVM supplies its own child element, and newline text nodes separate the
 * children.
 */
package com.bea.plateng.wizard.installer.jvm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JvmPlatformElement {
	
	private String _name=null;
	private ArrayList _jvms = new ArrayList();
	
	public JvmPlatformElement(String name) {
		_name = name;
	}


	public void setName(String name) { _name = name; }
	public String getName() { return _name; }
	
	
	public void addJvm(JvmElement jvm) { 
		_jvms.add(jvm); 
	}

	
	/**
	 * Copies the given collection, so later changes to the caller's collection do not reach this
	 * list.
	 */
	public void setJvms(Collection jvms) {
		_jvms = new ArrayList(jvms);
	}
	
	
	public boolean hasJvms() {
		return !_jvms.isEmpty();
	}
	
	
	/**
	 * Returns the live list rather than a copy, so callers can change the stored JVMs.
	 */
	public Collection getJvms() { 
		return _jvms; 
	}

	
	/**
	 * Scans in insertion order and returns the first JVM whose name, version and company all
	 * match, or null if none does.
	 */
	public JvmElement getJvm(String name, String version, String company) {
		Iterator it = _jvms.iterator();
		while (it.hasNext()) {
			JvmElement jvm = (JvmElement) it.next();
			if (jvm.getName().equals(name) && jvm.getVersion().equals(version) && jvm.getCompany().equals(company)) {
				return jvm;
			}
		}
		return null;
	}
	
	public int getJvmCount() { 
		return _jvms.size(); 
	}
	
	
	public Element getElement(Document doc) {
		Element el = doc.createElement("platform");
		el.setAttribute("name", _name);
		// Newline text nodes put each child element on its own line when the document is printed.
		el.appendChild(doc.createTextNode("\n")); 
		Iterator it = _jvms.iterator();
		while (it.hasNext()) {
			JvmElement jvm = (JvmElement) it.next();
			Element tempel = jvm.getElement(doc);
			el.appendChild(tempel);
			el.appendChild(doc.createTextNode("\n"));
		}
		return el;
	}


	public String toString() {
		return _name;
	}
}
