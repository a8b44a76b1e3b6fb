/*
 * Answers whether one component of one product in the target home is selected, is installed, or
 * stays installed during a full uninstall, and stores "true" or "false" under a configured key.
 * doBefore substitutes the product, component and key values, turns the type string into one of
 * three flags and fetches the home target from the object store. Without a target it stores
 * "UNKNOWN" and returns false. execute walks the target's products and their components and writes
 * the answer.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.Iterator;
import java.util.List;

public class ProbeComponentSelectionTask extends AbstractSilentTask
   implements ProbeComponentSelectionTaskProperties
{
   private Log _log = LogFactory.getLog(ProbeComponentSelectionTask.class);


   // properties

   private String _comp = null;

   public void setComp(String flag)
   {
      _comp = flag;
   }

   private String _subcomp = null;

   public void setSubcomp(String flag)
   {
      _subcomp = flag;
   }

   private String _key = null;

   public void setKey(String flag)
   {
      _key = flag;
   }

   /**
    * Only "installed", "selected" or "fully_uninstall", in any case, sets a flag; any other type
    * leaves all three off, and execute then always stores "false".
    */
   private String _type = null;
   private boolean _installed = false;
   private boolean _selected = false;
   private boolean _fully_uninstall = false;
   public void setType(String flag)
   {
      _type = flag;
   }

   private HomeTarget _target = null;
   private boolean _match = false;

   public ProbeComponentSelectionTask()
   {
   }
   private static final String BEA_HOME_TARGET_KEY = "BEAHOME_TARGET";

   @Override
   public boolean doBefore(IControllerProxy iproxy)
   {
      boolean rst = super.doBefore(iproxy);
      if (rst)
      {
         _comp = _iProxy.substitute(_namespace, _comp);
         _subcomp = _iProxy.substitute(_namespace, _subcomp);
         _key = _iProxy.substitute(_namespace, _key);
         _installed = "installed".equalsIgnoreCase(_type);
         _selected = "selected".equalsIgnoreCase(_type);
         _fully_uninstall = "fully_uninstall".equalsIgnoreCase(_type);

         // check the target
         _target = (HomeTarget)_iProxy.retrieveObject(_namespace, BEA_HOME_TARGET_KEY);
         if (_target == null)
         {
            _log.warn(getClass().getName()
                  + " can't retrieve BEAHomeTarget from object store.");
            _iProxy.storeObject(_namespace, _key, "UNKNOWN");
            rst = false;
         }
      }
      return rst;
   }

   public int execute()
   {
      _okPrev = true;
      _okNext = true;

      // A full-uninstall probe starts as a match and is cleared only when the component is
      // installed but no longer selected: installed and deselected gives "false", while installed
      // and still selected stays "true".
      _match = _fully_uninstall;

      List productTargets = _target.getProductTargets();
      for (Iterator it = productTargets.iterator(); it.hasNext();)
      {
         ProductTarget product = (ProductTarget)it.next();
         if (product.getProduct().getId().equals(_comp))
         {
            List comps = product.getComponents();
            for (Iterator cit = comps.iterator(); cit.hasNext();)
            {
               Component comp = (Component)cit.next();
               if (comp.getId().equals(_subcomp))
               {
                  // The other two modes can only raise the match, so if several entries share the
                  // product and component ids, any one that passes the test gives "true".
                  if (_selected && comp.isSelected())
                     _match = true;
                  else if (_installed && comp.getStatus() == Status.installed)
                     _match = true;
                  else if (_fully_uninstall && !comp.isSelected()
                           && comp.getStatus() == Status.installed)
                     _match = false;
               }
            }
         }
      }

      if (_match)
      {
         _iProxy.storeObject(_namespace, _key, "true");
      }
      else
      {
         _iProxy.storeObject(_namespace, _key, "false");
      }

      return goNext();
   }
}
