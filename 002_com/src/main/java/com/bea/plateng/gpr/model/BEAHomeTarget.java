/*
 * Wraps one maintenance tree of a home's product registry as the target of an install, reinstall,
 * upgrade, rollback, uninstall or query run. setMode fixes the operation: it reads the
 * ignore-installed setting, checks rollability, builds the dependency graph and its transpose,
 * flags dependencies in repair, swaps the graphs for uninstall and finishes with validate, which
 * leaves a ValidateError code. After that, getTreeDataModel and setSelections drive component
 * selection, postProcess rewrites the tree flags and the install subtree once the work is done,
 * and writeLog appends a summary. The install dir, Java home, program folder and product symbol
 * are resolved lazily and cached in fields. In rollback mode, setRollback must set _rollbackMaint
 * before setMode, because the rollability check, repair, the model and the post-processing all
 * walk that tree.
 */
package com.bea.plateng.gpr.model;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Graph;
import com.bea.plateng.common.comdev.GraphHelper;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeHelper;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.jni.Win32Shell;
import com.bea.plateng.common.ui.console.DebugTreePrinter;
import com.bea.plateng.common.ui.console.TreePrintVisitor;
import com.bea.plateng.common.util.JRockitDetector;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.common.util.ManifestInfo;
import com.bea.plateng.common.util.ResourceBundleManager;

import external.org.apache.log4j.Logger;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;

public class BEAHomeTarget
{
	// validate error
	public interface ValidateError
	{
		/**
		 * CORRECT means every check in validate passed. The other codes describe the first check
		 * that failed.
		 */
		public static final int CORRECT = 0;
		public static final int NOT_SUPPORTED = 1;
		public static final int NOT_INSTALLED = 2;
		public static final int DIR_NOT_FOUND = 3;
		/**
		 * The value 10 is out of declaration order on purpose, so that it matches its position at
		 * the end of DESCRIPTIONS.
		 */
		public static final int REQUIRED_PRODUCT_NOT_INSTALLED = 10;

		public static final int INSTALL_VER_DIFF = 4;
		public static final int INSTALL_FULLY_INSTALLED = 5;
		public static final int UPGRADE_NOT_LATER = 6;
		public static final int UPGRADE_UNROLLABLE = 7;
		public static final int ROLLBACK_NO_TARGET = 8;
		public static final int ROLLBACK_NO_BACKUP = 9;

		/**
		 * Indexed by the error code, so the entries follow numeric order, not declaration order.
		 * For example, DESCRIPTIONS[4] is the text for INSTALL_VER_DIFF and DESCRIPTIONS[10] is
		 * the text for REQUIRED_PRODUCT_NOT_INSTALLED.
		 */
		public static final String[] DESCRIPTIONS = new String[]
		{
			"correct", "not supported", "not installed", "dir not found",
			"installed version != target version", "all components are installed",
			"target version <= installed version",
			"some components are not rollable", "no target to rollback",
			"no backup to rollback", "required product not installed"
		};
	}

	// modes
	public interface Mode
	{
		/**
		 * Values run from 0 to 5 without gaps because getInstallLog uses the mode as an index into
		 * NAMES.
		 */
		public static final int INSTALL = 0;
		public static final int REINSTALL = 1;
		public static final int UPGRADE = 2;
		public static final int ROLLBACK = 3;
		public static final int UNINSTALL = 4;
		public static final int QUERY = 5;

		public static final String NAMES[] =
			{	"install", "reinstall", "upgrade", "rollback", "uninstall", "query"	};
	}

	// variables
	private BEAHome _home;
	/**
	 * The maintenance tree this target acts on. The constructor, getProductSymbol and the
	 * post-processing steps expect it to have RELEASE_TYPE and PRODUCT_TYPE ancestors.
	 */
	private Tree _targetMaint;
	/**
	 * Taken from the release's "installedMaint" attribute when the object is built, and null when
	 * nothing is recorded. The post-processing steps update the attribute but not this field, so
	 * after an upgrade it still refers to the previous tree.
	 */
	private Tree _installedMaint;
	/**
	 * Set only by setRollback. It stays null when the requested version equals the target version
	 * or when findMaintenance finds no match.
	 */
	private Tree _rollbackMaint;
	private Version _targetVersion;
	/**
	 * QUERY has no case in validate, so a query target is checked only against the installed-dir
	 * rule at the end of validate.
	 */
	private int _mode = Mode.QUERY;
	private int _validateError;
	/**
	 * Set to true for REINSTALL. Otherwise it comes from the "ignoreInstalled" attribute. It is
	 * passed to every GPRTreeHelper.getComponents call that looks for selections.
	 */
	private boolean _ignoreInstalledComponents;
	/**
	 * Set in setMode for UPGRADE and ROLLBACK only. For the other modes it keeps its previous
	 * value.
	 */
	private boolean _haveUnrollableComponents;
	/**
	 * Built from _targetMaint in each setMode call. After setMode(UNINSTALL), _dependency holds
	 * the transposed graph and _reverseDependency holds the original.
	 */
	private Graph _dependency;
	private Graph _reverseDependency;
	/**
	 * Built on the first getTreeDataModel call with the filter for the mode at that time. A later
	 * setMode does not rebuild it.
	 */
	private TreeDataModel _model;
	private String _productSymbol;
	/**
	 * These caches are filled only once the directory is found to exist, so a missing directory is
	 * looked up again on every call.
	 */
	private File _installedDir;
	/**
	 * Filled only by getInstalledJavaHome. postProcess clears this field but not the version and
	 * vendor fields.
	 */
	private File _installedJavaHome;
	private String _installedJavaVersion;
	private String _installedJavaVendor;
	/**
	 * Null until setProgramGroup or forceProgramGroup runs. postProcess stores only its last path
	 * element.
	 */
	private File _programGroup = null;
	private File _programFolder = null;
	/**
	 * Written to the install tree only during a Windows install in postProcess.
	 */
	private String _nodemanagerPort = null;
	/**
	 * Filled by hasCrossProductDependency when a requirement path leads to the dependency outside
	 * this release. It is reset to null at the start of each call.
	 */
	private String _requiredProductPath = null;

	private final static Logger s_logger = Logger.getLogger(BEAHomeTarget.class);


