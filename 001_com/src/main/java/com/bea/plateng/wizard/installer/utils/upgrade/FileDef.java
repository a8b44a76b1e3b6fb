/*
 * Holds the settings for one file entry of an upgrade definition: its name, component and
 * sub-component, three boolean flags, chmod and mode text, and an ordered list of UpgradeRule
 * objects. UpgradeDefParser fills it through the setters and passes the flags as attribute text.
 * Any field that is never set stays null or false.
 */
package com.bea.plateng.wizard.installer.utils.upgrade;

import java.util.ArrayList;
import java.util.List;

/**
 * FileDef.java
 */
public class FileDef {

	private String _name = null;
	private String _comp = null;
	private String _subcomp = null;
	private boolean _backup = false;
	private boolean _remove_after_backup = false;
	private boolean _remove_before_restore = false;
	private String _chmod = null;
	private String _mode = null;
	private final ArrayList _rules = new ArrayList();

	public FileDef(String name)
	{
		_name = name;
	}

	public void addRule(UpgradeRule rule)
	{
		_rules.add(rule);
	}

	public void setName(String s)
	{
		_name = s;
	}

	public String getName()
	{
		return _name;
	}
	
	public void setComp(String s)
	{
		_comp = s;
	}

	public String getComp()
	{
		return _comp;
	}

	public void setSubComp(String s)
	{
		_subcomp = s;
	}

	public String getSubComp()
	{
		return _subcomp;
	}
		
	/**
	 * Boolean.valueOf gives true only for "true" in any letter case; any other text, including
	 * null, gives false. The same holds for the other two flag setters.
	 */
	public void setBackup(String s)
	{
		_backup = Boolean.valueOf(s).booleanValue();
	}

	public boolean getBackup()
	{
		return _backup;
	}
	
	public void setRemoveAfterBackup(String s)
	{
		_remove_after_backup = Boolean.valueOf(s).booleanValue();
	}

	public boolean getRemoveAfterBackup()
	{
		return _remove_after_backup;
	}
	
	public void setRemoveBeforeRestore(String s)
	{
		_remove_before_restore = Boolean.valueOf(s).booleanValue();
	}

	public boolean getRemoveBeforeRestore()
	{
		return _remove_before_restore;
	}
	
	public void setChmod(String s)
	{
		_chmod = s;
	}

	public String getChmod()
	{
		return _chmod;
	}
	
	public void setMode(String s)
	{
		_mode = s;
	}

	public String getMode()
	{
		return _mode;
	}
	
	public boolean hasRules()
	{
		return !_rules.isEmpty();
	}

	/**
	 * Returns the internal list itself, so adding to or removing from it changes this object's
	 * rules.
	 */
	public List getRules()
	{
		return _rules;
	}

	public int getRuleCount()
	{
		return _rules.size();
	}

	/**
	 * Gives just the name, which is null if setName(null) was called.
	 */
	public String toString()
	{
		return getName();
	}


}
