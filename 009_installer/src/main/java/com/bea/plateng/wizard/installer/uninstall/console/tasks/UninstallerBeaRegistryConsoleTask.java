/*
 * Finishes an uninstall in console mode. doBefore resolves the configured title and message keys
 * through the proxy and turns an unset key into null. setupUI shows whichever of them is present
 * and disables input. execute saves uninstall data, writes the home registry, logs action info and
 * updates the inventory, then shows a completion message and enables Next. doAfter turns input
 * back on. An exception thrown by any step of execute's try block exits with -1, but an exception
 * raised by the inventory update call itself is only logged.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.cie.oui.OUIFactory;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.uninstall.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;

import java.io.File;

/**
 * This task saves the uninstall information, writes the BEA home registry
 * and updates the Oracle inventory.
 */
public class UninstallerBeaRegistryConsoleTask extends AbstractConsoleTask implements UninstallerBeaRegistryConsoleTaskProperties
{
  private static final Log _log = LogFactory.getLog(UninstallerBeaRegistryConsoleTask.class);
  private ConsoleWrappingLabel _msgLabel = null;
  ConsoleLabel       _titleLabel;
  String _title              = null;
  String _message            = null;
  ConsolePanel _taskPanel         = null;
  /**
   * Default true; setShowCompleteMessage turns it off only for "false" or "no".
   */
  boolean _showCompleteMessage = true;

  public UninstallerBeaRegistryConsoleTask()
  {
    super();
  }
  
  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    // An empty message is treated the same as an unset one and stored as null, so setupUI adds no
    // label and execute shows no completion text.
    if(_message == null || _message.equals(""))
    {
      _log.warn("Message not set!");
      _message = null;
    }
    else
       _message = _proxy.subI18nString(_namespace, _message);

    if(_title == null || _title.equals(""))
    {
      _log.warn("Title not set!");
      _title = null;
    }
    else
       _title = _proxy.subI18nString(_namespace, _title);
    
    return true;
  
  }
  
  public ConsolePanel setupUI(ConsolePanel panel)
  {
    _taskPanel = new ConsolePanel();
   
    if(_title != null)
    {
      _titleLabel = new ConsoleLabel(_title);
      _taskPanel.add(_titleLabel);
      _taskPanel.add(new ConsoleLabel("\n"));
    }
    if(_message != null)
    {
      _msgLabel = new ConsoleWrappingLabel(_message);
      _taskPanel.add(_msgLabel);
      _taskPanel.add(new ConsoleLabel("\n"));
    }
    
    // Input stays disabled from here until doAfter runs.
    _proxy.enableInput(false);
    return _taskPanel;
  }
  
  public int execute()
  {
    try 
    {
      // The first three steps run in order inside one try block, so a failure stops all later
      // steps, including the inventory update.
      UninstallHelper.save();
      BEAHomeHelper.writeHome(_proxy, _namespace);
      UninstallHelper.addActionInfoToUninstallLog();
      updateInventory();
    } 
    catch (Exception ex) 
    {
      _log.fatal("Unable to save uninstall information.", ex);
      // A fatal error exits with the localized error text and code -1, and Next is never enabled.
      return goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
    }

    // show the uninstall complete message before enabling next
    if(_showCompleteMessage && _message != null)
    {
        // _msgLabel exists only when a message was set, which is why the check above requires a
        // non-null message; the label's text is replaced in place.
        _msgLabel.setText(_proxy.getI18nString(_namespace, "common.message.text.uninstallcomplete"));
        _proxy.refresh();
    } 
 
    _proxy.enableNext(true);
    _okNext = true;
    return goNext();
  }
  
  public void setMessage(String msg)
  {
    _message = msg;
  }
  
  public void setTitle(String title)
  {
    _title = title;
  }
  
  public void setShowCompleteMessage(String show)
  {
    // Any other value, including null, keeps the message on; for example "No" gives false and
    // "yes" gives true.
    _showCompleteMessage = ( !("false".equalsIgnoreCase(show)) &&
                             !("no".equalsIgnoreCase(show)) );
  }
 

  public String doAfter()
  {
     _proxy.enableInput(true);
     return "";
  }

  private void updateInventory() 
  {
      _log.debug("updateInventory >>");
      // The home path is read as a String; if it is missing, the inventory is left unchanged and
      // only a warning is logged.
      Object homeObject = _iProxy.retrieveObject(_namespace, "BEAHOME");
      if (homeObject != null) 
      {
          File home = new File ((String) homeObject);
          OUIFactory oui = OUIFactory.getFactory();
          try 
          {
              // Failures inside the inventory update are caught and logged here, so they do not
              // stop the uninstall from completing.
              oui.getInventory().updateInventory(home, "MW_HOME");
          } 
          catch (Exception e) 
          {
              _log.warn("Updating Oracle Inventory:", e);
              }
         }
         else 
          {
              _log.warn("BEAHOME not found in Object Store. Oracle inventory not being updated.");
          }
          _log.debug("updateInventory <<");
      }
}
