/*
 * TreePrinter built from the proxy, namespace, an existing printer and the home target; the
 * console component tree picks it in install mode.
 */
package com.bea.plateng.wizard.installer.gpr.view.console;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.console.TreePrinter;
import com.bea.plateng.wizard.IControllerProxy;

public class ComponentTreeSizePrinter extends TreePrinter
{
  public ComponentTreeSizePrinter( IControllerProxy proxy, String namespace, TreePrinter printer, HomeTarget target )
  {
  }
  
}
