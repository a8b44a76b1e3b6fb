/*
 * Decides whether to show an installer page for choosing where extended features go in Eclipse,
 * and records that choice in the wizard's object store under INSTALL_ECLIPSE_TYPE and
 * ECLIPSE32_HOME. doBefore counts the features to install and picks one of three paths: skip the
 * page when there is nothing to do, show a read-only page for an earlier install, or, for a
 * typical non-generic run, take the default home, run discovery silently and skip the page.
 * Otherwise setupMainPanel builds the page through the inner MyRadioOptions class, which reads the
 * fields doBefore set, so doBefore must run first. okPrev and okNext both call cacheState to write
 * the selection back, and okNext then validates the home and runs discovery, blocking the Next
 * step on any failure.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.api.ExtendedFeature;
import com.bea.cie.gpr.api.ExtendedFeatureDependencyException;
import com.bea.cie.gpr.api.ExtendedFeatureException;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class InstallEclipseOptionsExtFtrTask
        extends BasicGUITask
        implements InstallEclipseOptionsExtFtrTaskProperties
{
    // for debug
    private Log _log =
            LogFactory.getLog(InstallEclipseOptionsExtFtrTask.class);
    /**
     * Assigned in setupMainPanel; cacheState reads it, so okPrev and okNext need the panel to have
     * been built first.
     */
    private JRadioButton _yesRadioButton = null;
    private JPanel _mainPanel;
    private JTextField _eclipseHomeField;
    /**
     * The Eclipse home in use; it comes from the existing home, the default home, the object store
     * or the text field, depending on the path taken.
     */
    private String _eclipseHome = null;
    /**
     * Holds "nothing", "kit" or "plugin" once set.
     */
    private String _installEclipseType = null;
    /**
     * True means the kit option. buildChoicePanel uses it to preselect a radio button, and
     * cacheState overwrites it from the button state.
     */
    private boolean _yesSelected = true;
    /**
     * Value of common.installSet; any non-null value other than "custom" counts as a typical
     * install in doBefore.
     */
    private String _typical_or_custom = null;
    /**
     * Features that need an Eclipse install; each element is cast to ProductFeature, and the list
     * size becomes the reference counter.
     */
    private List _eclipseExtFtrList;
    /**
     * True only when no features are pending but an earlier Eclipse home is recorded; every
     * control on the page is then disabled.
     */
    private boolean _eclipseHomeUnEditable;
    private String _existingEclipseHome;
    /**
     * When true, the kit option is disabled and the plugin option is forced.
     */
    private boolean _generic = false;


    /**
     * This method is called before any UI component is drawn.
     * It determines if this task and its pair GUI are to be displayed as
     * part of this workflow.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        // The literal is the receiver, so a null platform string gives false, and the match
        // ignores case.
        _generic = "GENERIC".equalsIgnoreCase(_proxy.getString(_namespace, "installer.platform"));

        boolean doUI;

        // find the number of eclipse32 extended features to be installed
        _eclipseExtFtrList = InstallToolsHelper.findEclipseExtendedFeaturesToInstall(proxy, _namespace);
        // For example, two pending features give a counter of 2, stored below as the string "2".
        int referenceCounter = _eclipseExtFtrList.size();
        // the counter is stored as a string property
        _proxy.storeObject(_namespace, "ECLIPSE32_REFERENCE_COUNTER", "" + referenceCounter);
        _log.debug("Number of eclipse extended features to be installed." +
                " eclipse reference counter = " + referenceCounter);

        // there is no extended features that need to be installed to Eclipse
        if (referenceCounter == 0)
        {
            _existingEclipseHome = proxy.getString(_namespace,
                    "EXISTING_ECLIPSE_HOME");
            // With no pending features and no earlier home there is nothing to ask, so the type
            // "nothing" is stored and the page is skipped.
            if (_existingEclipseHome == null || "".equals(_existingEclipseHome))
            {
                _installEclipseType = "nothing";
                _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE",
                        _installEclipseType);
                _log.debug("No Eclipse extended features to be installed");
                doUI = false;
            }
            else
            {
                // Extended features were installed before, so display the options read-only.
                doUI = true;
                // Redisplays the earlier choice without letting it change, and keeps the earlier
                // home so cacheState can restore it.
                _eclipseHomeUnEditable = true;
                _eclipseHome = _existingEclipseHome;
                _installEclipseType =
                        proxy.getString(_namespace,
                                "INSTALL_ECLIPSE_TYPE");
                // Any stored type other than "plugin", including null, leaves the kit option
                // selected.
                if ("plugin".equals(_installEclipseType))
                {
                    _yesSelected = false;
                }
                // Republishes the earlier home so later steps see it even though the user cannot
                // edit it.
                _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
                _log.debug("Extended features have previously been installed to eclipse Home: "
                        + _eclipseHome);
                _log.debug("Eclipse install type: " + _installEclipseType);
            }
        }
        else
        {
            // check for typical install
            _typical_or_custom = (String)_proxy.retrieveObject(_namespace,
                    "common.installSet");
            // A null installSet falls to the else branch and shows the page, and so does a generic
            // platform. For example, "typical" on a non-generic platform takes this silent path,
            // while "typical" on a generic platform shows the page.
            if (_typical_or_custom != null &&
                    !"custom".equals(_typical_or_custom) &&
                    !_generic)
            {
                // if we're not running in custom mode, then just set the default eclipse home
                // and install type and discover.
                _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(proxy);
                // Typical mode always uses the kit type with the default home, without asking.
                _installEclipseType = "kit";
                _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
                _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE",
                        _installEclipseType);
                _log.debug("Typical install mode Eclipse Home: " + _eclipseHome);
                _log.debug("Eclipse install type: " + _installEclipseType);

                // Runs discovery against the default home for each feature the helper selects.
                // Nothing here is shown to the user, because the page is skipped either way.
                Iterator iter = _eclipseExtFtrList.iterator();
                while (iter.hasNext())
                {
                    ProductFeature pf = (ProductFeature)iter.next();
                    try
                    {
                        String fid = pf.getId();

                        if (InstallToolsHelper.shouldDiscover(fid))
                        {
                            // The feature's definition is cast to FeatureDefinitionExt to get the
                            // extended feature that performs discovery.
                            ExtendedFeature ef =
                                    ((FeatureDefinitionExt)pf.getFeatureDefinition()).getExtendedFeature(pf);
                            ef.discover();
                        }
                    }
                    catch (RegistryException re)
                    {
                        _log.error("Unable to get feature id.", re);
                    }
                    catch (ExtendedFeatureDependencyException efde)
                    {
                        String errMsg = InstallToolsHelper.getErrMsg(_proxy, _namespace, efde,
                                "InstallEclipseOptionsExtFtrTask");
                        _log.error("Eclipse home: " + _eclipseHome + " is invalid. " + errMsg);
                        // errors are only logged; discovery continues with the next feature
                    }
                    catch (ExtendedFeatureException efe)
                    {
                        String errMsg =
                                _proxy.getI18nString(_namespace,
                                        "InstallEclipseOptionsTask.eclipse.invalid.home.discover.msg");
                        _log.error("Error in discovering: " + errMsg, efe);
                    }
                }

                // Discovery failures in this loop do not change the result; the page is skipped.
                doUI = false;
            }
            else
            {
                // get the Eclipse Home from object store
                _eclipseHome = (String)_proxy.retrieveObject(_namespace, "ECLIPSE32_HOME");
                doUI = true;

                // get the previously stored install type
                String installType =
                    (String)proxy.retrieveObject(_namespace,
                                                 "INSTALL_ECLIPSE_TYPE");

                // A generic platform forces the plugin option whatever type was stored before.
                if ((installType != null && "plugin".equals(installType)) || _generic)
                {
                    _yesSelected = false;
                }
                else
                {
                    // default to the kit install
                    _yesSelected = true;
                }
            }
        }
        // True tells the wizard to display this page and call setupMainPanel.
        return doUI;
    }

    /**
     * If the install wants to show UI then it must implement this method to
     * paint its UI onto the given JPanel.
     *
     * @param mainPanel JPanel to paint onto
     */
    public void setupMainPanel(JPanel mainPanel)
    {
        _mainPanel = mainPanel;

        // Create a border for the choice panel
        String title = _proxy.getI18nString(_namespace,
                "InstallEclipseOptionsExtFtrTask.eclipse.title");
        String yesBtn =
                _proxy.getI18nString(_namespace,
                        "InstallEclipseOptionsExtFtrTask.yes.text");
        String yesDesc =
                _proxy.getI18nString(_namespace,
                        "InstallEclipseOptionsExtFtrTask.eclipse.yes");
        // Leave this string blank for generic since the radio button will not be enabled.
        String eclipseDir = (_generic ? "" : InstallToolsHelper.getDefaultEclipseHome(_proxy));
        String noBtn =
                _proxy.getI18nString(_namespace,
                        "InstallEclipseOptionsExtFtrTask.no.text");
        String noDesc =
                _proxy.getI18nString(_namespace,
                        "InstallEclipseOptionsExtFtrTask.eclipse.no");

        // The inner class reads _yesSelected, _generic, _eclipseHomeUnEditable and _eclipseHome
        // from this task, so those must already be settled by doBefore.
        MyRadioOptions myOptions = new MyRadioOptions(title, yesBtn, yesDesc, noBtn, noDesc, eclipseDir);

        JPanel optionPanel = myOptions.buildChoicePanel();

        // Kept so cacheState can read which option is selected.
        _yesRadioButton = myOptions.getYesRadio();

        JPanel basePane = new JPanel();
        BoxLayout boxLayout = new BoxLayout(basePane, BoxLayout.X_AXIS);
        basePane.setLayout(boxLayout);
        basePane.add(optionPanel);

        // Set panel layout
        mainPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 12));
        mainPanel.add(basePane);

        // Focus is requested for the kit button even when the plugin option is the one selected or
        // the button is disabled.
        _yesRadioButton.requestFocusInWindow();
    }

    /**
     * This method is called when previous button has been pressed.
     * GUI Tasks get a chance to save any state information that they
     * would loose otherwise.
     */
    public boolean okPrev()
    {
        // Save state information.
        cacheState();
        // Always true, so going back is never blocked; the current choice is still saved first.
        return true;
    }

    /**
     * This method is called when next or finish button has been pressed.
     * GUI Tasks get a chance to save any state information that they
     * would loose otherwise.
     */
    public boolean okNext()
    {
        // Save state information
        cacheState();

        // One title is shared by every error dialog below.
        final String title = _proxy.getI18nString(_namespace,
                "InstallEclipseOptionsExtFtrTask.vaildation.error.title");

        // A home made only of whitespace also fails. In kit mode cacheState has already replaced
        // the home with the default, so this mostly catches an empty field in plugin mode.
        if (_eclipseHome == null || _eclipseHome.trim().equals(""))
        {
            String errMsg = _proxy.getI18nString(_namespace,
                    "InstallEclipseOptionsExtFtrTask.eclipse.home.must.be.specified.error.msg");
            _log.error("Eclipse home must be specified.");
            JOptionPane.showMessageDialog(_mainPanel, errMsg, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // In the custom case, a user-selected Eclipse home must not be within another
        // existing BEA_HOME nor within the current BEA_HOME.
        if (null != _typical_or_custom && ("custom".equals(_typical_or_custom)))
        {
            if (!_yesSelected)
            {
                // The helper reads its inputs from the proxy and namespace, relying on the
                // ECLIPSE32_HOME value that cacheState has just stored.
                if (InstallToolsHelper.isEclipseWithinOtherExistingBEAHOME(_proxy, _namespace))
                {
                    String errMsg = _proxy.getI18nString(_namespace,
                            "InstallEclipseOptionsExtFtrTask.eclipse.home.existing.beahome.error.msg");
                    _log.error("User selected Eclipse Home cannot be within any BEA_Home");
                    JOptionPane.showMessageDialog(_mainPanel, errMsg, title,
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }

                // the eclipse_home must not be within the same BEA_Home
                String currBEAHome = (String) _proxy.retrieveObject(_namespace,
                        "BEAHOME");
                File currentBEAHomeFile = new File(currBEAHome);
                File eclipseHomePath = new File(_eclipseHome);

                // The current BEA home is passed first and the chosen Eclipse home second.
                if (InstallToolsHelper.isAncestorFile(currentBEAHomeFile, eclipseHomePath))
                {
                    String errMsg = _proxy.getI18nString(_namespace,
                        "InstallEclipseOptionsExtFtrTask.eclipse.home.same.beahome.error.msg");
                    _log.error("User selected Eclipse Home should not be within the same BEA_Home");
                    JOptionPane.showMessageDialog(_mainPanel, errMsg, title,
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                // Unlike the other checks, this one only asks the user. Only the No answer blocks;
                // Yes or closing the dialog lets validation continue.
                if (InstallToolsHelper.doesEclipseLinkToOtherExistingBEAHOME(_proxy, _namespace))
                {
                    String errMsg = _proxy.getI18nString(_namespace,
                            "InstallEclipseOptionsExtFtrTask.eclipse.home.linksto.existing.beahome.error.msg");
                    _log.error("User selected Eclipse Home cannot be within any BEA_Home");
                    int option = JOptionPane.showConfirmDialog(_mainPanel.getParent(), errMsg,
                        "Installer", JOptionPane.YES_NO_OPTION);
                    if (option == JOptionPane.NO_OPTION)
                    {
                        return false;
                    }
                }
            }
        }

        //check the location is valid
        Iterator iter = _eclipseExtFtrList.iterator();
        while (iter.hasNext())
        {
            ProductFeature pf = (ProductFeature)iter.next();

            try
            {
                String fid = pf.getId();
                if (InstallToolsHelper.shouldDiscover(fid))
                {
                    ExtendedFeature ef =
                            ((FeatureDefinitionExt)pf.getFeatureDefinition()).getExtendedFeature(pf);
                    ef.discover();
                }
            }
            catch (RegistryException re)
            {
                _log.error("Unable to get feature id.", re);
                String errMsg =
                        _proxy.getI18nString(_namespace,
                                "InstallEclipseOptionsTask.eclipse.invalid.home.registry.msg");
                JOptionPane.showMessageDialog(_mainPanel, errMsg, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
            catch (ExtendedFeatureDependencyException efde)
            {
                _log.error("Error in doing discover for extended feature.", efde);
                String errMsg = InstallToolsHelper.getErrMsg(_proxy, _namespace,
                        efde, "InstallEclipseOptionsExtFtrTask");
                _log.error("Eclipse home: " + _eclipseHome + " is invalid. " + errMsg);
                JOptionPane.showMessageDialog(_mainPanel, errMsg, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
            catch (ExtendedFeatureException efe)
            {
                _log.error("Error in discovering.", efe);

                String errMsg =
                        _proxy.getI18nString(_namespace,
                                "InstallEclipseOptionsTask.eclipse.invalid.home.discover.msg");
                JOptionPane.showMessageDialog(_mainPanel, errMsg, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // Reached only when every check and discovery has passed.
        return true;
    }

    /**
     * This method stores the state of the UI buttons.
     */
    private void cacheState()
    {
        // Requires setupMainPanel to have run, since the button is created there.
        _yesSelected = _yesRadioButton.isSelected();

        // Set eclipse installation type
        _installEclipseType = _yesSelected ? "kit" : "plugin";
        _proxy.storeObject(_namespace,
                "INSTALL_ECLIPSE_TYPE", _installEclipseType);
        _log.debug("Install Eclipse type: " + _installEclipseType);

        // Kit ignores the text field and takes the default home, even if the user typed a path
        // earlier. In read-only redisplay the existing home is kept.
        if (_eclipseHomeUnEditable)
        {
            _eclipseHome = _existingEclipseHome;
        }
        else if (_installEclipseType.equals("kit"))
        {
            // set the eclipse home to the default value
            _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(_proxy);
        }
        else
        {
            // get the eclipse home directory specified by user
            _eclipseHome = _eclipseHomeField.getText();
        }
        // Overwrites whatever doBefore stored, so the last Previous or Next press wins.
        _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
        _log.debug("Eclipse Home: " + _eclipseHome);
    }

    /**
     * Builds the kit/plugin choice panel. It also assigns the outer _eclipseHomeField, which
     * cacheState reads later.
     */
    class MyRadioOptions
    {

        private String _title = null;
        private String _noString = null;
        private String _yesString = null;
        private JRadioButton _yesRadioBtn = null;
        private JRadioButton _noRadioBtn = null;
        private JButton _browseLoc = null;
        private JLabel _nolabel = null;
        private JLabel _yeslabel = null;
        private JLabel _eclipseDirlabel = null;

        private String _yesDesc = null;
        private String _noDesc = null;
        private String _eclipseDir = null;
        /**
         * Column count of the Eclipse home text field.
         */
        private int ECLIPSE_HOME_SIZE = 35;

        /**
         * Creates a new MyRadioOptions object.
         */
        public MyRadioOptions(String title, String yesString, String yesDescription, String noString, String noDescription, String eclipseDir)
        {
            _title = title;
            _yesString = yesString;
            _noString = noString;

            _yesDesc = yesDescription;
            _noDesc = noDescription;
            _eclipseDir = eclipseDir;
        }

        /**
         * Requests focus for whichever radio button is selected.
         */
        public void gainFocus()
        {
            // Moves focus to whichever option is selected; it is called when the empty area of the
            // grid is clicked.
            if (_yesRadioBtn.isSelected())
            {
                _yesRadioBtn.requestFocusInWindow();
            }
            else
            {
                _noRadioBtn.requestFocus();
            }
        }

        /**
         * Builds the panel with the kit / plugin choice and the Eclipse home field.
         *
         * @return the options panel
         */
        public JPanel buildChoicePanel()
        {
            ButtonGroup buttonGroup = new ButtonGroup();
            // The button group below makes the two buttons exclusive; the initial selection comes
            // from _yesSelected.
            _yesRadioBtn = new JRadioButton(_yesString, _yesSelected);
            _noRadioBtn = new JRadioButton(_noString, !_yesSelected);

            // Read-only mode disables both options, while a generic platform disables only the kit
            // option, leaving plugin as the only choice.
            if (_eclipseHomeUnEditable)
            {
                _yesRadioBtn.setEnabled(false);
                _noRadioBtn.setEnabled(false);
            }
            else if (_generic)
            {
                _yesRadioBtn.setEnabled(false);
            }

            MiniFrameBorder mb = new MiniFrameBorder(_title);

            JPanel optionsPanel = new JPanel();

            // With a null title the border is not applied, though it is still constructed.
            if (_title != null)
            {
                optionsPanel.setBorder(mb);
            }

            buttonGroup.add(_yesRadioBtn);
            buttonGroup.add(_noRadioBtn);

            int iconTextGap = 11;
            _yeslabel = new JLabel(_yesDesc, SwingConstants.LEFT);
            _yeslabel.setIconTextGap(iconTextGap);
            // On a generic platform the kit description gets no click handler. Otherwise a click
            // selects kit unless the page is read-only, which is checked when the click happens.
            if (!_generic)
            {
                _yeslabel.addMouseListener(new MouseAdapter()
                {
                    @Override
                    public void mouseClicked(MouseEvent e)
                    {
                        if (!_eclipseHomeUnEditable)
                        {
                            _yesRadioBtn.setSelected(true);
                            _yesRadioBtn.requestFocus();
                        }
                    }
                });
            }

            _eclipseDirlabel = new JLabel(_eclipseDir, SwingConstants.LEFT);
            // The width is fixed at 400 pixels and the height kept from the label's own preferred
            // size, so a long path may be cut off; the tooltip shows the full path.
            Dimension dpre = new Dimension(400, new Double(_eclipseDirlabel.getPreferredSize().getHeight()).intValue());
            _eclipseDirlabel.setPreferredSize(dpre);
            _eclipseDirlabel.setIconTextGap(iconTextGap);
            _eclipseDirlabel.setToolTipText(_eclipseDir);
            if (!_generic)
            {
                _eclipseDirlabel.addMouseListener(new MouseAdapter()
                {
                    @Override
                    public void mouseClicked(MouseEvent e)
                    {
                        if (!_eclipseHomeUnEditable)
                        {
                            _yesRadioBtn.setSelected(true);
                            _yesRadioBtn.requestFocus();
                        }
                    }
                });
            }
            // Generic mode greys out both kit labels to match the disabled kit button.
            if (_generic)
            {
                _yeslabel.setEnabled(false);
                _eclipseDirlabel.setEnabled(false);
            }

            _nolabel = new JLabel(_noDesc, SwingConstants.LEFT);
            _nolabel.setIconTextGap(iconTextGap);
            // The plugin description stays clickable even on a generic platform, since plugin is
            // the only choice there.
            _nolabel.addMouseListener(new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent e)
                {
                    if (!_eclipseHomeUnEditable)
                    {
                        _noRadioBtn.setSelected(true);
                        _noRadioBtn.requestFocus();
                    }
                }
            });

            // make the option panel left adjusted
            optionsPanel.setLayout(new BorderLayout());
            JPanel panel = new JPanel(new GridBagLayout());

            // Clicking empty space in the grid returns focus to the selected option.
            panel.addMouseListener(new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent e)
                {
                    gainFocus();
                }
            });

            // Grid rows are laid out in order: kit button, kit description, default home, plugin
            // button with a 20-pixel top gap, and plugin description, each spanning three columns.
            // The last row holds the home label, text field and browse button, one column each.
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 3;
            panel.add(_yesRadioBtn, constraints);
            constraints.gridx = 0;
            constraints.gridy++;
            constraints.gridwidth = 3;
            constraints.insets = new Insets(0, 20, 0, 0);
            panel.add(_yeslabel, constraints);
            constraints.gridx = 0;
            constraints.gridy++;
            constraints.gridwidth = 3;
            constraints.insets = new Insets(3, 20, 0, 0);
            panel.add(_eclipseDirlabel, constraints);

            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(20, 0, 0, 0);
            constraints.gridx = 0;
            constraints.gridy++;
            constraints.gridwidth = 3;
            panel.add(_noRadioBtn, constraints);
            constraints.gridx = 0;
            constraints.gridy++;
            constraints.gridwidth = 3;
            constraints.insets = new Insets(0, 20, 0, 0);
            panel.add(_nolabel, constraints);

            int upGap = 10;

            JLabel eclipseHomeLabel =
                    new JLabel(
                            _proxy.getI18nString(_namespace,
                                    "InstallEclipseOptionsExtFtrTask.eclipseHome.label.text"),
                            SwingConstants.LEFT);
            constraints.insets = new Insets(upGap, 20, 0, 0);
            constraints.gridx = 0;
            constraints.gridy++;
            constraints.gridwidth = 1;
            panel.add(eclipseHomeLabel, constraints);

            constraints.gridx = 1;
            constraints.gridwidth = 1;
            constraints.insets = new Insets(upGap, 5, 0, 0);
            // The field is prefilled only when a home is known and plugin is selected. Under kit
            // it starts empty, because cacheState ignores the field for kit.
            if (_eclipseHome != null && !_yesSelected)
            {
                _eclipseHomeField = new JTextField(_eclipseHome, ECLIPSE_HOME_SIZE);
            }
            else
            {
                _eclipseHomeField = new JTextField(ECLIPSE_HOME_SIZE);
            }
            // Read-only mode disables the field as well as the radio buttons.
            _eclipseHomeField.setEnabled(!_eclipseHomeUnEditable);
            panel.add(_eclipseHomeField, constraints);

            constraints.gridx = 2;
            constraints.gridwidth = 1;
            constraints.insets = new Insets(upGap, 5, 0, 0);
            _browseLoc =
                    new JButton(_proxy.getI18nString(_namespace,
                            "InstallEclipseOptionsExtFtrTask.eclipseHome.browse.button.label.text"));
            panel.add(_browseLoc, constraints);

            _browseLoc.setEnabled(!_eclipseHomeUnEditable);

            // Browsing first selects plugin, then opens a directory chooser at the field's trimmed
            // path, or at the working directory when the field is blank.
            Action browseAction =
                    new AbstractAction(_proxy.getI18nString(_namespace,
                            "InstallEclipseOptionsExtFtrTask.eclipseHome.browse.button.label.text"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    _noRadioBtn.setSelected(true);

                    JFrame parent =
                            (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _mainPanel);

                    String title =
                            _proxy.getI18nString(_namespace,
                                    "InstallEclipseOptionsExtFtrTask.eclipseHome.chooser.title.text");

                    File file = new File(".");

                    if (!(_eclipseHomeField.getText().trim().equals("")))
                    {
                        file = new File(_eclipseHomeField.getText().trim());
                    }

                    JFileChooser dlg = new JFileChooser(file);
                    dlg.putClientProperty("FileChooser.useSystemIcons", new Boolean(true));
                    dlg.setDialogTitle(title);
                    dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    // Cancelling the chooser leaves the field unchanged.
                    if (dlg.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
                    {
                        _eclipseHomeField.setText(dlg.getSelectedFile().getAbsolutePath());
                    }
                }
            };

            // Giving focus to the home field or the browse button switches the choice to plugin,
            // except in read-only mode.
            FocusListener fl = new FocusListener()
            {
                public void focusLost(FocusEvent e)
                {
                }

                public void focusGained(FocusEvent e)
                {
                    if (!_eclipseHomeUnEditable)
                    {
                        _noRadioBtn.setSelected(true);
                    }
                }
            };

            _eclipseHomeField.addFocusListener(fl);
            _browseLoc.addFocusListener(fl);

            // The action is attached only when editable; setAction also sets the button text from
            // the action's name, which uses the same label key.
            if (!_eclipseHomeUnEditable)
            {
                _browseLoc.setAction(browseAction);
            }
            // The browse label must be non-empty, since its first character becomes the mnemonic.
            _browseLoc.setMnemonic(_browseLoc.getText().charAt(0));

            optionsPanel.add(panel);

            // The box is pinned to 550 by 270 pixels through its preferred, minimum and maximum
            // sizes, so the surrounding BoxLayout cannot stretch or shrink it.
            int x = 550;
            int y = 270;
            optionsPanel.setPreferredSize(new Dimension(x, y));
            optionsPanel.setMaximumSize(new Dimension(x, y));
            optionsPanel.setMinimumSize(new Dimension(x, y));

            return optionsPanel;
        }

        /**
         * @return the "yes" radio button
         */
        public JRadioButton getYesRadio()
        {
            // Returns null until buildChoicePanel has run.
            return _yesRadioBtn;
        }
    }
}
