/*
 * Runs a wizard step that asks for the home directory of an external product, checks it with a
 * pluggable helper and saves the result in the controller's object store. doBefore loads the
 * helper class, which defaults to BasicExternalProductHomeHelper, and reuses one instance per
 * class name from a static cache. setupMainPanel builds a message area and a path field with
 * Browse and Reset buttons. The field is prefilled from an earlier selection or from the helper's
 * default. okNext validates the trimmed path and either saves it or shows the helper's error and
 * stays on the step. Building the panel reads _validator, so the helper must be configured first.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JDirectoryChooser;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.BasicExternalProductHomeHelper;
import com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Prompts for the target directory to install the product
 * 
 */
public class ExternalProductHomeChooserTask extends BasicGUITask
    implements ExternalProductHomeChooserTaskProperties
{
  //--------------------------------------------------------------------
  //    CONSTANTS
  //--------------------------------------------------------------------
  public static final String DEFAULT_PROP_PREFIX = "ExternalProductHomeChooserTask";

  //--------------------------------------------------------------------
  //    VARIABLES
  //--------------------------------------------------------------------
  private static Log s_log = LogFactory.getLog(ExternalProductHomeChooserTask.class);

  /**
   * Shared by every instance of this task and keyed by helper class name, so tasks that name the
   * same class get the same helper object; configureValidator resets its proxy, namespace and home
   * dir on each use.
   */
  private static Map _validatorMap = new HashMap();

  //--------------------------------------------------------------------
  //    VARIABLES - IOC PROPERTIES
  //--------------------------------------------------------------------

  private String _validatorClazz;
  /**
   * When null, getObjectStoreKey falls back to a key built from DEFAULT_PROP_PREFIX.
   */
  private String _objectStoreKey;
  /**
   * When null, getI18nPrefix uses DEFAULT_PROP_PREFIX, so text keys start with
   * "ExternalProductHomeChooserTask.".
   */
  private String _i18nTaskPrefix;

  //--------------------------------------------------------------------
  //    VARIABLES - NON IOC PROPERTIES
  //--------------------------------------------------------------------
  private IExternalProductHomeHelper _validator;
  /**
   * The main panel handed in by setupMainPanel, kept as the parent of the error dialog in okNext.
   */
  private JPanel _taskPanel;
  private JTextField _dirTF;

  //--------------------------------------------------------------------
  //    CONSTRUCTORS
  //--------------------------------------------------------------------

  public ExternalProductHomeChooserTask()
  {
  }

  //--------------------------------------------------------------------
  //    ACCESSORS/MUTATORS - IOC PROPERTIES
  //--------------------------------------------------------------------

  public void setValidatorClass(String str)
  {
    // Fully qualified class name that configureValidator instantiates by reflection; it needs an
    // accessible no-arg constructor and must implement IExternalProductHomeHelper.
    _validatorClazz = str;
  }

  public void setObjectStoreKey(String str)
  {
    _objectStoreKey = str;
  }
  public void setI18nTaskPrefix(String aPrefix)
  {
    _i18nTaskPrefix = aPrefix;
  }

  //--------------------------------------------------------------------
  //    IControllerWorker IMPLEMENTATION
  //--------------------------------------------------------------------

  @Override
  public boolean doBefore(IControllerProxy aProxy)
  {
    super.doBefore(aProxy);

    try
    {
      // A null class name selects the basic helper. configureValidator has already logged the
      // failure and asked the proxy to exit before throwing, so only false is returned here.
      configureValidator((_validatorClazz==null)
                         ? BasicExternalProductHomeHelper.class.getName()
                         : _validatorClazz);
    }
    catch (Exception e) {return false;}

    return true;
  }

  @Override
  public boolean okPrev()
  {
    return _okPrev;
  }

  @Override
  public boolean okNext()
  {
    // Input stays disabled while the helper checks the path and is re-enabled on both the success
    // and the error branch.
    _proxy.enableInput(false);

    // Trimming means " /opt/x " is validated and stored as "/opt/x".
    String prodDir = _dirTF.getText().trim();

    _validator.setProductHomeDir(prodDir);

    // Both keys are cleared before validating, so a failed attempt leaves no value from an earlier
    // successful one.
    _proxy.removeObject(_namespace, getObjectStoreKey());
    _proxy.removeObject(_namespace, getSelectedHomeKey());

    if (_validator.isValid())
    {
      // The typed path goes under the ".selection" key so it is shown again if the step is
      // revisited; the helper's derived target directory goes under the main key.
      _proxy.storeObject(_namespace, getSelectedHomeKey(), prodDir);
      _proxy.storeObject(_namespace, getObjectStoreKey(), _validator.getProductTargetDirectory());
      _proxy.enableInput(true);
      return true;
    }
    else
    {
      // The label wraps at 60 so a long helper message spans several lines in the dialog instead
      // of one wide line.
      JLabel label = new JLabel();
      MultiLineLabelUI labelUI = new MultiLineLabelUI();
      labelUI.setWordWrap(60);
      label.setUI(labelUI);
      label.setText(_validator.getErrorMessage());
      JOptionPane.showMessageDialog(_taskPanel,
                                    new Object[] {label},
                                    _proxy.getI18nString(_namespace, "common.error"),
                                    JOptionPane.ERROR_MESSAGE);

      _proxy.enableInput(true);

      // Returning false keeps the wizard on this step so the user can correct the path.
      return false;
    }
  }

  /**
   * Call by BasicGUITask to setup the mainPanel
   */
  @Override
  protected void setupMainPanel(final JPanel mainPanel)
  {
    _taskPanel = mainPanel;

    _taskPanel.setLayout(new GridBagLayout());
    // The message area takes 0.7 of the spare height and the directory panel 0.3; RELATIVE puts
    // the directory panel in the next row.
    _taskPanel.add(createMessagePanel(), new GridBagConstraints(0, 0, 1, 1,
                                                                1.0, 0.7,
                                                                GridBagConstraints.LINE_START,
                                                                GridBagConstraints.BOTH,
                                                                new Insets(10, 10, 10, 10), 0, 0));
    _taskPanel.add(createDirectoryPromptPanel(_taskPanel), new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1,
                                                                                  1.0, 0.3,
                                                                                  GridBagConstraints.PAGE_START,
                                                                                  GridBagConstraints.HORIZONTAL,
                                                                                  new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Returns the panel for prompting
   */
  private JComponent createMessagePanel()
  {
    JPanel msgPanel = new JPanel(new BorderLayout());

    JLabel msgLabel = new JLabel();
    msgLabel.setFont(s_normalFont);
    MultiLineLabelUI labelUI = new MultiLineLabelUI();
    msgLabel.setUI(labelUI);
    msgLabel.setHorizontalAlignment(JLabel.LEADING);
    // With the default prefix the key is "ExternalProductHomeChooserTask.gui.msgPanel.text".
    msgLabel.setText(_proxy.getI18nString(_namespace, getI18nPrefix() + ".gui.msgPanel.text"));

    msgPanel.add(msgLabel, BorderLayout.CENTER);

    return msgPanel;
  }

  /**
   * Returns the directory prompt panel
   */
  private JComponent createDirectoryPromptPanel(final JPanel aParent)
  {
    _dirTF = new JTextField();
    // Next is enabled only while the field has text. The untrimmed length is tested, so a field of
    // only spaces enables Next, and okNext then passes an empty string to the helper.
    _dirTF.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        _proxy.enableNext(e.getDocument().getLength() > 0);
      }

      public void removeUpdate(DocumentEvent e)
      {
        _proxy.enableNext(e.getDocument().getLength() > 0);
      }

      public void changedUpdate(DocumentEvent e)
      {
        _proxy.enableNext(e.getDocument().getLength() > 0);
      }
    });

    _dirTF.setFont(s_normalFont);
    // A stored earlier selection wins over the helper's default. When the resulting text is
    // non-empty, setText fires insertUpdate, which enables Next.
    String prodDir = (String) _proxy.retrieveObject(_namespace, getSelectedHomeKey());
    _dirTF.setText( (prodDir == null) ? _validator.getDefaultHomeLocation() : prodDir);

    // Button to inovke the directory chooser
    JButton browseButton = new JButton(_proxy.getI18nString(_namespace, "common.button.browse.text"));
    // The mnemonic is the first character of the localized mnemonic string.
    browseButton.setMnemonic(_proxy.getI18nString(_namespace, "common.button.browse.mnemonic").charAt(0));
    browseButton.setToolTipText(_proxy.getI18nString(_namespace, "common.button.browse.tooltip"));
    browseButton.addActionListener(new ActionListener()
    {
      // The chooser is created once per button and reused, so it keeps its state between clicks.
      JDirectoryChooser _dirChooser = new JDirectoryChooser();

      public void actionPerformed(ActionEvent e)
      {
        // The enclosing JFrame owns the chooser dialog; getAncestorOfClass gives null if the panel
        // has no JFrame ancestor.
        JFrame parentFrame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, aParent);
        // The current field text, trimmed, becomes the chooser's starting directory.
        File file = new File(_dirTF.getText().trim());
        _dirChooser.setCurrentDirectory(file);
        String dirChooserTitle = _proxy.getI18nString(_namespace, getI18nPrefix() + ".gui.filechooser.title");
        // Only an approved choice replaces the text. Cancelling leaves the field as it was.
        if (_dirChooser.showDialog(parentFrame, dirChooserTitle) ==
            JDirectoryChooser.APPROVE_OPTION)
          _dirTF.setText(_dirChooser.getSelectedFile().toString());
      }
    });

    // Button to reset the target directory to default setting
    JButton resetButton = new JButton(_proxy.getI18nString(_namespace, "common.button.reset.text"));
    resetButton.setMnemonic(_proxy.getI18nString(_namespace, "common.button.reset.mnemonic").charAt(0));
    resetButton.setToolTipText(_proxy.getI18nString(_namespace, "common.button.reset.tooltip"));
    resetButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Setting the text fires the document listener, so Next is updated to match the default.
        _dirTF.setText(_validator.getDefaultHomeLocation());
      }
    });

    // Gives both buttons the same size so they line up regardless of label length.
    GUIUtilities.sameSizeButtons(new JButton[] { browseButton, resetButton });

    JPanel dirPanel = new JPanel(new GridBagLayout());
    dirPanel.setBorder(GUIUtilities.makeTitledBorder(
        _proxy.getI18nString(_namespace, getI18nPrefix() + ".gui.dirPanel.border.text"),
        null));
    // The field spans three columns of row 0 with 10 pixels below it; the buttons share row 1,
    // with Reset 15 pixels right of Browse.
    dirPanel.add(_dirTF, new GridBagConstraints(0, 0, 3, 1,
                                                0.1, 0.0,
                                                GridBagConstraints.WEST,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(0, 0, 10, 0),
                                                0, 0));
    dirPanel.add(browseButton, new GridBagConstraints(0, 1,
                                                      1, 1,
                                                      0.0, 0.1,
                                                      GridBagConstraints.WEST,
                                                      GridBagConstraints.NONE,
                                                      new Insets(0, 0, 0, 0),
                                                      0, 0));
    dirPanel.add(resetButton, new GridBagConstraints(1, 1,
                                                     1, 1,
                                                     0.0, 0.1,
                                                     GridBagConstraints.EAST,
                                                     GridBagConstraints.NONE,
                                                     new Insets(0, 15, 0, 0),
                                                     0, 0));

    return dirPanel;
  }
  private String getI18nPrefix()
  {
    return ((_i18nTaskPrefix == null) ? DEFAULT_PROP_PREFIX : _i18nTaskPrefix);
  }

  // Validator objects are cached by class name
  private void configureValidator(String aClazzName) throws Exception
  {
    // Cache hit: the existing helper is reused and only reconfigured below.
    _validator = (IExternalProductHomeHelper) _validatorMap.get(aClazzName);

    if (_validator == null)
    {
      try
      {
        Class vClass = Class.forName(aClazzName);
        // Class.newInstance calls the no-arg constructor; a missing class, wrong type or
        // constructor failure lands in the catch.
        _validator = (IExternalProductHomeHelper) vClass.newInstance();
      }
      catch (Exception e)
      {
        // The failure is logged and the proxy is told to exit with code -1. The exception is then
        // rethrown, so doBefore returns false; nothing is cached for a class that failed.
        s_log.fatal(e.getMessage(), e);
        _proxy.goExit(e.toString(), -1, false);
        throw e;
      }

      // The new helper is cached only after it was created and cast successfully.
      _validatorMap.put(aClazzName, _validator);
    }

    // The helper may be shared, so proxy and namespace are set again on every use, and the home
    // dir is cleared so no path from a previous use remains.
    _validator.setProxy(_proxy);
    _validator.setNamespace(_namespace);
    _validator.setProductHomeDir(null);
  }

  /**
   * Returns the default Object Store Key, unless the
   * uer configures another via IOC
   */
  private String getObjectStoreKey()
  {
    // No separator is added, so the default key is "ExternalProductHomeChooserTaskproduct.dir".
    return (_objectStoreKey == null) ? DEFAULT_PROP_PREFIX + "product.dir"
                                     : _objectStoreKey;
  }

  /**
   * Returns the key to store the user selection to the object store
   */
  private String getSelectedHomeKey()
  {
    // For the default key this gives "ExternalProductHomeChooserTaskproduct.dir.selection", which
    // holds the raw user entry.
    return getObjectStoreKey() + ".selection";
  }
}
