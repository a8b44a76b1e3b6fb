package com.bea.plateng.wizard;

/**
 * The <code>WizardCustomArgValidator</code> class defines the callback object
 * used to validate custom arguments in the context of a wizard.
 */
public interface WizardCustomArgValidator
{
  /**
   * Allows the implementor to validate that the custom arguments are correct
   * or to perform any necessary processing of custom arguments.
   * 
   * @param args the custom arguments.
   * @throws WizardDefinitionException
   *           If one of the arguments is incorrect.
   */
  public void validateCustomArgs(String[] args) throws WizardDefinitionException;

  /**
   * Returns the usage information about the custom arguments recognized by this
   * instance.
   */
  public String getCustomUsage();
}
