package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * A GUI task that asks the user for one to four pieces of input, stores the
 * results and moves to the next task.
 */
public class InputFieldGUITask
  extends  BasicGUITask
  implements InputFieldGUITaskProperties
{
  /**
   * Column count for each JTextField. It sets only the preferred width, not a limit on how much
   * can be typed.
   */
  public static final int DEFAULT_TEXTFIELD_SIZE = 5;


  /**
   * Fields 2 to 4 stay null unless their storage key is set when setupMainPanel runs. Field 1 is
   * always created, so execute, okNext and doAfter expect setupMainPanel to have run first.
   */
  protected JTextField _inputField1	  = null;
  protected JTextField _inputField2	  = null;
  protected JTextField _inputField3	  = null;
  protected JTextField _inputField4	  = null;

  protected String	  _prompt1 		 = null;
  protected String	  _prompt2		 = null;
  protected String	  _prompt3		 = null;
  protected String	  _prompt4		 = null;

  protected String	  _storageKey1   = null;
  protected String	  _storageKey2   = null;
  protected String	  _storageKey3   = null;
  protected String	  _storageKey4   = null;

  protected String	  _defaultValue1 = null;
  protected String	  _defaultValue2 = null;
  protected String	  _defaultValue3 = null;
  protected String	  _defaultValue4 = null;

  /**
   * When true, the default text is passed through _proxy.substitute; otherwise it is looked up
   * with getI18nString.
   */
  protected boolean   _defaultValue1FromObjectStore = false;
  protected boolean   _defaultValue2FromObjectStore = false;
  protected boolean   _defaultValue3FromObjectStore = false;
  protected boolean   _defaultValue4FromObjectStore = false;

 /**
  * Sets the prompt for the first input field
  * @param  <code>String</code> The prompt for this field
  */
  public void setPrompt1 (String prompt1) {
    _prompt1 = prompt1;
  }

 /**
  * Sets the prompt for the Second input field
  * @param  <code>String</code> The prompt for this field
  */
  public void setPrompt2 (String prompt2) {
    _prompt2 = prompt2;
  }

 /**
  * Sets the prompt for the third input field
  * @param  <code>String</code> The prompt for this field
  */
  public void setPrompt3 (String prompt3) {
    _prompt3 = prompt3;
  }

 /**
  * Sets the prompt for the fourth input field
  * @param  <code>String</code> The prompt for this field
  */
  public void setPrompt4 (String prompt4) {
    _prompt4 = prompt4;
  }

 /**
  * Sets the default input for the first input field
  * @param  <code>String</code> The default value for this field
  */
  public void setDefaultValue1 (String defaultValue1) {
    _defaultValue1 = defaultValue1;
  }

 /**
  * Sets whether the default will come from the ObjectStore 
  * @param  <code>String</code> The source for the default
  */
  public void setDefaultValue1FromObjectStore (String from) {
    _defaultValue1FromObjectStore = StringUtil.isTrueOrYes(from);
  }


 /**
  * Sets the default input for the second input field
  * @param  <code>String</code> The default value for this field
  */
  public void setDefaultValue2 (String defaultValue2) {
    _defaultValue2 = defaultValue2;
  }

 /**
  * Sets whether the default will come from the ObjectStore 
  * @param  <code>String</code> The source for the default
  */
  public void setDefaultValue2FromObjectStore (String from) {
    _defaultValue2FromObjectStore = StringUtil.isTrueOrYes(from);
  }


 /**
  * Sets the default input for the third input field
  * @param  <code>String</code> The default value for this field
  */
  public void setDefaultValue3 (String defaultValue3) {
    _defaultValue3 = defaultValue3;
  }

 /**
  * Sets whether the default will come from the ObjectStore 
  * @param  <code>String</code> The source for the default
  */
  public void setDefaultValue3FromObjectStore (String from) {
    _defaultValue3FromObjectStore = StringUtil.isTrueOrYes(from);
  }

 /**
  * Sets the default input for the fourth input field
  * @param  <code>String</code> The default value for this field
  */
  public void setDefaultValue4 (String defaultValue4) {
    _defaultValue4 = defaultValue4;
  }

 /**
  * Sets whether the default will come from the ObjectStore 
  * @param  <code>String</code> The source for the default
  */
  public void setDefaultValue4FromObjectStore (String from) {
    _defaultValue4FromObjectStore = StringUtil.isTrueOrYes(from);
  }


 /**
  * Sets the key under which the input of the first input field
  * is stored in the object store.
  *
  * @param  <code>String</code> The storage key for this input field
  */
  public void setStorageKey1 (String storageKey) {
    _storageKey1 = storageKey;
  }

 /**
  * Sets the key under which the input of the second input field
  * is stored in the object store.
  *
  * @param  <code>String</code> The storage key for this input field
  */
  public void setStorageKey2 (String storageKey) {
    _storageKey2 = storageKey;
  }

 /**
  * Sets the key under which the input of the third input field
  * is stored in the object store.
  *
  * @param  <code>String</code> The storage key for this input field
  */
  public void setStorageKey3 (String storageKey) {
    _storageKey3 = storageKey;
  }

 /**
  * Sets the key under which the input of the fourth input field
  * is stored in the object store.
  *
  * @param  <code>String</code> The storage key for this input field
  */
  public void setStorageKey4 (String storageKey) {
    _storageKey4 = storageKey;
  }


 /**
  * Gives focus to the first blank input field, or to the first field
  * if none is blank.
  *
  * @return 0
  */
  public int execute( ) {

    // Give focus to the first field without a value
    if( "".equals(_inputField1.getText().trim()) )
      _inputField1.requestFocus();
    else if( (_inputField2 != null) && "".equals(_inputField2.getText().trim()) )
      _inputField2.requestFocus();
    else if( (_inputField3 != null) && "".equals(_inputField3.getText().trim()) )
      _inputField3.requestFocus();
    else if( (_inputField4 != null) && "".equals(_inputField4.getText().trim()) )
      _inputField4.requestFocus();
    else
      _inputField1.requestFocus();

    // Going back is always allowed from this page.
    _okPrev = true;

    return 0;
  }


 /**
  *  Creates input fields for each storage key that was specified, filled with
  *  the stored value or the default
  * @param  mainPanel The panel holding the prompts and input fields is added to this panel
  */
  public void setupMainPanel (JPanel mainPanel) {

    // Initialise fields to retrieved or provided values
    String value = "";

    // A stored value takes precedence, and only an empty string falls back to the configured
    // default. The same rule applies to fields 2 to 4 below.
    value = _proxy.getString(_namespace, _storageKey1);
    if( "".equals(value) ) {
        value = _defaultValue1FromObjectStore ?
            _proxy.substitute(_namespace, _defaultValue1) :
            _proxy.getI18nString(_namespace, _defaultValue1);
    }

    _inputField1 = new JTextField(DEFAULT_TEXTFIELD_SIZE);
    _inputField1.setText(value);

    // A null storage key is what leaves a field out. The prompt and default for that slot are then
    // ignored.
    if (_storageKey2 != null) {
      value = _proxy.getString(_namespace, _storageKey2);
      if( "".equals(value))
        value = _defaultValue2FromObjectStore ?
                  _proxy.substitute(_namespace, _defaultValue2) :
                  _proxy.getI18nString(_namespace, _defaultValue2);

      _inputField2 = new JTextField(DEFAULT_TEXTFIELD_SIZE);
      _inputField2.setText(value);
    }

    if (_storageKey3 != null) {
      value = _proxy.getString(_namespace, _storageKey3);
      if( "".equals(value))
        value = _defaultValue3FromObjectStore ?
                  _proxy.substitute(_namespace, _defaultValue3) :
                  _proxy.getI18nString(_namespace, _defaultValue3);

      _inputField3 = new JTextField(DEFAULT_TEXTFIELD_SIZE);
      _inputField3.setText(value);
    }

    if (_storageKey4 != null) {
      value = _proxy.getString(_namespace, _storageKey4);
      if( "".equals(value))
        value = _defaultValue4FromObjectStore ?
                  _proxy.substitute(_namespace, _defaultValue4) :
                  _proxy.getI18nString(_namespace, _defaultValue4);

      _inputField4 = new JTextField(DEFAULT_TEXTFIELD_SIZE);
      _inputField4.setText(value);
    }

    // Set labels and add fields to a panel.  Add panel to <code>mainPanel<code>
    int rows = 1;
    if (_inputField2 != null) rows++;
    if (_inputField3 != null) rows++;
    if (_inputField4 != null) rows++;

    // There is one row per created field, holding its label and its field, with a 5 px horizontal
    // gap and a 15 px vertical gap. For example, with keys 1 and 3 set, rows is 2 and field 3
    // lands in the second row.
    GridLayout gridLayout =  new GridLayout(rows, 2, 5, 15);
    JPanel panel = new JPanel(gridLayout);

    JLabel promptLabel1 = new JLabel(_proxy.getI18nString(_namespace, _prompt1));
    promptLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
    promptLabel1.setLabelFor(_inputField1);
    panel.add(promptLabel1);
    panel.add(_inputField1);

    if( _inputField2 != null ) {
      JLabel promptLabel2 = new JLabel(_proxy.getI18nString(_namespace, _prompt2));
      promptLabel2.setLabelFor(_inputField2);
      panel.add(promptLabel2);
      panel.add(_inputField2);
    }

    if( _inputField3 != null ) {
      JLabel promptLabel3 = new JLabel(_proxy.getI18nString(_namespace, _prompt3));
      promptLabel3.setLabelFor(_inputField3);
      panel.add(promptLabel3);
      panel.add(_inputField3);
    }

    if( _inputField4 != null ) {
      JLabel promptLabel4 = new JLabel(_proxy.getI18nString(_namespace, _prompt4));
      promptLabel4.setLabelFor(_inputField4);
      panel.add(promptLabel4);
      panel.add(_inputField4);
    }

    mainPanel.add(panel);

    return;
  }


 /**
  * Confirms that all input has been provided and calls <code>super</code>
  * to execute a "Next" button press.
  * @return boolean True if the user can go to next, false otherwise
  */
  public boolean okNext () {
    // This stays on field 1 when field 1 is the blank one. Otherwise the chain below points it at
    // the first blank later field.
    JTextField validateField = _inputField1;

    // First make sure ALL required fields have values
    if(  (_inputField1.getText() == null) ||
         "".equals(_inputField1.getText().trim()) ) {

      // Failure
    }
    else if(  (_inputField2 != null) &&
              ((_inputField2.getText() == null) ||
               "".equals(_inputField2.getText().trim())) ) {

      // Failure
      validateField = _inputField2;
    }
    else if(  (_inputField3 != null) &&
              ((_inputField3.getText() == null) ||
               "".equals(_inputField3.getText().trim())) ) {

      // Failure
      validateField = _inputField3;
    }
    else if(  (_inputField4 != null) &&
              ((_inputField4.getText() == null) ||
               "".equals(_inputField4.getText().trim())) ) {

      // Failure
      validateField = _inputField4;
    }
    else {
      //Ok
      _okNext = true;
    }

    // Nothing in this method sets _okNext back to false. The final answer comes from
    // super.okNext(), which reads the inherited flag.
    if( !_okNext ) {
      JOptionPane.showMessageDialog(
                      _inputField1,
                      _proxy.getI18nString(_namespace, "InputFieldGUITask.dialog.missingValue.text"),
                      _proxy.getI18nString(_namespace, "InputFieldGUITask.dialog.missingValue.title"),
                      JOptionPane.ERROR_MESSAGE
                    );
      // The local must be final so that the anonymous Runnable can capture it.
      final JTextField errorField = validateField;
      Runnable fieldFocus = new Runnable() {
        public void run() { errorField.requestFocus(); }
      };
      // Focus is requested later on the event thread, so it runs after the events already queued
      // when the modal dialog closes.
      SwingUtilities.invokeLater( fieldFocus );
    }

    return super.okNext( );
  }


 /**
  * Stores the trimmed input of each input field under its storage key
  * and calls <code>super</code>.
  * @return The result of <code>super.doAfter()</code>
  */
  public String doAfter( ) {

    // Store the values in the model
    _proxy.storeObject( _namespace, _storageKey1, _inputField1.getText().trim() );
    // Values are stored trimmed, so surrounding spaces never reach the store. Field 1 is always
    // stored, and fields 2 to 4 are stored only if they were created.
    if (_inputField2 != null)
      _proxy.storeObject( _namespace, _storageKey2, _inputField2.getText().trim() );
    if (_inputField3 != null)
      _proxy.storeObject( _namespace, _storageKey3, _inputField3.getText().trim() );
    if (_inputField4 != null)
      _proxy.storeObject( _namespace, _storageKey4, _inputField4.getText().trim() );
    return super.doAfter( );
  }


};
