package com.bea.utils.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The license components of one product release, kept in insertion order.
 */
public class ProcessGroup {
	public static final String PRODUCT	= "product";
	public static final String RELEASE	= "release";
	private String product = null;
	private String release = null;
	private List componentList = new ArrayList();
	private String groupType = null;

	/**
	 * Gets product name
	 * @return product name
	 */
	public String getProduct() {
		return product;
	}

	/**
	 * Sets product name
	 * @param product product name
	 */
	public void setProduct(String product) {
		this.product = product;
	}

	/**
	 * Gets product version
	 * @return product version
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * Sets product version
	 * @param release product version
	 */
	public void setRelease(String release) {
		this.release = release;
	}

	/**
	 * Adds a component to process list
	 * @param process process
	 */
	public void addComponent(Process process) {
		componentList.add(process);
	}

	/**
	 * Gets a component from process list
	 * @param index index of process list
	 * @return process
	 */
	public Process getComponent(int index) {
		return (Process)componentList.get(index);
	}

	/**
	 * Gets a component from process list
	 * @param component component
	 * @return process
	 * @throws ProcessException process error
	 */
	public Vector getComponent(String component) throws ProcessException {
		// Matches are returned in list order. The result is never null: when nothing matches, this
		// throws instead.
		Vector processes = null;
		for (int i = 0; i < componentList.size(); i++) {
			Process process = (Process)componentList.get(i);
			// Every entry must have a component set; a null component throws NullPointerException
			// here.
			if (process.getComponent().equals(component)) {
				if (processes == null)
					processes = new Vector();
				processes.add(process);
			}
		}
		if (processes == null)
			throw new ProcessException("Error: Can not find component " + component + " for " + this.product + " " + this.release + " in the license file.");
		return processes;
	}

	/**
	 * Gets the first component from process list
	 * @param component component
	 * @return process
	 * @throws ProcessException process error
	 */
	public Process getFirstComponent(String component) throws ProcessException {
		// When there is no match, the exception from getComponent propagates, so null is not
		// returned in that case.
		Process process = null;
		Vector components = getComponent(component);
		if (components != null) {
			process = (Process)components.get(0);
		}
		return process;
	}

	/**
	 * Sets the process list
	 * @param componentList process list
	 */
	public void setComponentList(List componentList) {
		// The given list itself is stored, so the caller's later changes to it are visible here.
		this.componentList = componentList;
	}

	/**
	 * Gets the process list
	 * @return process list
	 */
	public List getComponentList() {
		return componentList;
	}

	/**
	 * Sets the group type
	 * @param groupType group type
	 */
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	/**
	 * Gets the group type
	 * @return group type
	 */
	public String getGroupType() {
		// An explicitly set type takes precedence over the derived one.
		if (groupType != null)
			return groupType;

		// Listed in priority order. indexOf lets a process type of either "ISV" or "RTK" match
		// "ISV||RTK". For example, unexpired EVAL and SDK entries give "SDK", whatever their list
		// order. If every entry is expired, the result is null.
		String [] types = {"ISV||RTK", "IDK", "SDK", "EVAL"};
		Process process = null;
		for (int type = 0; type < types.length; type++) {
			for (int i = 0; i < componentList.size(); i++) {
				process = (Process)componentList.get(i);
				if (process.isExpired()) {
					continue;
				} else {
					if (types[type].indexOf(process.getType()) > -1) {
						return types[type];
					}
				}
			}
		}
		return null;
	}

	/**
	 * Represents ProcessGroup as a displayable string
	 * @return string representation
	 */
	public String toString() {
		String ret = "product=" + getProduct() + "\n";
		ret += "release=" + getRelease() + "\n";
		for (int i = 0; i < componentList.size(); i++) {
			Process process = (Process)componentList.get(i);
			ret += process.toString() + "\n";
		}
		return ret;
	}
}
