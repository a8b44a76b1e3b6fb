/*
 * Finds an installed product in the home's registry whose alias id equals the configured alias and
 * whose version fully matches the configured regular expression. It copies that product's start
 * menu location to the target and, when the target has no program group yet, its program group
 * too. doBefore must succeed first, because it compiles the version pattern that execute reuses.
 * The flag bypass.startmenu.location is set to "true" when a group is shared, and okPrev resets it
 * to "false".
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Retrieves the program group and start menu location from an existing
 *   product installed.
 */
public class ShareProgramGroupTask
	extends AbstractSilentTask
	implements ShareProgramGroupTaskProperties
{
    /**
     * Compiled once in doBefore and reset for each registry entry, so the version pattern is not
     * recompiled in the loop.
     */
    private Matcher _matcher = null;
    private String _alias;
    private String _version;
    private Log _log = LogFactory.getLog(ShareProgramGroupTask.class);
    
    /**
     * Set the alias to search for
     */
	public void setAlias(String name)
	{
		// A null or empty alias is ignored and leaves any earlier value in place; the same applies
		// to the version below.
		if(name != null && name.length() > 0)
		{
			_alias = name;
		}	
	}

    /**
     * Set the targeted version.  This will be set to a regular
     * expression for matching as appropriate.
     */
	public void setVersion(String ver)
	{
		if(ver != null && ver.length() > 0)
		{
			_version = ver;
		}	
	}
	/**
	 * Returns false when the base setup fails or when the alias or version was never set; an
	 * invalid version pattern makes Pattern.compile throw here.
	 */
	public boolean doBefore(final IControllerProxy iProxy)
	{
		boolean rst = super.doBefore(iProxy);
		
		if(rst == true)
		{
			if(_version != null)
			{
				_matcher = Pattern.compile(_version).matcher("");
			}
			
			if(_alias == null || _matcher == null)
			{
				_log.warn(getClass().getName() + " can't continue due to missing input parameter.");
				rst = false;
			}
		}
		return rst;
	}

	/**
	 * Since a home may have already been set, assure correct order 
	 *   by setting the property that changes the behavior later.
	 */ 
	public boolean okPrev()
	{
		_iProxy.storeObject(_namespace, 
				"bypass.startmenu.location", 
				"false");
		// Going back clears the bypass flag first, so a flag left by an earlier execute does not
		// carry over.
		return super.okPrev();
	}

	public int execute()
	{
		HomeTarget target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
		
		// With no home target, the method returns at once, before the code that sets _okNext.
		if(target == null) 
		{
			_log.warn("Home target not set.  Using default program group");
			return goNext();
		}
		else
		{
			// Search the registry for the targeted product
			Registry registry = target.getRegistryHandler().getRegistry();
			List aliases = registry.getProductAliases();
			ProductAlias alias = null;
			boolean found = false;
			
			for (int x = 0; x < aliases.size(); x++)
			{
				alias = (ProductAlias)aliases.get(x);
				if(_alias.equals(alias.getId()) &&
					_matcher.reset(alias.getVersion()).matches())
				{
					found = true;
					break;
				}
			}
			if(found)
			{
				String dir = alias.getInstallInfo().getStartMenu();
				// The start menu is copied even when the program group below is left unchanged.
				if(dir != null)  target.setStartMenu(new File(dir));
				File grp = target.getProgramGroup(); 
				// The program group is shared only when the target has none, and only then is the
				// bypass flag set to "true".
				if(grp == null)
				{ 
					target.getTarget().getInstallInfo().setProgramGroup(
						alias.getInstallInfo().getProgramGroup());
					_iProxy.storeObject(_namespace, 
							"bypass.startmenu.location", 
							"true");
					if(_log.isDebugEnabled())	
						_log.debug("Sharing Program Group " + alias.getInstallInfo().getProgramGroup());
				}
				else
				{
					_log.debug("Leaving Program Group at previous location:  " + grp);
				}
			}
			else 
			{
				_log.debug("Alias '" + _alias + "' version " + _version + " was not found; using default program group");
			}
		}
		_okNext = true;
		return goNext();
	}
}
