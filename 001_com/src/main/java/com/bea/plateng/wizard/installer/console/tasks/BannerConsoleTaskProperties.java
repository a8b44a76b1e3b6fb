/*
 * Setters for configuring the banner text and its wrap width.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public abstract interface BannerConsoleTaskProperties
{
  public abstract void setBanner(String banner);
  
  public abstract void setDisplayWidth(String width);
}
