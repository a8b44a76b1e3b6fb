package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.GridLayout;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Helps build and execute JAVA GUI.  It provides one or more input fields
 * and optionally a pull down menu.  The panel layout is a grid with 2 columns and a varying
 * number of rows, which depends on how many inputs and/or a combo box are
 * requested.
 */
public class InputFieldComboBoxGUITask
extends BasicGUITask
implements InputFieldComboBoxGUITaskProperties {

    /**
     * Column count for each JTextField, which sets its preferred width. GridLayout still stretches
     * the cell.
     */
    public static final int DEFAULT_TEXTFIELD_SIZE = 5;

    /* mechanisms for requiring the user to enter the properties */
    protected JTextField _inputField1 = null;
    /**
     * Fields 2 and 3 and the combo box stay null unless their storage key is set. setupMainPanel
     * always creates field 1.
     */
    protected JTextField _inputField2 = null;
    protected JTextField _inputField3 = null;
    protected JComboBox  _comboBox    = null;

    protected String     _prompt1        = null;
    protected String     _prompt2        = null;
    protected String     _prompt3        = null;
    protected String     _prompt4        = null;
    protected String     _storageKey1    = null;
    protected String     _storageKey2    = null;
    protected String     _storageKey3    = null;
    protected String     _storageKey4    = null;
    protected String     _defaultValue1  = null;
    protected String     _defaultValue2  = null;
    protected String     _defaultValue3  = null;
    protected String     _defaultValue4  = null;
    protected boolean    _defaultValue1FromObjectStore  = false;
    protected boolean    _defaultValue2FromObjectStore  = false;
    protected boolean    _defaultValue3FromObjectStore  = false;
    protected boolean    _defaultValue4FromObjectStore  = false;
    /**
     * These take the constants from InputFieldComboBoxGUITaskProperties. 0 or any other value only
     * checks that the field is not empty.
     */
    protected int        _validateType1  = 0;
    protected int        _validateType2  = 0;
    protected int        _validateType3  = 0;
    protected int        _validateType4  = 0;

    /**
     * Error keys and focus target from the last failed validateTextField call. okNext reads them
     * to show the dialog.
     */
    private String _errorMsg = null;
    private String _errorTitle = null;
    private JComponent _errorComponent;
    /**
     * The whole text must be one or more ASCII letters, digits or underscores. "my_host1" passes
     * and "my-host" fails.
     */
    private static final String QN_pattern = "[a-zA-Z_0-9]+";
    /**
     * One matcher is shared by all calls and instances. It is reset with the text before each use.
     */
    private static final Matcher QN_matcher = Pattern.compile(QN_pattern).matcher("");

    /**
     * @param prompt1 The _prompt1 to set.
     */
    public void setPrompt1(String prompt1) {
        _prompt1 = prompt1;
    }

    /**
     * @param prompt2 The _prompt2 to set.
     */
    public void setPrompt2(String prompt2) {
        _prompt2 = prompt2;
    }

    /**
     * @param prompt3 The _prompt3 to set.
     */
    public void setPrompt3(String prompt3) {
        _prompt3 = prompt3;
    }

    /**
     * @param prompt4 The _prompt4 to set.
     */
    public void setPrompt4(String prompt4) {
        _prompt4 = prompt4;
    }

    /**
     * @param defaultValue1 The _defaultValue1 to set.
     */
    public void setDefaultValue1(String defaultValue1) {
        _defaultValue1 = defaultValue1;
    }

    /**
      * @param from  "true" means the default displayed for this field will be
      * retrieved from the object store, otherwise its first Internationalizationed.
      */
     public void setDefaultValue1FromObjectStore(String from) {
         _defaultValue1FromObjectStore = StringUtil.isTrueOrYes(from);
     }

    /**
     * @param defaultValue2 The _defaultValue2 to set.
     */
    public void setDefaultValue2(String defaultValue2) {
        _defaultValue2 = defaultValue2;
    }

    /**
     * @param from  "true" means the default displayed for this field will be
     * retrieved from the object store, otherwise its first Internationalizationed.
     */
     public void setDefaultValue2FromObjectStore(String from) {
         _defaultValue2FromObjectStore = StringUtil.isTrueOrYes(from);
     }

     /**
     * @param defaultValue3 The _defaultValue3 to set.
      */
    public void setDefaultValue3(String defaultValue3) {
        _defaultValue3 = defaultValue3;
    }

    /**
         * @param from  "true" means the default displayed for this field will be
         * retrieved from the object store, otherwise its first Internationalizationed.
         */
         public void setDefaultValue3FromObjectStore(String from) {
             _defaultValue3FromObjectStore = StringUtil.isTrueOrYes(from);
         }

         /**
     * @param defaultValue4 The _defaultValue4 to set.
     */
    public void setDefaultValue4(String defaultValue4) {
        _defaultValue4 = defaultValue4;
    }

    /**
     * @param from  "true" means the default displayed for this field will be
     * retrieved from the object store, otherwise its first Internationalizationed.
     */
     public void setDefaultValue4FromObjectStore(String from) {
         _defaultValue4FromObjectStore = StringUtil.isTrueOrYes(from);
     }

    /**
     * @param storageKey1 The storage key to set
     */
    public void setStorageKey1(String storageKey1) {
        _storageKey1 = storageKey1;
    }

    /**
     * @param storageKey2 The storage key to set
     */
    public void setStorageKey2(String storageKey2) {
        _storageKey2 = storageKey2;
    }
    
    /**
     * @param storageKey3 The storage key to set
     */
    public void setStorageKey3(String storageKey3) {
        _storageKey3 = storageKey3;
    }

    /**
     * @param storageKey4 The storage key to set
     */
    public void setStorageKey4(String storageKey4) {
        _storageKey4 = storageKey4;
    }

    /**
     * Integer.parseInt throws NumberFormatException on non-numeric input. Unlike
     * DisplayDialogTask.setWrap, the error is not caught here.
     */
    public void setValidateType1(String validateKey) {
        _validateType1 = Integer.parseInt(validateKey);
    }

    public void setValidateType2(String validateKey) {
        _validateType2 = Integer.parseInt(validateKey);
    }

    public void setValidateType3(String validateKey) {
        _validateType3 = Integer.parseInt(validateKey);
    }

    public void setValidateType4(String validateKey) {
        _validateType4 = Integer.parseInt(validateKey);
    }

    public int execute() {
        //set focus
        if("".equals(_inputField1.getText().trim())){
            _inputField1.requestFocus();
        }else if(_inputField2 != null && "".equals(_inputField2.getText().trim())){
            _inputField2.requestFocus();
        }else if(_inputField3 != null && "".equals(_inputField3.getText().trim())){
            _inputField3.requestFocus();
        }else if(_comboBox != null && "".equals(_comboBox.getSelectedItem())){
            _comboBox.requestFocus();
        }else{
            _inputField1.requestFocus();
        }
        // Only going back is allowed here. _okNext is set in okNext after validation passes.
        _okPrev = true;
        return 0;
    }

    /**
     * This method builds a JAVA GUI/JPanel with a jlable/jtextfield pair,
     * a jlabel/jcombobox pair, based on input.
     *
     * During this process the defaults for jtextfield pair and jcombobox
     * pair are demonstrated.
     *
     * @param mainPanel Must be passed non-null or an excpetion will be thrown.
     */
    public void setupMainPanel(JPanel mainPanel) {
        String value="";
        // A stored value wins. The default is used only when the store returns "". The
        // FromObjectStore flag decides whether the default goes through substitute or is looked up
        // as an i18n key.
        value = _proxy.getString(_namespace, _storageKey1);
        if("".equals(value)){
            value = (_defaultValue1FromObjectStore) ? _proxy.substitute(_namespace, _defaultValue1) :
                                                    _proxy.getI18nString(_namespace,_defaultValue1);
        }
        _inputField1 = new JTextField(DEFAULT_TEXTFIELD_SIZE);
        _inputField1.setText(value);

        // A field exists only when its storage key is set. A prompt or default alone does not
        // create it.
        if(_storageKey2 != null){
            value = _proxy.getString(_namespace, _storageKey2);
            if("".equals(value)){
                value = (_defaultValue2FromObjectStore) ? _proxy.substitute(_namespace, _defaultValue2) :
                                                        _proxy.getI18nString(_namespace,_defaultValue2);
            }
            _inputField2 = new JTextField(DEFAULT_TEXTFIELD_SIZE);
            _inputField2.setText(value);
        }

        if(_storageKey3 != null){
            value = _proxy.getString(_namespace, _storageKey3);
            if("".equals(value)){
                value = (_defaultValue3FromObjectStore) ? _proxy.substitute(_namespace, _defaultValue3) :
                                                        _proxy.getI18nString(_namespace,_defaultValue3);
            }
            _inputField3 = new JTextField(DEFAULT_TEXTFIELD_SIZE);
            _inputField3.setText(value);
        }

        if(_storageKey4 != null){
            value = _proxy.getString(_namespace, _storageKey4);
            if("".equals(value)){
                value = (_defaultValue4FromObjectStore) ? _proxy.substitute(_namespace, _defaultValue4) :
                                                        _proxy.getI18nString(_namespace,_defaultValue4);
            }
            // Comma-separated choices, and the first one is selected. "a,b,c" gives three items.
            // Items are not trimmed, so "a, b" gives " b". split drops trailing empties, so "a,b,"
            // gives two items.
            _comboBox = new JComboBox(value.split(","));
        }

        // One row per field or combo box present, with 2 columns for label and input and gaps of 5
        // px across and 15 px down. Keys 1, 2 and 4 set give 3 rows.
        int rows = 1;
        if(_inputField2 != null) rows++;
        if(_inputField3 != null) rows++;
        if(_comboBox != null) rows++;
        GridLayout gridLayout = new GridLayout(rows,2,5,15);
        JPanel panel = new JPanel(gridLayout);

        // Each label is added just before its component, so every pair fills one row.
        JLabel promptLabel1 = new JLabel(_proxy.getI18nString(_namespace,_prompt1));
        promptLabel1.setHorizontalTextPosition(JLabel.TRAILING);
        promptLabel1.setLabelFor(_inputField1);
        panel.add(promptLabel1);
        panel.add(_inputField1);

        if(_inputField2 != null){
            JLabel promptLabel2 = new JLabel(_proxy.getI18nString(_namespace,_prompt2));
            promptLabel2.setLabelFor(_inputField2);
            panel.add(promptLabel2);
            panel.add(_inputField2);
        }
        if(_inputField3 != null){
            JLabel promptLabel3 = new JLabel(_proxy.getI18nString(_namespace,_prompt3));
            promptLabel3.setLabelFor(_inputField3);
            panel.add(promptLabel3);
            panel.add(_inputField3);
        }

        if(_comboBox != null) {
            JLabel promptLabel4 = new JLabel(_proxy.getI18nString(_namespace,_prompt4));
            promptLabel4.setLabelFor(_comboBox);
            panel.add(promptLabel4);
            panel.add(_comboBox);
        }

        mainPanel.add(panel);
    }

    /**
     * Checks for valid input based on validation type of each jtextfield, then
     * calls super.okNext().
     */
    public boolean okNext() {
        // Checks stop at the first failing field, so the stored error refers to that field. The
        // combo box fails only if it exists and has no selection. On failure _okNext is left as
        // is, and super.okNext() decides.
        if(    this.validateTextField(_validateType1, _inputField1)
            && this.validateTextField(_validateType2, _inputField2)
            && this.validateTextField(_validateType3, _inputField3)
            && this.validateComboBox() ) {
            LogFactory.getLog(InputFieldComboBoxGUITask.class).debug("EVERYTHING HAS RETURNED TRUE.....THATS STRANGE");
            _okNext = true;
        }else {
            showError(_errorComponent, _errorMsg, _errorTitle);
        }
        return super.okNext();
    }

    private boolean validateComboBox() {
        if(_comboBox != null && _comboBox.getSelectedItem() == null) {
            _errorMsg = "InputFieldComboBoxGUITask.dialog.missingValue.text";
            _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
            _errorComponent = _comboBox;
            return false;
        }
        return true;
    }

    /**
     * All the validation checks per field such as: empty, numeric, url, port in use,
     * alphanumeric plus underscore.
     *
     * @param validationType Enum for what type of validation to perform on the input.
     * @param comp JTextField against one wants to check.
     *
     * @return True if input validates, otherwise false.
     */
    public boolean validateTextField(int validationType, JTextField comp) {
        // Absent fields pass, so unused slots never block navigation.
        if(comp == null) return true;

        String text = comp.getText();
        //check for proper input
        if("".equals(text.trim())) {
            _errorMsg = "InputFieldComboBoxGUITask.dialog.missingValue.text";
            _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
            _errorComponent = comp;
            return false;
        }

        switch (validationType) {
            case NUMERIC_VALIDATION_TYPE: try {
                                              // The text is not trimmed before parsing, so " 42"
                                              // is rejected even though it is not blank.
                                              Integer.parseInt(text);
                                          }catch (NumberFormatException ne) {
                                              _errorMsg = "InputFieldComboBoxGUITask.dialog.invalid.number.text";
                                              _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
                                              _errorComponent = comp;
                                              return false;
                                          }
                                          return true;
            case URL_VALIDATION_TYPE: try {
                                            // Checks URL syntax and a known protocol only. No
                                            // connection is made.
                                            new URL(text);
                                      } catch (MalformedURLException ne) {
                                          _errorMsg = "InputFieldComboBoxGUITask.dialog.invalid.number.text";
                                          _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
                                          _errorComponent = comp;
                                          return false;
                                      }
                                      return true;
            case PORT_IN_USE: {
                                  int port = -1;
                                  try {
                                      port = Integer.parseInt(text);
                                  }catch (NumberFormatException ne) {
                                      _errorMsg = "InputFieldComboBoxGUITask.dialog.invalid.number.text";
                                      _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
                                      _errorComponent = comp;
                                      return false;
                                  }
                                  String localAddr;
			                      try {
			                          // Binds to the canonical local host name. Falls back to
			                          // "localhost" if the host cannot be resolved.
			                          localAddr = InetAddress.getLocalHost().getCanonicalHostName();
			                      } catch( UnknownHostException ex ) {
			                          localAddr = "localhost";
			                      }

                                  try{
                                      // Valid range is 1 to 65535. Zero is rejected.
                                      if(port <= 0 || port > 65535) {
                                          _errorMsg = "InputFieldComboBoxGUITask.dialog.invalid.port.number.text";
                                          _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
                                          _errorComponent = comp;
                                          return false;
                                      } else {
                                          // a successful bind means the port is free
                                          ServerSocket ss = new ServerSocket();
                                          try {
                                              InetSocketAddress isa = new InetSocketAddress(localAddr, port);
                                              ss.bind(isa);
                                          } finally {
                                              ss.close();
                                          }
                                      }
                                  }catch(IOException ioe){
                                      _errorMsg = "InputFieldComboBoxGUITask.dialog.used.port.number.text";
                                      _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
                                      _errorComponent = comp;
                                      return false;
                                  }
              }
                              return true;
            case ALPHANUMERIC_PLUS_UNDERSCORE: {
                                  QN_matcher.reset(text);
                                  if(!QN_matcher.matches()) {
                                      _errorMsg = "InputFieldComboBoxGUITask.dialog.invalid.alphanumeric.text";
                                      _errorTitle = "InputFieldComboBoxGUITask.dialog.missingValue.title";
                                      _errorComponent = comp;
                                      return false;
                                  }
                              }
                              return true;
            default:  return true;
        }
    }

    /**
     * To show error message.
     *
     * @param errorComponent Component to set focus on when error dialog is dismissed
     * @param errorMsg Internationationalized key for the error message
     * @param errorTitle Internationationalized key for the error title
     */
    public void showError(JComponent errorComponent, String errorMsg, String errorTitle) {
        // Modal dialog: this returns only after the user dismisses it. The keys are resolved
        // through the i18n lookup.
        javax.swing.JOptionPane.showMessageDialog(
                                    errorComponent,                                       //primary component
                                    _proxy.getI18nString(_namespace,errorMsg),      //message text
                                    _proxy.getI18nString(_namespace,errorTitle),    //title text
                                    javax.swing.JOptionPane.ERROR_MESSAGE             //message type
                                );

    final JComponent errorField = errorComponent;
    // Focus is requested later on the event thread, so it lands after the dialog has closed and
    // given focus back.
    javax.swing.SwingUtilities.invokeLater ( new Runnable(){
        public void run() {
            errorField.requestFocus();
        }
    });
    }

    /**
     * Stores the entered values in the object store, then calls super.doAfter().
     *
     * @return The result of super.doAfter().
     */
    public String doAfter() {
        // Text values are stored trimmed. Field 1 is always stored. The combo box stores its
        // selected item as is.
        _proxy.storeObject(_namespace, _storageKey1, _inputField1.getText().trim() );
        if(_inputField2 != null) {
            _proxy.storeObject(_namespace, _storageKey2, _inputField2.getText().trim() );
        }
        if(_inputField3 != null) {
            _proxy.storeObject(_namespace, _storageKey3, _inputField3.getText().trim() );
        }
        if(_comboBox != null){
            _proxy.storeObject(_namespace, _storageKey4, _comboBox.getSelectedItem() );
        }
        return super.doAfter();
    }
}
