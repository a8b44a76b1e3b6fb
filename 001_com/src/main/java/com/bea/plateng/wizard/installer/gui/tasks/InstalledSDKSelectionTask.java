/*
 * Presents a tree of installed SDKs from the BEA home target so the user can pick which ones to
 * remove, and describes the highlighted entry's Java home. doBefore keeps the target, and setupUI
 * builds and expands the tree from it. okNext then runs validate against the home tree, and only a
 * passing check leads to deSelectComponents and JrockitInstaller.openToBeDeleted on the home
 * directory. The task and its tree share the target's selection state, so choices made in the tree
 * are what validate counts.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRConstants;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.gpr.view.gui.InstalledSDKSelectionTree;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class InstalledSDKSelectionTask extends AbstractGUITask
{
	private Log _log = LogFactory.getLog(InstalledSDKSelectionTask.class);
    /**
     * Set in doBefore and used by setupUI, okNext and validate, so doBefore must run first or
     * those calls fail on a null target.
     */
    private BEAHomeTarget _target;
    private JTree _tree;
    private JTextPane _descPane;
	private JPanel _panel = null;
    
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);    
        
        // The task is skipped for a "typical" install set by returning false before the target is
        // read, so _target stays unset in that case.
        String type = (String)_proxy.retrieveObject(_namespace, "common.installSet");
        if ("typical".equals(type))
        {
        	return false;
        }
        
        _target = (BEAHomeTarget)proxy.retrieveObject(_namespace, "BEAHOME_TARGET"); 
        
        return true;
    }
    
    public boolean okNext()
    {
    	// now the HOME target was completely set up
		String error = validate();	
		// validate returns null on success, so any non-null message both blocks Next and becomes
		// the dialog text.
		_okNext = (null == error);
        if(!_okNext)
        {
            JOptionPane.showMessageDialog(_panel, error, _proxy.getI18nString(_namespace, "SDK.common.error"), JOptionPane.ERROR_MESSAGE);
        }
	    
        if(_okNext)
        {
	    	// Deselection runs only after validation passes, because validate reads the same
	    	// selection flags that this call clears.
	    	deSelectComponents();	    
		    JrockitInstaller.openToBeDeleted(_target.getHome().getDir());
		}
	    
    	return _okNext;        
    }   

    public JPanel setupUI(JPanel panel)
    {
    	_panel = buildGUI();
		_tree.setEnabled(true);
		_tree.setRootVisible(false);
		// Runs after buildGUI, because _tree is only created there.
		GUIHelper.expandJTreeNode(_tree,_target.getTree(),-1,2);
			
		_proxy.enablePrevious(true);
		_proxy.enableNext(true);
		return _panel;
    }

    /**
     * Resets the flags on each run, leaving okNext to set _okNext again; returning 0 adds no
     * further action.
     */
    public int execute()
    {
    	_okNext = false;
    	_okPrev = true;
    	return 0;
    }    
    
    private JPanel buildGUI()
    {
        BasicGUITaskPanel taskPanel = new BasicGUITaskPanel(_proxy.getI18nString(_namespace, "SDKSelectionTask.panel.title.text"));
        // The mode comes from a fresh lookup of the target, while the tree below is built from
        // _target kept by doBefore.
        BEAHomeTarget target = (BEAHomeTarget)_proxy.retrieveObject(_namespace, "BEAHOME_TARGET");        
        
        // Mode 0 sets two instructions, picking the second by whether installed components are
        // ignored; mode 2 sets only the first; mode 4 sets both uninstall texts; any other mode
        // leaves both unset.
        switch (target.getMode())
        {
			case 0:
			{
				taskPanel.setInstruction1(_proxy.substitute(_namespace, _proxy.getI18nString(_namespace, "ComponentSelectionTask.panel.instruction1.install.complete.text")));
				if (target.areInstalledComponentsIgnored())
				{
					taskPanel.setInstruction2(_proxy.substitute(_namespace, _proxy.getI18nString(_namespace, "ComponentSelectionTask.panel.instruction2.install.reinstall.text")));					
				}
				else
				{
					taskPanel.setInstruction2(_proxy.substitute(_proxy.getI18nString(_namespace, "ComponentSelectionTask.panel.instruction2.install.complete.text")));
				}
				break;
			}
			case 2:
			{
				taskPanel.setInstruction1(_proxy.substitute(_namespace, _proxy.getI18nString(_namespace, "ComponentSelectionTask.panel.instruction1.install.maint.text")));
				break;
			}
			case 4:
			{
				taskPanel.setInstruction1(_proxy.substitute(_namespace, _proxy.getI18nString(_namespace, "SDKSelectionTask.panel.instruction1.uninstall.text")));
				taskPanel.setInstruction2(_proxy.substitute(_namespace, _proxy.getI18nString(_namespace, "SDKSelectionTask.panel.instruction2.uninstall.text")));
				break;
			}
			default:
			{
				// do nothing
			}
        }
        
		JPanel mainPanel = taskPanel.getMainPanel();
		
        GridBagConstraints constraints = null;
        
        mainPanel.setLayout(new GridBagLayout());
        
        constraints = new GridBagConstraints();
        constraints.gridx          = 0;
        constraints.gridy          = 1;
        constraints.insets.right   = 10;
        constraints.anchor         = GridBagConstraints.CENTER;
        constraints.fill           = GridBagConstraints.BOTH;
        constraints.weightx        = 0.6;
        constraints.weighty        = 1.0;
        constraints.gridwidth      = GridBagConstraints.RELATIVE;
        constraints.gridheight     = GridBagConstraints.RELATIVE;
        
        // The listener reads _descPane, which is assigned further down; it works because selection
        // events arrive only after buildGUI returns.
        _tree = new InstalledSDKSelectionTree(_target);
        _tree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                // The lead path is null when the selection is cleared, and the pane then keeps its
                // old text.
                TreePath selPath = e.getNewLeadSelectionPath();

                if(selPath != null)
                {
                    Tree t = (Tree)selPath.getLastPathComponent();
                    
					GPRData d = (GPRData)t.getKey();
					Attributes installAttrs = d.getAttributes();
					// The pane shows the GPR node's JavaHome attribute after substitution, falling
					// back to the node's own text when it is null.
					String desc = (String)installAttrs.getAttribute("JavaHome");
					    if (_log.isDebugEnabled())
					    {
							_log.debug( "Description from GPR is: " + desc );
					    }
                    desc = _proxy.i18nSubstitute(_namespace, desc);
                    
                    _descPane.setText( desc == null ? t.toString() : "Java Home=" + desc);
                }
            }
        });

        JScrollPane treeScroller = new JScrollPane(_tree);
        treeScroller.setPreferredSize(new Dimension(400, 400));

        mainPanel.add(treeScroller, constraints);

        // Reuses the same constraints for the description pane in column 1, splitting width 0.6 to
        // 0.4 with the tree and dropping the 10-pixel gap kept on the tree's right.
        constraints.gridx          = 1;
        constraints.anchor         = GridBagConstraints.CENTER;
        constraints.weightx        = 0.4;
        constraints.insets.right   = 0;

        _descPane = new JTextPane();
        _descPane.setEditable(false);
        _descPane.setBackground(UIManager.getColor("Panel.background"));
        _descPane.setBorder(GUIUtilities.makeTitledBorder(_proxy.getI18nString(_namespace, "ComponentSelectionTask.border.description.text"), null));

        mainPanel.add(_descPane, constraints);
        
        return taskPanel;
    }

	/* Clears the selection of every filtered node below the root of the target tree.
	 */
    private void deSelectComponents()
    {
		// Works on the target's own tree, not the home tree that validate reads.
		Tree mytree = _target.getTree();
		AttributeDataTreeFilter treeFilter = new AttributeDataTreeFilter(mytree, new int[]
		{
			4				
		});          
        
        TreeVisitor visitor = new TreeVisitor()
        {
			public void visitTree(Tree t,TreeFilter filter)
			{
				// The root is skipped so that only nodes below it lose their selection.
				if( t == getRoot())
				{
					return;
				}
				TreeAttrHelper.setSelected(t,false);
			}
        };

		mytree.accept(visitor,treeFilter);
	}

    
    /**
     * Returns null when the selection is acceptable, otherwise a localized error message.
     */
    protected String validate()
    {
		Tree mytree = _target.getHome().getTree();
		// Holds the JavaHome of every INSTALL_TYPE node; a null JavaHome is never added, so such
		// nodes lock nothing.
		HashSet javaHomeList = new HashSet();
		Tree t = null;
		GPRData d = null;
		Attributes installAttrs = null;
		String javahome = null;

		// get the javahome of the installed jdk vendors.
		List list = GPRTreeHelper.getTreesByType(mytree,GPRConstants.INSTALL_TYPE);
		for( int i = 0; i < list.size();i++)
		{
			t = (Tree)list.get(i);
			d = (GPRData)t.getKey();
			installAttrs = d.getAttributes();
			javahome = (String)installAttrs.getAttribute("JavaHome");
			if( null != javahome)
			{
				javaHomeList.add(javahome);
			}				
		}
					
		// verify that each jdk development is under different jdk install dir.
		int selected = 0;
		// For example, if an install node has JavaHome "/opt/jdk" and a selected installed-JDK
		// node has the same value, the loop stops with the locked error at that node.
		list = GPRTreeHelper.getTreesByType(mytree,GPRConstants.INSTALLED_JDK_TYPE);
		for( int i = 0; i < list.size();i++)
			{
				t = (Tree)list.get(i);
				if(TreeAttrHelper.isSelected(t))
				{
					selected++;
					d = (GPRData)t.getKey();
					installAttrs = d.getAttributes();
					javahome = (String)installAttrs.getAttribute("JavaHome");
					if( (null != javahome) && (javaHomeList.contains(javahome)))
					{
						// JROCKIT_PROD is stored only long enough for subI18nString to substitute
						// the product name into the message, then removed so it does not linger in
						// the proxy.
						_proxy.storeObject(_namespace, "JROCKIT_PROD", d.toString());
						String s = _proxy.subI18nString(_namespace, "SDKSelectionTask.dialog.error.locked");	
						_proxy.removeObject(_namespace, "JROCKIT_PROD");
						return s;
					}
				}
			}		

		// Reached only when no selected node hit the locked check; zero selected nodes gives the
		// empty-selection error.
		if( selected == 0)
			{
				return _proxy.getI18nString(_namespace, "SDKSelectionTask.dialog.error.emptySelection");	
			}
		 
		return null;	
	}

}
