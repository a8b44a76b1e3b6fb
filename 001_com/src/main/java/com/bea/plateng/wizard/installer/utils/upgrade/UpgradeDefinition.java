package com.bea.plateng.wizard.installer.utils.upgrade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * UpgradeDefinition.java
 *
 * Contains a single UpgradeDefinition
 */
public class UpgradeDefinition
{
	/** Holds the name of the upgrade definition. */
	private String _name = null;
	/** Holds the version of the upgrade definition. */
	private String _version = null;
	/** Holds the FileDef objects associated with this UpgradeDefinition. */
	private ArrayList _defs = null;

	/**
	 * Constructor that constructs an UpgradeDefinition with the specified name,
	 * version and an empty list of FileDef.
	 *  
	 * @param name The name of the definition.
	 * @param version The version of the definition.
	 */
	public UpgradeDefinition(String name, String version)
	{
		_name = name;
		_version = version;
		// Defs is empty if none provides
		_defs = new ArrayList();
	}
	
	/**
	 * Constructor that constructs an UpgradeDefinition with the specified
	 * name, version and list of FileDef.
	 *  
	 * @param name The name of the definition.
	 * @param version The version of the definition.
	 * @param defs The FileDefs of the definition.
	 */
	public UpgradeDefinition(String name, String version, Collection defs)
	{
		_name = name;
		_version = version;
		// Copies the collection, so later changes to it do not reach this definition. A null
		// collection throws NullPointerException.
		_defs = new ArrayList(defs);
	}
	
	/**
	 * Adds the specified FileDef to the UpgradeDefinition.
	 * @param def The FileDef to add.
	 */
	public void add(FileDef def)
	{
		_defs.add(def);
	}
	
	/**
	 * Removes the FileDef from the FileDef collection.
	 * @param def The FileDef to remove.
	 */
	public void remove (FileDef def)
	{
		// Removes only the first match. Since FileDef does not override equals, a match means the
		// very same object.
		if(_defs.contains(def))
		{
			_defs.remove(_defs.indexOf(def));
		}
	}
	
	/**
	 * Removes the FileDefs with the given name from the FileDefs collection.
	 * @param def The name of the FileDef to remove.
	 */
	public void remove (String def)
	{
		// Removes every entry with this name, not just the first.
		Iterator it = _defs.iterator();
		FileDef sd = null;
		while(it.hasNext())
		{
			sd = (FileDef)it.next();
			if(sd.getName().equals(def))
			{
				it.remove();
			}
		}
	}
	
	/**
	 * Returns the FileDef with the given name.
	 * @param def The name of the FileDef.
	 * @return The FileDef found or null if not found.
	 */
	public FileDef get(String def)
	{
		// A null or empty name returns null without searching. Otherwise the first match in
		// insertion order is returned.
		if(def == null || def.equals(""))
		{
			return null;
		}
		
		Iterator it = _defs.iterator();
		FileDef sd = null;
		while(it.hasNext())
		{
			sd = (FileDef)it.next();
			if(sd.getName().equals(def))
			{
				return sd;
			}
		}
		
		return null;
	}

	/**
	 * Returns true if any FileDefs are contained in this
	 * UpgradeDefinition.
	 * @return True, if contains at least one FileDef.
	 */
	public boolean hasDefs()
	{
		return !_defs.isEmpty();
	}

	public void setName(String name)
	{
		_name = name;
	}

	public void setVersion(String version)
	{
		_version = version;
	}

	public String getVersion()
	{
		return _version;
	}

	public String getName()
	{
		return _name;
	}

	public List getDefs()
	{
		// Returns the live list, so caller changes alter this definition.
		return _defs;
	}
}
