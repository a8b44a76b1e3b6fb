/*
 * Holds the settings a task is created from: class name, reuse and UI flags, stop-on-previous
 * mode, form bean class, dynamic-results flag, namespace, named properties and result names. The
 * constructor fixes the scalar settings and checks the stop mode. Properties and results are added
 * afterwards and read back by name or membership. toString renders everything for logging,
 * including each property's own toString.
 */
package com.bea.plateng.wizard.tasks;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Definition of a task: its class, flags, namespace, properties and results.
 */
public class TaskDefinition {
	
	// stopOnPrevious values
	public static final int STOP_NEVER = 0;
	/**
	 * Together with STOP_NEVER these form the range 0 to 3 that the constructor accepts for
	 * stopOnPrevious.
	 */
	public static final int STOP_ALWAYS = 1;
	public static final int STOP_MAYBE = 2;
	public static final int STOP_AUTO = 3;

	//Fields
	protected int _stopOnPrevious = 0;
	protected String _name = "";
	protected String _clazz = "";
	protected boolean _reuse = false;
	protected boolean _hasUI = true;
	protected String _formBeanClassName = null;
	protected boolean _dynamicResults = false;
	/**
	 * Kept as the namespace when the constructor is given null.
	 */
	protected String _namespace = "public";
	protected HashMap _propsMap = new HashMap();
	protected HashSet _resultSet = new HashSet(10);
	
	public TaskDefinition(String name, String clazz, boolean reuse, int stopOnPrevious, String formBeanClassName, boolean hasUI, boolean dynamicResults, String namespace) {
		// required param assignments
		super();
		_reuse = reuse;
		_name = name;
		_clazz = clazz;
		_formBeanClassName = formBeanClassName;
		_hasUI = hasUI;
		_dynamicResults = dynamicResults;
		// Any value outside 0..3 falls back to STOP_NEVER. For example, 5 or -1 both become 0,
		// while 2 stays STOP_MAYBE.
		if((stopOnPrevious > STOP_AUTO) || (stopOnPrevious < STOP_NEVER)) {
			//apply default
			stopOnPrevious = 0;
		}
		// assign with valid constant value, otherwise the default.
		_stopOnPrevious = stopOnPrevious;
		// keep the default namespace when none is given
		if(null != namespace) _namespace = namespace;
	}

	public String getName() { return _name; }
	public String getClassName() { return _clazz; }
	public boolean isReusable() { return _reuse; }
	public int getStopOnPrevious() { return _stopOnPrevious; }
	public String getFormBeanClassName() { return _formBeanClassName; }
	public boolean hasUI() { return _hasUI; }
	public boolean isDynamicResults() { return _dynamicResults; }
	public String getNamespace() { return _namespace; }
	public boolean hasProperties() { return !_propsMap.isEmpty(); }
	
	public void setProperties(Collection tprops)
	{
		// Each element must be a TaskProperty, or the cast fails. A null element makes setProperty
		// throw IllegalArgumentException, so properties earlier in the collection stay set.
		if(tprops == null) throw new IllegalArgumentException("collection of task-properties must be non-null!");
		Iterator it = tprops.iterator();
		while(it.hasNext()) {
		  TaskProperty prop = (TaskProperty)it.next();
		  this.setProperty(prop);
		}
	}
	
	public TaskProperty setProperty(TaskProperty prop)
	{
		if(prop == null) throw new IllegalArgumentException("task-property must be non-null!");
		// Properties are keyed by name, so a later property with the same name replaces the
		// earlier one. The replaced property is returned, or null if the name was new.
		return (TaskProperty)_propsMap.put(prop.getName(), prop);
	}

	public Collection getPropertyNames() {
	  return _propsMap.keySet();
	}	
	public TaskProperty getProperty(String name) {
	  return (TaskProperty)_propsMap.get(name);
	}
	
	public void setResults(Collection results) {
		// Clearing first means results are replaced, not merged. Duplicates in the given
		// collection collapse into one entry.
		_resultSet.clear();
		_resultSet.addAll(results);
	}
	public boolean addResult(String result) {
		// Returns false when the result name was already present.
		return _resultSet.add(result);
	}
	public Set getResults() {
		// Returns the internal set itself, so callers see later additions and can change it.
		return _resultSet;
	}
	public boolean containsResult(String result) {
		return _resultSet.contains(result);
	}
	public boolean hasResults() {
		return !(_resultSet.isEmpty());
	}
	
	
	public String toString() {
		StringBuffer sb = new StringBuffer(500);
		sb.append("[" + super.toString());
		sb.append(" name='" + this.getName() + "' ");
		sb.append("class='" + this.getClassName() + "' "); 
		sb.append("reusable='" + this.isReusable() + "' "); 
		sb.append("stopOnPrevious='" + this.getStopOnPrevious() + "' ");
		sb.append("formBeanClass='" + this.getFormBeanClassName() + "' ");
		sb.append("hasUI='" + this.hasUI() + "' ");
		sb.append("dynamicResults='"+this.isDynamicResults()+"' ");
		sb.append("namespace='"+this.getNamespace()+"'");
		// Properties are appended with no separator between them, in the HashMap's iteration
		// order.
		if(this.hasProperties()) {
			sb.append(" ");
			TaskProperty tprop = null;
			Iterator it = getPropertyNames().iterator();
			while(it.hasNext())
			  {
			  	tprop = getProperty((String)it.next());
				sb.append(tprop.toString());
			  }
		}
		if(this.hasResults()) {
			sb.append(" results=");
			sb.append(_resultSet);
		}
		sb.append("]");
		return sb.toString();
	}
	
	
	//inner classes
	public static class TaskProperty {
		
		/**
		 * required starts false and the default value starts null unless the longer constructors
		 * set them.
		 */
		private String _name = null;
		private boolean _required = false;
		private String _defaultValue = null;
		
		public TaskProperty(String name) { 
			super(); 
			_name = name; 
		}
		public TaskProperty(String name, boolean required) { 
			this(name);
			_required = required; 
		}
		public TaskProperty(String name, boolean required, String value) { 
			this(name, required);
			_defaultValue = value; 
		}
		public String getName() { return _name; }
		public boolean isRequired() { return _required; }
		public void setRequired(boolean required) {_required = required; }
		public String getDefaultValue() { return _defaultValue; }
		public void setDefaultValue(String value) { _defaultValue = value; }
		/**
		 * Any non-null default counts; only null means no default.
		 */
		public boolean hasDefaultValue() {
			return (_defaultValue != null);
		}
		
		public String toString() {
			StringBuffer sb = new StringBuffer(200);
			sb.append("[" + super.toString());
			sb.append(" name='" + this.getName() + "' ");
			sb.append("default='" + this.getDefaultValue() + "' "); 
			sb.append("required='" + this.isRequired() + "'"); 
			sb.append("]");
			return sb.toString();
		}
	}
}
