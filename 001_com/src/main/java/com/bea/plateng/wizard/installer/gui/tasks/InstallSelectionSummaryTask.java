/*
 * Builds a wizard page that shows, as a tree, what is about to be installed, with a description
 * pane and a size panel beside it. doBefore reads the home target from the proxy and fills
 * _treeModel with product, component and JDK nodes. setupMainPanel then builds the Swing layout
 * around that model, so doBefore must run first. Two selection listeners react to each selected
 * node: one writes its description text, the other writes its size into the size panel's selected
 * row. The total row is filled once, at build time. Small wrapper classes hold each model object
 * in its node and supply the row label.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.JvmRef;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.file.SizeHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.installer.utils.SizePanel;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This part of the wizard shows a summary of the selected products,
 * components and JDKs that will be installed.
 */
public class InstallSelectionSummaryTask extends BasicGUITask implements InstallSelectionSummaryTaskProperties {
	
	private static Log _log = LogFactory.getLog(InstallSelectionSummaryTask.class);

	/**
	 * Label of the group node that holds the JVM entries; the listeners recognise that node by
	 * comparing its String user object with this value.
	 */
	public static final String JDKS = "JDKs";

	/**
	 * Set in doBefore and read later by getProductTarget and the size helper, so it stays null
	 * until doBefore has run.
	 */
	private HomeTarget _homeTarget;

	private DefaultTreeModel _treeModel = null;

	/**
	 * Raw JVM list from JVMInstallHelper; it may be null, which getJVMtargetForDisplay treats as
	 * empty.
	 */
	private List _jvms;

