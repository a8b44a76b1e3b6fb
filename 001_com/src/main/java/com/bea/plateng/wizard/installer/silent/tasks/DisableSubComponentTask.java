/*
 * Marks one subcomponent of one product as unavailable in the home target held in the wizard's
 * object store. doBefore substitutes namespace variables into the component and subcomponent ids
 * and fetches the HomeTarget stored under BEAHOME_TARGET, returning false when it is missing.
 * execute then walks the product targets whose id equals the component id and clears availability
 * on the subcomponents whose id matches. execute dereferences the fetched target, so it relies on
 * doBefore having succeeded first.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.Iterator;
import java.util.List;

/**
 * <code>non-interactive task</code> designed to disable
 * a subcomponent for install.
 */
public class DisableSubComponentTask extends AbstractSilentTask implements DisableSubComponentTaskProperties
{
	private Log _log = LogFactory.getLog(DisableSubComponentTask.class);
	
    // default value is null
	private String _comp = null;
	private String _subComp = null;

	public void setComp( String entry )
	{
		_comp = entry;
	}
	
	public void setSubComp( String entry )
	{
		_subComp = entry;
	}
	
	/**
	 * Set only by doBefore; execute assumes it is non-null.
	 */
	private HomeTarget _target = null;
	
	public boolean doBefore( IControllerProxy proxy )
	{
		boolean rst = super.doBefore( proxy );
		if ( rst )
		{
			_comp = _iProxy.substitute( _namespace, _comp );
			_subComp = _iProxy.substitute( _namespace, _subComp );
			_target = (HomeTarget)_iProxy.retrieveObject( _namespace, "BEAHOME_TARGET");
			if ( _target == null )
			{
				_log.warn( getClass().getName() + " can't retrieve HomeTarget from object store." );
				rst = false;
			}
		}
		return rst;		
	}
	
	

	public int execute()
	{
		// Both directions are allowed whether or not anything matched; when no id matches, the
		// target is left unchanged.
		_okPrev = true;
        _okNext = true;
		
		List productTargets = _target.getProductTargets();
		Iterator it = productTargets.iterator();
		
		while(it.hasNext())
		{
			// iterate through the product targets to find the
			// product which has the subComp we want to disable.
			ProductTarget productTarget = (ProductTarget)it.next();
			if ( productTarget.getTarget().getId().equals( _comp ))
			{
				List comps = productTarget.getComponents();
				Iterator cit = comps.iterator();
				while(cit.hasNext())
				{
			    	Component comp = (Component)cit.next();
				    // The loops do not stop at a match, so every matching subcomponent in every
				    // matching product is disabled.
				    if(comp.getId().equals(_subComp))
				    {
						comp.setAvailable(false);
				    }
				}
			}
		}	
		return goNext();
	}
		
} // end DisableSubComponentTask
