/*
 * Lets the user pick a JVM for an installation, either from the candidate lists held by a
 * JvmTargetManager (JRockit, other, existing, chosen) or by browsing to a JDK directory. doBefore
 * fetches the home target and its manager, and setupMainPanel builds the radio buttons and list
 * and clicks one radio to fill the list. After that, radio clicks refill the list, and each list
 * selection updates the directory label, Java version and vendor, and writes the default type and
 * index back into the manager. okNext validates the selection, and doAfter stores JAVA_HOME,
 * JDKVersion, JAVA_VENDOR and, when a key is set, the archive names to download.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.JvmTargetManager;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.gpr.JvmType;
import com.bea.cie.gpr.model.dao.reg.Jvm;
import com.bea.cie.gpr.model.dao.reg.RegistryFactory;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JDirectoryChooser;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.JRockitDetector;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.common.util.ManifestInfo;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Choose a CIE jdk for installation.
 *
 */

public class ChooseJdkTask extends BasicGUITask implements ChooseJdkTaskProperties {

    /**
     * Logger used only for debug output: a missing key warning, the version read from a chosen
     * JDK, and read failures.
     */
    private Log _log = LogFactory.getLog(ChooseJdkTask.class);

    private JRadioButton    _jrockitRadio;
    private JRadioButton    _otherRadio;
    private JRadioButton    _existingRadio;
    private JRadioButton    _chooseRadio;
    private JLabel          _directoryLabel;
    private JList           _list;
    private DefaultListModel _listModel;
    /**
     * Remembered list selection for each radio. When that radio is clicked again, RadioListener
     * restores it, falling back to 0 when the refilled list is too short.
     */
    private int             _jrockitIndex;
    private int             _otherIndex;
    private int             _existingIndex;
    private int             _chosenIndex;
    private JButton         _browse;
    private JPanel          _mainPanel = null;
    private JvmTargetManager _manager;
    /**
     * Parsed by setJdkVersion and compared against a browsed JDK's manifest version only when
     * _jdkEval is "greater" or "equals".
     */
    private JdkVersion      _requiredVersion;
    /**
     * Selects the browse check: "greater" or "equals" (case ignored) compare versions, and any
     * other value, such as the "none" set by the override in doBefore, accepts any version.
     */
    private String          _jdkEval = "greater";
    /**
     * When null or empty, doAfter stores no archive list at all.
     */
    private String          _key = "";    // the lookup key for files to download
    /**
     * Filled by okNext with archive names for the JRockit and other radios, and set to null for
     * existing and choose, so doAfter may store null under the key.
     */
    private ArrayList       _downloadFiles = null; // of String

    /**
     * Copied from the selected target's Jvm by ListListener. doAfter reads the last values set
     * there.
     */
    private String          _javaVersion = null;
    private String          _javaVendor = null;

    /**
     * Home target retrieved in doBefore; it supplies the manager and the registry home used when a
     * browsed JVM is added.
     */
    private HomeTarget _target = null;

    /**
     * Parses the required version immediately, so the string must be acceptable to JdkVersion.
     */
    public void setJdkVersion(String version) {
        _requiredVersion = new JdkVersion(version);
    }

    public void setJdkEval(String eval) {
        _jdkEval = eval;
    }

    public void setKey(String key) {
        _key = key;
    }

    /**
     * Must run before setupMainPanel, which uses _manager. The object stored under
     * "BEAHOME_TARGET" in this namespace must already be a HomeTarget, or the cast or the
     * getJvmTargetManager call fails.
     */
    @Override
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        _target = (HomeTarget)
            _proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        _manager = _target.getJvmTargetManager();

        // an override turns off the jdk version check
        String override =
            _proxy.substitute("public", "$jdk.version.override$");
        // Only the substituted value "true" (any case) disables the version check; any other value
        // leaves _jdkEval as configured.
        if ("true".equalsIgnoreCase(override))
            _jdkEval = "none";