	/**
	 * Takes the version from the tree itself and the installed maintenance from the RELEASE_TYPE
	 * ancestor. The tree is expected to sit under such an ancestor. The mode stays QUERY and the
	 * graphs stay null until setMode runs.
	 */
	public BEAHomeTarget(BEAHome home, Tree tree)
	{
		_home = home;
		_targetMaint = tree;

		_targetVersion = GPRTreeHelper.getVersion(_targetMaint, false);
		Tree release = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);
		_installedMaint = (Tree)release.getAttributes().getAttribute("installedMaint");
	}

	/**
	 * Passing false returns the graph in the _dependency field. After setMode(UNINSTALL) that
	 * field holds the transposed graph, so repair and hasCrossProductDependency see a different
	 * direction depending on when they run.
	 */
	public Graph getDependency(boolean reverse)
	{
		return reverse ? _reverseDependency : _dependency;
	}

	public int getMode()
	{
		return _mode;
	}

	/**
	 * The order matters here. The ignore setting and the rollability check come first, then the
	 * graphs are built, then repair walks them unswapped. Only after that does uninstall swap the
	 * graphs, and validate runs last with the final graphs. The return value equals
	 * getValidateError().
	 */
	public int setMode(int mode)
	{
		// When the mode is not REINSTALL and the cPromote7000To7001 flag is off, neither branch
		// below writes _ignoreInstalledComponents, so it keeps whatever an earlier setMode call
		// left.
		_mode = mode;

		// installed components are always ignored for reinstall
		if (_mode == Mode.REINSTALL)
		{
			_ignoreInstalledComponents = true;
		}
		else
		if (BEAHomeBuilder.cPromote7000To7001)
		{
			// ignore or respect selections
			Tree p = _targetMaint.getParent();
			GPRData d = (GPRData)p.getKey();
			// "ignoreInstalled" is read from the parent when it is a MAINTENANCE_TYPE node, and from the target's
			// own data otherwise. Only the exact string "true" turns it on.
			if (d.getType() != GPRConstants.MAINTENANCE_TYPE)
			{
				d = (GPRData)_targetMaint.getKey();
			}
			String ignore = (String)d.getAttributes().getAttribute("ignoreInstalled");
			_ignoreInstalledComponents = "true".equals(ignore);
		}

		if (_mode == Mode.UPGRADE)
		{
			// Upgrade checks rollability on the target tree with true, and rollback checks it on
			// _rollbackMaint with false. A failed check becomes UPGRADE_UNROLLABLE in validate.
			_haveUnrollableComponents =
				!BEAHomeBuilder.checkRollableComponents(_targetMaint, true);
		}
		else
		if (_mode == Mode.ROLLBACK)
		{
			_haveUnrollableComponents =
				!BEAHomeBuilder.checkRollableComponents(_rollbackMaint, false);
		}

		// Both graphs are rebuilt from the target tree on each call, even in rollback mode, so an
		// earlier uninstall swap does not carry over.
		_dependency = DependencyCheck.parseDependencyGraph(_targetMaint);
		_reverseDependency = GraphHelper.transpose(_dependency);

		// repair marks dependencies with the mode's attribute, so setMode must run before the
		// model filters on those attributes.
		repair();

		if (_mode == Mode.UNINSTALL)
		{
			// The graphs are swapped for uninstall after repair, so every later
			// getDependency(false) returns the transposed graph.
			Graph temp = _dependency;
			_dependency = _reverseDependency;
			_reverseDependency = temp;
		}

		validate();

		return _validateError;
	}

	public int getValidateError()
	{
		return _validateError;
	}

	public BEAHome getHome()
	{
		return _home;
	}

	public Tree getTree()
	{
		return _targetMaint;
	}

	public Version getVersion()
	{
		return _targetVersion;
	}

	/**
	 * Returns this target when its own tree is installed. Otherwise it wraps _installedMaint in a
	 * new object that is still in QUERY mode with no graphs, or returns null when no installed
	 * maintenance is recorded.
	 */
	public BEAHomeTarget getInstalledTarget()
	{
		if (GPRTreeHelper.isInstalled(_targetMaint))
		{
			return this;
		}
		else
		{
			if (_installedMaint == null)
			{
				return null;
			}
			else
			{
				return new BEAHomeTarget(_home, _installedMaint);
			}
		}
	}

	public Version getInstalledVersion()
	{
		return _installedMaint == null ? null : GPRTreeHelper.getVersion(_installedMaint, false);
	}

	public void setRollback(Version v)
	{
		_rollbackMaint = null;

		// handle 7000 -> 7001 rollback
		{
			Version v7000 = new Version(7, 0, 0, 0);
			if (v7000.isSame(v))
			{
				v = new Version(7, 0, 0, 1);
				if (s_logger.isDebugEnabled())
					s_logger.debug("Promote the rollback version 7.0.0.0 to 7.0.0.1");
			}
		}

		if (_targetVersion.isSame(v))
		{
			return;
		}

		// get the rollback tree
		Tree release = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);
		// The product name comes from the release's parent. findMaintenance searches the whole
		// home tree by that name and the version.
		GPRData d = (GPRData)release.getParent().getKey();
		String name = (String)d.getAttributes().getAttribute("name");
		_rollbackMaint = GPRTreeHelper.findMaintenance(_home.getTree(), name, v);
	}

	/**
	 * True only when the target tree is installed, the installed dir exists and the dir's
	 * uninstall folder holds either rp_backup.jar or sp_backup.jar. The rp backup is checked
	 * first.
	 */
	public boolean hasRollback()
	{
		// must have installed version
		if (!GPRTreeHelper.isInstalled(_targetMaint))
		{
			return false;
		}

		// look for a backup jar in the installed dir
		File dir = getInstalledDir();
		if (dir == null)
		{
			return false;
		}
		// The path is built by concatenation. For example, a dir of /opt/home gives
		// /opt/home/uninstall/rp_backup.jar.
		File rp = new File(dir+"/uninstall/rp_backup.jar");
		if (!rp.exists())
		{
			File sp = new File(dir+"/uninstall/sp_backup.jar");
			return sp.exists();
		}
		else
		{
			return true;
		}
	}

	public Tree getRollback()
	{
		return _rollbackMaint;
	}

	public boolean areInstalledComponentsIgnored()
	{
		return _ignoreInstalledComponents;
	}

	public boolean haveUnrollableComponents()
	{
		return _haveUnrollableComponents;
	}

	public boolean isFullyInstalled()
	{
		return GPRTreeHelper.checkProductInstalled(_targetMaint, true);
	}

	public boolean isPartiallyInstalled()
	{
		return GPRTreeHelper.checkProductInstalled(_targetMaint, false);
	}

	/**
	 * Collects the leaf COMPONENT_TYPE trees of the target and asks DependencyCheck for each one's
	 * "installed" dependencies. It returns true at the first dependency whose RELEASE_TYPE
	 * ancestor differs from the target's. It then tries to record the requirement path that names
	 * that dependency, but returns true even when no path matches, leaving _requiredProductPath
	 * null.
	 */
	public boolean hasCrossProductDependency()
	{
		// Reset first, so a call that returns false always leaves the path null.
		_requiredProductPath = null;

		final Collection comps = new ArrayList();
		TreeVisitor v = new TreeVisitor()
		{
			public void visitTree(Tree currTree, TreeFilter filter)
			{
				// The root is skipped, and only trees the filter reports as leaves are kept, so
				// intermediate component groups are not checked.
				if (currTree == getRoot())
				{
					return;
				}
				if (!filter.isLeaf(currTree))
				{
					return;
				}
				comps.add(currTree);
			}
		};

		TreeFilter typeFilter =
			new AttributeDataTreeFilter(_targetMaint, new int[]{GPRConstants.COMPONENT_TYPE});
		_targetMaint.accept(v, typeFilter);

		// Climbs from the target's parent until it reaches the RELEASE_TYPE tree. That tree is
		// compared by identity with each dependency's release below.
		Tree releaseTree = _targetMaint.getParent();
		// the top release tree
		GPRData d = (GPRData)releaseTree.getKey();
		// Precondition: the target has a RELEASE_TYPE ancestor, since getParent is followed until one is
		// reached.
		while (d.getType() != GPRConstants.RELEASE_TYPE)
		{
			releaseTree = releaseTree.getParent();
			d = (GPRData)releaseTree.getKey();
		}

		for (Iterator it = comps.iterator(); it.hasNext();)
		{
			Tree t = (Tree)it.next();
			if (s_logger.isDebugEnabled())
				s_logger.debug("Checking for cross product deps ... "+t);

			// get dependencies
			Collection deps = DependencyCheck.getDependencies(
				getDependency(false), getDependency(true),
				t, "installed", true);
			// A null result means the component has no dependencies to check.
			if (deps == null)
			{
				continue;
			}
			// find a dependency outside of this release
			for (Iterator it2=deps.iterator(); it2.hasNext();)
			{
				Tree depTree = (Tree)it2.next();
				Tree dep = depTree;
				d = (GPRData)dep.getKey();
				// Each dependency is climbed to its own RELEASE_TYPE ancestor. Both trees must
				// contain such an ancestor for the loop to end.
				while (d.getType() != GPRConstants.RELEASE_TYPE)
				{
					dep = dep.getParent();
					d = (GPRData)dep.getKey();
				}
				// A dependency whose RELEASE_TYPE ancestor is another tree lies outside this release.
				if (releaseTree != dep)
				{
					// find the required product path that leads to the dependency
					Collection col = GPRTreeHelper.getTreesByType(_targetMaint, GPRConstants.REQ_GROUP_TYPE); 
					// Each REQ_GROUP_TYPE tree belongs to the component that is its parent. Every
					// child holds a "path" attribute, which parsePath resolves relative to that
					// component.
					for (Iterator it3=col.iterator(); it3.hasNext();)
					{
						Tree req = (Tree)it3.next();
						Tree component = req.getParent();
						for (int i=0; i<req.getDegree(); ++i)
						{
							Tree data = req.getSubtree(i);
							d = (GPRData)data.getKey();
							String reqPath = (String)d.getAttributes().getAttribute("path");
							ArrayList paths = new ArrayList();
							GPRTreeHelper.parsePath(component, reqPath, paths, true);
							for (Iterator it4=paths.iterator(); it4.hasNext();)
							{
								Tree tree = (Tree)it4.next();
								if (depTree == tree)
								{
									// The recorded path is the normalized form of the requirement
									// string, not the raw attribute value.
									_requiredProductPath = GPRTreeHelper.normalizePath(component, reqPath);
									return true;
								}
							}
						}
					}
					// This is reached when no requirement path leads to the outside dependency.
					// The cross-release dependency still counts, but without a path.
					return true;
				}
			}

			// The dependency collection is cleared after use, once its items have been compared.
			deps.clear();
		}
		return false;
	}

	public String getRequiredProductPath()
	{
		return _requiredProductPath;
	}

	/**
	 * Uses the same selection query as getTopSelectedComponents, checking installed state only in
	 * uninstall mode. An empty result means nothing is selected for the current mode.
	 */
	public boolean isSelectionEmpty()
	{
		Collection col = GPRTreeHelper.getComponents
			(_targetMaint, true, _mode == Mode.UNINSTALL,
			areInstalledComponentsIgnored(), true, -1);
		return col.size() == 0;
	}

	// tree data model
	public TreeDataModel getTreeDataModel()
	{
		// The filter depends on the mode. Install and reinstall use an inverted data filter that
		// hides components whose "available" data is "false". Upgrade, rollback and uninstall keep
		// only trees whose tree attribute "upgradable", "downgradable" or "installed" is TRUE,
		// which repair may have set. QUERY keeps the plain COMPONENT_TYPE filter.
		if (_model == null)
		{
			// the default filter
			AttributeDataTreeFilter f =
				new AttributeDataTreeFilter(_targetMaint, new int[]{GPRConstants.COMPONENT_TYPE});

			// set filter according to modes
			switch (_mode)
			{
			case Mode.INSTALL:
				// do not show unavailable components
				f.setDataAttrs(new Object[] {"available"}, new Object[] {"false"});
				f.setInvert(true);
				break;

			case Mode.REINSTALL:
				// do not show unavailable components
				f.setDataAttrs(new Object[] {"available"}, new Object[] {"false"});
				f.setInvert(true);
				break;

			case Mode.UPGRADE:
				// white filter: select only upgradable trees
				f.setTreeAttrs(new Object[]{"upgradable"}, new Object[]{Boolean.TRUE});
				break;

			case Mode.ROLLBACK:
				// select only downgradable trees
				f.setTreeAttrs(
					new Object[]{"downgradable"}, new Object[]{Boolean.TRUE});
				break;

			case Mode.UNINSTALL:
				// select only installed trees
				f.setTreeAttrs(
					new Object[]{"installed"}, new Object[]{Boolean.TRUE});
				break;
			}

			// build model
			if (_mode == Mode.ROLLBACK)
			{
				// In rollback mode the model is rooted at the rollback tree, because the
				// selections apply to the version being restored.
				_model = new TreeDataModel(_rollbackMaint);
			}
			else
			{
				_model = new TreeDataModel(_targetMaint);
			}

			// The vetoable listener is given this target together with the model, so selection
			// changes can be checked against the target's mode and dependencies.
			_model.addVetoableChangeListener
				(new GPRComponentSelectionListener(this, _model));
			_model.setFilter(f);
		}
		return _model;
	}

	/**
	 * Not cached. Each call marks every INSTALLED_JDK_TYPE tree selectable and selected again and returns a
	 * new model, so earlier deselections are overwritten.
	 */
	public TreeDataModel getInstalledSDKTreeDataModel()
	{
		Tree mytree = getHome().getTree();

		AttributeDataTreeFilter f =
			new AttributeDataTreeFilter(mytree, new int[]{GPRConstants.INSTALLED_JDK_TYPE});

		TreeVisitor v = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				// The root of the home tree is skipped, so only INSTALLED_JDK_TYPE trees under it
				// are changed.
				if (t == getRoot())
				{
					return;
				}

				TreeAttrHelper.setSelectable(t, true);
				TreeAttrHelper.setSelected(t, true);
			}
		};
		mytree.accept(v, f);

		// build the model
		TreeDataModel myModel = new TreeDataModel(mytree);
		myModel.addVetoableChangeListener
			(new GPRInstalledSDKSelectionListener(this, _model));
		myModel.setFilter(f);
		return myModel;
	}

	// get version of the specific top component
	public String getTopComponentVersion(String name)
	{
		// Searches only direct COMPONENT_TYPE children, and the first name match wins. name must not be
		// null.
		for (int i=0; i<_targetMaint.getDegree(); ++i)
		{
			// The "version" attribute is returned as stored. null means no direct component has
			// that name.
			Tree c = _targetMaint.getSubtree(i);
			GPRData d = (GPRData)c.getKey();
			if (d.getType() == GPRConstants.COMPONENT_TYPE)
			{
				Attributes attrs = d.getAttributes();
				String s = (String)attrs.getAttribute("name");
				if (name.equals(s))
				{
					return (String)attrs.getAttribute("version");
				}
			}
		}
		return null;
	}

	// get top components selected
	public Collection getTopSelectedComponents()
	{
		// Keeps only direct COMPONENT_TYPE children that are available and have at least one
		// selected component at or below them. In uninstall mode the installed state is also
		// checked.
		Collection result = new ArrayList();
		for (int i=0; i<_targetMaint.getDegree(); ++i)
		{
			Tree c = _targetMaint.getSubtree(i);
			GPRData d = (GPRData)c.getKey();

			if (d.getType() != GPRConstants.COMPONENT_TYPE)
			{
				continue;
			}

			// getComponents is run separately for each top component, rooted at that component, so
			// an empty result skips only that child.
			if (GPRTreeHelper.isAvailable(c))
			{
				boolean checkInstalled = _mode == Mode.UNINSTALL;
				Collection ret = GPRTreeHelper.getComponents(c, true, checkInstalled,
					areInstalledComponentsIgnored(), true, -1);
				if (ret.size() > 0)
				{
					result.add(c);
				}
			}
		}
		return result;
	}

	// get all selected archives
	public Collection getSelectedArchives()
	{
		// Walks the target breadth first. An archive whose parent is the target itself is always
		// taken. Any other archive is taken only when every tree on its parent's path to the
		// target is available and its parent is among the selected components of the whole target.
		final List col = new ArrayList();
		TreeVisitor v = new GPRVisitor()
		{
			protected void visitArchive()
			{
				Tree p = _tree.getParent();
				if (p == _targetMaint)
				{
					col.add(_tree);
					return;
				}
				// The path from the archive's parent up to the target. One unavailable tree on it
				// drops the archive.
				Tree[] path = p.getPath(_targetMaint);
				for (int x=0; x<path.length; ++x)
				{
					if (!GPRTreeHelper.isAvailable(path[x]))
					{
						return;
					}
				}
				// The full selection is recomputed for each archive and then searched by identity
				// for the parent.
				boolean checkInstalled = _mode == Mode.UNINSTALL;
				Collection ret = GPRTreeHelper.getComponents(
					_targetMaint, true, checkInstalled,
					areInstalledComponentsIgnored(), true, -1);
				for (Iterator it=ret.iterator(); it.hasNext();)
				{
					if (it.next() == p)
					{
						col.add(_tree);
						return;
					}
				}
			}
		};
		TreeHelper.breadthFirstTraversal(_targetMaint, v, null);
		return col;
	}

	public File getInstalledDir()
	{
		// Reads the "dir" attribute of the installed maintenance's install tree and caches it only
		// when it names an existing directory. It returns null when nothing is installed or the
		// directory is missing.
		if (_installedDir == null)
		{
			if (_installedMaint == null)
			{
				return null;
			}
			Tree installTree = GPRTreeHelper.getInstallTree(_installedMaint);
			GPRData d = (GPRData)installTree.getKey();
			final String dir = (String)d.getAttributes().getAttribute("dir");
			if (dir != null)
			{
				final File f = new File(dir);
				if (f.exists() && f.isDirectory())
				{
					if (s_logger.isDebugEnabled())
						s_logger.debug("Installed dir "+f);
					_installedDir = f;
				}
			}
		}
		return _installedDir;
	}

	public File getInstalledJavaHome()
	{
		// Reads JavaHome, JavaVersion and JavaVendor from the installed maintenance's install
		// tree. Nothing is filled unless the tree is installed and JavaHome names an existing
		// directory.
		if (_installedJavaHome == null)
		{
			if (_installedMaint == null)
				return null;

			if (!GPRTreeHelper.isInstalled(_installedMaint))
				return null;

			final Tree installTree = GPRTreeHelper.getInstallTree(_installedMaint);
			GPRData d = (GPRData)installTree.getKey();
			Attributes dattrs = d.getAttributes();
			final String dir = (String)dattrs.getAttribute("JavaHome");
			if (dir != null)
			{
				final File f = new File(dir);
				if (f.exists() && f.isDirectory())
				{
					if (s_logger.isDebugEnabled())
						s_logger.debug("Installed JDK "+f);
					_installedJavaHome = f;
					_installedJavaVersion = (String)dattrs.getAttribute("JavaVersion");
					_installedJavaVendor = (String)dattrs.getAttribute("JavaVendor");
					// With no recorded vendor, the vendor is detected from the Java home. A
					// detector match gives a fixed name. Otherwise the value comes from the
					// Implementation-Vendor attribute in the manifest of jre/lib/rt.jar, or of
					// jre/lib/core.jar when rt.jar is absent.
					if (_installedJavaVendor == null)
					{
						// no recorded vendor, so detect it from the jdk
						if (JRockitDetector.isJrockit(dir))
						{
							_installedJavaVendor = "BEA";
						}
						else
						{
							// The leading slash still resolves under the home, because the
							// File(File, String) constructor treats the string as a child path.
							File rtFile = new File(_installedJavaHome, "/jre/lib/rt.jar");
							if (!rtFile.exists())
							{
								rtFile = new File(_installedJavaHome, "/jre/lib/core.jar");
							}
							if (rtFile.exists())
							{
								try
								{
									// The jar is closed in the finally block even when reading the
									// manifest fails.
									JarFile rtJar = new JarFile(rtFile);
									try
									{
										_installedJavaVendor = ManifestInfo.
											getAttributeValue(rtJar, "Implementation-Vendor");
									}
									finally
									{
										rtJar.close();
									}
									// Only the first word of the vendor string is kept. For
									// example, "Foo Bar Inc." becomes "Foo". One full vendor name
									// is then replaced by its short form.
									int i = _installedJavaVendor.indexOf(' ');
									if (i != -1)
									{
										// try cut the vendor string down
										_installedJavaVendor = _installedJavaVendor.substring(0, i);
									}
									if (_installedJavaVendor.equals("Hewlett-Packard"))
									{
										_installedJavaVendor = "HP";
									}
								}
								catch (IOException ioe)
								{
									// leave the vendor undetected
								}
							}
						}
					}
				}
			}
		}
		return _installedJavaHome;
	}

	public String getInstalledJavaVersion()
	{
		// The home is resolved only while the version is still null. Once the home is cached,
		// getInstalledJavaHome returns early, so a version that was not recorded stays null.
		if (_installedJavaVersion == null)
		{
			getInstalledJavaHome();
		}
		return _installedJavaVersion;
	}

    
	public String getInstalledJavaVendor()
	{
		if (_installedJavaVendor == null)
		{
			getInstalledJavaHome();
		}
		return _installedJavaVendor;
	}

	public File getProgramGroup()
	{
		return _programGroup;
	}

	public String getNodeManagerListenPort()
	{
		return _nodemanagerPort;
	}

	public void setNodeManagerListenPort(String port)
	{
		_nodemanagerPort = port;
	}

	/**
	 * Chooses the Windows program group once and caches it. An installed release reuses its
	 * recorded "BeaProgramGroup" name under the program folder. Otherwise, with a default given,
	 * the last INSTALLED_JDK_TYPE tree whose group starts with the default wins. Failing that, a
	 * name is generated that is free in the common, user and program folders. With no installed
	 * release and no default, the result stays null.
	 */
	public File setProgramGroup(String defaultGroup)
	{
		if (_programGroup == null)
		{
			File programFolder = getProgramFolder();
			if (_installedMaint != null)
			{
				Tree installTree = GPRTreeHelper.getInstallTree(_installedMaint);
				GPRData d = (GPRData)installTree.getKey();
				_programGroup = new File(programFolder,
					(String)d.getAttributes().getAttribute("BeaProgramGroup"));
			}
			else if (defaultGroup != null)
			{
				// get the latest install home with a program group
				List l = GPRTreeHelper.getTreesByType(getHome().getTree(), GPRConstants.INSTALLED_JDK_TYPE);
				// i stays in scope after the scan. When no group matches, it ends at -1, and the
				// name generation below continues counting from there.
				int i;
				// Scans INSTALLED_JDK_TYPE trees from the last one backwards and takes the first group name
				// starting with the default.
				for (i = l.size()-1; i>=0; --i)
				{
					Tree t = (Tree)l.get(i);
					GPRData d = (GPRData)t.getKey();
					String programGroup = (String)d.getAttributes().getAttribute("BeaProgramGroup");
					if (programGroup == null)
					{
						continue;	// not define program group
					}
					if (programGroup.startsWith(defaultGroup))
					{
						_programGroup = new File(programFolder, programGroup);
						return _programGroup;
					}
				}

				// find a group name not used yet
				File commonFolder = Win32Shell.getShellFolder(true, "Common Programs");
				// The name must be absent from the common programs folder, the user programs
				// folder and the chosen program folder.
				File localFolder = Win32Shell.getShellFolder(false, "Programs");
				while (true)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(defaultGroup);
					// Example: i starts at -1, so the first two attempts both try the plain
					// default name, at i = -1 and i = 0. Then come the default name with the
					// numbered suffix for 1, then for 2, and so on, until a name is free in all
					// three folders.
					if (i > 0)
					{
						sb.append(" (BEAHOME ").append(i).append(")");
					}
					i++;

					_programGroup = new File(commonFolder, sb.toString());
					if (_programGroup.exists())
					{
						continue;
					}
					_programGroup = new File(localFolder, sb.toString());
					if (_programGroup.exists())
					{
						continue;
					}
					// note that the group does not exist by now
					_programGroup = new File(programFolder, sb.toString());
					// A name taken in the program folder sends the loop round again with the next
					// number.
					if (!_programGroup.exists())
					{
						break;
					}
				}
			}
		}
		return _programGroup;
	}

	public String getProductSymbol()
	{
		// The "symbol" attribute of the PRODUCT_TYPE ancestor, cached after the first lookup.
		if (_productSymbol == null)
		{
			Tree product = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.PRODUCT_TYPE);
			GPRData d = (GPRData)product.getKey();
			_productSymbol = (String)d.getAttributes().getAttribute("symbol");
		}
		return _productSymbol;
	}

	public boolean isWLSOnlyKit()
	{
		return doesKitContainOnlyTopComponents(new String[]{"WebLogic Server"});
	}

	public boolean isWLSAndWorkshopOnlyKit()
	{
		return doesKitContainOnlyTopComponents
			(new String[]{"WebLogic Server", "WebLogic Workshop"});
	}

	/**
	 * Counts the available components directly under a MAINTENANCE_TYPE node. It returns true only
	 * when the number of matches equals both the number of names and the number of such
	 * components. For example, names {A, B} with top components A and B gives 2 == 2 == 2, so
	 * true. An extra available component C makes the total 3, so false.
	 */
	public boolean doesKitContainOnlyTopComponents(final String[] componentNames)
	{
		// Single-element arrays let the anonymous visitor update the counts, since it can capture
		// only final locals.
		final int[] matched = {0};
		final int[] total = {0};

		// visit to search for component
		TreeVisitor v = new GPRVisitor()
		{
			public void visitComponent()
			{
				Tree p = _tree.getParent();
				GPRData d = (GPRData)p.getKey();
				// Only components whose parent is a MAINTENANCE_TYPE node count as top components.
				if (d.getType() != GPRConstants.MAINTENANCE_TYPE)
				{
					return;	// not top component
				}

				if (!GPRTreeHelper.isAvailable(_tree))
				{
					return;	// not available
				}
				// The total counts every available top component, whether or not its name matches,
				// so any extra component makes the result false.
				total[0]++;

				String name = (String)_data.getAttributes().getAttribute("name");

				for (int i=0; i<componentNames.length; ++i)
				{
					if (componentNames[i].equals(name))
					{
						matched[0]++;
						break;
					}
				}
			}
		};
		_targetMaint.accept(v, null);

		return matched[0] == componentNames.length && matched[0] == total[0];
	}

	public boolean doesKitContainTopComponent(final String componentName)
	{
		final boolean[] matched = {false};

		// visit to search for component
		TreeVisitor v = new GPRVisitor()
		{
			public void visitComponent()
			{
				Tree p = _tree.getParent();
				GPRData d = (GPRData)p.getKey();
				if (d.getType() != GPRConstants.MAINTENANCE_TYPE)
				{
					return;	// not top component
				}

				if (!GPRTreeHelper.isAvailable(_tree))
				{
					return;	// not available
				}

				String name = (String)_data.getAttributes().getAttribute("name");

				// Any available top component with the name is enough. Later visits only set the
				// flag to true again.
				if (componentName.equals(name))
				{
					matched[0] = true;
				}
			}
		};
		_targetMaint.accept(v, null);

		return matched[0];
	}

	// toString
	public String toString()
	{
		// Delegates to the home, so targets in the same home print the same text.
		return _home.toString();
	}

	/**
	 * Strips the "selected" attribute from COMPONENT_TYPE trees and then applies the mode's
	 * default selections through setSelections(null).
	 */
	public void resetSelections()
	{
		// clear naviagtion info
		AttributeDataTreeFilter filter =
			new AttributeDataTreeFilter(_targetMaint, new int[]{GPRConstants.COMPONENT_TYPE});
		TreeVisitor v = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				// Clears "selected" on COMPONENT_TYPE trees before the defaults are applied, so no earlier
				// choice survives.
				TreeAttrHelper.removeAttribute(t, "selected");
			}
		};
		_targetMaint.accept(v, filter);

		// now reset selections
		setSelections(null);
	}

	public void setSelections(String componentPaths)
	{
		// The model is built, or taken from the cache, before any selection is set, because the
		// non-default branches pass it to BEAHomeBuilder.
		TreeDataModel model = getTreeDataModel();

		Collection trees = null;
		if (componentPaths != null)
		{
			// get all component trees that has the component path
			trees = new ArrayList();
			// Paths are separated by '|'. The bar is escaped because split takes a regular
			// expression, so "a/b|c" gives the two paths "a/b" and "c".
			String[] array = componentPaths.split("\\|");
			for (int i=0; i<array.length; ++i)
			{
				// if a path is not exactly correct, ignore it
				// and try to see if other paths are correct
				GPRTreeHelper.parsePath(_targetMaint, array[i], trees, true);
			}

			if (s_logger.isDebugEnabled())
			{
				for (Iterator it=trees.iterator(); it.hasNext();)
				{
					Tree t = (Tree)it.next();
					s_logger.debug("Specific PATH = ");
					GPRTreeHelper.dumpTreePath(t, _targetMaint);
				}
			}
			// When no path resolves to a tree, the call falls back to the mode's default
			// selections instead of selecting nothing.
			if (trees.size() == 0)
			{
				trees = null;	// null to get default selections
			}
		}

		// null trees means reset to default selections
		switch (_mode)
		{
		// Install and reinstall share one pair of builder calls. Upgrade and rollback share
		// another, with true for upgrade and false for rollback. Rollback resets selections on
		// _rollbackMaint, and QUERY changes nothing.
		case Mode.INSTALL:
			if (trees == null)
			{
				BEAHomeBuilder.resetInstallComponentSelections(_targetMaint);
			}
			else
			{
				BEAHomeBuilder.setInstallComponentSelections
					(getDependency(false), getDependency(true),
					model, trees);
			}
			break;

		case Mode.REINSTALL:
			if (trees == null)
			{
				BEAHomeBuilder.resetInstallComponentSelections(_targetMaint);
			}
			else
			{
				BEAHomeBuilder.setInstallComponentSelections
					(getDependency(false), getDependency(true),
					model, trees);
			}
			break;

		case Mode.UPGRADE:
			if (trees == null)
			{
				BEAHomeBuilder.resetMaintenanceComponentSelections(_targetMaint, true);
			}
			else
			{
				BEAHomeBuilder.setMaintenanceComponentSelections
					(getDependency(false), getDependency(true),
					model, trees, true);
			}
			break;

		case Mode.ROLLBACK:
			if (trees == null)
			{
				BEAHomeBuilder.resetMaintenanceComponentSelections(_rollbackMaint, false);
			}
			else
			{
				BEAHomeBuilder.setMaintenanceComponentSelections
					(getDependency(false), getDependency(true),
					model, trees, false);
			}
			break;

		case Mode.UNINSTALL:
			if (trees == null)
			{
				BEAHomeBuilder.resetUninstallComponentSelections(_targetMaint);
			}
			else
			{
				BEAHomeBuilder.setUninstallComponentSelections
					(getDependency(false), getDependency(true),
					model, trees);
			}
			break;
		}

		if (s_logger.isDebugEnabled())
		{
			s_logger.debug("Selected components");
			Tree target = _mode == Mode.ROLLBACK ? _rollbackMaint : _targetMaint;
			Collection sel = GPRTreeHelper.getComponents(target, true, _mode == Mode.UNINSTALL,
				areInstalledComponentsIgnored(), true, -1);
			for (Iterator it=sel.iterator(); it.hasNext();)
			{
				Tree t = (Tree)it.next();
				GPRTreeHelper.dumpTreePath(t, target);
			}
		}
	}

	/**
	 * Runs the mode's post-processing, which updates installed, added, removed, upgraded and
	 * downgraded flags and returns the install tree. Unless the JrockitInstaller mode is on, it
	 * then stamps that tree with the time and with each non-null path and Java value. A null
	 * argument keeps the stored value.
	 */
	public Tree postProcess
	(
		final String installDir,
		final String javaHome,
		final String javaVersion,
		final String javaVendor
	)
	{
		// Clearing the cache makes the next getInstalledJavaHome call read the Java home again,
		// after the stamping below.
		_installedJavaHome = null;

		// modify installed and availability flags, and installdir, etc
		Tree installTree = null;
		// QUERY has no case, so installTree stays null and nothing is stamped.
		switch (_mode)
		{
		case Mode.INSTALL:
			installTree = postInstall();
			break;

		case Mode.REINSTALL:
			installTree = postReinstall();
			break;

		case Mode.UPGRADE:
			installTree = postUpgrade();
			break;

		case Mode.ROLLBACK:
			installTree = postRollback();
			break;

		case Mode.UNINSTALL:
			installTree = postUninstall();
			break;
		}

		// do this only for real work, not for jrockit initiated work
		if (installTree != null && !JrockitInstaller.isJrockitInstaller())
		{
			// The time uses the default locale's date-time format. getInstallLog later reads it
			// back as is.
			String currTime = DateFormat.getDateTimeInstance().format(new Date());

			GPRData d = (GPRData)installTree.getKey();
			Attributes installAttrs = d.getAttributes();
			installAttrs.setAttribute("time", currTime);
			if (installDir != null)
			{
				installAttrs.setAttribute("dir", installDir);
			}
			if (javaHome != null)
			{
				installAttrs.setAttribute("JavaHome", javaHome);
			}
			if (javaVersion != null)
			{
				installAttrs.setAttribute("JavaVersion", javaVersion);
			}
			if (javaVendor != null)
			{
				installAttrs.setAttribute("JavaVendor", javaVendor);
			}

			// win32 program group and start menu
			if (_mode == Mode.INSTALL && ComdevHelper.cIsWin32)
			{
				// Only the group's last path element is stored as BeaProgramGroup. The program
				// folder's full path goes into StartMenu, so setProgramGroup can put them back
				// together later.
				File pg = getProgramGroup();
				if (pg != null)
				{
					String group = getProgramGroup().getName();
					installAttrs.setAttribute("BeaProgramGroup", group);
				}
				pg = getProgramFolder();
				if (pg != null)
					installAttrs.setAttribute("StartMenu", pg.getPath());

				// the "Node Manager" service listen port
				if (_nodemanagerPort != null)
					installAttrs.setAttribute("NodeManagerListenPort", _nodemanagerPort);
			}
		}

		if (s_logger.isDebugEnabled())
		{
			s_logger.debug("Post Processed target Tree: ");
			TreeVisitor p = new DebugTreePrinter(s_logger);
			_targetMaint.accept(p, null);
		}

		// return the new install tree
		return installTree;
	}

	/**
	 * Builds a summary line followed by a tree of component states, and appends it to logs/log.txt
	 * under the home dir, creating the folder when needed. A write failure is only logged, and the
	 * text is returned either way.
	 */
	public String writeLog()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getInstallLog()).append(ComdevHelper.cLF);
		sb.append(getComponentsLog());
		String log = sb.toString();

		try
		{
			File logDir = new File(_home.getDir(), "logs");
			logDir.mkdirs();
			
			File logFile = new File(logDir, "log.txt");
			// The second argument opens the file for appending, so each run adds to the log.
			FileWriter fw = new FileWriter(logFile.getAbsolutePath(), true);
			try
			{
				fw.write(log);
			}
			finally
			{
				fw.close();
			}
		}
		catch (Exception e)
		{
			s_logger.error("Error in writing install log", e);
		}

		return log;
	}

	public void forceProgramGroup(String Group)
	{
		_programGroup = new File(Group);
	}

	public void clearProgramGroup()
	{
		_programGroup = null;
	}

	private void validate()
	{
		// Read once from _installedMaint, which is fixed when the target is built.
		Version installedVer = getInstalledVersion();
		_validateError = ValidateError.CORRECT;

		switch (_mode)
		{
		case Mode.INSTALL:
			if (installedVer != null && !_targetVersion.isSame(installedVer))
			{
				// version mismatch
				_validateError = ValidateError.INSTALL_VER_DIFF;
			}
			else if (isFullyInstalled())
			{
				// already installed
				_validateError = ValidateError.INSTALL_FULLY_INSTALLED;
			}
			else if (hasCrossProductDependency())
			{
				// hasCrossProductDependency also records the requirement path, which
				// getRequiredProductPath returns afterwards.
				_validateError = ValidateError.REQUIRED_PRODUCT_NOT_INSTALLED;
			}
			break;

		case Mode.REINSTALL:
			if (!isPartiallyInstalled())
			{
				// not installed
				_validateError = ValidateError.NOT_INSTALLED;
			}
			break;

		case Mode.UPGRADE:
			if (installedVer == null)
			{
				// not installed
				_validateError = ValidateError.NOT_INSTALLED;
			}
			else if (!_targetVersion.isLater(installedVer))
			{
				// version not upgradable
				_validateError = ValidateError.UPGRADE_NOT_LATER;
			}
			else if (haveUnrollableComponents())
			{
				// unrollable components
				_validateError = ValidateError.UPGRADE_UNROLLABLE;				
			}
			else  // upgrading 7.0.0.0 to 7.0.0.1 is not supported
			{
				Version v7000 = new Version(7, 0, 0, 0);
				Version v7001 = new Version(7, 0, 0, 1);
				if (v7000.isSame(installedVer) && v7001.isSame(_targetVersion))
					_validateError = ValidateError.NOT_SUPPORTED;
			}
			break;

		case Mode.ROLLBACK:
			if (!isPartiallyInstalled())
			{
				// not installed
				_validateError = ValidateError.NOT_INSTALLED;
			}
			else if (_rollbackMaint == null)
			{
				// Tested before hasRollback, so a missing rollback tree is reported even when a
				// backup jar exists.
				_validateError = ValidateError.ROLLBACK_NO_TARGET;
			}
			else if (!hasRollback())
			{
				// no backup
				_validateError = ValidateError.ROLLBACK_NO_BACKUP;
			}
			break;

		case Mode.UNINSTALL:
			if (!isPartiallyInstalled())
			{
				if (!JrockitInstaller.isJrockitInstaller())
					_validateError = ValidateError.NOT_INSTALLED;
			}
			break;
		}

		// check the installed dir
		if (_validateError == ValidateError.CORRECT && installedVer != null && getInstalledDir() == null)
		{
			// Under the JrockitInstaller mode a missing installed dir is not reported.
			if (!JrockitInstaller.isJrockitInstaller())
				_validateError = ValidateError.DIR_NOT_FOUND;
		}
	}

	/**
	 * Picks the flag and root for the mode: "upgradable" on the target, "downgradable" on the
	 * rollback tree, or "installed" on the target. For every leaf component already carrying the
	 * flag, it sets the flag on each dependency and on every ancestor below its RELEASE_TYPE tree,
	 * so the model filter and selections include what those components need.
	 */
	private void repair()
	{
		final String attrName;
		Tree root;
		if (_mode == Mode.UPGRADE)
		{
			attrName = "upgradable";
			root = _targetMaint;
		}
		else if (_mode == Mode.ROLLBACK)
		{
			attrName = "downgradable";
			root = _rollbackMaint;
		}
		else
		{
			attrName = "installed";
			root = _targetMaint;
		}

		// loop to get all selected components
		final Collection comps = new ArrayList();
		// The leaves are gathered before any flag is written, so components flagged during this
		// pass are not scanned again within it.
		TreeVisitor v = new TreeVisitor()
		{
			public void visitTree(Tree currTree, TreeFilter filter)
			{
				if (currTree == getRoot())
				{
					return;
				}
				if (!filter.isLeaf(currTree))
				{
					return;
				}
				if (TreeAttrHelper.getBooleanAttribute(currTree, attrName))
				{
					comps.add(currTree);
				}
			}
		};

		TreeFilter typeFilter =
			new AttributeDataTreeFilter(root, new int[]{GPRConstants.COMPONENT_TYPE});
		root.accept(v, typeFilter);

		// repair by installing/upgrading/downgrading the dependency
		for (Iterator it = comps.iterator(); it.hasNext();)
		{
			// For example, if upgradable component X depends on Y at release/maint/group/Y, then
			// Y, group and maint receive "upgradable", and the release does not.
			Tree t = (Tree)it.next();
			if (s_logger.isDebugEnabled())
				s_logger.debug("Repairing ... "+t);

			// get dependencies
			Collection deps = DependencyCheck.getDependencies(
				getDependency(false), getDependency(true),
				t, attrName, true);
			if (deps == null)
			{
				continue;
			}
			// repair it
			for (Iterator it2=deps.iterator(); it2.hasNext();)
			{
				Tree dep = (Tree)it2.next();
				if (s_logger.isDebugEnabled())
					s_logger.debug("... dep "+dep);
				// get the top parent
				while (true)
				{
					// Flags the dependency and each ancestor, stopping below the RELEASE_TYPE ancestor,
					// which is left unflagged.
					TreeAttrHelper.setBooleanAttribute(dep, attrName, true);
					// The dependency's parent chain must reach a RELEASE_TYPE tree. Otherwise the
					// loop climbs past the root.
					dep = dep.getParent();
					GPRData d = (GPRData)dep.getKey();
					if (d.getType() == GPRConstants.RELEASE_TYPE)
					{
						break;
					}
				}
			}

			deps.clear();
		}
	}

	// called after an install
	private Tree postInstall()
	{
		// installed maintenance attribute must be added
		Tree release = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);
		// Recording the target as the release's installed maintenance lets later targets built on
		// this release see it as installed.
		release.getAttributes().setAttribute("installedMaint", _targetMaint);

		// mark the selected components installed
		Collection col = GPRTreeHelper.getComponents
			(_targetMaint, true, false, areInstalledComponentsIgnored(), true, -1);
		// Each selected component is marked installed and "added". The "added" flag drives the
		// [added] label in getComponentsLog.
		for (Iterator it = col.iterator(); it.hasNext();)
		{
			final Tree t = (Tree)it.next();
			GPRTreeHelper.setInstalled(t, true);
			TreeAttrHelper.setBooleanAttribute(t, "added", true);
		}

		// set the added flag
		if (col.size() > 0)
		{
			// The target is flagged and setInstalledUpto runs only when at least one component was
			// installed.
			TreeAttrHelper.setBooleanAttribute(_targetMaint, "added", true);
			GPRTreeHelper.setInstalledUpto(_targetMaint, null, true);
		}

		// install target must be added
		Tree installTree = GPRTreeHelper.getInstallTree(_targetMaint);
		// The INSTALL_TYPE tree is created on first install and reused afterwards, so its earlier
		// attributes remain until postProcess overwrites them.
		if (installTree == null)
		{
			// An INSTALL_TYPE tree is created on first install. postProcess stamps dir, time and
			// Java attributes on it.
			GPRData install = new GPRData(GPRConstants.INSTALL_TYPE);
			installTree = new GeneralTree(install);
			_targetMaint.addSubtree(installTree);
		}

		// selected sdks
		Tree mytree = getHome().getTree();

		// Across the whole home, any selected INSTALLED_JDK_TYPE or JDK_DEPENDENT_PRODUCT_TYPE
		// tree is also marked installed and added.
		AttributeDataTreeFilter f =
			new AttributeDataTreeFilter(mytree, new int[] { GPRConstants.INSTALLED_JDK_TYPE, GPRConstants.JDK_DEPENDENT_PRODUCT_TYPE });
		TreeVisitor v = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				if (t == getRoot())
					return;

				if (TreeAttrHelper.isSelected(t))
				{
					GPRTreeHelper.setInstalled(t, true);
					TreeAttrHelper.setBooleanAttribute(t, "added", true);
				}
			}
		};
		mytree.accept(v, f);
		return installTree;
	}

	/**
	 * Reinstall changes no flags. It only returns the existing install tree for postProcess to
	 * stamp.
	 */
	private Tree postReinstall()
	{
		return GPRTreeHelper.getInstallTree(_targetMaint);
	}

	private Tree postUninstall()
	{
		// Starts from the components selected for uninstall, checking installed state.
		Collection col = GPRTreeHelper.getComponents(_targetMaint, true, true, false, true, -1);
		for (Iterator it = col.iterator(); it.hasNext();)
		{
			Tree t = (Tree)it.next();

			// determine if can uninstall this parent
			Collection subcols = GPRTreeHelper.getComponents(t, false, true, false, true, -1);
			// A component is cleared only when the nested query on it returns nothing, so a
			// component that still has matching components below it keeps its installed flag.
			if (subcols.size() > 0)
			{
				continue;
			}

			TreeAttrHelper.removeAttribute(t, "installed");
			TreeAttrHelper.setBooleanAttribute(t, "removed", true);
		}

		if (JrockitInstaller.isJrockitInstaller())
		{
			// reset all selected SDK installed flag
			List list = GPRTreeHelper.getTreesByType(getHome().getTree(), GPRConstants.INSTALLED_JDK_TYPE);
			// Under the JrockitInstaller mode, selected installed JDKs are marked not installed
			// and not local, and the uninstall dir is queued for deletion before that queue is
			// closed.
			for (int i=0; i<list.size(); ++i)
			{
				Tree t = (Tree)list.get(i);
				if (TreeAttrHelper.isSelected(t))
				{
					GPRTreeHelper.setInstalled(t, false);
					TreeAttrHelper.setBooleanAttribute(t, "local", false);
				}
			}
			JrockitInstaller.addToBeDeleted(new File(JrockitInstaller.getUninstallDir()));
			JrockitInstaller.closeToBeDeleted();
		}

		// Once nothing under the target is installed, the whole release is unregistered and null
		// is returned, so postProcess stamps no install tree.
		if (!isPartiallyInstalled())
		{
			postCompleteUninstall();
			return null;
		}
		else
		{
			return GPRTreeHelper.getInstallTree(_targetMaint);
		}
	}

	// only called from post uninstall
	private void postCompleteUninstall()
	{
		// Climbs from the target to its release, clearing "installed" and "installedMaint" and
		// setting "removed" on each tree, the release included. The product above is then unmarked
		// if none of its direct children are installed, and the image root is unmarked if none of
		// its children are installed either.
		Tree t = _targetMaint;

		// installedMaint and installed flags must be removed all the way to
		// the release
		while (true)
		{
			TreeAttrHelper.removeAttribute(t, "installed");
			TreeAttrHelper.removeAttribute(t, "installedMaint");
			TreeAttrHelper.setBooleanAttribute(t, "removed", true);

			GPRData d = (GPRData)t.getKey();
			if (d.getType() == GPRConstants.RELEASE_TYPE)
			{
				break;
			}
			t = t.getParent();
		}

		// the product tree
		Tree product = t.getParent();

		// the image tree
		Tree root = product.getParent();

		// now check for all components in beahome to see if this product
		// must be removed from beahome tree
		boolean hasInstalled = false;
		// Only the product's direct children are checked. If one is still installed, the image
		// check below is skipped as well.
		for (int i=0; i<product.getDegree(); ++i)
		{
			if (GPRTreeHelper.isInstalled(product.getSubtree(i)))
			{
				hasInstalled = true;
				break;
			}
		}
		// remove current product
		if (!hasInstalled)
		{
			// this product no longer exist in beahome, remove "beahome" flag
			GPRTreeHelper.setInstalled(product, false);

			// has other products installed?
			for (int i=0; i<root.getDegree(); ++i)
			{
				if (GPRTreeHelper.isInstalled(root.getSubtree(i)))
				{
					hasInstalled = true;
					break;
				}
			}
		}
		// remove the image flag if there are no other products
		if (!hasInstalled)
		{
			// no more products, remove the image
			GPRTreeHelper.setInstalled(root, false);
		}

		// get a list of all products from info and partialbeahome trees,
		// and compare it with the current product tree
		t = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);
		// JDK-dependent product entries with this product's name are marked not installed when
		// their "version" or "upgraded-to" matches the target version string.
		GPRData d = (GPRData)t.getParent().getKey();
		String prodName = (String)d.getAttributes().getAttribute("name");
		String prodVersion = _targetVersion.toString();
		List l = GPRTreeHelper.getTreesByType(getHome().getTree(), GPRConstants.JDK_DEPENDENT_PRODUCT_TYPE);
		for (int i=0; i<l.size(); ++i)
		{
			t = (Tree)l.get(i);
			d = (GPRData)t.getKey();
			Attributes attrs = d.getAttributes();
			// remove the installed attribute if the product version
			// (current or upgraded to) is equal to the product being uninstalled
			if (prodName.equals(attrs.getAttribute("name")) &&
				(prodVersion.equals(attrs.getAttribute("version")) ||
				prodVersion.equals(attrs.getAttribute("upgraded-to"))))
			{
				GPRTreeHelper.setInstalled(t, false);
			}
		}
	}

	/**
	 * Moves the installation from the old maintenance tree to the target. Installed old components
	 * become "upgraded" and not installed, selected new ones become installed and "upgraded", the
	 * install subtree moves across, and the release's installedMaint points at the target. The old
	 * build and patch numbers are kept as prevSP and prevRP, and JDK-dependent product entries are
	 * updated to the new version.
	 */
	private Tree postUpgrade()
	{
		// get installedMaint
		Tree release = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);
		// The old tree is read from the release attribute, before that attribute is pointed at the
		// target further down.
		Tree installedMaint = (Tree)release.getAttributes().getAttribute("installedMaint");

		// set the old component installed flag to false
		TreeFilter filter = new AttributeDataTreeFilter(installedMaint, new int[]{GPRConstants.COMPONENT_TYPE});
		// The same filter is reused. Its root is switched to the target before the second visit.
		TreeVisitor visitor = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				if (GPRTreeHelper.isInstalled(t))
				{
					TreeAttrHelper.removeAttribute(t, "installed");
					TreeAttrHelper.setBooleanAttribute(t, "upgraded", true);
				}
			}
		};
		installedMaint.accept(visitor, filter);

		GPRTreeHelper.setInstalledUpto(installedMaint, release, false);

		// set selected component's installed flag to true
		filter.setRoot(_targetMaint);
		visitor = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				if (TreeAttrHelper.isSelected(t))
				{
					GPRTreeHelper.setInstalled(t, true);
					TreeAttrHelper.setBooleanAttribute(t, "upgraded", true);
				}
			}
		};
		_targetMaint.accept(visitor, filter);

		// add the "upgraded" flag to the new target
		TreeAttrHelper.setBooleanAttribute(_targetMaint, "upgraded", true);

		// move install subtree to new target
		Tree installTree = GPRTreeHelper.getInstallTree(installedMaint);

		// remember prev SP and RP
		Version ver = getInstalledVersion();
		// ver comes from the _installedMaint field, so it is the pre-upgrade version, and the same
		// holds for origVersion below after the release attribute changes.
		Attributes iattrs = installTree.getAttributes();
		iattrs.setAttribute("prevSP", Integer.toString(ver.getBuild()));
		iattrs.setAttribute("prevRP", Integer.toString(ver.getPatch()));

		// The subtree is removed from the old tree before it is added to the target, so it has
		// only one parent.
		installedMaint.removeSubtree(installTree);
		_targetMaint.addSubtree(installTree);

		// set new installedMaint
		release.getAttributes().setAttribute("installedMaint", _targetMaint);

		// set all components successfully installed up to and including sp/rp
		GPRTreeHelper.setInstalledUpto(_targetMaint, null, true);

		// handle upgradedTo flag in pbh tree for the product
		Tree t = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);
		GPRData d = (GPRData)t.getParent().getKey();
		String prodName = (String)d.getAttributes().getAttribute("name");
		// For example, with old version A and new version B, an entry whose version is A gets
		// upgraded-to B, and an entry whose upgraded-to was A is marked not installed.
		String origVersion = getInstalledVersion().toString();
		String upgradeTo = _targetVersion.toString();

		// set added to beahome
		Tree mytree = getHome().getTree();

		AttributeDataTreeFilter f =
			new AttributeDataTreeFilter(mytree, new int[] { GPRConstants.INSTALLED_JDK_TYPE, GPRConstants.JDK_DEPENDENT_PRODUCT_TYPE });
		TreeVisitor v = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				if (t == getRoot())
				{
					return;
				}

				if (TreeAttrHelper.isSelected(t))
				{
					GPRTreeHelper.setInstalled(t, true);
					TreeAttrHelper.setBooleanAttribute(t, "added", true);
				}
			}
		};
		mytree.accept(v, f);

		// loop through all relevant products in differet trees to
		// set the install success flags
		List l = GPRTreeHelper.getTreesByType(getHome().getTree(), GPRConstants.JDK_DEPENDENT_PRODUCT_TYPE);
		for (int i=0; i<l.size(); ++i)
		{
			t = (Tree)l.get(i);
			d = (GPRData)t.getKey();
			Attributes attrs = d.getAttributes();
			if (prodName.equals(attrs.getAttribute("name")))
			{
				// products in pbhs can be simply set to upgraded-to version
				if (origVersion.equals(attrs.getAttribute("version")))
				{
					attrs.setAttribute("upgraded-to", upgradeTo);
				}

				if (origVersion.equals(attrs.getAttribute("upgraded-to")))
				{
					GPRTreeHelper.setInstalled(t, false);
				}
			}
		}
		return installTree;
	}

	/**
	 * Mirrors postUpgrade in the other direction. Installed target components become "downgraded"
	 * and not installed, selected components of the rollback tree become installed and
	 * "downgraded", and the install subtree moves to the rollback tree. The release's
	 * installedMaint is pointed at the rollback tree, and JDK-dependent entries for the target
	 * version are reverted.
	 */
	private Tree postRollback()
	{
		// the invluved maintenance trees
		Tree release = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);

		// set the old backup's installed components and "downgradable"
		// flag to false
		TreeFilter filter =
			new AttributeDataTreeFilter(_targetMaint, new int[]{GPRConstants.COMPONENT_TYPE});
		TreeVisitor visitor = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				if (GPRTreeHelper.isInstalled(t))
				{
					TreeAttrHelper.removeAttribute(t, "installed");
					TreeAttrHelper.setBooleanAttribute(t, "downgraded", true);
				}
			}
		};
		_targetMaint.accept(visitor, filter);

		GPRTreeHelper.setInstalledUpto(_targetMaint, release, false);

		// set the new target's selected component's installed and
		// "downgraded" flag to true
		filter.setRoot(_rollbackMaint);
		visitor = new TreeVisitor()
		{
			public void visitTree(Tree t, TreeFilter filter)
			{
				if (TreeAttrHelper.isSelected(t))
				{
					GPRTreeHelper.setInstalled(t, true);
					TreeAttrHelper.setBooleanAttribute(t, "downgraded", true);
				}
			}
		};
		_rollbackMaint.accept(visitor, filter);

		// add the "downgraded" flag to the new target
		TreeAttrHelper.setBooleanAttribute(_rollbackMaint, "downgraded", true);

		// move install subtree to new target
		Tree installTree = GPRTreeHelper.getInstallTree(_targetMaint);

		// remove prev SP and RP
		GPRData d = (GPRData)installTree.getKey();
		// prevSP and prevRP are removed from both the data attributes and the tree attributes of
		// the install tree, so neither set keeps the upgrade record.
		Attributes dattrs = d.getAttributes();
		dattrs.removeAttribute("prevSP");
		dattrs.removeAttribute("prevRP");
		dattrs = installTree.getAttributes();
		dattrs.removeAttribute("prevSP");
		dattrs.removeAttribute("prevRP");

		_targetMaint.removeSubtree(installTree);
		_rollbackMaint.addSubtree(installTree);

		// set new installedMaint
		release.getAttributes().setAttribute("installedMaint", _rollbackMaint);

		// set all components successfully installed up to and including sp/rp
		GPRTreeHelper.setInstalledUpto(_rollbackMaint, null, true);

		// if this product got upgraded to the current version in other pbh trees,
		// it is no longer upgraded any more; the current version is
		// marked uninstalled either way
		Tree t = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.RELEASE_TYPE);
		d = (GPRData)t.getParent().getKey();
		String prodName = (String)d.getAttributes().getAttribute("name");
		String prodVersion = _targetVersion.toString();
		List l = GPRTreeHelper.getTreesByType(getHome().getTree(), GPRConstants.JDK_DEPENDENT_PRODUCT_TYPE);
		for (int i=0; i<l.size(); ++i)
		{
			t = (Tree)l.get(i);
			d = (GPRData)t.getKey();
			Attributes attrs = d.getAttributes();
			if (prodName.equals(attrs.getAttribute("name")))
			{
				// For example, with target version B, an entry upgraded to B loses its upgraded-to
				// attribute, and an entry whose own version is B is marked not installed.
				if (prodVersion.equals(attrs.getAttribute("upgraded-to")))
				{
					attrs.removeAttribute("upgraded-to");
				}

				// mark outselves as failed
				if (prodVersion.equals(attrs.getAttribute("version")))
				{
					GPRTreeHelper.setInstalled(t, false);
				}
			}
		}
		return installTree;
	}

	/**
	 * Builds one line: the time, " -- ", the mode name, the quoted product name, and the version
	 * or the localized from/to versions, followed by the localized "at" word and the dir. For
	 * example, an install gives time -- install "Prod" 1.2 at /opt/home, with the localized word
	 * in place of "at".
	 */
	private String getInstallLog()
	{
		String dir;
		String time;
		if (_mode == Mode.UNINSTALL)
		{
			// the install tree has been removed
			dir = _installedDir.getAbsolutePath();
			// In uninstall mode the dir comes from the cached _installedDir field, filled by an
			// earlier getInstalledDir call, and the time is the current time.
			time = DateFormat.getDateTimeInstance().format(new Date());
		}
		else
		{
			Tree installTree;
			if (_mode == Mode.ROLLBACK)
			{
				installTree = GPRTreeHelper.getInstallTree(_rollbackMaint);
			}
			else
			{
				installTree = GPRTreeHelper.getInstallTree(_targetMaint);
			}
			// For the other modes, time and dir are the values postProcess stamped on the install
			// tree.
			GPRData d = (GPRData)installTree.getKey();
			Attributes attrs = d.getAttributes();
			time = (String)attrs.getAttribute("time");
			dir = (String)attrs.getAttribute("dir");
		}

		Tree productTree = GPRTreeHelper.getParentTree(_targetMaint, GPRConstants.PRODUCT_TYPE);
		GPRData d = (GPRData)productTree.getKey();
		String product = (String)d.getAttributes().getAttribute("name");

		StringBuffer sb = new StringBuffer();
		sb.append(time).append(" -- ");
		sb.append(Mode.NAMES[_mode]);
		sb.append(" \"").append(product).append('"');
		switch (_mode)
		{
		case Mode.INSTALL:
		case Mode.REINSTALL:
		case Mode.UNINSTALL:
			sb.append(' ').append(_targetVersion);
			break;

		case Mode.UPGRADE:
			sb.append(" ").append(ResourceBundleManager.getString("comdev", "common.message.text.from")).append(" ").append(GPRTreeHelper.getVersion(_installedMaint, false));
			sb.append(" ").append(ResourceBundleManager.getString("comdev", "common.message.text.to")).append(" ").append(_targetVersion);
			break;

		case Mode.ROLLBACK:
			sb.append(" ").append(ResourceBundleManager.getString("comdev", "common.message.text.from")).append(" ").append(_targetVersion);
			sb.append(" ").append(ResourceBundleManager.getString("comdev", "common.message.text.to")).append(" ").append(GPRTreeHelper.getVersion(_rollbackMaint, false));
			break;
		}
		sb.append(" ").append(ResourceBundleManager.getString("comdev", "common.message.text.at")).append(" ").append(dir);
		return sb.toString();
	}

	/**
	 * Prints the COMPONENT_TYPE view of the rollback tree in rollback mode, or of the target
	 * otherwise, as an indented tree with a state label per node.
	 */
	private String getComponentsLog()
	{
		Tree root;
		if (_mode == Mode.ROLLBACK)
		{
			root = _rollbackMaint;
		}
		else
		{
			root = _targetMaint;
		}

		CharArrayWriter charWriter = new CharArrayWriter();
		PrintWriter pw = new PrintWriter(charWriter);

		TreePrintVisitor visitor = new TreePrintVisitor()
		{
			public String getName(Tree currTree)
			{
				boolean installed =
					GPRTreeHelper.isInstalled(currTree);
				boolean added =
					TreeAttrHelper.getBooleanAttribute(currTree, "added");
				boolean removed =
					TreeAttrHelper.getBooleanAttribute(currTree, "removed");
				boolean upgraded =
					TreeAttrHelper.getBooleanAttribute(currTree, "upgraded");
				boolean downgraded =
					TreeAttrHelper.getBooleanAttribute(currTree, "downgraded");

				StringBuffer sb = new StringBuffer();
				// The root prints as the localized "release" word and the version. Other nodes use
				// their own toString.
				if (currTree == root)
				{
					sb.append(ResourceBundleManager.getString("comdev", "common.message.text.release")).append(" ");
					sb.append(_mode == Mode.ROLLBACK
						? GPRTreeHelper.getVersion(_rollbackMaint, false) : _targetVersion );
				}
				else
				{
					sb.append(currTree);
				}
				// Only one label is printed, chosen in the order added, removed, upgraded,
				// downgraded, installed, not installed. For example, a tree that is both installed
				// and upgraded shows the upgraded label.
				if (added)
				{
					sb.append(" [").append(ResourceBundleManager.getString("comdev", "common.message.text.added")).append("]");
				}
				else if (removed)
				{
					sb.append(" [").append(ResourceBundleManager.getString("comdev", "common.message.text.removed")).append("]");
				}
				else if (upgraded)
				{
					sb.append(" [").append(ResourceBundleManager.getString("comdev", "common.message.text.upgraded")).append("]");
				}
				else if (downgraded)
				{
					sb.append(" [").append(ResourceBundleManager.getString("comdev", "common.message.text.downgraded")).append("]");
				}
				else if (installed)
				{
					sb.append(" [").append(ResourceBundleManager.getString("comdev", "common.message.text.installed")).append("]");
				}
				else
				{
					sb.append(" [").append(ResourceBundleManager.getString("comdev", "common.message.text.notInstalled")).append("]");
				}
				return sb.toString();
			}
		};

		AttributeDataTreeFilter filter =
			new AttributeDataTreeFilter(root, new int[]{GPRConstants.COMPONENT_TYPE});
		// Plain characters are used, so the log file carries no tree-drawing symbols.
		visitor.setOut(pw);
		visitor.setUseSpecialChar(false);

		// The print visitor walks the subtrees itself, so it is started on the root only.
		visitor.visitTree(root, filter);

		return charWriter.toString();
	}

	/**
	 * Cached after the first call. It prefers the "StartMenu" folder recorded on the installed
	 * release when that folder exists, and otherwise uses the common programs shell folder.
	 */
	public File getProgramFolder()
	{
		if (_programFolder != null)
		{
			return _programFolder;
		}
		if (_installedMaint != null)
		{
			Tree installTree = GPRTreeHelper.getInstallTree(_installedMaint);
			GPRData d = (GPRData)installTree.getKey();
			String folder = (String)d.getAttributes().getAttribute("StartMenu");
			if (folder != null)
			{
				_programFolder = new File(folder);
			}
			if (_programFolder == null || !_programFolder.exists())
			{
				// attempt to use common programs
				_programFolder = Win32Shell.getShellFolder(true, "Common Programs");
			}
		}
		else
		{
			_programFolder = Win32Shell.getShellFolder(true, "Common Programs");
		}
		return _programFolder;
	}

	/**
	 * Replaces the cached folder, and setProgramGroup places new group names under it, as long as
	 * it runs before the group is cached.
	 */
	public void setProgramFolder(File folder)
	{
		_programFolder = folder;
	}
}
