package com.bea.plateng.wizard.installer.common.parsers;

import java.util.Properties;

//the class store each template element data (or for elementde-value)
public class TemplateElementModel {
	//all element values properties , key=name, value=value
	private Properties elements = new Properties(); 

	/**
	 * Returns the backing Properties itself, so changes made through it show in this model.
	 */
	public Properties getElements() {
		return elements;
	}

	/**
	 * addValue and setValue behave the same: a repeated name replaces the earlier value.
	 * Properties rejects a null name or value.
	 */
	public void addValue (String name, String value) {
		elements.setProperty(name, value);
	}
	public void setValue (String name, String value) {
		elements.setProperty(name, value);
	}
	public String getValue (String name) {
		return elements.getProperty(name);
	}
	// get size for number of elements
	public int getSize(){
		return elements.size();
	}
}
