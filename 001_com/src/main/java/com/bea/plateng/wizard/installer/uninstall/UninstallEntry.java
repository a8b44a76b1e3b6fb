package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.wizard.ControllerProxy;

public class UninstallEntry
{

	// Data members
	protected String _name = null;
	/**
	 * Entries default to being removed. Only the setters or subclass constructors clear this flag.
	 */
	protected boolean _uninstall = true;


	/**
     * Set the name value.
     *
     * @param name source name
     *
     */
	public void setName( String name )
	{
		_name = name;
	}

	/**
	 * Extract the name
	 *
	 * @param	none
	 *
	 * @return	name value
	 *
	 */  
	public String getName( )
	{
		return _name;
	}

	/**
     * Allows the setting of whether or not the entry is to be uninstalled
     *
     * @param uninstall "false" to keep the entry during un-installation
     *
     */
	public void setUninstall( String uninstall )
	{
                // Only the exact string "false" clears the flag. It is never set back to true
                // here, and null throws NullPointerException.
                if (uninstall.equals("false")) {
			_uninstall = false;
		}
	}
	/**
     * Allows the setting of whether or not the entry is to be uninstalled
     *
     * @param uninstall flag to indicate whether the target is to be uninstalled
     *
     */
	public void setUninstall( boolean uninstall )
	{
		_uninstall=uninstall;
	}

	/**
	 * Extract the uninstall flag
	 *
	 * @param	none
	 *
	 * @return	uninstall value
	 *
	 */  
	public boolean getUninstall( )
	{
		return _uninstall;
	}

	public void substitute(ControllerProxy proxy)
	{
		_name = proxy.substitute(_name);
	}

}
