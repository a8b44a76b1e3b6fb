/*
 * Shows the component tree where the user picks what to install or uninstall against the
 * HomeTarget kept in the object store, with a description pane and, for fresh installs, a size
 * panel. doBefore skips the page for the typical install set; otherwise it loads the target and
 * warning message and fills in default title and instruction keys by target mode. setupMainPanel
 * then builds the layout, and execute shows any warning each time the page runs. okNext refuses an
 * empty selection or a forbidden product install. When the target has a rollback, it asks the user
 * to confirm and records that components changed.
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
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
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
 * ComponentSelectionTask - the GUI for component selection for product installation.
 *
 */
public class ComponentSelectionTask extends BasicGUITask implements ComponentSelectionTaskProperties
{
	private Log				_log = LogFactory.getLog(ComponentSelectionTask.class);
	  
	protected HomeTarget            _target;
	protected ComponentSelectionTree	_tree;
	protected JTextPane				_descPane;
	protected JPanel _panel = null;
	/**
	 * Optional message read in doBefore and shown by displayWarning; null or empty means no dialog
	 * is shown.
	 */
	protected String                _warning = null;
    /**
     * Set in doBefore and read while building the GUI, so doBefore must run before setupMainPanel.
     */
    protected boolean              _isInstall = true;

	public ComponentSelectionTask()
	{
		super();
	}
	
