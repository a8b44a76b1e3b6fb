/*
 * Implements both TreeSelectionListener and TreeModelListener, so one instance can be registered
 * on a selection tree for selection changes and for model changes, including the root change fired
 * by ComponentSelectionTree.toggleSelected. Its constructor takes the controller proxy, namespace
 * and home target, as ComponentTreeSizePrinter does on the console side.
 */
package com.bea.plateng.wizard.installer.gpr.view.gui;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.wizard.IControllerProxy;

import javax.swing.JPanel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The panel that shows the Installed Size.
 */
public class InstalledSizePanel implements TreeSelectionListener, TreeModelListener
{
  public InstalledSizePanel( IControllerProxy proxy, String namespace, HomeTarget target )
  {
  }
 
  public JPanel getPanel()
  {
	return null;
  }
  
  public void valueChanged( TreeSelectionEvent e )
  {
  }

  public void setCommonSize()
  {
  }

  public void setTotalSize()
  {
  }
  public void setSelectedSize( ComponentSelectionTree tree, TreePath path )
  {
  }

  public void treeStructureChanged( TreeModelEvent e )
  {
  }

  // treeModel listener interface
  public void treeNodesChanged( TreeModelEvent e )
  {
  }

  public void treeNodesInserted( TreeModelEvent e )
  {
  }

  public void treeNodesRemoved( TreeModelEvent e )
  {
  }

}
