/*
 * Decides whether the Eclipse options page is needed, and lets the user choose between the default
 * Eclipse home and an existing one. doBefore handles three cases without the page: no products
 * need Eclipse, Eclipse is already installed, or the install set is not "custom". In each it
 * stores INSTALL_ECLIPSE_TYPE and, where known, ECLIPSE32_HOME in the proxy and returns false.
 * Otherwise it sets _yesSelected and _eclipseHome for the inner MyRadioOptions, which
 * setupMainPanel uses to build the panel. okPrev and okNext both copy the panel back into the
 * proxy through cacheState, and okNext also checks a user-given home.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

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
import java.text.MessageFormat;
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
import javax.swing.SwingUtilities;

public class InstallEclipseOptionsTask extends BasicGUITask
    implements InstallEclipseOptionsTaskProperties
{
  private Log _log = LogFactory.getLog(InstallEclipseOptionsTask.class);
  private JRadioButton _yesRadioButton = null;
  private JPanel _mainPanel;
  private JTextField _eclipseHomeField;

  private String _eclipseHome = null;
  /**
   * Takes one of "nothing", "already", "kit" or "plugin", and is always stored in the proxy under
   * INSTALL_ECLIPSE_TYPE when set.
   */
  private String _installEclipseType = null;
  /**
   * Starts true, so Yes is preselected unless doBefore or cacheState changes it; buildChoicePanel
   * reads it to set the initial radio state.
   */
  private boolean _yesSelected = true;
  private String _typical_or_custom = null;

  public boolean doBefore(IControllerProxy proxy)
  {
    // The superclass result is not used; the return value of this method alone decides whether the
    // page is shown.
    super.doBefore(proxy);

    boolean isEclipseAlreadyInstalled = InstallToolsHelper.
        isEcliseAlreadyInstalled(proxy);

    // typical  -->   include eclipse
    // custom  --> depends on "Yes" (typical) / "No" (custom) choice in InstallEclipseOptionsTask
    _typical_or_custom = (String) _proxy.retrieveObject(_namespace,
        "common.installSet");

    List prodTargetList = InstallToolsHelper.
        getWillBeInstaledEclipsedProducts(proxy, _namespace);
    int referenceCounter = prodTargetList.size();
    // The count is stored as a string, so 3 products become "3".
    _proxy.storeObject(_namespace, "ECLIPSE32_REFERENCE_COUNTER", "" + referenceCounter);

    _log.debug("Number of eclipse products to be installed. eclipse reference counter = " + referenceCounter);

    //No products needing eclipse were chosen to install
    if (referenceCounter == 0)
    {
      _installEclipseType = "nothing";
      _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE",
                         _installEclipseType);
      _log.debug("Found no Eclipse related products to be installed");
      return false;
    }
    else if (isEclipseAlreadyInstalled)
    {
      // The previous eclipse setup has found an installed Eclipse.
      _eclipseHome = InstallToolsHelper.getExistingInstalledEclipseHome(proxy);
      _installEclipseType = "already";
      _proxy.storeObject(_namespace, "ECLIPSE32_HOME",
                         _eclipseHome);
      _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE",
                         _installEclipseType);

      _log.debug("Already installed Eclipse Home: " + _eclipseHome);
      _log.debug("Eclipse install type: " + _installEclipseType);
      return false;
    }
    else if (_typical_or_custom != null && !("custom".equals(_typical_or_custom)))
    {
      // typical mode
      _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(proxy);
      _installEclipseType = "kit";
      _proxy.storeObject(_namespace, "ECLIPSE32_HOME",
                         _eclipseHome);
      _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE",
                         _installEclipseType);

      _log.debug("Typical install mode Eclipse Home: " + _eclipseHome);
      _log.debug("Eclipse install type: " + _installEclipseType);
      return false;
    }

    // The task is considered for show, let's set the default decision according to the stored value
    _eclipseHome = (String) _proxy.retrieveObject(_namespace,
        "ECLIPSE32_HOME");

    String installType = (String) proxy.retrieveObject(_namespace,
        "INSTALL_ECLIPSE_TYPE");
    // Null or "kit" preselects Yes, and any other stored value, such as "plugin" from an earlier
    // cacheState, preselects No.
    if (installType == null ||
        "kit".equals(installType))
    {
      _yesSelected = true;
    }
    else
    {
      _yesSelected = false;
    }

    return true;
  }

  public void setupMainPanel(JPanel mainPanel)
  {
    _mainPanel = mainPanel;
    String title =
        _proxy.getI18nString(_namespace,
                             "InstallEclipseOptionsTask.eclipse.title");

    String yesBtn = _proxy.getI18nString(_namespace, "InstallEclipseOptionsTask.yes.text");
    String yesDesc = _proxy.getI18nString(_namespace, "InstallEclipseOptionsTask.eclipse.yes");
    // In the Yes description (at the top of the panel), insert the eclipse home
    Object[] args = {
                InstallToolsHelper.getDefaultEclipseHome(_proxy)
    };
    // MessageFormat puts the default Eclipse home into the first placeholder of the Yes
    // description.
    yesDesc = MessageFormat.format(yesDesc, args);

    String noBtn = _proxy.getI18nString(_namespace, "InstallEclipseOptionsTask.no.text");
    String noDesc = _proxy.getI18nString(_namespace, "InstallEclipseOptionsTask.eclipse.no");

    MyRadioOptions myOptions = new MyRadioOptions(title, yesBtn, yesDesc, noBtn,
                                                  noDesc);
    JPanel optionPanel = myOptions.buildChoicePanel();
    // The task keeps this button so cacheState can read the user's choice after the panel is
    // built.
    _yesRadioButton = myOptions.getYesRadio();
    JPanel basePane = new JPanel();
    basePane.setLayout(new BoxLayout(basePane, BoxLayout.X_AXIS));
    basePane.add(optionPanel);
    mainPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 12));
    mainPanel.add(basePane);

    _yesRadioButton.requestFocusInWindow();
  }

  /**
   * The previous button was pushed.
   * Override if you want to perform an operation when the previous button is pushed.
   *
   * @return True if the current value are ok or False to stay in the current wizard panel
   */
  public boolean okPrev()
  {
    // The choice is saved even when going back, so a return to this page restores it through
    // doBefore.
    cacheState();
    return true;
  }

  /**
   * The next button was pushed.
   * Override if you want to control what is done when the next button is pushed.
   *
   * @return True if the current value are ok or False to stay in the current wizard panel
   */
  public boolean okNext()
  {
    cacheState();

    // Yes needs no checks, because cacheState has already set the home to the default.
    if (_yesSelected)
    {
      // nothing to check here: the default eclipse home is expected to hold
      // the required eclipse components.
      return true;
    }
    else
    {
      // validations analisys
      String errMsg = null;
      String title = _proxy.getI18nString
          (_namespace
           , "InstallEclipseOptionsTask.vaildation.error.title");

      // The code handles two results, -2 and -1, as errors; any other value goes on to the
      // excluded-feature check.
      int validationResult = InstallToolsHelper.isValidEclipseHome(_eclipseHome,
          _proxy);
      // -2: no eclipse home given
      if (validationResult == -2)
      {
        errMsg = _proxy.getI18nString
            (_namespace
             , "InstallEclipseOptionsTask.eclipse.home.must.be.specified.error.msg");
        _log.error("Eclipse home must be specified.");
        JOptionPane.showMessageDialog(_mainPanel, errMsg, title,
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // -1: eclipse home is invalid
      if (validationResult == -1)
      {
        errMsg = _proxy.getI18nString
            (_namespace
             , "InstallEclipseOptionsTask.eclipse.invalid.home.error.msg");
        // The invalid-home message is given the Eclipse core and WTP feature versions as its two
        // arguments.
        Object[] args =
            {
            InstallToolsHelper.getEclipseCompVersion(
                  "eclipse.core.features.version",
                  _proxy),
            InstallToolsHelper.getEclipseCompVersion(
                  "eclipse.wtp.features.version",
                  _proxy)
        };

        errMsg = MessageFormat.format(errMsg, args);
        _log.error("Eclipse home: " + _eclipseHome + " is invalid.");
        JOptionPane.showMessageDialog(_mainPanel, errMsg, title,
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }

      String exclusiveConflicts = InstallToolsHelper.checkExcludedFeatures(
          _eclipseHome, _proxy);
      // A non-null result names the conflicting features, and it becomes the single argument of
      // the error message.
      if (exclusiveConflicts != null)
      {
        // if the features are exclusive, display an error message
        errMsg = _proxy.getI18nString
            (_namespace
             , "InstallEclipseOptionsTask.eclipse.invalid.home.excluded.error.msg");
        Object[] args =
            {
            exclusiveConflicts
        };
        errMsg = MessageFormat.format(errMsg, args);
        _log.error("Eclipse home: " + _eclipseHome +
                   " is invalid because it contains " + exclusiveConflicts);
        JOptionPane.showMessageDialog(_mainPanel, errMsg, title,
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }

    return true;
  }

  /**
   * set the current value of this panel into the wizard
   */
  private void cacheState()
  {
    // setupMainPanel must already have run, because _yesRadioButton and _eclipseHomeField are only
    // assigned there.
    _yesSelected = _yesRadioButton.isSelected();

    _installEclipseType = _yesSelected ? "kit" :
       "plugin";
    _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE",
                       _installEclipseType);
    _log.debug("Install Eclipse type: " + _installEclipseType);

    // In "kit" mode whatever is typed in the field is ignored and the default home is stored
    // instead.
    if (_installEclipseType.equals("kit"))
    {
      _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(_proxy);
    }
    else
    {
      // The field text is stored as typed, without the trimming that the browse action applies.
      _eclipseHome = _eclipseHomeField.getText();
    }

    _proxy.storeObject(_namespace, "ECLIPSE32_HOME",
                       _eclipseHome);
    _log.debug("Eclipse Home: " + _eclipseHome);
  }

  /**
   * this class provides a GUI for the wizard page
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
    private String _yesDesc = null;
    private String _noDesc = null;
    private int ECLIPSE_HOME_SIZE = 30;

    public MyRadioOptions(String title, String yesString, String yesDescription,
                          String noString, String noDescription)
    {
      _title = title;
      _yesString = yesString;
      _noString = noString;
      _yesDesc = yesDescription;
      _noDesc = noDescription;
    }

    /**
     * Moves focus to whichever radio button is currently selected; it is called when the user
     * clicks an empty area of the grid panel.
     */
    public void gainFocus()
    {
      if (_yesRadioBtn.isSelected())
      {
        _yesRadioBtn.requestFocusInWindow();
      }
      else
      {
        _noRadioBtn.requestFocus();
      }
    }

    public JPanel buildChoicePanel()
    {

      ButtonGroup buttonGroup = new ButtonGroup();
      // Each button's initial state comes from _yesSelected, and the ButtonGroup below keeps the
      // two mutually exclusive.
      _yesRadioBtn = new JRadioButton(_yesString, _yesSelected);
      _noRadioBtn = new JRadioButton(_noString, !_yesSelected);
      MiniFrameBorder border = new MiniFrameBorder(_title);

      JPanel optionsPanel = new JPanel();
      // The border is created either way but is only applied when a title is given.
      if (_title != null)
      {
        optionsPanel.setBorder(border);
      }
      buttonGroup.add(_yesRadioBtn);
      buttonGroup.add(_noRadioBtn);

      int gap = 11;
      _yeslabel = new JLabel(_yesDesc, JLabel.LEFT);
      _yeslabel.setIconTextGap(gap);
      // Clicking a description label selects its radio, so the whole text acts as part of the
      // option.
      _yeslabel.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          _yesRadioBtn.setSelected(true);
          _yesRadioBtn.requestFocus();
        }
      });

      _nolabel = new JLabel(_noDesc, JLabel.LEFT);
      _nolabel.setIconTextGap(gap);
      _nolabel.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          _noRadioBtn.setSelected(true);
          _noRadioBtn.requestFocus();
        }
      });

      optionsPanel.setLayout(new BorderLayout());
      JPanel panel = new JPanel(new GridBagLayout());
      panel.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          gainFocus();
        }
      });
      // Rows 0 to 3 hold the Yes radio, its label, the No radio and its label, each spanning two
      // columns, with labels indented 20 pixels. Row 4 holds the home label, field and browse
      // button in columns 0, 1 and 2.
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 2;
      panel.add(_yesRadioBtn, constraints);
      constraints.gridx = 0;
      constraints.gridy += 1;
      constraints.gridwidth = 2;
      constraints.insets = new Insets(0, 20, 0, 0);
      panel.add(_yeslabel, constraints);

      constraints.anchor = GridBagConstraints.WEST;
      // A 20-pixel top inset separates the No option from the Yes description above it.
      constraints.insets = new Insets(20, 0, 0, 0);
      constraints.gridx = 0;
      constraints.gridy += 1;
      constraints.gridwidth = 2;
      panel.add(_noRadioBtn, constraints);
      constraints.gridx = 0;
      constraints.gridy += 1;
      constraints.gridwidth = 2;
      constraints.insets = new Insets(0, 20, 0, 0);
      panel.add(_nolabel, constraints);

      // the top insets for next panels
      int upGap = 10;

      // Add eclipse home controls (label + text + browse)
      JLabel eclipseHomeLabel = new JLabel(_proxy.getI18nString(_namespace,
          "InstallEclipseOptionsTask.eclipseHome.label.text"), JLabel.LEFT);
      constraints.insets = new Insets(upGap, 20, 0, 0);
      constraints.gridx = 0;
      constraints.gridy += 1;
      constraints.gridwidth = 1;
      panel.add(eclipseHomeLabel, constraints);

      constraints.gridx = 1;
      constraints.gridwidth = 1;
      constraints.insets = new Insets(upGap, 5, 0, 0);

      // Eclipse home field
      if (_eclipseHome != null && _yesSelected == false)
      {
        _eclipseHomeField = new JTextField(_eclipseHome, ECLIPSE_HOME_SIZE);
      }
      else
      {
        _eclipseHomeField = new JTextField(ECLIPSE_HOME_SIZE);
      }
      panel.add(_eclipseHomeField, constraints);

      // Browse button
      constraints.gridx = 2;
      constraints.gridwidth = 1;
      constraints.insets = new Insets(upGap, 5, 0, 0);

      _browseLoc = new JButton(_proxy.getI18nString(_namespace,
          "InstallEclipseOptionsTask.eclipseHome.browse.button.label.text"));
      panel.add(_browseLoc, constraints);

      Action browseAction = new AbstractAction(_proxy.getI18nString(_namespace,
          "InstallEclipseOptionsTask.eclipseHome.browse.button.label.text"))
      {
        public void actionPerformed(ActionEvent e)
        {
          // First of all, select "No"
          _noRadioBtn.setSelected(true);

          JFrame parent = (JFrame) SwingUtilities.getAncestorOfClass(
              JFrame.class, _mainPanel);

          String title = _proxy.getI18nString(_namespace, 
              "InstallEclipseOptionsTask.eclipseHome.chooser.title.text");
          
          // The chooser starts in the working directory when the field is blank, and at the
          // trimmed typed path otherwise.
          File file = new File(".");
          if (!_eclipseHomeField.getText().trim().equals(""))
          {
            file = new File(_eclipseHomeField.getText().trim());
          }

          JFileChooser dlg = new JFileChooser(file);
          dlg.putClientProperty("FileChooser.useSystemIcons", new Boolean(true));
          dlg.setDialogTitle(title);
          dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

          // The field changes only when the user approves a directory; cancelling leaves the typed
          // text as it was.
          if (dlg.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
          {
            _eclipseHomeField.setText(dlg.getSelectedFile().getAbsolutePath());
          }
        }
      };

      // Keep in sync the Eclipse Home text field and the selected radio button
      FocusListener focusListener = new FocusListener()
      {
        public void focusLost(FocusEvent e)
        {
        }

        public void focusGained(FocusEvent e)
        {
          _noRadioBtn.setSelected(true);
        }
      };

      _eclipseHomeField.addFocusListener(focusListener);
      _browseLoc.addFocusListener(focusListener);

      // setAction gives the button the action's name, which is the same label string, and the
      // mnemonic then takes its first character; this needs a non-empty label.
      _browseLoc.setAction(browseAction);
      _browseLoc.setMnemonic(_browseLoc.getText().charAt(0));

      optionsPanel.add(panel);

      // Setting preferred, maximum and minimum to the same 550 by 270 keeps the BoxLayout and
      // FlowLayout around it from resizing the panel.
      int x = 550;
      int y = 270;

      optionsPanel.setPreferredSize(new Dimension(x, y));
      optionsPanel.setMaximumSize(new Dimension(x, y));
      optionsPanel.setMinimumSize(new Dimension(x, y));

      return optionsPanel;

    }

    /**
     * buildChoicePanel must run first, or this returns null.
     */
    public JRadioButton getYesRadio()
    {
      return _yesRadioBtn;
    }

  }

}
