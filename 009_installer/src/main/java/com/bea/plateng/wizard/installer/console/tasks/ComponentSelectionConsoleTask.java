/*
 * Console wizard step that shows the component selection tree unless the stored install set is
 * "typical". buildWidget reads the home target from the proxy and registers onTreeWidgetLeave as
 * the tree's leave callback, so it must run before that callback fires; the callback checks the
 * selection before the wizard moves on.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.gpr.view.console.ConsoleComponentSelectionTree;
import com.bea.plateng.wizard.installer.uninstall.helpers.BEAHomeHelper;

public class ComponentSelectionConsoleTask extends ConsoleInteractTask2 implements ComponentSelectionConsoleTaskProperties 
{
  private HomeTarget _target;

  /**
   * A missing (null) install set is not equal to "typical", so the tree is shown in that case too.
   */
  public boolean doBefore( IControllerProxy proxy )
  {
    // initialize this task to get the namespace etc.
    super.doBefore( proxy );

    // if custom or all is selected, we want the component selection to appear,
    // otherwise we skip straight into the summary text
    return !"typical".equals( _proxy.retrieveObject(_namespace,"common.installSet") );
  }

  public ConsoleWidget buildWidget()
  {
    _target = (HomeTarget)_proxy.retrieveObject( _namespace, "BEAHOME_TARGET" );
    ConsoleWidget w = new ConsoleComponentSelectionTree( _target, _proxy, _namespace );
    // The callback is given by method name, so this string must match onTreeWidgetLeave below.
    getDelegate().setWidgetCallback( w, this, "onTreeWidgetLeave" );
    return w;
  }

  public boolean onTreeWidgetLeave( ConsoleWidget w, boolean isNext )
  {
    // Going back skips every check. Going forward is blocked by an empty selection or a forbidden
    // portal install, each returning false after setting its message. A target with rollback only
    // records COMPONENTS_CHANGED as the string "true".
    if ( isNext )
    {
      if ( _target.isSelectionEmpty() )
      {
        setMessage( _proxy.getI18nString( _namespace, "ComponentSelectionConsoleTask.dialog.error.emptySelection" ) );
        return false;
      }
      else if (BEAHomeHelper.isProductInstallForbidden(_target, "WebLogic Portal"))
      {
    	String errmsg = _proxy.getI18nString( _namespace, "portal.install.and.detection.warning.message.text" );
        setMessage(errmsg);
        return false;
      }
      else if ( _target.hasRollback() )
      {
        _proxy.storeObject( _namespace, "COMPONENTS_CHANGED", "true" );
      }

      
    }
    return true;
  }
}