        // Only logged; the page still proceeds, and doAfter then skips storing the download list.
        if (_key == null || _key.equals(""))
            _log.debug("WARNING: _key not set to store jdk archives...");

        return true;
    }


    /**
     * Builds two columns, radios on the left and the JVM list with its location label on the
     * right, then preselects a radio so the list is filled before the page shows.
     */
    @Override
    protected void setupMainPanel(JPanel mainPanel) {

        _proxy.enableNext(true);
        _proxy.enablePrevious(true);
        _proxy.enableExit(true);

        _mainPanel = mainPanel;

        ButtonGroup radioGroup = new ButtonGroup();
        RadioListener radioListener = new RadioListener();
        // One size shared by the radio panel and the list pane so both columns are exactly 250 by
        // 160.
        Dimension panelSize = new Dimension(250, 160);

        // left side
        // RadioButton panel
        JPanel radioPanel = new JPanel();
        radioPanel.setMinimumSize(panelSize);
        radioPanel.setMaximumSize(panelSize);
        radioPanel.setPreferredSize(panelSize);
        radioPanel.setLayout(new GridBagLayout());
        radioPanel.setBorder(
            GUIUtilities.makeTitledBorder(
                _proxy.getI18nString(_namespace, "ChooseJdkTask.border.select.text"), null));

        // jrockit
        _jrockitRadio = new JRadioButton();
        _jrockitRadio.setText(
            _proxy.getI18nString(_namespace, "ChooseJdkTask.radiobutton.jrockit.text"));
        _jrockitRadio.setActionCommand("jrockit");
        _jrockitRadio.addActionListener(radioListener);
        radioGroup.add(_jrockitRadio);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        radioPanel.add(_jrockitRadio, gbc);

        // other
        _otherRadio = new JRadioButton();
        _otherRadio.setText(
            _proxy.getI18nString(_namespace, "ChooseJdkTask.radiobutton.other.text"));
        _otherRadio.setActionCommand("other");
        _otherRadio.addActionListener(radioListener);
        radioGroup.add(_otherRadio);

        gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.insets = new Insets(10, 20, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        radioPanel.add(_otherRadio, gbc);

        // existing
        _existingRadio = new JRadioButton();
        _existingRadio.setText(
            _proxy.getI18nString(_namespace, "ChooseJdkTask.radiobutton.existing.text"));
        _existingRadio.setActionCommand("existing");
        _existingRadio.addActionListener(radioListener);
        radioGroup.add(_existingRadio);

        gbc = new GridBagConstraints();
        gbc.gridy = 2;
        gbc.insets = new Insets(10, 20, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        radioPanel.add(_existingRadio, gbc);

        // choose
        JPanel browsePanel = new JPanel();
        _chooseRadio = new JRadioButton();
        _chooseRadio.setText(
            _proxy.getI18nString(_namespace, "ChooseJdkTask.radiobutton.choose.text"));
        _chooseRadio.setActionCommand("choose");
        _chooseRadio.addActionListener(radioListener);
        radioGroup.add(_chooseRadio);

        // browse button
        _browse = createBrowseButton();
        browsePanel.add(_chooseRadio);
        browsePanel.add(_browse);

        gbc = new GridBagConstraints();
        gbc.gridy = 3;
        gbc.insets = new Insets(5, 15, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        radioPanel.add(browsePanel, gbc);

        // left panel
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new GridBagLayout());

        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.insets = new Insets(40, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTH;
        leftPanel.add(radioPanel, gbc);

        // Blank filler with weighty 0.1 takes the spare vertical space below the radio panel,
        // keeping the panel pinned to the top; displacementLabel2 does the same on the right.
        JLabel displacementLabel = new JLabel(" ");
        gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weighty = 0.1;
        leftPanel.add(displacementLabel, gbc);

        // right side
        // list of jdks
        JScrollPane listPanel = new JScrollPane();
        listPanel.setBorder(
            GUIUtilities.makeTitledBorder(
                _proxy.getI18nString(_namespace, "ChooseJdkTask.border.available.text"), null));
        listPanel.setMinimumSize(panelSize);
        listPanel.setMaximumSize(panelSize);
        listPanel.setPreferredSize(panelSize);

        _listModel = new DefaultListModel();
        // ListListener is attached before any radio is clicked, so the selection made during
        // preselection already fills the directory label, version and vendor.
        _list = new JList(_listModel);
        _list.addListSelectionListener(new ListListener());
        listPanel.getViewport().setView(_list);

        // right panel
        JPanel optionPanel = new JPanel();
        optionPanel.setLayout(new GridBagLayout());

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(40, 30, 0, 30);
        gbc.anchor = GridBagConstraints.NORTH;
        optionPanel.add(listPanel, gbc);

        JLabel locationLabel =
            new JLabel(_proxy.getI18nString(_namespace, "ChooseJdkTask.label.location.text"));
        gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.insets = new Insets(10, 33, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        optionPanel.add(locationLabel, gbc);

        _directoryLabel = new JLabel(" ");
        gbc = new GridBagConstraints();
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 33, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        optionPanel.add(_directoryLabel, gbc);

        JLabel displacementLabel2 = new JLabel(" ");
        gbc = new GridBagConstraints();
        gbc.gridy = 3;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weighty = 0.1;
        optionPanel.add(displacementLabel2, gbc);

        // main panel
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(leftPanel, BorderLayout.WEST);
        mainPanel.add(optionPanel, BorderLayout.EAST);

        // select a radio button to populate list
        JvmType type = _manager.getDefaultType();
        if (JvmType.JROCKIT_TYPE == type) {
            _jrockitIndex = _manager.getDefaultIndex();
            _jrockitRadio.doClick();
        } else if (JvmType.OTHER_TYPE == type) {
            _otherIndex = _manager.getDefaultIndex();
            _otherRadio.doClick();
        } else if (JvmType.EXISTING_TYPE == type) {
            _existingIndex = _manager.getDefaultIndex();
            _existingRadio.doClick();
        } else if (JvmType.CHOSEN_TYPE == type) {
            _chosenIndex = _manager.getDefaultIndex();
            _chooseRadio.doClick();
        } else if (!_manager.getJRockitList().isEmpty()) {
            _jrockitIndex = 0;
            _jrockitRadio.doClick();
        } else if (!_manager.getOtherList().isEmpty()) {
            _otherIndex = 0;
            _otherRadio.doClick();
        } else if (!_manager.getExistingList().isEmpty()) {
            _existingIndex = 0;
            _existingRadio.doClick();
        } else {
            _chooseRadio.doClick();
        }

        // Radios whose manager list is empty are disabled; the choose radio is never disabled
        // here, so browsing stays available.
        if (_manager.getJRockitList().isEmpty()) {
            _jrockitRadio.setEnabled(false);
        }
        if (_manager.getOtherList().isEmpty()) {
            _otherRadio.setEnabled(false);
        }
        if (_manager.getExistingList().isEmpty()) {
            _existingRadio.setEnabled(false);
        }
    }

    /**
     * For JRockit or other, a list row must be selected; its archive names become _downloadFiles,
     * and an empty archive list still passes. For existing or choose, the directory label must
     * name a path that exists.
     */
    @Override
    public boolean okNext() {
        if (_jrockitRadio.isSelected() || _otherRadio.isSelected()) {
            _downloadFiles = new ArrayList();

            int index = _list.getSelectedIndex();
            if (index > -1) {
                JvmTarget target =
                    (JvmTarget) _listModel.getElementAt(index);
                List archives = target.getArchives();

                if (!archives.isEmpty()) {
                    Iterator it = archives.iterator();
                    while (it.hasNext()) {
                        Archive archive = (Archive) it.next();
                        _downloadFiles.add(archive.getName());
                    }
                }

                // _okNext from the base class is kept equal to every value this method returns.
                _okNext = true;
                return true;
            }
            _okNext = false;
            return false;
        } else {
            _downloadFiles = null;
            // The label holds " " when the list is empty, which trims to "" and so fails the
            // check.
            String dir = _directoryLabel.getText().trim();

            if (dir != null && !(dir.equals(""))) {
                _okNext = new File(dir).exists();
                return _okNext;
            }

            _okNext = false;
            return false;
        }
    }

    /**
     * JAVA_HOME comes from the directory label, not from the target, so a $BEAHOME$-based fallback
     * path shown by ListListener is what gets stored.
     */
    @Override
    public String doAfter() {
        // Passing the text through File normalizes the path string, for example by dropping a
        // trailing separator.
        _proxy.storeObject(
            _namespace, "JAVA_HOME", new File(_directoryLabel.getText().trim()).toString());
        _proxy.storeObject(_namespace, "JDKVersion", _javaVersion);
        if (_key != null && !_key.equals("")) {
            _proxy.storeObject(_namespace, _key, _downloadFiles);
        }

        // store "Hewlett-Packard" under the short vendor name "HP"
        if (_javaVendor.equals("Hewlett-Packard"))
            _javaVendor = "HP";
        // The vendor stored is the company of the last selected list entry, shortened to "HP" for
        // that one vendor name.
        _proxy.storeObject(_namespace, "JAVA_VENDOR", _javaVendor);
        return "";
    }

    /**
     * Going back is always allowed and needs no validation.
     */
    @Override
    public boolean okPrev() {
        _okPrev = true;
        return true;
    }

    /**
     * Each of the four commands refills the shared list model from the matching manager list and
     * restores that radio's remembered index. Example: _otherIndex is 3 but the other list now has
     * 2 entries, so row 0 is selected. An empty list blanks the location and disables Next, and
     * only the choose command enables Browse.
     */
    class RadioListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();
            JvmTarget target;
            int size;

            if (command.equals("jrockit")) {
                _browse.setEnabled(false);
                _list.setEnabled(true);
                // Clearing removes the selection, and ListListener ignores the resulting -1 index.
                // The later setSelectedIndex call is what updates the label, version, vendor and
                // manager defaults.
                _listModel.clear();
                Iterator it = _manager.getJRockitList().iterator();
                while (it.hasNext()) {
                    target = (JvmTarget) it.next();
                    _listModel.addElement(target);
                }
                if (!_listModel.isEmpty()) {
                    size = _listModel.size();
                    if (size > _jrockitIndex)
                        _list.setSelectedIndex(_jrockitIndex);
                    else
                        _list.setSelectedIndex(0);
                    _proxy.enableNext(true);
                }
                else {
                    // A single space rather than "" keeps the label's height in the layout; okNext
                    // trims it to empty and rejects it.
                    _directoryLabel.setText(" ");
                    _proxy.enableNext(false);
                }
            } else if (command.equals("other")) {
                _browse.setEnabled(false);
                _list.setEnabled(true);
                _listModel.clear();
                Iterator it = _manager.getOtherList().iterator();
                while (it.hasNext()) {
                    target = (JvmTarget) it.next();
                    _listModel.addElement(target);
                }
                if (!_listModel.isEmpty()) {
                    size = _listModel.size();
                    if (size > _otherIndex)
                        _list.setSelectedIndex(_otherIndex);
                    else
                        _list.setSelectedIndex(0);
                    _proxy.enableNext(true);
                }
                else {
                    _directoryLabel.setText(" ");
                    _proxy.enableNext(false);
                }
            } else if (command.equals("existing")) {
                _browse.setEnabled(false);
                _list.setEnabled(true);
                _listModel.clear();
                Iterator it = _manager.getExistingList().iterator();
                while (it.hasNext()) {
                    target = (JvmTarget) it.next();
                    _listModel.addElement(target);
                }
                if (!_listModel.isEmpty()) {
                    size = _listModel.size();
                    if (size > _existingIndex)
                        _list.setSelectedIndex(_existingIndex);
                    else
                        _list.setSelectedIndex(0);
                    _proxy.enableNext(true);
                }
                else {
                    _directoryLabel.setText(" ");
                    _proxy.enableNext(false);
                }
            } else if (command.equals("choose")) {
                _browse.setEnabled(true);
                // This branch rebuilds from the chosen list, which addChosenJvm extends before
                // clicking this radio again.
                _listModel.clear();
                Iterator it = _manager.getChosenList().iterator();
                while (it.hasNext()) {
                    target = (JvmTarget) it.next();
                    _listModel.addElement(target);
                }
                if (!_listModel.isEmpty()) {
                    size = _listModel.size();
                    if (size > _chosenIndex)
                        _list.setSelectedIndex(_chosenIndex);
                    else
                        _list.setSelectedIndex(0);
                    _proxy.enableNext(true);
                }
                else {
                    _directoryLabel.setText(" ");
                    _proxy.enableNext(false);
                }
            }
         }
    }

    /**
     * Handles only final selection events (not while adjusting) with a real row selected. It
     * derives the location from the target's install dir, or if that is null from "$BEAHOME$" plus
     * separator plus the target name after substitution (e.g. name "jdk" gives "<home>/jdk"). It
     * then records the row as the manager default, with the type taken from whichever radio is
     * selected.
     */
    class ListListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
                JvmTarget target;
                int index = _list.getSelectedIndex();

                if (index > -1) {
                    target = (JvmTarget) _listModel.getElementAt(index);
                    File dir = target.getProductInstallDir();
                    if (dir == null || dir.equals(""))
                        _directoryLabel.setText(
                            _proxy.substitute(
                                _namespace,
                                "$BEAHOME$" + File.separator + target.getName()));
                    else
                        _directoryLabel.setText(dir.getAbsolutePath());

                    _javaVersion = target.getJvm().getVersion();
                    _javaVendor  = target.getJvm().getCompany();

                    // Storing the default index and type in the manager lets setupMainPanel
                    // restore this choice when the page is built again.
                    _manager.setDefaultIndex(index);

                    if (_jrockitRadio.isSelected()) {
                        _jrockitIndex = index;
                        _manager.setDefaultType(JvmType.JROCKIT_TYPE);
                    }
                    else if (_otherRadio.isSelected()) {
                        _otherIndex = index;
                        _manager.setDefaultType(JvmType.OTHER_TYPE);
                    }
                    else if (_existingRadio.isSelected()) {
                        _existingIndex = index;
                        _manager.setDefaultType(JvmType.EXISTING_TYPE);
                    }
                    else if (_chooseRadio.isSelected()) {
                        _chosenIndex = index;
                        _manager.setDefaultType(JvmType.CHOSEN_TYPE);
                    }
                }
            }
        }
    }

    /**
     * Builds the Browse button. Its action opens a directory chooser, checks that the chosen
     * directory holds jre/lib/rt.jar or jre/lib/core.jar, reads the version from that jar's
     * manifest, applies the _jdkEval rule, and on success adds the directory as a chosen JVM. Each
     * failure shows an error dialog instead.
     */
    private JButton createBrowseButton() {
        Action browseAction = new AbstractAction(_proxy.getI18nString("wizard-internal", "wizard.button.browse.text")) {
            public void actionPerformed(ActionEvent e) {
                JFrame parent = (JFrame)
                    SwingUtilities.getAncestorOfClass(
                        JFrame.class, _mainPanel);
                String title =
                    _proxy.getI18nString(_namespace, "ChooseJdkTask.gui.filechooser.title");

                // get the start directory and instantiate the chooser
                File file;
                // Browse is enabled only under the choose radio, so a non-empty model here holds
                // the chosen list. The start folder is the remembered chosen entry's install dir,
                // or the substituted $BEAHOME$ when the list is empty.
                if (!_listModel.isEmpty()) {
                    JvmTarget target =
                        (JvmTarget) _listModel.getElementAt(_chosenIndex);
                    file = target.getProductInstallDir();
                }
                else
                    file = new File(
                        _proxy.substitute(_namespace, "$BEAHOME$"));
                JDirectoryChooser dlg = new JDirectoryChooser();
                dlg.setCurrentDirectory(file);
                if (dlg.showDialog(parent, title) ==
                       JDirectoryChooser.APPROVE_OPTION) {

                    // validate chosen if rt.jar exists
                    File rtFile = new File(
                        dlg.getSelectedFile(), "/jre/lib/rt.jar");
                    if (!rtFile.exists()) {
                        // otherwise try core.jar
                        rtFile = new File(
                            dlg.getSelectedFile(), "/jre/lib/core.jar");
                    }
                    if (rtFile.exists()) {
                        JarFile rtJar = null;
                        try {
                            String chosen =
                                dlg.getSelectedFile().toString();

                            rtJar = new JarFile(rtFile);
                            String version = ManifestInfo.getAttributeValue(
                                rtJar, "Implementation-Version");
                            _log.debug("Implementation-Version=" + version);

                            // The raw manifest string is logged above before parsing, so an
                            // unexpected format can be seen in the debug log.
                            JdkVersion jVersion = new JdkVersion(version);

                            // Under "greater", the version must satisfy greaterThan against the
                            // required version. The error text gets the required version plus a
                            // period appended (e.g. "1.5.").
                            if (_jdkEval.equalsIgnoreCase("greater")) {
                                if (!jVersion.greaterThan(_requiredVersion))
                                    showErrorDialog(
                                        "ChooseJdkTask.dialog.error.jdk.notgreater",
                                        _requiredVersion.toString() + ".");
                                else if (JRockitDetector.isJrockit(chosen))
                                    addChosenJvm(chosen, version, "BEA");
                                else
                                    addChosenJvm(
                                        chosen,
                                        version,
                                        ManifestInfo.getAttributeValue(
                                            rtJar,
                                            "Implementation-Vendor"));
                            } else if (_jdkEval.equalsIgnoreCase("equals")) {
                                // Under "equals", the version must match exactly by
                                // JdkVersion.equals.
                                if (!jVersion.equals(_requiredVersion))
                                    showErrorDialog(
                                        "ChooseJdkTask.dialog.error.jdk.notequal",
                                        _requiredVersion.toString() + ".");
                                else if (JRockitDetector.isJrockit(chosen))
                                    addChosenJvm(chosen, version, "BEA");
                                else
                                    addChosenJvm(
                                        chosen,
                                        version,
                                        ManifestInfo.getAttributeValue(
                                            rtJar,
                                            "Implementation-Vendor"));
                            } else {
                                // Any other eval value accepts the JDK unchecked. In every
                                // accepting branch, a directory that JRockitDetector recognizes
                                // gets company "BEA", and any other gets the manifest's
                                // Implementation-Vendor.
                                if (JRockitDetector.isJrockit(chosen))
                                    addChosenJvm(chosen, version, "BEA");
                                else
                                    addChosenJvm(
                                        chosen,
                                        version,
                                        ManifestInfo.getAttributeValue(
                                            rtJar,
                                            "Implementation-Vendor"));
                            }
                        } catch(IOException ioe) {
                            // An unreadable jar or manifest is logged with its cause and reported
                            // as the same invalid-JDK error as a missing jar.
                            _log.debug(
                                "Error getting version of jdk at " +
                                dlg.getSelectedFile().toString(), ioe);
                            showErrorDialog(
                                "ChooseJdkTask.dialog.error.jdk.invalid",
                                null);
                        } finally {
                            // The jar is closed on every path, success or failure, and an error
                            // while closing is ignored so it cannot hide the result already shown.
                            if (rtJar != null) {
                                try {
                                    rtJar.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    } else {
                        showErrorDialog(
                            "ChooseJdkTask.dialog.error.jdk.invalid", null);
                    }
                }
            }
        };
        JButton browseButton = new JButton(browseAction);
        // The mnemonic is the first character of the localized string, so that resource must not
        // be empty.
        browseButton.setMnemonic(
            _proxy.getI18nString("wizard-internal", "wizard.button.browse.mnemonic").charAt(0));
        browseButton.setToolTipText(
            _proxy.getI18nString("wizard-internal", "wizard.button.browse.tooltip"));
        return browseButton;
    }

    /**
     * Registers a browsed directory as a new chosen JVM in the manager and then reselects it
     * through the choose radio. A null company becomes "", and only the text before the first
     * space is kept (e.g. "Foo Bar Inc." gives "Foo").
     */
    private void addChosenJvm(
        String chosen, String version, String company) {

        // keep only the first word of the company name
        String companyName = company != null ? company : "";
        if (company != null && !company.equals("") &&
            company.indexOf(" ") != -1)
            companyName =
                company.substring(0, company.indexOf(" "));

        String desc;
        JvmType type;
        // "BEA" in any case marks a JRockit entry, e.g. "BEA JRockit 1.5.0"; any other company
        // gives "<company> JDK <version>" with the other type.
        if (companyName.equalsIgnoreCase("BEA")) {
            desc = companyName + " JRockit " + version;
            type = JvmType.JROCKIT_TYPE;
        }
        else {
            desc = companyName + " JDK " + version;
            type = JvmType.OTHER_TYPE;
        }

        Jvm jvm = RegistryFactory.getFactory().getJvm();
        // The id is the last path segment: "/opt/jdk" gives "jdk". A path with no separator keeps
        // the whole string because lastIndexOf returns -1 and adding 1 gives 0.
        jvm.setId(chosen.substring(chosen.lastIndexOf(File.separator) + 1));
        jvm.setCompany(companyName);
        jvm.setVersion(version);
        jvm.setDescription(desc);
        jvm.setType(type);
        jvm.getInstallInfo().setInstallDir(chosen);
        // The install date is the current time when the directory was browsed.
        jvm.getInstallInfo().setInstallDate(Calendar.getInstance());

        JvmTarget jTarget =
            GprModelFactory.getFactory().getJvmTarget(
                jvm,
                _manager.getPlatform(),
                _manager.getArch(),
                _target.getRegistryHandler().getHome(),
                false);

        // addChosen returns the new entry's index. Storing it before doClick makes RadioListener
        // select the new row, which through ListListener updates the label, version, vendor and
        // manager defaults.
        _chosenIndex = _manager.addChosen(jTarget);
        _chooseRadio.doClick();
    }

    /**
     * Shows a modal error over the main panel, with the localized message word-wrapped at 60 by
     * MultiLineLabelUI. When extra is given it follows the message after one space, e.g. the text
     * for the key then " 1.5.".
     */
    private void showErrorDialog(String key, String extra) {
        JLabel label = new JLabel();
        MultiLineLabelUI labelUI = new MultiLineLabelUI();
        labelUI.setWordWrap(60);
        label.setUI(labelUI);
        if (extra != null)
            label.setText(_proxy.getI18nString(_namespace, key) + " " + extra);
        else
            label.setText(_proxy.getI18nString(_namespace, key));

        JOptionPane.showMessageDialog(
            _mainPanel,
            new Object[] {label},
            _proxy.getI18nString(_namespace, "common.error"),
            JOptionPane.ERROR_MESSAGE);
    }
}
