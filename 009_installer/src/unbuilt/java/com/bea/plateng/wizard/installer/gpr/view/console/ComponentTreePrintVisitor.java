/*
 * Builds the console label for each node of the component tree. The root shows the localized
 * release label and the target version. Every other node shows its Selectable text, then the
 * disabled label or, when selectable, the index string, then a mark when selected. The disabled
 * label is resolved once: "notInstalled" text in uninstall mode, "installed" text in any other
 * mode.
 */
package com.bea.plateng.wizard.installer.gpr.view.console;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.reg.Selectable;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.ui.console.TreePrintVisitor;
import com.bea.plateng.common.util.ResourceBundleManager;

public class ComponentTreePrintVisitor extends TreePrintVisitor
{
  private HomeTarget _target;
  private String _disabled;
  private String _namespace;

  public ComponentTreePrintVisitor( HomeTarget target, String namespace )
  {
    _target = target;
    _namespace = namespace;
    if ( _target.getMode() == TargetMode.uninstall )
      _disabled = ResourceBundleManager.getString( _namespace, "ComponentSelection.notInstalled" );
    else
      _disabled = ResourceBundleManager.getString( _namespace, "ComponentSelection.installed" );
  }

  public String getName( Tree currTree )
  {
    StringBuffer sb = new StringBuffer();

    Object key = currTree.getKey();
    if ( key instanceof HomeTarget )
    {
      sb.append( ResourceBundleManager.getString( _namespace, "ComponentSelection.release" ) );
      sb.append( " " );
      sb.append( _target.getVersion() );
    }
    else
    {
      Selectable s = (Selectable)key;
      sb.append( key );
      boolean isDisabled = s.isDisabled();
      boolean isSelectable = s.isSelectable();
      boolean isSelected = s.isSelected();

      // Disabled wins over selectable, but the selection mark is appended on its own, so a
      // disabled selected node gets both.
      if ( isDisabled )
        sb.append( " [" ).append( _disabled ).append( "] " );
      else if ( isSelectable )
        sb.append( getIndicesString() );

      if ( isSelected )
        sb.append( isUseSpecialChar() ? '\u00fb' : 'x' );
    }

    return sb.toString();
  }
}
