/*
 * Computes a progress weight for patch installation from the namespace's patch list and stores it
 * as a string under a configurable key, optionally storing the patch count too. The setters ignore
 * null or empty keys, and the scale and factor choose the formula.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.installer.utils.patch.PatchDefinitionHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.List;

public class PatchWeightsTask extends AbstractSilentTask
     implements PatchWeightsTaskProperties
{
   static final String DEFAULT_KEY      = "patch.installation.weight";
   static final String SCALE_LINEAR     = "linear";
   static final String SCALE_CONSTANT   = "constant";

   public void setKey(String name)
   {
      if (name != null && name.length() > 0)
         _key = name;
   }

   public void setCountKey(String name)
   {
      if (name != null && name.length() > 0)
         _cntKey = name;
   }

   /**
    * Any value other than "constant" (ignoring case), including null, selects linear.
    */
   public void setScale(String type)
   {
      _scale = SCALE_CONSTANT.equalsIgnoreCase(type) ? SCALE_CONSTANT : SCALE_LINEAR;
   }

   public void setFactor(String val)
   {
      try
      {
         // A value that cannot be parsed resets the factor to 1.0.
         _factor = Float.parseFloat(val);
      }
      catch (NumberFormatException nfe)
      {
         _factor = 1.0f;
      }
   }

   private String       _key       = DEFAULT_KEY;
   private String       _cntKey;    // defaults to null (stores only the new weight!)
   private String       _scale     = SCALE_LINEAR;
   private float        _factor    = 1.0f;

   public int execute()
   {
      List patchList = PatchDefinitionHelper.getPatches(_iProxy, _namespace);
      int weight;
      if (SCALE_LINEAR.equals(_scale))
      {
         // Linear scale is the patch count times the factor, rounded; for example, 3 patches with
         // factor 2.5 give round(7.5) = 8.
         weight = Math.round(patchList.size() * _factor);
      } else {
         // Constant scale is the rounded factor when any patch exists, and 0 otherwise.
         weight = (patchList.isEmpty() ? 0 : Math.round(_factor));
      }
      _iProxy.storeObject(_namespace, _key, String.valueOf(weight));
      if (_cntKey != null)
         _iProxy.storeObject(_namespace, _cntKey, String.valueOf(patchList.size()));

      _okNext = true;
      return goNext();
   }
}
