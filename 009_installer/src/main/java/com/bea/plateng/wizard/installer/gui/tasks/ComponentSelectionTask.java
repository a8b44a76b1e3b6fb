/*
 * Shows a tree of a home target's components and controls whether the wizard may move past the
 * current selection. doBefore reads the install set and the target from the proxy store. It skips
 * the rest when the set is "typical" and otherwise fills blank title and instruction keys based on
 * the target mode. setupMainPanel then builds the tree, a description pane and, in install mode
 * only, a size panel. execute shows any stored warning, and okNext rejects an empty selection,
 * blocks a forbidden product install and asks for confirmation when the target has rollback.
 * doBefore must run before setupMainPanel, because buildGUI reads _target and _isInstall.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.gpr.view.RegistryViewHelper;
import com.bea.plateng.wizard.installer.gpr.view.gui.ComponentSelectionTree;
import com.bea.plateng.wizard.installer.gpr.view.gui.InstalledSizePanel;
import com.bea.plateng.wizard.installer.uninstall.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * ComponentSelectionTask Task 
 * 
 * Lets the user select the components of the GPR (Registry) home target
 * to install or uninstall.
 */
public class ComponentSelectionTask extends BasicGUITask  
  implements ComponentSelectionTaskProperties
{   
  /////////////////////////////////////////////////////////////////////////////
  // Private members 
  private Log        _log             = LogFactory.getLog(ComponentSelectionTask.class);
  /**
   * Set only in doBefore's non-typical branch, so it stays null when the install set is "typical";
   * okNext and buildGUI dereference it.
   */
  protected HomeTarget    _target;
  protected ComponentSelectionTree _tree;
  /**
   * Created in buildGUI after the tree's selection listener is registered; the listener reads this
   * field when an event fires, not when it is added.
   */
  protected JTextPane _descPane; 
  protected JPanel    _panel        = null;
  protected String    _warning      = null;
  /**
   * True only for TargetMode.install; it decides whether buildGUI adds the size panel and how tall
   * the description pane is.
   */
  protected boolean   _isInstall    = true;


  /**
   * 
   * @see com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask#doBefore(com.bea.plateng.wizard.IControllerProxy)
   */
  public boolean doBefore(IControllerProxy proxy)
  {
    // Becomes false only for a "typical" install set, and in that case no target or defaults are
    // read.
    boolean result = true;
    super.doBefore(proxy);
    
    String isInstall = (String)_proxy.retrieveObject(_namespace, "common.installSet");
    // The constant is the receiver, so a null install set falls through to the custom branch
    // instead of throwing.
    if ("typical".equals(isInstall))
    {
      result = false;
    }
    else
    {
      _target = (HomeTarget)proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
      // get the warning (if any)
      _warning = (String)proxy.retrieveObject(_namespace, "compoenent.selection.warning.msg");
      // These fields hold resource keys, not text; a null or empty configured key is replaced by a
      // default key.
      if (_title == null || _title.length() < 1)
         _title = "ComponentSelectionTask.panel.title.text";

      // pick default instructions by target mode index
      switch (_target.getMode().getIndex())
      {
        // Index 0 fills both instructions; instruction2 picks the reinstall key only when the mode
        // is exactly TargetMode.reinstall.
        case 0:
          if (_instruction1 == null || _instruction1.length() < 1)
                  _instruction1 = "ComponentSelectionTask.panel.instruction1.install.complete.text";
          if (_instruction2 == null || _instruction2.length() < 1)
          {
            if (_target.getMode() == TargetMode.reinstall)
              _instruction2 = "ComponentSelectionTask.panel.instruction2.install.reinstall.text";
            else 
              _instruction2 = "ComponentSelectionTask.panel.instruction2.install.complete.text";
          }
          break;
        // Index 2 sets only instruction1 and leaves instruction2 as configured; indices without a
        // case here keep both instructions unchanged.
        case 2:
          if (_instruction1 == null || _instruction1.length() < 1)
                  _instruction1 = "ComponentSelectionTask.panel.instruction1.install.maint.text";
          break;
        case 4:
          if (_instruction1 == null || _instruction1.length() < 1)
            _instruction1 = "ComponentSelectionTask.panel.instruction1.uninstall.text";
          if (_instruction2 == null || _instruction2.length() < 1)
            _instruction2 = "ComponentSelectionTask.panel.instruction2.uninstall.text";
          break;
      }
      // Evaluated after the switch for every mode, so any mode other than install gives false.
      _isInstall = _target.getMode() == TargetMode.install;
    }
    return result;
  }  
  
  //////////////////////////////////////////////////////////////////////////////////////////////
  //
  //  public methods
  //
  //////////////////////////////////////////////////////////////////////////////////////////////
  
  
  /**
   * 
   * @see com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask#okNext()
   */
  public boolean okNext()
  {
    // An empty selection shows an error dialog and returns false; a non-empty one starts as true
    // and may be overturned below.
    _okNext = !_target.isSelectionEmpty();
    if (!_okNext)
    {
      JOptionPane.showMessageDialog(_panel, 
                                    _proxy.getI18nString(_namespace, "ComponentSelectionTask.dialog.error.emptySelection"),
                                    _proxy.getI18nString(_namespace, "common.error"),
                                    JOptionPane.ERROR_MESSAGE);
    }
    else
    {
      // The popup needs both conditions: the helper forbids the named product for this target, and
      // the mode is install.
      if (BEAHomeHelper.isProductInstallForbidden(_target, "WebLogic Portal") &&
          _target.getMode() == TargetMode.install)
      {
        String popupMsg = _proxy.getI18nString(_namespace, "portal.install.and.detection.warning.message.text");
        
        JLabel msg1Label = new JLabel(popupMsg);
        MultiLineLabelUI multiLineLabelUI = new MultiLineLabelUI();
        // The label wraps at 55, so long localized text spans several lines inside the dialog.
        multiLineLabelUI.setWordWrap(55);
        msg1Label.setUI(multiLineLabelUI);

        JOptionPane.showMessageDialog(_panel, 
                                      new Object[] { msg1Label },
                                      _proxy.getI18nString(_namespace, "common.error"),
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // check for losing rollback capability
      if (_target.hasRollback())
      {
        // The dialog parent is the nearest enclosing JFrame; if there is none, JOptionPane uses
        // its default frame.
        JFrame parent = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _panel);
        
        JLabel msg1Label = new JLabel();
        MultiLineLabelUI multiLineLabelUI = new MultiLineLabelUI();
        multiLineLabelUI.setWordWrap(60);
        msg1Label.setUI(multiLineLabelUI);
        // Install and uninstall show different warning keys about losing rollback.
        if (_target.getMode() == TargetMode.install)
          msg1Label.setText(_proxy.getI18nString(_namespace, "ComponentSelectionTask.dialog.error.install.norollback"));
        else
          msg1Label.setText(_proxy.getI18nString(_namespace, "ComponentSelectionTask.dialog.error.uninstall.norollback"));
        int ret = JOptionPane.showConfirmDialog(parent,
                                                new Object[] { msg1Label }, 
                                                _proxy.getI18nString(_namespace, "common.warn"), 
                                                JOptionPane.YES_NO_OPTION);
        // Only YES continues and records "COMPONENTS_CHANGED" as "true"; NO or closing the dialog
        // keeps the wizard on this page.
        if (ret == JOptionPane.YES_OPTION)
        {
          _proxy.storeObject(_namespace, "COMPONENTS_CHANGED", "true");
          _okNext = true;
        }
        else
          _okNext = false;
      }
    }
    // With no rollback and no forbidden install, this is the true value set from the selection
    // check.
    return _okNext;
  }

  protected void setupMainPanel(JPanel mainPanel)
  {
    // The panel is kept as the parent for the dialogs that okNext and displayWarning show later.
    _panel = mainPanel;
    buildGUI(mainPanel);
    _tree.setEnabled(true);
    // The tree's root is hidden, so the first visible level is the root's children.
    _tree.setRootVisible(false);
    // expand top two levels of tree
    GUIHelper.expandJTreeNode(_tree, _tree.getModel().getRoot(), -1, 2);
  }
  
  /**
   * The task execution method. This method displays any warning and returns  
   * 
   * @return int - the return code for the task
   */
  public int execute()
  { 
    // The warning is shown each time execute runs, before the flags are reset.
    displayWarning();
    _okNext = false;
    _okPrev = true;
    return 0;
  }
  
  
  /////////////////////////////////////////////////////////////////////////////
  // Private methods
  /////////////////////////////////////////////////////////////////////////////
  
  
  /**
   * Build the simple GUI for this panel 
   * 
   * @param mainPanel
   */
  private void buildGUI(JPanel mainPanel)
  {        
    // use gridbag layout
    LayoutManager gridbag = new GridBagLayout();
    mainPanel.setLayout(gridbag);
    GridBagConstraints constraints = new GridBagConstraints();
    // One constraints object is mutated and reused for all components; the insets object is shared
    // as well, so later inset changes carry over to every later add.
    constraints.insets = new Insets(10, 10, 10, 10);
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    // RELATIVE width and REMAINDER height make the tree fill every column but the last and all
    // rows, growing in both directions.
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    constraints.gridheight = GridBagConstraints.REMAINDER;

    // The tree model comes from the target, so the tree reflects the target's selection state.
    _tree = new ComponentSelectionTree(_target);
    _tree.addTreeSelectionListener(new TreeSelectionListener()
    {
        public void valueChanged(TreeSelectionEvent e)
        {
          TreePath selPath = e.getNewLeadSelectionPath();
          // A null lead path, as when the selection is cleared, leaves the pane's current text in
          // place.
          if (selPath != null)
          {
            // The description key comes from the "comdev" namespace, and variables in the text are
            // substituted using this task's namespace.
            String desc = _proxy.getI18nString("comdev", 
              RegistryViewHelper.getDescriptionKey(_tree, (DefaultMutableTreeNode)selPath.getLastPathComponent()));
            // A null description skips substitution and is passed to setText as is.
            if (desc != null)
                desc = _proxy.substitute(_namespace, desc);
            _descPane.setText(desc);
          }
        }
     });
    JScrollPane treeScroller = new JScrollPane(_tree);
    // A fixed preferred size of 359x400 keeps the scroller from shrinking to the tree's collapsed
    // size.
    treeScroller.setPreferredSize(new Dimension(359, 400));
    mainPanel.add(treeScroller, constraints);
    
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    // In install mode the pane takes RELATIVE height, which leaves the last row free for the size
    // panel; otherwise it takes every remaining row.
    constraints.gridheight = _isInstall ? GridBagConstraints.RELATIVE : GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.CENTER;
    // Zero x weight lets the tree take all extra width, and a left inset of 0 avoids doubling the
    // gap next to the tree.
    constraints.weightx = 0.0;
    constraints.insets.left = 0;
    _descPane = new JTextPane();
    _descPane.setMinimumSize(new Dimension(275, 250));
    _descPane.setEditable(false);
    _descPane.setFocusable(false);
    // The pane uses the look-and-feel panel background, so it reads as a label and not as an input
    // field.
    _descPane.setBackground(UIManager.getColor("Panel.background"));
    _descPane.setBorder(new CompoundBorder(new MiniFrameBorder(_proxy.getI18nString(_namespace, "ComponentSelectionTask.border.description.text")),
                                           new EmptyBorder(3, 3, 3, 3)));
    mainPanel.add(_descPane, constraints);
    if (_isInstall)
    {
      // The size panel ends the column with no vertical weight and no top inset, and it keeps the
      // left inset of 0 set above.
      constraints.gridheight = GridBagConstraints.REMAINDER;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.insets.top = 0;
      mainPanel.add(getInstalledSizePanel(), constraints);
    }
    // Default text is shown until the user selects a tree node.
    _descPane.setText(_proxy.getI18nString(_namespace, "ComponentSelectionTask.default.description"));
  }
  
   /**
    * Sets up the panel to display the sizes 
    *  
    */   
   protected JPanel getInstalledSizePanel()
   {
     // Must be called after _tree exists, because the panel subscribes to the tree's model and
     // selection; buildGUI calls it only after creating the tree.
     InstalledSizePanel sizePanel = new com.bea.plateng.wizard.installer.gpr.view.gui.InstalledSizePanel(_proxy, _namespace, _target);
     // create a SizePanel and add it to the main panel
     sizePanel.setCommonSize();
     // Starts with a selected size computed from null arguments; updates come later through the
     // tree listeners.
     sizePanel.setSelectedSize(null, null);
     sizePanel.setTotalSize();
     sizePanel.getPanel().setBorder(new CompoundBorder(new MiniFrameBorder(_proxy.getI18nString(_namespace, "ComponentSelectionTask.border.installedSize.text")),
                                                       new EmptyBorder(3, 5, 1, 5)));
     _tree.getModel().addTreeModelListener(sizePanel);   // register for change in tree so we can recalculate disk space
     _tree.addTreeSelectionListener(sizePanel);  // register for selection changes in the tree

     return sizePanel.getPanel();
   }
   
   

  /**
   * Display any warning 
   */
  protected void displayWarning()
  {
    // A null or empty warning shows nothing; otherwise the warning is logged and then shown as a
    // wrapped warning dialog.
    if (_warning != null && _warning.length() > 0)
    {
      _log.warn(_warning);
      
      JLabel msg1Label = new JLabel(_warning);
      MultiLineLabelUI multiLineLabelUI = new MultiLineLabelUI();
      multiLineLabelUI.setWordWrap(55);
      msg1Label.setUI(multiLineLabelUI);
      JOptionPane.showMessageDialog(_panel, 
                                    new Object[] { msg1Label }, 
                                    _proxy.getI18nString(_namespace, "common.warn"), 
                                    JOptionPane.WARNING_MESSAGE);
    }
  }
}
