/*
 * Shows one wrapped text banner with the wizard's title and buttons hidden, then moves straight
 * on. doBefore skips the task when no banner text is set and otherwise substitutes i18n text into
 * it; setupUI saves and clears the three-part title, which doAfter restores.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;

public class BannerConsoleTask
  extends AbstractConsoleTask
  implements BannerConsoleTaskProperties
{
  private ConsoleWrappingLabel _bannerLabel = null;
  /**
   * -1 means no width was configured, and the label keeps its own default.
   */
  private int _displayWidth = -1;
  
  String _banner = "";
  
  private String _panelTitleLeft = "";
  private String _panelTitleCenter = "";
  private String _panelTitleRight = "";
  
  boolean _displayPrompt = true;
  
  public void setBanner(String banner)
  {
    this._banner = banner;
  }
  
  public void setDisplayWidth(String width)
  {
    // A width that does not parse as an integer is ignored, leaving the previous value.
    try
    {
      this._displayWidth = Integer.parseInt(width);
    }
    catch (Exception x) {}
  }
  
  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    if ((this._banner == null) || (this._banner.equals("")))
    {
      // Returning false for a null or empty banner means the panel is never built.
      return false;
    }
    this._banner = this._proxy.subI18nString(this._namespace, this._banner);
    return true;
  }
  
  public ConsolePanel setupUI(ConsolePanel panel)
  {
    panel = new ConsolePanel();
    
    this._proxy.enableInput(false);
    
    this._panelTitleLeft = this._proxy.getTitle(ThreePartTitle.LEFT);
    this._panelTitleCenter = this._proxy.getTitle(ThreePartTitle.CENTER);
    this._panelTitleRight = this._proxy.getTitle(ThreePartTitle.RIGHT);
    this._proxy.clearTitle();
    
    panel.add(new ConsoleLabel("\n\n\n"));
    this._bannerLabel = new ConsoleWrappingLabel(this._banner);
    // The width is applied only when one was configured.
    if (this._displayWidth > -1) {
      this._bannerLabel.setDisplayWidth(this._displayWidth);
    }
    panel.add(this._bannerLabel);
    panel.add(new ConsoleLabel("\n"));
    
    this._proxy.setPreviousVisible(false);
    this._proxy.setNextVisible(false);
    this._proxy.setExitVisible(false);
    
    return panel;
  }
  
  public int execute()
  {
    // Both directions are allowed and the task advances immediately; the returned value is 2.
    this._okPrev = true;
    this._okNext = true;
    goNext();
    return 2;
  }
  
  public String doAfter()
  {
    this._proxy.setTitle(ThreePartTitle.LEFT, this._panelTitleLeft);
    this._proxy.setTitle(ThreePartTitle.RIGHT, this._panelTitleRight);
    this._proxy.setTitle(ThreePartTitle.CENTER, this._panelTitleCenter);
    
    return "";
  }
}
