/*
 * Shows an installer wizard panel that asks whether to install the node manager service and which
 * listen port it should use. doBefore decides whether the panel appears at all. It requires the
 * core server product to be selected in the home target, a target that is not partially installed,
 * admin rights, and no node manager already recorded. It also works out which radio starts
 * selected. setupMainPanel then builds the yes/no choice and port field through the inner
 * MyRadioOptions. okPrev and okNext store the choice and port in the proxy, and okNext also checks
 * the port. Both need the panel to be built first.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.NodeManagerHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class NodeManagerTask extends BasicGUITask
        implements NodeManagerTaskProperties
{
    /**
     * Debug lines record why the panel is skipped; error lines record each rejected port together
     * with its message.
     */
    private Log _log = LogFactory.getLog(NodeManagerTask.class);
    /**
     * Taken from MyRadioOptions in setupMainPanel; okNext and cacheState call isSelected on it, so
     * they assume the panel has already been built.
     */
    private JRadioButton _yesNodemgrRadio = null;
    private JPanel _panel;
    private String _nodemgrTitle;
    /**
     * Computed by doBefore and handed to MyRadioOptions in setupMainPanel as the initial Yes
     * selection.
     */
    private boolean _nodemgrDefault;
    /**
     * Passed to MyRadioOptions; a null or whitespace-only value leaves both radios enabled and
     * adds no extra label.
     */
    private String _nodemgrDisabledText;
    /**
     * Assigned by the inner class's buildChoicePanel rather than by this class; holds the port
     * text that okNext validates and cacheState stores.
     */
    private JTextField _nmPortField;

    /**
     * Returning false skips this panel. The checks run in order and stop at the first failure, so
     * _nodemgrDefault is only recomputed when every check passes and true is returned.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        // get the target and the core product alias
        HomeTarget target =
            (HomeTarget) proxy.retrieveObject(_namespace, "BEAHOME_TARGET");

        // The core product alias and the home target together decide, through NodeManagerHelper,
        // whether the server is part of this install.
        String coreAlias = (String) proxy.retrieveObject(
             _namespace,
             "product.weblogic.server.alias");
   
        // if WL is not installed, return false
        if ( ! NodeManagerHelper.isNodemanagerCoreProductSelected(coreAlias, target) )
        {
           _log.debug("WebLogic server is not selected/installed, "
                      + "Skipping NodeManager install...");
           return false;
        }
        // return false if the target is partially installed
        if (target.isPartiallyInstalled())
        {
            _log.debug("Skipping NodeManager optional install panel ...");
            return false;
        }

        // if the user doesn't have admin permission, don't install/start the nodemgr
        if(!(JNIUtil.isAdmin()))
        {
            _log.debug("No admin permission to install/start NodeManager," 
                    + " skipping NM panel ...");
            return false;
        }
        // look to see if we've already installed a node manager
        String nodemgrAlreadyInstalled = (String)_proxy.retrieveObject(_namespace,
                "nodemanager.already.installed");

        // if NM already installed, don't display
        if(null != nodemgrAlreadyInstalled)
        {
            return false;
        }
        if(null != nodemgrAlreadyInstalled)
        {
            _nodemgrDisabledText = _proxy.getI18nString(_namespace,
                    "NodeManagerTask.disabled.text");
        }
        // Check if the service install flag is true/false, if so set it to 
        // be the default choice for the user
        String nodemgrValue = (String)_proxy.retrieveObject(_namespace, 
                "nodeMgrSvc.install");

        // if we don't find a value or the value is "true", set to true
        if(null == nodemgrValue || nodemgrValue.equals("true"))
        {
            _nodemgrDefault = true;
        }
        else
        {
            _nodemgrDefault = false;
        }

        return true;
    }

    /**
     * Fetches the localised strings, builds the radio panel, and keeps the Yes button for later
     * reads. Building the panel also fills _nmPortField from the cached or default port.
     */
    public void setupMainPanel(JPanel mainPanel)
    {
        _panel = mainPanel;

        String nodemgrYesBtn, nodemgrYesDesc, nodemgrNoBtn, nodemgrNoDesc;

        // Kept in a field; MyRadioOptions adds its titled border only when this is non-null.
        _nodemgrTitle = _proxy.getI18nString(_namespace, 
                "NodeManagerTask.nodemgr.title");
        nodemgrYesBtn = _proxy.getI18nString(_namespace, 
                "NodeManagerTask.yes.text");
        nodemgrYesDesc = _proxy.getI18nString(_namespace, 
                "NodeManagerTask.nodemgr.yes");
        nodemgrNoBtn = _proxy.getI18nString(_namespace, "NodeManagerTask.no.text");
        nodemgrNoDesc = _proxy.getI18nString(_namespace, 
                "NodeManagerTask.nodemgr.no");

        MyRadioOptions myStartMenuOptions = new MyRadioOptions(_nodemgrTitle,
                nodemgrYesBtn, nodemgrYesDesc, nodemgrNoBtn, nodemgrNoDesc,
                _nodemgrDefault, _nodemgrDisabledText);

        // Must run before getYesRadio, because the radio buttons only exist after
        // buildChoicePanel; called earlier, getYesRadio returns null.
        JPanel startMenuPanel = myStartMenuOptions.buildChoicePanel();

        _yesNodemgrRadio = myStartMenuOptions.getYesRadio();

        // use a basic panel to ensure everything is centered
        JPanel basePane = new JPanel();
        // The horizontal box wrapper lets the fixed-size options panel keep its size while the
        // outer FlowLayout centres it.
        basePane.setLayout(new BoxLayout(basePane, BoxLayout.X_AXIS));
        basePane.add(startMenuPanel);

        // Centred flow with no horizontal gap and a 12-pixel vertical gap around the row.
        mainPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 12));
        mainPanel.add(basePane);
    }

    /**
     * Caches the state without validating it, so going back is never blocked by a bad port entry.
     */
    public boolean okPrev()
    {
        cacheState();
        return true;
    }

    /**
     * Caches the state first, so the entered port text is stored even when validation then rejects
     * it. The port must parse whatever radio is chosen; availability is only checked for Yes.
     */
    public boolean okNext()
    {
        cacheState();

        String errMsg = null;
        String title = _proxy.getI18nString(_namespace, 
                "NodeManagerTask.nmport.error.title");
        String portStr = _nmPortField.getText();
        // A result of -1 is the only value treated as a parse failure here; any other value goes
        // on to the availability check.
        int port = NodeManagerHelper.validatePortInputField(portStr);

        // Check for parsing errors when converting port number
        if ( port == -1 )
        {
           errMsg = _proxy.getI18nString(_namespace, 
                   "NodeManagerTask.nmport.parse.error.msg");
           _log.error("Port #: " + portStr + " Error Msg: " + errMsg);
           JOptionPane.showMessageDialog(_panel, errMsg, title, JOptionPane.ERROR_MESSAGE);
           return false;
        }
        
        // Check for port in use or security problem when the Yes radio
        // button is selected
        if ( _yesNodemgrRadio.isSelected() )
        {
           int portCode = NodeManagerHelper.checkPortAvailable(port);
           if (portCode == 1)
           {
              errMsg = _proxy.getI18nString(_namespace, 
                      "NodeManagerTask.nmport.inuse.error.msg");
              _log.error("Port #: " + portStr + " Error Msg: " + errMsg);
              JOptionPane.showMessageDialog(_panel, errMsg, title, JOptionPane.ERROR_MESSAGE);
              return false;
           }
           if (portCode == 2)
           {
              errMsg = _proxy.getI18nString(_namespace, 
                      "NodeManagerTask.nmport.security.error.msg");
              _log.error("Port #: " + portStr + " Error Msg: " + errMsg);
              JOptionPane.showMessageDialog(_panel, errMsg, title, JOptionPane.ERROR_MESSAGE);
              return false;
           }
        }
        return true;
    }

    /**
     * Stores the choice as the string "true" or "false", which doBefore reads back. It stores the
     * port text exactly as typed, untrimmed; buildChoicePanel trims it when the panel is rebuilt.
     */
    private void cacheState()
    {              
        _log.debug("Install NodeManager choice: " + _yesNodemgrRadio.isSelected());
        _proxy.storeObject(
            _namespace, "nodeMgrSvc.install", 
            "" + _yesNodemgrRadio.isSelected());

        _log.debug("Intall NodeManager service listen port: "
                + _nmPortField.getText() );
        _proxy.storeObject(_namespace, "NODEMGR_PORT", 
                _nmPortField.getText());
    }

    /**
     * Builds the yes/no radio group with clickable descriptions and the port field. It reads the
     * enclosing task's _proxy and _namespace and assigns the task's _nmPortField.
     */
    class MyRadioOptions
    {
        private String _title            = null;
        private String _noString         = null;
        private String _yesString        = null;
        private boolean _defaultValue    = true;
        private JRadioButton _yesRadioBtn = null;
        private JRadioButton _noRadioBtn  = null;
        private JLabel _nolabel           = null;
        private JLabel _yeslabel          = null;
        private String _yesDesc = null;
        private String _noDesc = null;
        private String _disabledText = null;

        /**
         * A whitespace-only disabled text is turned into null, so "  " behaves exactly like no
         * text: the radios stay enabled and no extra label is added.
         */
        public MyRadioOptions(String title, String yesString, String yesDescription,  
            String noString, String noDescription, boolean defaultValue, String disabledText)
        {
            _title = title;
            _yesString = yesString;
            _noString = noString;
            _yesDesc = yesDescription;
            _noDesc = noDescription;
            _defaultValue = defaultValue;
            if (disabledText != null && disabledText.trim().equals(""))
                _disabledText = null;
            else
                _disabledText = disabledText;
        }

        /**
         * Focuses whichever radio is currently selected; it is used when the user clicks on the
         * empty background of the choice grid.
         */
        public void gainFocus()
        {
            if (_yesRadioBtn.isSelected())
                _yesRadioBtn.requestFocus();
            else
                _noRadioBtn.requestFocus();
        }

        /**
         * Only null versus non-null matters here, not the text itself. Each label's foreground is
         * copied from its button after the enabled state is set.
         */
        private void setEnabled(String disabledText)
        {
            if (disabledText == null)
            {
                _noRadioBtn.setEnabled(true);
                _yesRadioBtn.setEnabled(true);
            }
            else
            {
                _noRadioBtn.setEnabled(false);
                _yesRadioBtn.setEnabled(false);
            }
            _nolabel.setForeground(_noRadioBtn.getForeground());
            _yeslabel.setForeground(_yesRadioBtn.getForeground());
        }

        /**
         * Must be called before gainFocus, setEnabled or getYesRadio, since they dereference the
         * components created here. The grid rows are: 0 Yes radio, 1 Yes description, 2 port
         * field, 4 No radio, 5 No description.
         */
        public JPanel buildChoicePanel()
        {
            ButtonGroup buttonGroup = new ButtonGroup();

            // Exactly one of the two buttons starts selected, chosen by _defaultValue; the
            // ButtonGroup keeps them mutually exclusive afterwards.
            _yesRadioBtn = new JRadioButton(_yesString, _defaultValue);
            _noRadioBtn = new JRadioButton(_noString, !_defaultValue);

            // The border object is always created but only attached when a title exists.
            MiniFrameBorder mb = new MiniFrameBorder(_title);
            JPanel optionsPanel = new JPanel();

            if(null != _title)
            {
                optionsPanel.setBorder(mb);
            }

            buttonGroup.add(_yesRadioBtn);
            buttonGroup.add(_noRadioBtn);

            int iconTextGap = 11;
            _yeslabel = new JLabel(_yesDesc, SwingConstants.LEFT);
            _yeslabel.setIconTextGap(iconTextGap);
            // Clicking a description selects its radio and moves focus to it, just as clicking the
            // button itself would.
            _yeslabel.addMouseListener(
                new MouseAdapter()
                {
                    public void mouseClicked(MouseEvent e)
                    {
                        _yesRadioBtn.setSelected(true);
                        _yesRadioBtn.requestFocus();
                    }
                }
            );
      
            _nolabel = new JLabel(_noDesc, SwingConstants.LEFT);
            _nolabel.setIconTextGap(iconTextGap);
            _nolabel.addMouseListener(
                new MouseAdapter()
                {
                    public void mouseClicked(MouseEvent e)
                    {
                        _noRadioBtn.setSelected(true);
                        _noRadioBtn.requestFocus();
                    }
                }
            );

            optionsPanel.setLayout(new BorderLayout());

            JPanel panel = new JPanel(new GridBagLayout());
            // Clicks on the grid's background return focus to the selected radio.
            panel.addMouseListener(
                new MouseAdapter()
                {
                    public void mouseClicked(MouseEvent e)
                    {
                        gainFocus();
                    }
                }
            );

            GridBagConstraints constraints = new GridBagConstraints();

            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.fill = GridBagConstraints.BOTH;

            constraints.gridx = 0;
            constraints.gridy = 0;

            panel.add(_yesRadioBtn, constraints);

            constraints.gridx = 0;
            constraints.gridy = 1;
            // A 20-pixel left inset indents the description beneath its radio button.
            constraints.insets = new Insets(0, 20, 0, 0);

            panel.add(_yeslabel, constraints);

            String port = null;
            // grab the saved value from the cache
            port = (String) _proxy.retrieveObject(_namespace,
                    "NODEMGR_PORT");
            // A cached value, for example " 1234 " saved by cacheState, is preferred; a missing or
            // empty value falls back to the helper's default listen port.
            if(null == port || port.equals(""))
                port  = "" + NodeManagerHelper.getDefaultListenPort();
            // After the fallback the value can no longer be null; trimming strips spaces typed
            // into the field earlier.
            if(null != port)
                port = port.trim();
            _nmPortField = new JTextField(port, 10);
            JLabel nmPortLabel = new JLabel(_proxy.getI18nString(_namespace, 
                        "NodeManagerTask.nmport.text"), SwingConstants.LEFT);
            constraints.insets = new Insets(0, 15, 0, 0);
            constraints.gridx = 0;
            constraints.gridy = 2;
            JPanel nmPortPanel = new JPanel(); 
            nmPortPanel.add(nmPortLabel);
            nmPortPanel.add(_nmPortField);
            panel.add(nmPortPanel, constraints);


            // Row 3 is left empty; the 15-pixel top inset separates the No block from the port
            // field.
            constraints.insets = new Insets(15, 0, 0, 0);
            constraints.gridx = 0;
            constraints.gridy = 4;

            panel.add(_noRadioBtn, constraints);

            constraints.gridx = 0;
            constraints.gridy = 5;
            constraints.insets = new Insets(0, 20, 0, 0);

            panel.add(_nolabel, constraints);

            // Added only when the constructor kept non-blank text, placed at row 4 with a 20-pixel
            // top inset.
            if(null != _disabledText)
            {
                constraints.gridx = 0;
                constraints.gridy = 4;
                constraints.insets = new Insets(20, 0, 0, 0);
                panel.add(new JLabel(_disabledText), constraints);
            }

            optionsPanel.add(panel);

            // Setting the preferred, maximum and minimum sizes all to 480x255 pins the panel to
            // that size in any layout.
            int x=480, y=255;
            optionsPanel.setPreferredSize(new Dimension(x, y));
            optionsPanel.setMaximumSize(new Dimension(x, y));
            optionsPanel.setMinimumSize(new Dimension(x, y));
            // Called last because it updates the label colours, and the labels only exist from
            // this point on.
            setEnabled(_disabledText);
            return optionsPanel;
        }

        /**
         * Returns null until buildChoicePanel has run.
         */
        public JRadioButton getYesRadio()
        {
            return _yesRadioBtn;
        }
    }
}
