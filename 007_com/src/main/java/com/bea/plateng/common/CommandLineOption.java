package com.bea.plateng.common;

/**
 * Declares the basic functionality required for cmdline option build-out.
 */
public interface CommandLineOption
{
  /**
   * @return true if this option is required.
   */
  public boolean isRequired();

  /**
   * @return default option if ParentOption (hasSubSets returns true) and no value provided in command line.
   */
  public Enum getDefault();
  
  /**
   * @return true if this command line option has a value associated.
   */
  public boolean hasValue();

  /**
   * @return true if this option is the one designated as the ParentOption.
   */
  public boolean isParent();
  
  /**
   * @return all the possible values that this command line option can use.
   */
  public String[] getValues();
  
  /**
   * @return true if this option has sub options.
   */
  public boolean hasSubSet();
  
  /**
   * @return all the sub options related to this ParentOption.
   */
  public CommandLineOption[] getSubSet();
  
  /**
   * usage() describes this single option; getUsage() describes the whole option set it belongs to.
   */
  public String usage();
  public String getUsage();
}
