package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Pulls out the setters that can be IOC into a separate interface
 *
 */
public interface ExternalProductHomeChooserTaskProperties
{
  /**
   * Fully qualified IExternalProductHomeHelper class name; when unset, the basic helper is used.
   */
  public void setValidatorClass(String str);

  /**
   * Called by the IOC configuration to set the Object Store Key.
   */
  public void setObjectStoreKey(String str);

  public void setI18nTaskPrefix(String aPrefix);
}
