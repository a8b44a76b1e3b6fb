package com.bea.plateng.bsu.controller.gui;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.bsu.BSU;
import com.bea.plateng.bsu.view.gui.BEAHomeTreeView;
import com.bea.plateng.common.comdev.ArrayTable;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A simple Controller that encapsulates the logic necessary for managing multiple BEAHomes
 * and the tree view that displays them.
 *
 */
public class BEAHomeController {
	public static Log _log = LogFactory.getLog(BEAHomeController.class);
	public static final boolean 	kDebug  		   = false;
	public static final int 		kDefaultHomeViewDepth  = 4;
	private Map _homes = new HashMap();					// map of homes (File -> RegistryHandler)
	private DefaultTreeModel   _treeModel;				// home tree model
	private BEAHomeTreeView    _tree;					// home tree view
	private JScrollPane        _treeScrollPane;			// scrollpane containing the jtree view 	
	/**
	 * Keyed by home directory, each value being the exception raised while opening or building
	 * that home. Every build or open clears it first, so it only ever describes the latest call.
	 */
	private ArrayTable		   _buildHomeExceptions = new ArrayTable();
	
	/**
	 * Protected no-arg constructor.
	 */
	protected BEAHomeController() {
	}		
	
	/**
	 * Rebuild the homes currently known to this controller.  For each home
	 * a RegistryHandler is created and a tree of its installed product
	 * aliases and their targets is added to the tree model.  A second call
	 * replaces the existing model contents with newly built ones.
	 * 
	 * @return whether the build completed without errors. For more 
	 * informaiton on what if any exceptions were thrown, call 
	 * BEAHomeController.getBuildExceptions().
	 */
	public boolean buildHomes() {
		// The keys are copied first because the overload clears _homes before it walks the
		// collection it was given.
		Collection col = new ArrayList();
		for (Iterator it = _homes.keySet().iterator(); it.hasNext(); ) {
			File dir = (File) it.next();
			col.add(dir);
		}
		return buildHomes(col);
	}
	
	/**
	 * A null homeDirs means the registered home list from HomeListHelper is used. A home that
	 * fails is left out of both the tree and _homes, and its exception is recorded; the other
	 * homes still load. Returns true only when no home failed.
	 */
	public boolean buildHomes(Collection homeDirs) {
		// get the list of registered homes
		if (homeDirs == null)
			homeDirs = HomeListHelper.getHelper().getHomeList(true);		
		
		// _homes is rebuilt from scratch, so a directory stays in it only if it loads again.
		_homes.clear();

		// build the tree arch		
		if (_treeModel != null)  {
			// The old root's children are dropped before the new root replaces it.
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) _treeModel.getRoot();
			while (! root.isLeaf())
				root.removeAllChildren();
		}
		_buildHomeExceptions.clear();	
				
	  	// build the HomeHandler for each home, then use it to build the tree nodes
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("ROOT");
		if ( (homeDirs != null) && (homeDirs.size() != 0) ) {
			for (Iterator it = homeDirs.iterator(); it.hasNext(); ) {
				File dir = (File) it.next();
				try {
					RegistryHandler home = GprModelFactory.getFactory().getRegistryHandler(dir, BSU.getGPR());
					root.add(getHomeTree(home));								
					_homes.put(dir, home);
				} catch (Exception e) {
					_buildHomeExceptions.put(dir, e);
				}
			}
		}
		
		// The model is created only by the first build. buildView and openHome read _treeModel, so
		// buildHomes must run before either of them.
		if (_treeModel == null) {
			_treeModel = new DefaultTreeModel(root);
			if (_tree != null)			
				_tree.setModel(_treeModel);
		}
		else
			_treeModel.setRoot(root);		
		if (_tree != null)
			GUIHelper.expandJTreeNode(_tree, _treeModel.getRoot(), -1, 2);			
		return (_buildHomeExceptions.size() == 0);
	}

	/**
	 * Each call creates a new tree view and scroll pane and replaces the stored references.
	 * _treeModel must already exist.
	 */
	public Component buildView()  {		
		_tree = new BEAHomeTreeView(_treeModel);
		GUIHelper.expandJTreeNode(_tree, _treeModel.getRoot(), -1, 2);
		_treeScrollPane = new JScrollPane(_tree);		
		return _treeScrollPane;
	}
			
	/**
	 * Cause a new home to be opened by this controller and added to the 
	 * view. The home is recorded in this controller's set of homes if it
	 * is not already part of it.
	 * 
	 * @param homeDir	required File pointing to the BEAHOME location of the home to be opened
	 * @return true if the home was successfully opened, <code>false</code>
	 *  		otherwise. If false, call getBuildExceptions for more info 
	 * 		
	 */
	public boolean openHome(File homeDir) {
		// Cleared first so that only this call's failure is reported.
		_buildHomeExceptions.clear();		
		try {
			RegistryHandler home = GprModelFactory.getFactory().getRegistryHandler(homeDir, BSU.getGPR());
			// A directory that is already known keeps its first handler in _homes, but a new node
			// is still appended to the tree.
			if (! _homes.containsKey(homeDir) )
				_homes.put(homeDir, home);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) _treeModel.getRoot();
			_treeModel.insertNodeInto(getHomeTree(home), root, root.getChildCount());
		} catch (Exception e) {
			_buildHomeExceptions.put(homeDir, e);
			return false;
		}
		GUIHelper.expandJTreeNode(_tree, _treeModel.getRoot(), -1, 2);			
		// The map was cleared above and the success path adds nothing, so this is always true
		// here.
		return (_buildHomeExceptions.size() == 0);
	}
	
	public ArrayTable getBuildExceptions() {
		return _buildHomeExceptions;
	}
	
	public TreeNode getSelectedTree() {
		return (_tree == null ? null : (TreeNode) _tree.getLastSelectedPathComponent());
	}
	
	public JTree getTreeView() {
		return _tree;
	}
	
	/**
	 * Returns null when nothing is selected or the selected node is a home or alias node. Only the
	 * target leaves hold a HomeTarget.
	 */
	public HomeTarget getSelectedTarget(){		
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)getSelectedTree();
		if (node!=null){
			Object userObject = node.getUserObject();
			if (userObject!=null && userObject instanceof HomeTarget)
				return (HomeTarget)userObject;
		}			
		return null;
	}
	
	/**
	 * Builds three levels: home, then each installed alias, then one target per alias, queried for
	 * the current platform and architecture. Registry errors propagate to the caller, which
	 * records them per home.
	 */
	private DefaultMutableTreeNode getHomeTree( RegistryHandler home ) throws RegistryException { 
		java.util.List aliases = RegistryHelper.getHelper().getInstalledProductAliases( home.getRegistry() );
		DefaultMutableTreeNode homeNode = new DefaultMutableTreeNode( home );
     
		for ( Iterator it = aliases.iterator(); it.hasNext(); ) {
			ProductAlias alias = (ProductAlias) it.next();
			DefaultMutableTreeNode aliasNode = new DefaultMutableTreeNode( alias );
			homeNode.add( aliasNode );
	  
			HomeTarget target = GprModelFactory.getFactory().getHomeTarget( TargetMode.query, home, alias, Platform.getPlatform(), Architecture.getSystemArch());
			DefaultMutableTreeNode targetNode = new DefaultMutableTreeNode( target );
			aliasNode.add( targetNode );      
		}
    	
		return homeNode;
	}		
}