	/**
	 * Returns false, leaving the tree model unset, when no home target is stored; otherwise
	 * returns true, even when the JVM list is missing or empty.
	 */
	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);

		_homeTarget = (HomeTarget) _proxy.retrieveObject(_namespace,
				"BEAHOME_TARGET");

		if (_homeTarget == null) {
			_log.warn("HomeTarget has not been set!");
			return false;
		}
		// The root carries the product alias but is hidden in setupMainPanel, so its children
		// appear as top-level rows.
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
				new ProductAliasW(_homeTarget.getProductAlias()));
		_treeModel = new DefaultTreeModel(rootNode);

		List targets = _homeTarget.getProductTargets();

		for (Iterator it = targets.iterator(); it.hasNext();) {
			ProductTarget pt = (ProductTarget) it.next();

			// A product gets a node when it is selected, not fully installed and not hidden, even
			// if none of its components pass the filter below.
			if (pt.isSelected() && !pt.isFullyInstalled()
					&& !pt.getProduct().isHidden()) {
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(
						new ProductTargetW(pt), true);
				rootNode.add(node);

				List components = pt.getComponents();

				for (Iterator itc = components.iterator(); itc.hasNext();) {
					Component c = (Component) itc.next();
					// Components become leaves (allowsChildren false) and are shown only if they
					// are selected, available, not hidden and not already installed.
					if (c.isSelected() && c.isAvailable() && !c.isHidden()
							&& !c.getStatus().equals(Status.installed)) {
						DefaultMutableTreeNode leafNode = new DefaultMutableTreeNode(
								new ComponentW(c), false);
						node.add(leafNode);
					}
				}
			}
		}
		_jvms = JVMInstallHelper.getJVMs(_proxy, _namespace);
		if (_jvms == null) {
			_log.warn("Could not get list of JVMTargets!");
		} else  {
			// The JDK group is added only when at least one JVM is selected and not yet installed;
			// a non-empty list holding only installed or unselected JVMs adds nothing and logs
			// nothing.
			if (_jvms.size() > 0) {
				JvmTarget[] jvmtargets=getJVMtargetForDisplay(_jvms);
				if (jvmtargets.length>0) {
					DefaultMutableTreeNode jdkNode = new DefaultMutableTreeNode(
							"JDKs", true);
					rootNode.add(jdkNode);
					for (int i = 0; i < jvmtargets.length; i++) {
						DefaultMutableTreeNode jvmNode = new DefaultMutableTreeNode(
								new JvmTargetW(jvmtargets[i]), true);
						jdkNode.add(jvmNode);
					}
				}
			} else {
				_log.warn("No JVMTargets selected for installation");
			}
		}

		return true;
	}
	
	/**
	 * Keeps the JVMs that are selected and not yet installed, in list order; a null list yields an
	 * empty array. Both the tree and the size sums use this filter, so they agree.
	 */
	private JvmTarget[] getJVMtargetForDisplay(List jvms) {
		ArrayList l = new ArrayList();
		if (jvms == null)
			return new JvmTarget[0];
		for (Iterator it = jvms.iterator(); it.hasNext();) {
			JvmTarget j = (JvmTarget) it.next();
			if (!j.isSelected() || j.isInstalled())
				continue;
			l.add(j);
		}
		return (JvmTarget[]) l.toArray(new JvmTarget[0]);
	}

	/**
	 * Finds the products shown in the tree (same filter as doBefore) whose product lists a JvmRef
	 * with the given JVM's id. Returns an empty array when the JVM or the home target is null.
	 */
	private ProductTarget[] getProductTarget(JvmTarget jvm) {
		ArrayList associatedProducts = new ArrayList();
		if(jvm!=null && _homeTarget!=null){
			List targets = _homeTarget.getProductTargets();
			for (Iterator it = targets.iterator(); it.hasNext();) {
				ProductTarget pt = (ProductTarget) it.next();
				if (pt.isSelected() && !pt.isFullyInstalled()
						&& !pt.getProduct().isHidden()) {
					List jvmRefs = pt.getProduct().getJvmRefs();
					for(Iterator i = jvmRefs.iterator(); i.hasNext();) {
						JvmRef ref = (JvmRef) i.next();
						if(jvm.getId().equals(ref.getId())) {
							associatedProducts.add(pt);
							// Stops at the first matching reference so that each product is added
							// at most once.
							break;
						}
					}
				}
			}
			return (ProductTarget[]) associatedProducts.toArray(new ProductTarget[0]);
		}
		return (ProductTarget[]) associatedProducts.toArray(new ProductTarget[0]);
	}
	
	/**
	 * Always allows going back, recording that in the inherited _okPrev flag.
	 */
	public boolean okPrev() {
		_okPrev = true;
		return true;
	}

	public boolean okNext() {
		return true;
	}

	/**
	 * Needs _treeModel from doBefore, because buildGUI hands it to the new JTree.
	 */
	protected void setupMainPanel(JPanel mainPanel) {
		buildGUI(mainPanel);

		_tree.setEnabled(true);
		_tree.setEditable(false);
		_tree.setRootVisible(false);
		_tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		_tree.setCellRenderer(new MyTreeCellRenderer());

		// expand all and select the first row
		GUIHelper.expandJTreeNode(_tree, _tree
				.getModel().getRoot(), -1, 2);
		// Selecting the first row fires both selection listeners, so the description and the
		// selected size are filled before the user clicks anything; an empty tree leaves them
		// blank.
		if (_tree.getRowCount() > 0)
			_tree.setSelectionRow(0);
	}

	private JTree _tree = null;

	private JTextPane _descPane = null;

	private SizePanel _sizePanel = null;

	private SizePanelModel _sizePanelModel = null;

	/**
	 * Lays out a two-column GridBag: the tree in column 0 over all rows, the description pane in
	 * column 1 rows 0 to 3, and the size panel in column 1 row 4. One constraints object is
	 * reused, so each cell resets the fields it relies on before its add.
	 */
	private void buildGUI(JPanel mainPanel) {
		// Clears earlier content so that repeated calls do not stack components.
		mainPanel.removeAll();

		// create base main panel with GridBagLayout
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();

		// Component Tree
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets.right = 5;
		constraints.insets.left = 5;
		constraints.insets.bottom = 5;
		constraints.insets.top = 5;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		// Only the tree has horizontal weight, so any extra width goes to it.
		constraints.weightx = 0.6;
		constraints.weighty = 1.0;
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		// Zero is GridBagConstraints.REMAINDER, so the tree spans down to the last row.
		constraints.gridheight = 0;
		_tree = new JTree(_treeModel);
		// Both listeners are notified on each selection change; they write to different widgets
		// and do not use each other's result.
		_tree.addTreeSelectionListener(new DescriptionPanelTreeListener());
		_tree.addTreeSelectionListener(new SizePanelTreeListener());

		JScrollPane treeScroller = new JScrollPane(_tree);
		treeScroller.setPreferredSize(new Dimension(400, 400));
		mainPanel.add(treeScroller, constraints);

		// Description Panel
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 4;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weightx = 0.0;
		constraints.weighty = 1.0;
		_descPane = new JTextPane();
		_descPane.setEditable(false);
		_descPane.setFocusable(false);
		_descPane.setBackground(UIManager.getColor("Panel.background"));
		_descPane.setBorder(new CompoundBorder(new MiniFrameBorder(_proxy
				.getI18nString(_namespace,
						"InstallSummaryPanel.border.description.text")),
				new EmptyBorder(4, 4, 4, 4)));
		_descPane.setMinimumSize(new Dimension(250, 250));

		mainPanel.add(_descPane, constraints);

		// Size Panel
		constraints.gridx = 1;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.CENTER;
		// The model comes first because the SizePanel constructor takes its widths and initial
		// data. setSizePanel must follow before any setSelectedSize or setTotalSize call, since
		// both write through that panel.
		_sizePanelModel = new SizePanelModel();
		_sizePanel = new SizePanel(_sizePanelModel.getMinColumnWidths(),
				new int[] {
						SwingConstants.LEFT, SwingConstants.RIGHT },
				_sizePanelModel.getInitRowSizes(), _sizePanelModel
						.getInitData());
		_sizePanelModel.setSizePanel(_sizePanel);
		long totalSize = getTotalSize();
		_sizePanelModel.setTotalSize(totalSize);

		_sizePanel.setBorder(new CompoundBorder(new MiniFrameBorder(_proxy
				.getI18nString(_namespace,
						"InstallSummaryPanel.border.installedSize.text")),
				new EmptyBorder(4, 4, 4, 4)));
		mainPanel.add(_sizePanel, constraints);
	}

	/**
	 * Adds the sizes of the displayed JVMs to the file total; if the registry lookup fails, the
	 * file part counts as 0. Example: a file total of 500 with two shown JVMs of 100 and 50 gives
	 * 650.
	 */
	private long getTotalSize() {
		long totalSize = 0;

		try {
			totalSize = FileDefinitionHelper.getTotalSize(false, _namespace);
		} catch (RegistryException e) {
			_log.warn("Unable to get total Size of installation", e);
		}
		JvmTarget[] jvmTargets = getJVMtargetForDisplay(_jvms);
		for (int i = 0; i < jvmTargets.length; i++) {
			totalSize += jvmTargets[i].getSize();
		}
		return totalSize;
	}

	/**
	 * Builds a message key from the ids along the path up to, but not including, the root, nearest
	 * ancestor first. Example: component CompA under product Prod gives
	 * Prod.CompA.component.description.text, and the product node alone gives
	 * Prod.product.description.text. Returns an empty string for null, for the root, or when a
	 * node on the path holds no component, product or alias wrapper, as with JDK nodes.
	 */
	public static String getDescriptionKey(DefaultMutableTreeNode node) {
		if (node == null || node.isRoot())
			return "";

		String prefix = "";
		String suffix = null;

		if (node.getUserObject() instanceof ComponentW)
			suffix = "component.description.text";
		else
			suffix = "product.description.text";

		DefaultMutableTreeNode parent = node;

		do {
			Object o = parent.getUserObject();

			if (o instanceof ComponentW) {
				ComponentW c = (ComponentW) o;
				prefix = StringUtil.removeWhitespace(c.component.getId()) + "."
						+ prefix;
			} else if (o instanceof ProductTargetW) {
				ProductTargetW p = (ProductTargetW) o;
				prefix = StringUtil.removeWhitespace(p.productTarget
						.getProduct().getId())
						+ "." + prefix;
			} else if (o instanceof ProductAliasW) {
				ProductAliasW pa = (ProductAliasW) o;
				prefix = StringUtil.removeWhitespace(pa.productAlias.getId())
						+ "." + prefix;
			} else
				return "";

			// The loop stops before the root, so the hidden root's alias id never enters the key.
			parent = (DefaultMutableTreeNode) parent.getParent();
		} while (parent != null && !parent.isRoot());
		return prefix + suffix;
	}

	/**
	 * Fills the description pane for the newly selected node; a null lead path, as when the
	 * selection is cleared, leaves the text as it was.
	 */
	class DescriptionPanelTreeListener implements TreeSelectionListener {

		public void valueChanged(TreeSelectionEvent e) {
			TreePath selPath = e.getNewLeadSelectionPath();

			if (selPath != null) {
				String description = "";
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) selPath
						.getLastPathComponent();
				Object o = node.getUserObject();
				if (o == null)
					return;

				// For a JVM, the text is its description followed by the products that reference
				// it. A product is marked default when the value stored under its upper-cased
				// symbol plus _JAVA_HOME equals this JVM's java home; for example, symbol abc
				// looks up ABC_JAVA_HOME.
				if (o instanceof JvmTargetW) {
					// The user has selected a jdk. Give usefull info about
					// it
					JvmTargetW jvm = (JvmTargetW) o;
					StringBuffer buf = new StringBuffer();
					if(jvm.jvmTarget.getDesc() != null)
						buf.append(jvm.jvmTarget.getDesc());
					ProductTarget[] productTargets = getProductTarget(jvm.jvmTarget);
					if (productTargets.length > 0) {
						buf
								.append("\n\n "
										+ _proxy
												.getI18nString(
														_namespace,
														"InstallSummaryPanel.description.products.text"));
						String jvmHome = jvm.jvmTarget.getJavaHome();
						for (int i = 0; i < productTargets.length; i++) {
							buf.append("\n     - "
									+ productTargets[i].getProduct()
											.getId());
							Object defaultJVM = _proxy
									.retrieveObject(
											_namespace,
											productTargets[i].getProduct()
													.getSymbol().toUpperCase()
													+ "_JAVA_HOME");
							_log.debug("ProductTarget= "
									+ productTargets[i].getProduct()
											.getId()
									+ ", defaultJVM= "
									+ defaultJVM
									+ ", JVMTarget in UI= "
									+ jvmHome);
							// jvmHome is checked first, so a JVM without a java home is never
							// marked default.
							if (jvmHome != null
									&& jvmHome.equals(defaultJVM))
								buf.append(" (default)");
						}
					} else
						_log.debug("No ProductTargets for JDK:  "
								+ jvm.toString());
					description = buf.toString();
				} else if (o instanceof String) {
					// The user has selected a "meta-product" e.g. the JDKs
					String s = (String) o;
					// Any other String node leaves the description empty.
					if (s.equals(JDKS)) {
						description = _proxy
								.getI18nString(_namespace,
										"InstallSummaryPanel.description.jdks.text");
					}
				} else {
					// Not a JVM Target, check the descriptions
					String d = _proxy.getI18nString("comdev",
							getDescriptionKey(node));
					if (d != null)
						description = _proxy.substitute(_namespace, d);
				}
				_descPane.setText(description);
			}
		}
	}

	/**
	 * Writes the size of the selected node into the first row of the size panel.
	 */
	class SizePanelTreeListener implements TreeSelectionListener {

		private SizeHelper sizeHelper = null;

		/**
		 * Created when buildGUI adds this listener, which is after doBefore has set _homeTarget.
		 */
		SizePanelTreeListener() {
			sizeHelper = new SizeHelper(_proxy, _namespace, _homeTarget);
		}

		public void valueChanged(TreeSelectionEvent e) {

			TreePath selPath = e.getNewLeadSelectionPath();
			if (selPath != null) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) selPath.getLastPathComponent();
				Object o = node.getUserObject();
				if (o == null)
					return;
				
				long size = 0;
				if (o instanceof JvmTargetW) {
					JvmTargetW jvm = (JvmTargetW) o;
					size = jvm.jvmTarget.getSize();
				} else if (o instanceof ProductTargetW) {
					ProductTargetW p = (ProductTargetW) o;
					// A product's size is requested with a null component id; a component's size
					// below uses the parent product's id together with its own id.
					size = sizeHelper.getSize(p.productTarget.getProduct().getId(), null);
				} else if (o instanceof ComponentW) {
					ComponentW c = (ComponentW) o;
					// In doBefore, component leaves are added only under product nodes, which is
					// what this cast to ProductTargetW depends on.
					DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
					Object parentObject = parent.getUserObject();
					if (parentObject != null) {
						ProductTargetW p = (ProductTargetW) parentObject;
						size = sizeHelper.getSize(p.productTarget.getProduct().getId(), c.component.getId());
					}
				} else if (o instanceof String) {
					// The user has selected a "meta-product" e.g. the JDKs
					String s = (String) o;
					if (s.equals(JDKS)) {
						// The JDK group's size is the sum of the displayed JVMs, matching the JVM
						// part of getTotalSize; any other String keeps size 0.
						JvmTarget[] jvmTargets = getJVMtargetForDisplay(_jvms);
						for (int i = 0; i < jvmTargets.length; i++) {
							size += jvmTargets[i].getSize();
						}
					}					
				}
				_log.debug("Setting the size for "+o+" to "+size);
				// A size of 0, for instance from another String node, shows as an empty cell.
				_sizePanelModel.setSelectedSize(size);
			}
		}
	}

	/**
	 * Keeps the size panel's two-by-two layout: row 0 is the selected size and row 1 the total,
	 * with labels in column 0 and values in column 1.
	 */
	class SizePanelModel {

		private SizePanel panel = null;

		public void setSizePanel(SizePanel p) {
			panel = p;
		}

		public int[] getInitRowSizes() {
			return new int[] { 20, 20 };
		}

		public int[] getMinColumnWidths() {
			return new int[] { 200, 120 };
		}

		/**
		 * Value cells start as null and are filled later by setTotalSize and setSelectedSize; the
		 * total label is wrapped in HTML to show it in bold.
		 */
		public String[][] getInitData() {
			String totalSize = _proxy
					.getI18nString(_namespace,
							"InstallSummaryPanel.label.totalSize.text");
			return new String[][] {
					{
							_proxy.getI18nString(_namespace,
									"InstallSummaryPanel.label.selectedSize.text"),
							null },
					{ "<html><body><b>" + totalSize + "</b></body></html>",
							null } };
		}

		/**
		 * Zero or negative sizes display as an empty string rather than as a formatted size.
		 */
		void setSelectedSize(long selectedSize) {
			Object value = "";
			if (selectedSize > 0)
				value = SizeHelper.getDisplaySize(selectedSize);
			panel.setValueAt(value, 0, 1);
		}

		/**
		 * Unlike the selected size, the total is written even when it is 0.
		 */
		void setTotalSize(long totalSize) {
			_log.debug("setTotalSize: "
					+ SizeHelper.getDisplaySize(totalSize));
			panel.setValueAt("<html><body><b>"
					+ SizeHelper.getDisplaySize(totalSize) + "</b></body></html>",
					1, 1);
		}
	}

	/**
	 * Delegates every cell to one DefaultTreeCellRenderer; the row text comes from the node
	 * objects' toString.
	 */
	class MyTreeCellRenderer implements TreeCellRenderer {

		private DefaultTreeCellRenderer defRenderer = new DefaultTreeCellRenderer();

		public java.awt.Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean selected, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			return defRenderer.getTreeCellRendererComponent(tree, value,
					selected, expanded, leaf, row, hasFocus);
		}
	}

	/**
	 * Marks a node as a JVM for the listeners' instanceof checks and labels the row with the JVM
	 * id.
	 */
	class JvmTargetW {

		JvmTarget jvmTarget;

		JvmTargetW(JvmTarget t) {
			jvmTarget = t;
		}

		public String toString() {
			return jvmTarget.getId();
		}
	}

	/**
	 * Marks a node as a component leaf and labels it with the component id.
	 */
	class ComponentW {

		Component component;

		ComponentW(Component c) {
			component = c;
		}

		public String toString() {
			return component.getId();
		}
	}

	/**
	 * Labels a product row with its name, while getDescriptionKey and the size lookup use the
	 * product id.
	 */
	class ProductTargetW {

		ProductTarget productTarget;

		ProductTargetW(ProductTarget p) {
			productTarget = p;
		}

		public String toString() {
			return productTarget.getName();
		}
	}

	/**
	 * Holds the alias on the root node; its label is the alias id, though the root row is not
	 * shown.
	 */
	class ProductAliasW {

		ProductAlias productAlias;

		ProductAliasW(ProductAlias p) {
			productAlias = p;
		}

		public String toString() {
			return productAlias.getId();
		}
	}
}
