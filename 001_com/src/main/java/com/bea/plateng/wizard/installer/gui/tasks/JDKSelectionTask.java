/*
 * A wizard step that lets the user pick JVMs from two checkbox lists. The upper list holds
 * installable JVM targets derived by JVMInstallHelper. The lower list holds local Java homes, kept
 * in a list that is shared through the controller proxy. doBefore runs first: it fills the shared
 * state, may preselect or apply defaults, and returns false on some paths. setupMainPanel then
 * builds the layout on the Swing event thread. Checking, browsing and discarding change the
 * selection flags on the shared JVM objects, then repaint both lists and recompute the size panel.
 * okNext sets the Java home for products and asks the user to confirm any warning before leaving.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.SelectableJvm;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.JdkHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.SizeHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.installer.jdkselection.model.LocalJvm;
import com.bea.plateng.wizard.installer.utils.SizePanel;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JDKSelectionTask extends BasicGUITask implements
		JDKSelectionTaskProperties {
	private static Log _log = LogFactory.getLog(JDKSelectionTask.class);

	private IControllerProxy _proxy;

	/**
	 * Installable JVM targets shown in the upper list. It is replaced only on the last path of
	 * doBefore; the earlier return paths keep whatever value it had before.
	 */
	private Collection _jvmList = new HashSet();

	private JPanel _mainPanel;

	/**
	 * Layout sizes in pixels. Component widths are UNIT_WIDTH times the grid columns used, so a
	 * five-column cell is 60*5 = 300 plus or minus EXTRA_WIDTH.
	 */
	private static final int SCROLLPANE_HEIGHT = 112;

	private static final int STANDARD_HEIGHT = 20;

	private static final int UNIT_WIDTH = 60;

	private static final int TOP = 3;

	private static final int ADD_BUTTON_TOP = 3;

	private static final int LEFT = 3;

	private static final int BOTTOM = 0;

	private static final int RIGHT = 2;

	private static final int ADD_BUTTON_RIGHT = 45;

	private static final int EXTRA_HEIGHT = 11;

	private static final int EXTRA_WIDTH = 35;

	/**
	 * Shared with the proxy under LOCAL_JVM_LIST, so JVMs added by browsing persist across visits
	 * to this step. It is also the backing list of LocalJdkListModel.
	 */
	private List _localJvmList;

	private JList _beaJdkJList = null;

	private JList _localJdkJList = null;

	private SizePanel _sizePanel = null;

	private SizeHelper _sizeHelper = null;

	/**
	 * Empty by default; it is passed to isNonJdkProductsOnly to decide whether the step is
	 * skipped.
	 */
	private String _nonJdkProducts = "";

	public void setNonJdkProducts(String nonJdkProducts) {
		_nonJdkProducts = nonJdkProducts;
	}

	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);
		_proxy = proxy;
		// Stored on every entry, before any of the early returns below.
		_proxy.storeObject(_namespace, "user.selected.jdks", "true");
		_localJvmList = (List) _proxy.retrieveObject(_namespace,
				"LOCAL_JVM_LIST");
		HomeTarget homeTarget = (HomeTarget) proxy.retrieveObject(_namespace,
				"BEAHOME_TARGET");
		String insDownload = proxy.getString(_namespace,
				"installer.download");

		// Only a case-insensitive "TRUE" marks a net installer; null or any other value gives
		// false.
		boolean isNetInstaller = (insDownload != null && insDownload
				.equalsIgnoreCase("TRUE")) ? true : false;

		if (isNetInstaller) {
			try {
				// A registry failure is only logged, and the step carries on with the targets it
				// already has.
				JVMInstallHelper.processServerJvmUpdates(homeTarget, _namespace);
			} catch (RegistryException re) {
				_log.warn(re.toString());
			}
		}

		// Rebuilt on each visit; its total size is the base that the size panel adds selected JVM
		// sizes to.
		_sizeHelper = new SizeHelper(proxy, _namespace, homeTarget);

		// On the first visit an empty list is created and stored, so later visits and the browse
		// button all work on this same instance.
		if (_localJvmList == null) {
			_localJvmList = new LinkedList();
			_proxy.storeObject(_namespace, "LOCAL_JVM_LIST", _localJvmList);
		}
		// The checks run in this order: non-JDK-only, then local-JVM-only, then typical install.
		// The first one that matches decides the return value.
		if (JVMInstallHelper.isNonJdkProductsOnly(_nonJdkProducts, _proxy,
				_namespace)) {
			return false;
		} else if (JVMInstallHelper.onlyLocalJvmAvailable(proxy, _namespace)) {
			LocalJvm lJvm = JVMInstallHelper.getLocalRunningJvm();

			// The running JVM is added preselected only while the list is empty, so revisiting the
			// step neither adds it twice nor overrides earlier choices.
			if ((lJvm != null) && (_localJvmList.isEmpty())) {
				lJvm.setSelected(true);
				_localJvmList.add(lJvm);
			}

			return true;
		}

		// Jdk selection is skipped for a typical install.
		String type = (String) _proxy.retrieveObject(_namespace,
				"common.installSet");
		// For a typical install, defaults are restored and the Java home is set right away. Any
		// error is only logged, because the method returns false here.
		if ("typical".equals(type)) {
			JVMInstallHelper.restoreDefaults(proxy, _namespace, null);
			String error = JVMInstallHelper.setJavaHomeForProducts(_proxy,
					_namespace);

			if (error != null) {
				_log.warn(error);
			}

			return false;
		}

		// if selections changed from previous screen, restore defaults
		if (JVMInstallHelper.isProductSelectionChanged(_proxy, _namespace)) {
			JVMInstallHelper.restoreDefaults(proxy, _namespace, null);
		}

		// Only this path refreshes the upper list's contents; the final true follows.
		_jvmList = JVMInstallHelper.deriveInstallableJvmTargetsList(proxy,
				_namespace, null, true);

		return true;

	}

	/**
	 * This method does GUI setup.
	 */
	protected void setupMainPanel(final JPanel mainPanel) {
		// Everything is built inside invokeLater. Until it runs, _beaJdkJList, _localJdkJList and
		// _sizePanel are null, and repaintLists and setSizePanelvalues depend on them.
		Runnable guiRun = new Runnable() {
			public void run() {
				String bea_supplied_jdk_text = _proxy.getI18nString(_namespace,
						"bea.supplied.jdk.text");
				String other_jdk_text = _proxy.getI18nString(_namespace,
						"other.jdk.text");

				_beaJdkJList = new JList();

				// With no targets, the plain empty JList is kept. Otherwise the list shows an
				// array taken from the collection, so the rows are the same JVM objects whose
				// flags the listeners toggle.
				if ((_jvmList != null) && (!_jvmList.isEmpty())) {
					_beaJdkJList = new JList(_jvmList.toArray());
				}

				// The model wraps the shared list itself, so browsed JVMs also land in the proxy's
				// LOCAL_JVM_LIST.
				LocalJdkListModel localJdkListModel = new LocalJdkListModel(
						_localJvmList);

				_localJdkJList = new JList(localJdkListModel);
				_mainPanel = mainPanel;

				// The grid has ten columns. Row 0 holds the filler and the discard button; rows
				// 1-4 hold the upper list beside the size panel; rows 5-8 hold the local list; row
				// 9 holds browse.
				mainPanel.setLayout(new GridBagLayout());

				// filler panel
				JComponent fillerPanel = new JPanel();
				GridBagConstraints gridBagConstraints = new GridBagConstraints();

				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridwidth = 9;
				gridBagConstraints.weightx = 1;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.insets = new Insets(BOTTOM, LEFT, BOTTOM, RIGHT);
				// The filler spans nine columns: 60*9 = 540 wide and 20 high.
				fillerPanel.setMinimumSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth, STANDARD_HEIGHT));
				fillerPanel.setPreferredSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth, STANDARD_HEIGHT));
				mainPanel.add(fillerPanel, gridBagConstraints);

				// discard button
				JComponent discardButton = createDiscardButton();

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 9;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.anchor = GridBagConstraints.EAST;
				// The left inset of 128 pushes the discard toolbar toward the right edge.
				gridBagConstraints.insets = new Insets(TOP, 128, BOTTOM, RIGHT);
				discardButton.setMinimumSize(new Dimension(UNIT_WIDTH,
						STANDARD_HEIGHT));
				discardButton.setMaximumSize(new Dimension(UNIT_WIDTH,
						STANDARD_HEIGHT));
				discardButton.setPreferredSize(new Dimension(UNIT_WIDTH,
						STANDARD_HEIGHT));
				mainPanel.add(discardButton, gridBagConstraints);

				// add BEA list
				_beaJdkJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				_beaJdkJList.setCellRenderer(new CheckListCellRenderer());

				JScrollPane scrollPane = new JScrollPane();

				scrollPane.getViewport().add(_beaJdkJList);
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridwidth = 5;
				gridBagConstraints.gridheight = 4;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.weightx = 1;
				gridBagConstraints.insets = new Insets(TOP, LEFT, BOTTOM, RIGHT);
				// The upper list is 60*5+35 = 335 wide and 112+11 = 123 high. The size panel
				// beside it is 60*5-35 = 265 wide, so the pair totals 600, the width of the local
				// list below.
				scrollPane.setMinimumSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth + EXTRA_WIDTH,
						SCROLLPANE_HEIGHT + EXTRA_HEIGHT));
				scrollPane.setPreferredSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth + EXTRA_WIDTH,
						SCROLLPANE_HEIGHT + EXTRA_HEIGHT));
				scrollPane.setBorder(new MiniFrameBorder(bea_supplied_jdk_text));
				mainPanel.add(scrollPane, gridBagConstraints);

				// Size panel
				_sizePanel = createSizePanel();
				_sizePanel
						.setBorder(new MiniFrameBorder(
								_proxy
										.getI18nString(_namespace,
												"size.information.label")));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 5;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.gridwidth = 5;
				gridBagConstraints.gridheight = 4;
				gridBagConstraints.insets = new Insets(TOP, LEFT, BOTTOM, RIGHT);
				_sizePanel.setMinimumSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth - EXTRA_WIDTH,
						SCROLLPANE_HEIGHT + EXTRA_HEIGHT));
				_sizePanel.setPreferredSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth - EXTRA_WIDTH,
						SCROLLPANE_HEIGHT + EXTRA_HEIGHT));
				mainPanel.add(_sizePanel, gridBagConstraints);

				// add local list
				_localJdkJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				_localJdkJList.setCellRenderer(new CheckListCellRenderer());

				JScrollPane otherScrollPane = new JScrollPane();

				otherScrollPane.getViewport().add(_localJdkJList);

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridwidth = 10;
				gridBagConstraints.gridheight = 4;
				gridBagConstraints.gridy = 5;
				gridBagConstraints.insets = new Insets(TOP + 1, LEFT, BOTTOM, RIGHT);
				gridBagConstraints.weightx = 1;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				// The local list spans all ten columns: 600 wide and 112-11 = 101 high.
				otherScrollPane.setMinimumSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth, SCROLLPANE_HEIGHT - 11));
				otherScrollPane.setPreferredSize(new Dimension(UNIT_WIDTH
						* gridBagConstraints.gridwidth, SCROLLPANE_HEIGHT - 11));
				otherScrollPane.setBorder(new MiniFrameBorder(other_jdk_text));
				mainPanel.add(otherScrollPane, gridBagConstraints);

				// add browse button
				JButton browseButton = new JButton();
				browseButton.setText(_proxy.getI18nString(_namespace,
						"browse.button.text"));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 9;
				gridBagConstraints.gridwidth = 10;
				gridBagConstraints.insets = new Insets(TOP, LEFT, BOTTOM,
						ADD_BUTTON_RIGHT);
				browseButton.setMinimumSize(new Dimension(80, STANDARD_HEIGHT));
				browseButton.setMinimumSize(new Dimension(80, STANDARD_HEIGHT));
				browseButton
						.setPreferredSize(new Dimension(80, STANDARD_HEIGHT));
				browseButton.addActionListener(new BrowseButton(mainPanel,
						localJdkListModel));

				// The mnemonic is the first character of the localized text, so that text must not
				// be empty or charAt(0) throws.
				browseButton.setMnemonic(_proxy.getI18nString(_namespace,
						"browse.button.shortcut").charAt(0));
				mainPanel.add(browseButton, gridBagConstraints);

				// Both lists get the same click-and-space toggle handling. Only the upper list
				// also refreshes the sizes when its highlighted row changes.
				CheckListener localCheckListener = new CheckListener(
						_localJdkJList, false);
				CheckListener beaCheckListener = new CheckListener(
						_beaJdkJList, true);
				_beaJdkJList.addMouseListener(beaCheckListener);

				_beaJdkJList.addKeyListener(beaCheckListener);
				_beaJdkJList
						.addListSelectionListener(new JdkListSelectionListener());
				_localJdkJList.addMouseListener(localCheckListener);

				_localJdkJList.addKeyListener(localCheckListener);

				// Gives the size panel its first figures once all components exist.
				setSizePanelvalues(_beaJdkJList);
			}

		};

		SwingUtilities.invokeLater(guiRun);
	}

	/**
	 * Keeps the first size row tracking whichever upper-list item is currently highlighted.
	 */
	class JdkListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			setSizePanelvalues(_beaJdkJList);
		}

	}

	/**
	 * Builds a six-row, two-column table whose value column starts blank. setSizePanelvalues fills
	 * rows 0 to 2; row 3 is an empty spacer, and rows 4 and 5 are not written in this class.
	 */
	private SizePanel createSizePanel() {
		Object data[][] = {
				{
						_proxy.getI18nString(_namespace,
								"size.information.label.row.0"), "" },
				{
						_proxy.getI18nString(_namespace,
								"size.information.label.row.1"), "" },
				{
						_proxy.getI18nString(_namespace,
								"size.information.label.row.2"), "" },
				{ "", "" },
				{
						_proxy.getI18nString(_namespace,
								"size.information.label.row.3"), "" },
				{
						_proxy.getI18nString(_namespace,
								"size.information.label.row.4"), "" } };

		return new SizePanel(new int[] { 167, 59 }, new int[] { 2, 4 },
				new int[] { 19, 19, 19, 9, 16, 16 }, data, true);
	}

	/**
	 * createDiscardButton
	 * 
	 * @return JComponent
	 */
	private JComponent createDiscardButton() {
		JButton b = new JButton();
		b.setText(_iProxy.getI18nString(_namespace, "common.button.discard.text"));

		b.setIcon(GUIUtilities
				.loadIcon("resources/bids/images/discard_changes.gif"));
		b.setMnemonic(_proxy.getI18nString(_namespace,
				"common.button.discard.mnemonic").charAt(0));
		b.setToolTipText(_proxy.getI18nString(_namespace,
				"common.button.discard.tooltip"));
		// Restores defaults through the helper, then repaints so both lists and the sizes show
		// whatever the helper reset.
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				JVMInstallHelper.restoreDefaults(_proxy, _namespace, null);
				repaintLists();
			}
		});

		// The button sits in a toolbar, and the returned toolbar is what receives the size
		// constraints in the layout.
		JToolBar tb = new JToolBar();
		tb.add(b);

		return tb;
	}

	/**
	 * The file chooser is created on first use and reused afterwards, so it reopens in the last
	 * directory the user visited.
	 */
	class BrowseButton implements ActionListener {
		JFileChooser _fc = null;

		JPanel _panel;

		LocalJdkListModel _localJdkModel;

		BrowseButton(JPanel panel, LocalJdkListModel localJdkModel) {
			_panel = panel;
			_localJdkModel = localJdkModel;
		}

		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() instanceof JButton) {
				if (_fc == null) {
					_fc = new JFileChooser();
					_fc.setApproveButtonText(_proxy.getI18nString(_namespace,
							"select.button.text"));
					_fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				}

				int returnVal = _fc.showOpenDialog(_panel);

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = _fc.getSelectedFile();

					// A directory that fails the Java-home check gets the same message as one
					// whose details cannot be read.
					if (JdkHelper.isJavaHome(file)) {
						try {
							LocalJvm jvm = JVMInstallHelper.getJvmDetail(file);

							// Duplicates are ignored silently, as judged by LocalJvm's equals. A
							// new entry starts selected, and deselectCommon lets the helper clear
							// entries in both lists that clash with it.
							if (!_localJdkModel.contains(jvm)) {
								jvm.setSelected(true);
								_localJdkModel.addElement(jvm);
								deselectCommon(jvm);
							}
						}

						catch (IOException ioe) {
							// On failure nothing is added and the user is told.
							_log.error(ioe);
							JOptionPane.showMessageDialog(_panel, _proxy.getI18nString(_namespace,
									"invalid.java.home.text") + " " + file.getAbsolutePath());
						}

					} else {
						JOptionPane
								.showMessageDialog(
										_panel,
										_proxy.getI18nString(_namespace,
												"invalid.java.home.text")
												+ " " + file.getAbsolutePath());
					}
				}
			}
		}
	}

	/**
	 * This method is called from the main to determine one wants to leave the
	 * current task.
	 * 
	 * @return <code>true</code> if the currently displayed panel is
	 *         acceptable; <code>false</code> otherwise.
	 */
	public boolean okNext() {
		// A Java-home error blocks leaving the step. Warnings only ask, and only an explicit No
		// blocks: closing the dialog returns CLOSED_OPTION, which proceeds.
		String error = JVMInstallHelper.setJavaHomeForProducts(_proxy,
				_namespace);

		if (error != null) {
			JOptionPane.showMessageDialog(_mainPanel, error, "Error",
					JOptionPane.ERROR_MESSAGE);

			return false;
		}

		String validationMessage = JVMInstallHelper
				.deriveUncertfiedJdkWarnings(_proxy, _namespace);

		if (validationMessage != null) {
			String confirmPart1 = _proxy.getI18nString(_namespace,
					"jdk.selection.confirmation.message.part1");
			String confirmPart2 = _proxy.getI18nString(_namespace,
					"jdk.selection.confirmation.message.part2");
			int n = JOptionPane.showConfirmDialog(_mainPanel,
					(validationMessage + confirmPart2), confirmPart1,
					JOptionPane.YES_NO_OPTION);

			if (n == JOptionPane.NO_OPTION) {
				return false;
			}
		}

		return true;
	}

	/**
	 * This method is called from the main to determine one wants to go to the
	 * previous task.
	 * 
	 * @return <code>true</code> if previous task can be displayed; <code>
	 *         false</code>
	 *         otherwise.
	 */
	public boolean okPrev() {
		// Sets the inherited flag and always allows going back.
		_okPrev = true;

		return true;
	}

	/**
	 * Hands the newly selected JVM to the helper once for each list, then repaints and recomputes
	 * the sizes.
	 */
	private void deselectCommon(SelectableJvm data) {
		JVMInstallHelper.checkForDeselection(_jvmList, data);
		JVMInstallHelper.checkForDeselection(_localJvmList, data);
		repaintLists();
	}

	/**
	 * Toggles the check flag of the highlighted row in one list, by a mouse click in the checkbox
	 * area or by the space key.
	 */
	class CheckListener implements MouseListener, KeyListener {
		private JList _jList;

		private boolean _updateSizePanel;

		public CheckListener(JList jList, boolean updateSizePanel) {
			_jList = jList;
			_updateSizePanel = updateSizePanel;
		}

		public void mouseClicked(MouseEvent e) {
			// Only clicks within the leftmost 20 pixels toggle. A click at x=25, on the text, just
			// changes the highlight through JList's own handling.
			if (e.getX() < 20) {
				doCheck();
			}
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyChar() == ' ') {
				doCheck();
			}
		}

		public void keyTyped(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
		}

		/**
		 * Acts on the current selection index, so a click relies on JList having already selected
		 * the row on mouse press.
		 */
		protected void doCheck() {

			JDKSelectionTask._log
					.debug("inside doCheck()................. ");

			int index = _jList.getSelectedIndex();

			JDKSelectionTask._log
					.debug("selected Index().................:   " + index);

			SelectableJvm data = null;

			if (index < 0) {
				// nothing selected
				return;
			} else {
				data = (SelectableJvm) _jList.getModel().getElementAt(index);
			}

			// A JVM that cannot be deselected is left unchanged in both directions; it is only
			// repainted.
			if (!data.canDeselect()) {
				_jList.repaint();

				return;
			}

			data.setSelected(!data.isSelected());

			// Checking can clash with other choices, so it goes through deselectCommon; unchecking
			// just repaints.
			if (data.isSelected()) {
				deselectCommon(data);
			} else {
				repaintLists();
			}

		}
	}

	/**
	 * Sizes are always recomputed from the upper list, whichever list changed.
	 */
	private void repaintLists() {
		_beaJdkJList.repaint();
		_localJdkJList.repaint();
		setSizePanelvalues(_beaJdkJList);
	}

	/**
	 * Row 0 shows the highlighted item's size even if it is unchecked. Row 1 sums the checked
	 * items, and row 2 adds that sum to the base total. Example: a base of 500 with checked items
	 * of 100 and 150 gives 250 and 750. Only the passed list is summed, so local JVMs never add to
	 * these totals.
	 */
	private void setSizePanelvalues(JList jList) {

		long currentElementSize = 0;

		SelectableJvm sjvm = (SelectableJvm) jList.getSelectedValue();

		if (sjvm != null) {
			currentElementSize = sjvm.getSize();
		}

		long totalSize = _sizeHelper.getTotalSize();
		long allJdkSize = 0;

		for (int i = 0; i < jList.getModel().getSize(); i++) {

			SelectableJvm sJvm = (SelectableJvm) jList.getModel().getElementAt(
					i);

			if (sJvm.isSelected()) {
				totalSize += sJvm.getSize();
				allJdkSize += sJvm.getSize();
			}
		}

		if (sjvm == null) {
			// A blank space is shown when no row is highlighted.
			_sizePanel.setValueAt(" ", 0, 1);
		} else {
			_sizePanel.setValueAt(SizeHelper.getDisplaySize(currentElementSize)
					+ " ", 0, 1);
		}

		_sizePanel.setValueAt(SizeHelper.getDisplaySize(allJdkSize) + " ", 1, 1);
		// The grand total is rendered bold through Swing's HTML support.
		_sizePanel.setValueAt("<html><body><b>"
				+ SizeHelper.getDisplaySize(totalSize) + "&nbsp;</b></body></html>",
				2, 1);

	}

	/**
	 * One checkbox is reused to paint every cell. The tick shows the JVM's own selected flag, the
	 * background shows the JList highlight, and the box is disabled when the JVM cannot be
	 * deselected.
	 */
	class CheckListCellRenderer extends JCheckBox implements ListCellRenderer {
		Border m_noFocusBorder = new EmptyBorder(1, 1, 1, 1);

		public CheckListCellRenderer() {
			setOpaque(true);
			setBorder(m_noFocusBorder);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {

			SelectableJvm data = (SelectableJvm) value;

			setText(value.toString());
			setEnabled(data.canDeselect());

			setBackground(isSelected ? list.getSelectionBackground() : list
					.getBackground());
			setForeground(isSelected ? list.getSelectionForeground() : list
					.getForeground());
			setSelected(data.isSelected());
			setFont(list.getFont());
			setBorder((cellHasFocus) ? UIManager
					.getBorder("List.focusCellHighlightBorder")
					: m_noFocusBorder);

			return this;
		}
	}

	/**
	 * Wraps the given list without copying it; the no-argument constructor uses its own empty
	 * ArrayList.
	 */
	class LocalJdkListModel extends AbstractListModel {
		List _jdkList = new ArrayList();

		LocalJdkListModel() {
		}

		LocalJdkListModel(List jdkList) {
			_jdkList = jdkList;
		}

		public int getSize() {
			return _jdkList.size();
		}

		public Object getElementAt(int index) {
			return _jdkList.get(index);
		}

		public void addElement(Object localJdk) {
			int size = _jdkList.size();
			_jdkList.add(localJdk);
			// Signals the appended element as a change over the range size..size, the new last
			// index.
			fireContentsChanged(this, size, size);
		}

		public boolean contains(Object elem) {
			return _jdkList.contains(elem);
		}
	}
}
