package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * setScale treats anything but "constant" as linear, and setFactor treats an unparsable factor as
 * 1.0.
 */
public interface PatchWeightsTaskProperties
{
   /**
    * Sets the key under which the computed weight value is stored.
    * @param name the storage key
    */
   public void setKey(String name);


   /**
    * Sets the key under which the number of patches is stored.
    * @param name the storage key
    */
   public void setCountKey(String name);


   /**
    * whether to multiply by the number of patches, and what type of scale to use
    */
   public void setScale(String type);

   /**
    * specifies what factor to use
    */
   public void setFactor(String val);
}
