/*
 * Holds a product's name, version and default flag, and writes them out as a "product" DOM
 * element.
 */
package com.bea.plateng.wizard.installer.jvm;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JvmProductElement {
	
	private String _name=null;
	private String _version=null;
	private boolean _default=false;
	
	public JvmProductElement (String name, String version) {
		_name = name;
		_version = version;
	}	

	
	public void setName(String name) { _name = name; }
	public String getName() { return _name; }
	
	
	public void setVersion(String version) { _version = version; }
	public String getVersion() { return _version; }
	
	
	/**
	 * Only "true", in any case, sets the flag; "TRUE" gives true, while "yes" or null gives false.
	 */
	public void setDefault(String deFault) {
		_default = "true".equalsIgnoreCase(deFault) ? true : false;
	}
	
	public boolean isDefault() { 
		return _default; 
	}
	
	
	public Element getElement(Document doc) {
		Element el = doc.createElement("product");
		el.setAttribute("name", _name);
		el.setAttribute("version", _version);
		// The default attribute is written only when the flag is true, so false is shown by its
		// absence.
		if (_default) {
			el.setAttribute("default", Boolean.toString(_default));
		}
		el.appendChild(doc.createTextNode("\n")); 
		return el;
	}
	
	
	public String toString() {
		// Name "X" with version "1.0" gives "X 1.0".
		return new StringBuffer().append(_name).append(" ").append(_version).toString();
	}
}
