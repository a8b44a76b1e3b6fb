/*
 * Shows a wizard page that asks whether to install the Java plugin into the public JRE directory,
 * and records the answer for later pages. doBefore reads that directory from the shared proxy
 * store. setupUI builds a Yes/No radio panel, reapplies any earlier choice and returns the page.
 * okNext checks the directory and locked Java files only when Yes is chosen, and shows an error
 * dialog that keeps the user on the page. Otherwise it stores the choice under
 * "jrockit.java.plugin" and "jrockit.choose.browser", which other tasks read. setStandalone must
 * run before setupUI, because the flag picks the message keys and the default answer, and setupUI
 * must run before okNext, which uses _Yes without a null check.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class JRockitJavaPluginTask extends AbstractGUITask {

	/**
	 * When true, execute returns straight to the previous page and setupUI builds no panel.
	 */
	private boolean _goPrevious = false;
	private BasicGUITaskPanel _taskPanel;
	private JPanel _mainPanel = null;
	private JRadioButton _Yes = null;
	private JRadioButton _No = null;
	/**
	 * Public JRE directory read in doBefore; it may be null, which validate reports as a failure.
	 */
	private String 		 _dir = null;
	/**
	 * Selects the ".non.standalone" variants of every message key, and makes No rather than Yes
	 * the default answer.
	 */
	boolean				 _standalone = true;

	public int execute() {
		_okNext = false;
		_okPrev = true;

		//
		// prompt to go to the previous screen
		//

		if (_goPrevious) {
			return goPrevious();
		}

		return 0;
	}

	//
	// set the model and read the public JRE directory.
	//

	public boolean doBefore(IControllerProxy model) {
		super.doBefore(model);

		// The value is not checked here; it is only checked in okNext, and only if Yes is
		// selected.
		_dir = (String)_proxy.retrieveObject(_namespace, "jrockit.public.jre.dir");

		return true;
	}
	
	public boolean okPrev() {
		// Saving on the way back lets restoreFieldValues reapply the same answer when the page is
		// shown again.
		saveFieldValues();
		return true;
	}

	//
	// Enable the next and previous buttons, validate the public JRE
	// directory if the plugin is chosen and store the choice.
	//

	public boolean okNext() {
		String	errmsg = null;

		_proxy.enablePrevious(true);
		_proxy.enableNext(true);

		if (_Yes.isSelected()) {
			// validate returns null on success; the locked-files check below only runs once the
			// directory has passed.
			errmsg = validate(_dir);

			if ( errmsg == null ) {
				if (PluginUtil.isJavaLocked()) {
					errmsg = _proxy.subI18nString( _namespace, "JRockit.plugin.locked.files");
					if (errmsg == null) {
						// A placeholder keeps errmsg non-null when the message key is missing, so
						// the page is still blocked.
						errmsg = "??";
					}
				}
			}

			if ( errmsg !=null ) {
				// The dialog is parented to the frame holding this page.
				JFrame parentFrame=(JFrame) SwingUtilities.getAncestorOfClass( JFrame.class , _taskPanel );
				JOptionPane.showMessageDialog(parentFrame,errmsg,_proxy.getI18nString(_namespace, "common.error") ,JOptionPane.ERROR_MESSAGE);
				// Returning false keeps the user on this page, and none of the keys below are
				// stored.
				return false;
			}
		}

		saveFieldValues();

		_proxy.storeObject(_namespace, "jrockit.java.plugin", 
					(_Yes.isSelected()) ? "true":"false");

		if ( !_standalone ) {
			_proxy.storeObject(_namespace, "jrockit.java.plugin", 
					(_Yes.isSelected()) ? "true":"false");
		}

		// User have to choose a browser only if he/she installs plugin.
		if ( !_Yes.isSelected() ) {
			// Browser selection is requested only when the plugin is installed, so this key always
			// matches the plugin answer.
			_proxy.storeObject(_namespace, "jrockit.choose.browser", "false");
		} else {
			_proxy.storeObject(_namespace, "jrockit.choose.browser", "true");
		}

		return true;
	}

	//
	// panel setup
	//
	public JPanel setupUI(JPanel panel) {
		if (_goPrevious) {
			return null;
		}

		String title;
		String instruction1;
		String instruction2;

		if (_standalone) {
			title = _proxy.subI18nString(_namespace, "JRockit.java.plugin.title");
			instruction1 = _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst1");
			instruction2 = _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst2");
		} else {
			title = _proxy.subI18nString(_namespace, "JRockit.java.plugin.title.non.standalone");
			instruction1 = _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst1.non.standalone");
			instruction2 = _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst2.non.standalone");
		}

		_taskPanel = new BasicGUITaskPanel(title);
		_taskPanel.setInstruction1(instruction1);
		_taskPanel.setInstruction2(instruction2);

		JPanel myPanel = _taskPanel.getMainPanel();

		// setPubJREPanel creates new radio buttons each time, so restoreFieldValues has to run
		// after it, or the defaults would override the user's earlier answer.
		setPubJREPanel();

		// Clears whatever the task panel's main area held before the radio panel is added.
		myPanel.removeAll();

		myPanel.setLayout(new BorderLayout());

		myPanel.add(_mainPanel, BorderLayout.CENTER);
		restoreFieldValues();
		
		_proxy.enablePrevious(true);
		_proxy.enableNext(true);

		return _taskPanel;
	}

	/**
	 * Lays out one column of four rows: Yes, its described label, No, and its label; the 30-pixel
	 * top inset on No separates the two pairs.
	 */
	private void setPubJREPanel() {
		// Create a container panel, will add the label and the
		// radio button to this panel.
		_mainPanel = new JPanel();

		// The layout manager, ...
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		_mainPanel.setLayout(gridbag);

		// Yes
		//
		_Yes = new JRadioButton(
				_proxy.subI18nString(_namespace, _standalone?
							"JRockit.java.plugin.Y":
							"JRockit.java.plugin.Y.non.standalone"));
		_Yes.setActionCommand("yes");
		_Yes.setMnemonic('Y');
		// Standalone installs default to Yes, others to No; the No button below is set the
		// opposite way, so exactly one is selected.
		if ( _standalone ) {
			_Yes.setSelected(true);
		} else {
			_Yes.setSelected( false );
		}

		c.anchor = GridBagConstraints.SOUTHWEST;
		c.weighty = 0.0;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.insets = new Insets(5, 10, 0,  10);
		gridbag.setConstraints(_Yes, c);
		_mainPanel.add(_Yes);

		//
		// Label with an icon describing the "yes" choice
		//
		JLabel label1 = new JLabel(
				_proxy.subI18nString(_namespace, _standalone?
							"JRockit.java.plugin.YESLABEL1":
							"JRockit.java.plugin.YESLABEL1.non.standalone"),
				GUIUtilities.loadIcon(
					"resources/bids/images/winSvce_Y.gif" ),
				JLabel.LEFT);

		label1.setVerticalTextPosition(JLabel.TOP);
		label1.setIconTextGap(11);

		//
		// Clicking the label selects its radio button
		//
		label1.addMouseListener(
			new MouseAdapter() {
				// Because both buttons share a ButtonGroup, selecting one here clears the other.
				public void mouseClicked(MouseEvent e) {
					_Yes.setSelected(true);
					_Yes.requestFocus();
				}
			}
		);

		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.insets = new Insets(5, 10, 0, 10);
		gridbag.setConstraints(label1, c);
		_mainPanel.add(label1);

		// No
		//

		_No = new JRadioButton((_proxy.subI18nString(_namespace, _standalone?
							"JRockit.java.plugin.N":
							"JRockit.java.plugin.N.non.standalone")));
		_No.setActionCommand("no");
		_No.setMnemonic('O');

		if ( _standalone ) {
			_No.setSelected(false);
		} else {
			_No.setSelected( true );
		}

		c.weighty = 0.0;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.insets = new Insets(30, 10, 0, 10);		// top, left, bottom, and right padding
		gridbag.setConstraints(_No, c);
		_mainPanel.add(_No);

		//
		// Label with an icon describing the "no" choice
		//
		JLabel label2 = new JLabel(
				_proxy.subI18nString(_namespace, _standalone?
							"JRockit.java.plugin.NOLABEL1":
							"JRockit.java.plugin.NOLABEL1.non.standalone"),
				GUIUtilities.loadIcon(
					"resources/bids/images/winSvce_N.gif" ),
				JLabel.LEFT);

		label2.setIconTextGap(11);
		label2.setVerticalTextPosition(JLabel.TOP);

		//
		// Clicking the label selects its radio button
		//
		label2.addMouseListener(
			new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					_No.setSelected(true);
					_No.requestFocus();
				}
			}
		);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 1;
		c.insets = new Insets(5, 10, 0, 10);
		gridbag.setConstraints(label2, c);
		_mainPanel.add(label2);

		// Grouping makes the two choices mutually exclusive.
		ButtonGroup group1 = new ButtonGroup();
		group1.add(_Yes);
		group1.add(_No);
	}

	/**
	 * Stored under the class name plus "._Yes" as "true" or "false"; it is skipped if the UI has
	 * not been built yet.
	 */
	public void saveFieldValues() {
		String clsName = getClass().getName();

		if (_Yes != null) {
			_proxy.storeObject(_namespace, clsName + "._Yes",
				 _Yes.isSelected()?"true":"false");
		}
	}

	public void restoreFieldValues() {
		String tmp = null;
		String clsName = getClass().getName();

		tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._Yes");

		// Any stored value other than "true" selects No, and no stored value leaves the defaults;
		// _No is not checked for null because setPubJREPanel creates it together with _Yes.
		if (tmp!=null && _Yes!=null) {
			if (tmp.equals("true")) {
				_Yes.setSelected(true);
			} else {
				_No.setSelected(true);
			}
		}
	}
	
	/**
	 * Returns null if the directory is usable, otherwise a localized message. A missing directory
	 * is created here as a side effect, before free space is checked by the helper that matches
	 * the standalone mode.
	 */
	private String validate(String dir) {
		String		errmsg = null;

		if (dir == null) {
			errmsg = _proxy.subI18nString(_namespace,"JRockit.public.jre.dir.failed");
			return errmsg;
		}

		File f = new File(dir.trim());

		if (!f.exists() && !f.mkdirs()) {
			errmsg = _proxy.subI18nString(_namespace,"JRockit.public.jre.dir.failed");
			return errmsg;
		}

		if ( _standalone ) {
			return JrockitInstallerHelper.enoughSpaceForPJRE(_proxy, _namespace, dir);
		} else {
			return JrockitInstallerHelper.enoughSpaceForPJRE_non_standalone(_proxy, _namespace, dir);
		}
	}

	/**
	 * StringUtil.isTrueOrYes turns the configured text into the flag that picks the texts and
	 * defaults above.
	 */
	public void setStandalone (String str) {
		_standalone = StringUtil.isTrueOrYes (str);
	}
}
