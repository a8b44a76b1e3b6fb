/*
 * Turns each node of the console component tree into its display label. The root, which holds the
 * HomeTarget, prints a localized release label and the target's version. Every other node prints
 * its Selectable key, then either a status tag or the base visitor's index string, and then a mark
 * if it is selected.
 */
package com.bea.plateng.wizard.installer.gpr.view.console;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.reg.Selectable;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.ui.console.TreePrintVisitor;
import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * A print visitor for ComponentSelectionTree
 */
public class ComponentTreePrintVisitor extends TreePrintVisitor
{
  private HomeTarget _target;
  private String _disabled;
  private String _namespace;
  
  public ComponentTreePrintVisitor(HomeTarget target, String namespace) {
    _target = target;
    _namespace = namespace;
    // The tag is picked once from the target mode: uninstall mode marks disabled items as not
    // installed, and any other mode marks them as installed.
    if (target.getMode() == TargetMode.uninstall) {
      _disabled = ResourceBundleManager.getString(_namespace, "ComponentSelection.notInstalled");
    }
    else {
      _disabled = ResourceBundleManager.getString(_namespace, "ComponentSelection.installed");
    }
  }
  public String getName(Tree currTree) {
    StringBuffer sb = new StringBuffer();
    Object key = currTree.getKey();
    if (key instanceof HomeTarget) {
      sb.append(ResourceBundleManager.getString(_namespace, "ComponentSelection.release"));
      sb.append(" ");
      sb.append(_target.getVersion());
    }
    else {
      Selectable s = (Selectable)key;
      sb.append(key);
      boolean disabled = s.isDisabled();
      boolean selectable = s.isSelectable();
      boolean selected = s.isSelected();
      // A disabled item shows the tag and never the index string, even when it is also selectable.
      if (disabled) {
        sb.append(" [").append(_disabled).append("] ");
      }
      else if (selectable) {
        sb.append(getIndicesString());
      }
      if (selected) {
        // A special character is used when the base visitor allows one, otherwise a plain 'x'.
        sb.append(isUseSpecialChar()?'\u00fb':'x');
      }
    }
    return sb.toString();
  }
}
