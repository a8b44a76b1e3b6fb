package com.bea.plateng.wizard.installer.common.parsers;

import java.util.Vector;

//the class store one group of template elements (one <data-group>, or the single
//group built from <input-fields>), keyed by the group name
public class TemplateGroupModel {
	//group name, the name attribute of <data-group> or xmlSingleGroupName
	private String groupName;
	//all TemplateElementModel of this group, in document order
	private Vector elementList = new Vector();

	public TemplateGroupModel (String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void addElement (TemplateElementModel em) {
		elementList.add(em);
	}

	/**
	 * Returns the backing Vector itself, so changes made through it show in this model.
	 */
	public Vector getElementList() {
		return elementList;
	}
}
