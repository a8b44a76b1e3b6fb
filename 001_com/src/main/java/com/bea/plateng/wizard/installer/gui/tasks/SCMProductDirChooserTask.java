package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JDirectoryChooser;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.ProductDirHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SCMProductDirChooserTask extends AbstractGUITask
{
  /**
   **  Stores text for scm install dir
   */
  private JTextField _dirInput = null;

  /**
   * A non-null value switches the page to confirm mode: no text field or buttons are built and
   * okNext accepts without validation.
   */
  private String _installedDir;
  /**
   * Built in doBefore as BEAHOME + separator + "wles42-scm", e.g. "/bea" gives "/bea/wles42-scm";
   * used for the initial field text, the Reset button and to restore SCM_INSTALL_DIR after a
   * failed okNext.
   */
  private String _defaultDir;

  /**
   *  JButton for resetting the install location
   *  to the default directory
   */
  private JButton _resetButton = null;

  /**
   *  JButton to launch the JDirectoryChooser window
   */
  private JButton _browseButton = null;

  /**
   **  Flag used to see if we should go previous
   */
  private boolean _goPrevious = false;

  /**
   * Assigned only in setupUI, so until then the frame lookup has no component and dialogs get a
   * null parent.
   */
  private BasicGUITaskPanel _taskPanel;

  /**
   **  Stores value of directory location key
   */
  private static final String SAVEDDIR = "SCMCHOOSER_SCMDIR_BUFFER";

  /**
   **  Executes when next is pressed
   */
  public int execute()
  {
    // Set next and previous flags
    _okNext = false;
    _okPrev = true;

    if (_goPrevious)
    {
      return goPrevious();
    }
    return 0;
  }

  /**
   * Shows the text in a modal dialog wrapped by MultiLineLabelUI, then marks the task to step
   * back.
   */
  private void onError(String  text)
  {
    // get frame of this component
    JFrame  frame = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _taskPanel);

    // create label containing text
    JLabel msgLabel = new JLabel();
    MultiLineLabelUI labelUI = new MultiLineLabelUI();
    labelUI.setWordWrap(60);
    msgLabel.setUI(labelUI);
    msgLabel.setText(text);

    // show a modal dialog to signal error
    JOptionPane.showMessageDialog(frame,
                                  new Object[] { msgLabel },
                                  _proxy.getI18nString(_namespace,
                                                       "common.error"),
                                  JOptionPane.ERROR_MESSAGE);

    // Set after the modal dialog closes, so setupUI builds no panel and execute() steps back
    // instead of showing this page.
    _goPrevious = true;
  }

  public boolean doBefore(IControllerProxy context)
  {
    // run super routine
    super.doBefore(context);

    BEAHomeTarget target = (BEAHomeTarget) context.retrieveObject(_namespace,
            "BEAHOME_TARGET");

    File scmDir = null;

    // mode 2 or a partial install requires an existing SCM directory
    if ((target.getMode() == BEAHomeTarget.Mode.UPGRADE) || (target.isPartiallyInstalled()))
    {
      if (scmDir == null)
      {
        // error out!
        String tmpStr = _proxy.subI18nString(_namespace, "SCMProductDirChooserTask.dialog.notExisted");
        onError(tmpStr);

        // Returns true even on error; the step back is driven by the _goPrevious flag that onError
        // set.
        return true;
      }
    }

    if (scmDir != null)
    {
      _installedDir = scmDir.getAbsolutePath();

      // This takes care of the case where someone comes back and goes through
      // the wizard again. We check to see if the key is already set and
      // replace it here with the new directory if necessary.
      _proxy.storeObject(_namespace, "SCM_INSTALL_DIR", _installedDir);

      //Get needed space information for box
      ProductDirHelper.getRequiredSpace(_proxy, _namespace);
    }

    // init default dir
    _defaultDir = _proxy.getString(_namespace, "BEAHOME")
            + File.separatorChar + "wles42-scm";

    return true;
  }

  /**
   **  Executes before next is actually pressed
   */
  public boolean okNext()
  {
    // Disable button to prevent double click
    if (_dirInput != null)
    {
      // Inputs are disabled before validation and directory creation so they cannot change
      // mid-check; they are re-enabled only on failure.
      _dirInput.setEnabled(false);
    }
    if (_resetButton != null)
    {
      _resetButton.setEnabled(false);
    }
    if (_browseButton != null)
    {
      _browseButton.setEnabled(false);
    }

    // If there is already an install, simply return true
    if (_installedDir != null)
    {
      // Confirm mode: the SCM_INSTALL_DIR stored in doBefore is kept and nothing is validated.
      return true;
    }

    // The wizard buttons stay disabled until validation finishes; every failure path re-enables
    // them below.
    _proxy.enablePrevious(false);
    _proxy.enableNext(false);

    // _dirInput exists here because setupUI builds it whenever _installedDir is null, which holds
    // past the return above.
    String dirPath = _dirInput.getText();
    // Only the File is built from the trimmed text; validate() and SAVEDDIR receive the raw text,
    // so " /opt/scm " is stored under SCM_INSTALL_DIR as "/opt/scm" but validated and saved with
    // its spaces.
    File dir = new File(dirPath.trim());

    // Stored before validation so the key always holds the candidate; every failure path sets it
    // back to _defaultDir below.
    _proxy.storeObject(_namespace, "SCM_INSTALL_DIR",
            dir.toString());

    // A null result means the path passed; otherwise it is the message shown in the dialog.
    String errMsg = ProductDirHelper.validate(dirPath, _proxy, _namespace);

    if (errMsg == null)
    {
      // The current directory does already exist
      if (dir.exists())
      {
        // Save the directory name for later use
        _proxy.storeObject(_namespace, SAVEDDIR, dirPath);
        _okNext = true;
        return true;
      }
      else
      {
        // Creates missing parent directories too; false covers both a failed create and a path
        // that could not be made.
        if (dir.mkdirs())
        {
          // Directories created here are deleted when the JVM exits, which for a directory only
          // succeeds if it is then empty.
          dir.deleteOnExit();

          // Save the directory name for later use
          _proxy.storeObject(_namespace, SAVEDDIR, dirPath);
          _okNext = true;
          return true;
        }
        else
        {
          StringBuffer errorText = new StringBuffer();
          errorText.append(_proxy.getI18nString(_namespace,
                                                "common.error.directory.create"));
          // Message reads as "<localized text>: [<path as typed>]".
          errorText.append(": [").append(dirPath).append("]");
          errMsg = errorText.toString();
        }
      }
    }

    // error out!
    JFrame  frame = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _taskPanel);
    // Reached from both a validation failure and a failed mkdirs.
    JOptionPane.showMessageDialog(frame,
                                  errMsg,
                                  _proxy.getI18nString(_namespace,
                                                       "common.error"),
                                  JOptionPane.ERROR_MESSAGE);

    _proxy.enablePrevious(true);
    _proxy.enableNext(true);

    // reset install dir
    _proxy.storeObject(_namespace, "SCM_INSTALL_DIR", _defaultDir);

    // Enable button again in case of error
    if (_dirInput != null)
    {
      _dirInput.setEnabled(true);
    }
    if (_resetButton != null)
    {
      _resetButton.setEnabled(true);
    }
    if (_browseButton != null)
    {
      _browseButton.setEnabled(true);
    }

    return false;
  }

  /**
   **  Builds the ui
   */
  public JPanel setupUI(JPanel panel)
  {
    // If we're going previous, don't build the gui
    if (_goPrevious)
    {
      return null;
    }

    // set text
    String title = _proxy.subI18nString(_namespace, "SCMProductDirChooserTask.panel.title.choose.text");
    String instruction1 = _proxy.subI18nString(_namespace, "SCMProductDirChooserTask.panel.instruction1.choose.text");

    if (_installedDir != null)
    {
      title = _proxy.subI18nString(_namespace, "SCMProductDirChooserTask.panel.title.confirm.text");
      instruction1 = _proxy.subI18nString(_namespace, "SCMProductDirChooserTask.panel.instruction1.confirm.text");
    }

    _taskPanel = new BasicGUITaskPanel(title);
    _taskPanel.setInstruction1(instruction1);
    _taskPanel.setInstruction2(_proxy.subI18nString(_namespace, "SCMProductDirChooserTask.panel.instruction2.text"));
    JPanel panelMain = _taskPanel.getMainPanel();

    panelMain.setLayout(new GridBagLayout());

    // Build BEAHOME Label
    JLabel beaHomeLabel = new JLabel(_proxy.getString(_namespace, "BEAHOME"));
    beaHomeLabel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.getI18nString(_namespace, "SCMProductDirChooserTask.border.beahome.text"), null));
    panelMain.add(beaHomeLabel, new GridBagConstraints(0, 0, 1, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // Only set up if there isn't already an install
    if (_installedDir == null)
    {
      //set up panel containing GridBagLayout: directories
      //and options
      JPanel scmDirPanel = new JPanel(new GridBagLayout());
      scmDirPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.getI18nString(_namespace, "SCMProductDirChooserTask.border.dir.text"), null));

      // Check if there is a directory name that we saved already
      String savedDirName = (String)_proxy.retrieveObject(_namespace,
                            SAVEDDIR);
      // A blank or whitespace-only saved value falls back to _defaultDir.
      if ((savedDirName != null) && (savedDirName.trim().length() != 0))
      {
        // If there is, put it in the product directory JTextField
        _dirInput = new JTextField(savedDirName);
      }
      else
      {
        _dirInput = new JTextField(_defaultDir);
      }

      //Listen for input
      _dirInput.getDocument().addDocumentListener(new DocumentListener()
      {
        // Next is enabled while the field holds at least one character; whitespace counts, so " "
        // enables Next and is left to validate() to reject.
        public void insertUpdate(DocumentEvent e)
        {
          // Enable next button when we have input
          _proxy.enableNext(e.getDocument().getLength() > 0);
        }

        public void removeUpdate(DocumentEvent e)
        {
          // Enable next button when we have input
          _proxy.enableNext(e.getDocument().getLength() > 0);
        }

        public void changedUpdate(DocumentEvent e)
        {
          // Enable next button when we have input
          _proxy.enableNext(e.getDocument().getLength() > 0);
        }
      });

      //Set up GUI
      scmDirPanel.add(_dirInput, new GridBagConstraints(0, 0, 3, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));

      //Set reset and browse buttons
      _resetButton = createResetButton();
      _browseButton = createBrowseButton();
      GUIUtilities.sameSizeButtons(new JButton[] { _resetButton,
                                                   _browseButton });
      // Add buttons
      scmDirPanel.add(_browseButton, new GridBagConstraints(0, 1, 1, 1, 0, 0.1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      scmDirPanel.add(_resetButton, new GridBagConstraints(1, 1, 1, 1, 0, 0.1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));

      // Add all the parts
      panelMain.add(scmDirPanel, new GridBagConstraints(0, 1, 1, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 0, 0, 0), 0, 0));
    }
    else
    {
      // show the existing SCM Product dir
      JLabel prodDirLabel = new JLabel(_installedDir);
      prodDirLabel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.getI18nString(_namespace, "SCMProductDirChooserTask.border.dir.text"), null));
      panelMain.add(prodDirLabel, new GridBagConstraints(0, 1, 1, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 0, 0, 0), 0, 0));

      if (_proxy.getString(_namespace, "install.type").equals("MAINT"))
      {
        // Add a warning for maintenance installs
        JLabel upgradeInstruction = new JLabel();
        MultiLineLabelUI labelUI = new MultiLineLabelUI();
        labelUI.setWordWrap(80);
        upgradeInstruction.setUI(labelUI);
        upgradeInstruction.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        upgradeInstruction.setText(_proxy.subI18nString(_namespace, "SCMProductDirChooserTask.dialog.upgrade.text"));

        panelMain.add(upgradeInstruction, new GridBagConstraints(0, 2, 1, 1, 0.1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 0, 0, 0), 0, 0));
      }
    }

    // Both buttons are enabled on every build, in choose and confirm mode alike.
    _proxy.enablePrevious(true);
    _proxy.enableNext(true);

    return _taskPanel;
  }

  /**
   **  Creates the Browse Button which launches the
   **  JDirectoryChooser window when pressed
   */
  private JButton createBrowseButton()
  {
    // Create Button Action
    Action browseAction = new AbstractAction(_proxy.getI18nString(_namespace,
                                             "common.button.browse.text"))
    {
      public void actionPerformed(ActionEvent event) {
        // get frame of this component
        JFrame frame = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _taskPanel);

        // Get title to display for the JDirectoryChooser popup
        String directoryChooserTitle = _proxy.getI18nString(_namespace,
                                       "SCMProductDirChooserTask.dirchooser.title.text");

        // Get default directory from directory location text field
        File defaultDir = new File(_dirInput.getText().trim());

        // Set up current directory
        JDirectoryChooser dlg = new JDirectoryChooser();
        dlg.setCurrentDirectory(defaultDir);

        // Show dialog and check for selection
        int succeeded = dlg.showDialog(frame, directoryChooserTitle);
        // Cancel leaves the field unchanged; a selection replaces the text and fires the document
        // listener.
        if (succeeded == JDirectoryChooser.APPROVE_OPTION)
          _dirInput.setText(dlg.getSelectedFile().toString());
      }
    };

    // Create Browse Button from Button Action
    JButton browseButton = new JButton(browseAction);

    //Set mnemonic and tooltip
    browseButton.setMnemonic(_proxy.getI18nString(_namespace,
                             "common.button.browse.mnemonic").charAt(0));
    browseButton.setToolTipText(_proxy.getI18nString(_namespace,
            "common.button.browse.tooltip"));

    return browseButton;
  }

  /**
   **  Creates the reset button to reset the install
   **  location to the default directory
   */
  private JButton createResetButton()
  {
    //Create the reset action
    Action resetAction = new AbstractAction(_proxy.getI18nString(_namespace,
                                            "common.button.reset.text"))
    {
      public void actionPerformed(ActionEvent event){
      // Setting the text fires the document listener, which re-enables Next when _defaultDir is
      // non-empty.
      _dirInput.setText(_defaultDir);
      }
    };

    //Create the reset button
    JButton resetButton = new JButton(resetAction);
    resetButton.setMnemonic(_proxy.getI18nString(_namespace,
                            "common.button.reset.mnemonic").charAt(0));
    resetButton.setToolTipText(_proxy.getI18nString(_namespace,
                               "common.button.reset.tooltip"));

    return resetButton;
  }
}