    /**
     * @see com.bea.plateng.wizard.IControllerTask#doBefore(com.bea.plateng.wizard.IControllerProxy)
     */
	public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);

		// check if doBefore needs to return false
		String type = (String)_proxy.retrieveObject(_namespace,"common.installSet");
		// With the typical install set the user does not pick components, so the page is skipped
		// before any target is loaded.
		if("typical".equals(type))
		{
			return false;
		}
			
		// _target is dereferenced below without a null check, so the store must hold a target
		// under this key.
		_target = (HomeTarget)proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
		_warning = (String)proxy.retrieveObject(_namespace, "compoenent.selection.warning.msg");
		
		// The defaults here and below apply only when the configured value is null or empty, so
		// configured titles and instructions take precedence.
		if (_title == null || _title.length() < 1) _title = "ComponentSelectionTask.panel.title.text";

		// Only mode indices 0, 2 and 4 get default instructions; any other index leaves them as
		// configured. Index 0 also includes reinstall, which gets its own second instruction.
		switch (_target.getMode().getIndex())
		{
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
        
        _isInstall = (_target.getMode() == TargetMode.install);
		
		return true;
	}
	
    /**
     * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#okNext()
     */
	public boolean okNext()
	{
		// Checks run in order and stop at the first that applies: an empty selection, then a
		// forbidden WebLogic Portal install in install mode, then a rollback confirmation. If none
		// applies, the page may advance.
		_okNext = !_target.isSelectionEmpty();
		if (!_okNext)
		{
		    JOptionPane.showMessageDialog(_panel, _proxy.getI18nString(_namespace, 
			    "ComponentSelectionTask.dialog.error.emptySelection"),
			    _proxy.getI18nString(_namespace, "common.error"),
			    JOptionPane.ERROR_MESSAGE);
		}
		else if(BEAHomeHelper.isProductInstallForbidden(_target, "WebLogic Portal")
		&& _target.getMode() == TargetMode.install)
		{
		    // For a forbidden Portal install, the message is wrapped at 55 and Next is refused
		    // outright.
		    String popupMsg = _proxy.getI18nString(_namespace, "portal.install.and.detection.warning.message.text");
		    JLabel label = new JLabel(popupMsg);		
		    MultiLineLabelUI labelUI = new MultiLineLabelUI();
		    labelUI.setWordWrap(55);
		    label.setUI(labelUI);
		    JOptionPane.showMessageDialog(_panel, new Object[] { label },
						  _proxy.getI18nString(_namespace, "common.error"),
						  JOptionPane.ERROR_MESSAGE);
		    return false;
		}
		else if (_target.hasRollback())
        {
		    // The dialog is parented to the frame enclosing the panel; when there is none,
		    // JOptionPane falls back to its default frame.
		    JFrame parent = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _panel);
			JLabel label = new JLabel();		
			MultiLineLabelUI labelUI = new MultiLineLabelUI();
			labelUI.setWordWrap(60);
			label.setUI(labelUI);
            // Install mode gets the install wording, and every other mode gets the uninstall
            // wording.
            if (_target.getMode() == TargetMode.install)
            {
    			label.setText(_proxy.getI18nString(_namespace, 
                    "ComponentSelectionTask.dialog.error.install.norollback"));
            }
            else
            {
    			label.setText(_proxy.getI18nString(_namespace, 
                    "ComponentSelectionTask.dialog.error.uninstall.norollback"));
            }
			int ret = JOptionPane.showConfirmDialog(parent, new Object[] { label },
					_proxy.getI18nString(_namespace, "common.warn"),
		  			JOptionPane.YES_NO_OPTION);
		  	
			// Only a Yes answer lets the page advance, and it also stores COMPONENTS_CHANGED as
			// "true".
			if (ret == JOptionPane.YES_OPTION)
			{
		  	    _proxy.storeObject(_namespace, "COMPONENTS_CHANGED", "true");
				_okNext = true;
			}
			else
				_okNext = false;
		}
		return _okNext;
	}
		
    /**
     * @see com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask#setupMainPanel(javax.swing.JPanel)
     */
	protected void setupMainPanel(JPanel mainPanel)
	{
		// _panel is kept as the parent for the dialogs shown by okNext and displayWarning.
		_panel = mainPanel;
		buildGUI(mainPanel);
		_tree.setEnabled(true);
		_tree.setRootVisible(false);
		GUIHelper.expandJTreeNode(_tree, _tree.getModel().getRoot(), -1, 2);
	}

	/**
	 * ComponentSelectionTask's execute method
	 * @return indy constant defined in IWizardTask interface
	 */
	public int execute()
	{
		// The warning is shown each time the task executes, before Next is reset to not allowed.
		displayWarning();
		_okNext = false;
		_okPrev = true;
		return 0;
	}
	
	private void buildGUI(JPanel mainPanel)
	{
		LayoutManager gridbag = new GridBagLayout();
		mainPanel.setLayout(gridbag);
		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.insets 		= new Insets(10, 10, 10, 10);
		constraints.anchor 		= GridBagConstraints.CENTER;
		constraints.fill   		= GridBagConstraints.BOTH;
		constraints.weightx		= 1.0;
		constraints.weighty		= 1.0;
		// RELATIVE width places the tree next-to-last in its row, and a gridheight of 0 equals
		// GridBagConstraints.REMAINDER, so the tree spans the full height.
		constraints.gridwidth 	= GridBagConstraints.RELATIVE;
		constraints.gridheight 	= 0;
		
		_tree = new ComponentSelectionTree(_target);
		_tree.addTreeSelectionListener(
		    new TreeSelectionListener()
		    {
			public void valueChanged(TreeSelectionEvent e)
			{
			    TreePath selPath = e.getNewLeadSelectionPath();
			    if (selPath != null)
			    {
				// The description comes from the comdev bundle under a key derived from the
				// selected node, and variables are then substituted in the task's namespace. A
				// null lookup clears the pane.
				String desc = _proxy.getI18nString("comdev", 
					RegistryViewHelper.getDescriptionKey(_tree, (DefaultMutableTreeNode)(selPath.getLastPathComponent())));
				if (desc != null)
				    desc = _proxy.substitute(_namespace, desc);
				_descPane.setText(desc);
			    }
			}
		    });
        
		JScrollPane treeScroller = new JScrollPane(_tree);
		treeScroller.setPreferredSize( new Dimension(359, 400));		
		mainPanel.add(treeScroller, constraints);
		
        // The description pane ends the row. For installs it stops one row short (RELATIVE) so the
        // size panel fits beneath it; otherwise it takes the remaining height. The constraints
        // object is reused, which works because GridBagLayout copies it on each add.
        constraints.gridwidth 	= GridBagConstraints.REMAINDER;
        constraints.gridheight   = (_isInstall) ? GridBagConstraints.RELATIVE : 0;
		constraints.anchor 		= GridBagConstraints.CENTER;
		constraints.weightx	= 0;
		// The tree's right inset already separates the two columns.
		constraints.insets.left = 0;
		
		_descPane = new JTextPane();
		_descPane.setMinimumSize( new Dimension(275, 250));
		_descPane.setEditable(false);
		_descPane.setFocusable(false);
		_descPane.setBackground(UIManager.getColor("Panel.background"));
		_descPane.setBorder(new CompoundBorder(
			new MiniFrameBorder(_proxy.getI18nString(_namespace, "ComponentSelectionTask.border.description.text")),
			new EmptyBorder(3,3,3,3)));
		mainPanel.add(_descPane, constraints);
        
        if (_isInstall)
        {
    		constraints.gridheight 	= 0;
            constraints.weighty = 0;
            constraints.anchor 		= GridBagConstraints.CENTER;
            constraints.insets.top = 0;
            mainPanel.add(getInstalledSizePanel(), constraints);
        }
		// The default description shows until a tree node is selected.
		_descPane.setText(_proxy.getI18nString(_namespace, "ComponentSelectionTask.default.description"));
	}
    
    protected JPanel getInstalledSizePanel()
    {
        InstalledSizePanel sizePanel = new InstalledSizePanel(_proxy, _namespace, _target);
        sizePanel.setCommonSize();
        sizePanel.setSelectedSize(null, null);
        sizePanel.setTotalSize();
        sizePanel.getPanel().setBorder(new CompoundBorder(
            new MiniFrameBorder(_proxy.getI18nString(_namespace, "ComponentSelectionTask.border.installedSize.text")),
            new EmptyBorder(3,5,1,5)));
        // The size panel listens to both model changes and selection changes, so its totals follow
        // the tree.
        _tree.getModel().addTreeModelListener(sizePanel);
        _tree.addTreeSelectionListener(sizePanel);
        return sizePanel.getPanel();
    }
	
	protected void displayWarning()
	{
	    // A null or empty warning shows nothing; otherwise the warning is logged and displayed
	    // wrapped at 55.
	    if (_warning != null && _warning.length() > 0)
	    {
		_log.warn(_warning);
		JLabel label = new JLabel(_warning);		
		MultiLineLabelUI labelUI = new MultiLineLabelUI();
		labelUI.setWordWrap(55);
		label.setUI(labelUI);
		JOptionPane.showMessageDialog(_panel, new Object[] { label }, _proxy.getI18nString(_namespace, "common.warn"),JOptionPane.WARNING_MESSAGE);
	    }
	}
}
