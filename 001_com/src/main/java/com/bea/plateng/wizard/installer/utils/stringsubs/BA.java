package com.bea.plateng.wizard.installer.utils.stringsubs;

/**
 * Place holding class for before and after variables
 */
public class BA
{
  /**
   * Holds one substitution pair. var is the name appended to the before and after property keys.
   * No value is checked, so any may be null; CheckSubs.getSubs stores an empty string for a
   * missing before or after.
   */
  private String before;
  private String after;
  private String var;

  /**
   * Constructor
   * @param var the name of the before/after variable pair
   * @param before the before value
   * @param after the after value
   */
  public BA(String var, String before, String after)
  {
    setVar(var);
    setBefore(before);
    setAfter(after);
  }

/**
 * Return the before value
 * @return the before string
 */
  public String getBefore()
  {
    return before;
  }

/**
 * Return the after value
 * @return the after string
 */
  public String getAfter()
  {
    return after;
  }

/**
 * return the name of the before/after string pair
 * @return the name of the before/after string pair
 */
  public String getVar()
  {
    return var;
  }

/**
 * set the before value
 * @param before the before string
 */
  public void setBefore(String before)
  {
    this.before = before;
  }

/**
 * set the after value
 * @param after the after string
 */
  public void setAfter(String after)
  {
    this.after = after;
  }

/**
 * set the name of the before/after string pair
 * @param var the name of the before/after string pair
 */
  public void setVar(String var)
  {
    this.var = var;
  }

}
