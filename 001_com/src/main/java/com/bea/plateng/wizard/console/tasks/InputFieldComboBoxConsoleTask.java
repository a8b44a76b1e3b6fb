/*
 * Shows a console menu of up to four fields (three text inputs and a comma-separated choice list),
 * lets the user edit each one, and saves the values back to the proxy's object store. doBefore
 * must run first because it creates the value list, and buildWidget then builds each widget once,
 * filling it from the store or a default. The menu is the hub: picking an entry opens that field's
 * widget, and finishing or cancelling a field returns to the menu through goChoice. okNext
 * validates on the menu, and doAfter writes the trimmed values under their storage keys.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleActionEvent;
import com.bea.plateng.common.ui.console.ConsoleActionListener;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InputFieldComboBoxConsoleTask 
extends ConsoleInteractTask
implements InputFieldComboBoxConsoleTaskProperties 
{

    /**
     * Menu of the fields; its entries are rewritten as label[value] by goChoice.
     */
    private ListConsoleWidget _choiceList = null;
    private TextInputConsoleWidget _TextInput1 = null;
    private TextInputConsoleWidget _TextInput2 = null;
    private TextInputConsoleWidget _TextInput3 = null;
    /**
     * Choice list for field 4; exists only when storage key 4 is set.
     */
    private ListConsoleWidget _list = null;
    /**
     * Field 4's entries in list order, so an index from the selection model maps to its text in
     * getValue.
     */
    private ArrayList _valueList = null;

    /**
     * Prompts are i18n keys; the matching labels hold the resolved text and are set when the
     * widgets are built.
     */
    protected String _prompt1 = null;
    protected String _prompt2 = null; 
    protected String _prompt3 = null; 
    protected String _prompt4 = null; 
    protected String _prompt1Label = null; 
    protected String _prompt2Label = null; 
    protected String _prompt3Label = null; 
    protected String _prompt4Label = null;

    /**
     * Field 1 is always built; fields 2 to 4 are built and stored only when their key is non-null.
     */
    protected String _storageKey1 = null; 
    protected String _storageKey2 = null; 
    protected String _storageKey3 = null; 
    protected String _storageKey4 = null; 
    
    /**
     * A default is used only when the store returns "" for the field's key: with the
     * FromObjectStore flag it goes through substitute, otherwise it is looked up as an i18n key.
     */
    protected String _defaultValue1 = null; 
    protected String _defaultValue2 = null; 
    protected String _defaultValue3 = null; 
    protected String _defaultValue4 = null; 

    protected boolean _defaultValue1FromObjectStore = false;
    protected boolean _defaultValue2FromObjectStore = false;
    protected boolean _defaultValue3FromObjectStore = false;
    protected boolean _defaultValue4FromObjectStore = false;
    
    /**
     * Codes from the properties interface; 0 or any unknown code only rejects blank text.
     */
    protected int _validateType1 = 0;
    protected int _validateType2 = 0;
    protected int _validateType3 = 0;
    protected int _validateType4 = 0;

    /**
     * Holds the latest validation message; each failure overwrites it.
     */
    private String _errorMsg = null;
    private static String INPUT_CONFIG_INFO;

    public  void setPrompt1(String prompt1) { _prompt1 = prompt1; }
    public  void setPrompt2(String prompt2) { _prompt2 = prompt2; }
    public  void setPrompt3(String prompt3) { _prompt3 = prompt3; }
    public  void setPrompt4(String prompt4) { _prompt4 = prompt4; }
    
    public  void setDefaultValue1(String defaultValue1) { _defaultValue1 = defaultValue1; }
    public  void setDefaultValue1FromObjectStore(String from) { _defaultValue1FromObjectStore = StringUtil.isTrueOrYes(from); }
    public  void setDefaultValue2(String defaultValue2) { _defaultValue2 = defaultValue2; }
    public  void setDefaultValue2FromObjectStore(String from) { _defaultValue2FromObjectStore = StringUtil.isTrueOrYes(from); }
    public  void setDefaultValue3(String defaultValue3) { _defaultValue3 = defaultValue3; }
    public  void setDefaultValue3FromObjectStore(String from) { _defaultValue3FromObjectStore = StringUtil.isTrueOrYes(from); }
    public  void setDefaultValue4(String defaultValue4) { _defaultValue4 = defaultValue4; }
    public  void setDefaultValue4FromObjectStore(String from) { _defaultValue4FromObjectStore = StringUtil.isTrueOrYes(from); }

    public  void setStorageKey1(String storageKey) { _storageKey1 = storageKey; }
    public  void setStorageKey2(String storageKey) { _storageKey2 = storageKey; }
    public  void setStorageKey3(String storageKey) { _storageKey3 = storageKey; }
    public  void setStorageKey4(String storageKey) { _storageKey4 = storageKey; }
    
    /**
     * Integer.parseInt throws NumberFormatException for text that is not an integer.
     */
    public  void setValidateType1(String validateKey) { _validateType1 = Integer.parseInt(validateKey); }
    public  void setValidateType2(String validateKey) { _validateType2 = Integer.parseInt(validateKey); }
    public  void setValidateType3(String validateKey) { _validateType3 = Integer.parseInt(validateKey); }
    public  void setValidateType4(String validateKey) { _validateType4 = Integer.parseInt(validateKey); }

    public boolean doBefore(IControllerProxy proxy) {
        boolean b = super.doBefore(proxy);
        
        // Created once and kept across re-entry, because buildInput4 fills it only on its first
        // build.
        if (_valueList == null) {
            _valueList = new ArrayList();
        }
        INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace, "InputFieldComboBoxConsoleTask.error.missingValue.text");
        return b;
    }
    
    public void run() {
        // Neither direction is allowed until okNext or okPrev decides.
        _okNext = false;
        _okPrev = false;
    }
    
    /**
     * Back from a field widget returns to the menu and keeps the task open by returning false;
     * only Back on the menu itself returns true.
     */
    public boolean okPrev() {
        ConsoleWidget w = getWidget();
        _okPrev = true;
        if (w != _choiceList) {
            goChoice();
            _okPrev = false;
        }
        if (!_okPrev) {
            updateScreen(true);
            setMessage(null);
        }
        return _okPrev;
    }

    /**
     * On the menu, this runs the validators for fields 1 to 3, then requires each present field to
     * be non-blank and the list to yield a non-empty value. When all of that holds it returns true
     * at once. Otherwise it shows the first validator message (null if only emptiness failed) and
     * redraws. From a field widget, Next goes back to the menu.
     */
    public boolean okNext() {
        ConsoleWidget w = getWidget();
        String errmsg = null;
        if (w == _choiceList) {
            _choiceList.getSelectionModel();
            errmsg = validateField(_TextInput1);
            if (errmsg == null)  errmsg = validateField(_TextInput2);
            if (errmsg == null)  errmsg = validateField(_TextInput3);
            // every present field must have a non-empty value
            if (errmsg == null &&
                _TextInput1.getText() != null &&
                _TextInput1.getText().trim().length() != 0 &&
                (_TextInput2 == null ||
                    (_TextInput2.getText() != null && _TextInput2.getText().trim().length() != 0)) &&
                (_TextInput3 == null ||
                    (_TextInput3.getText() != null && _TextInput3.getText().trim().length() != 0)) &&
                (_list == null || !"".equals(getValue(_list)))){
                return true;

            } 
        }
        else {
            goChoice();
        }
        setMessage(errmsg);
        updateScreen(true);
        return _okNext;
    }
        
    /**
     * Every build method returns early once its widget exists, so repeated calls keep the user's
     * edits; goChoice then sets the menu labels and shows the menu.
     */
    public ConsoleWidget buildWidget() {
        buildChoiceList();
        buildInput1();
        buildInput2();
        buildInput3();
        buildInput4();
        goChoice();
        return _choiceList;
    }

    /**
     * Index i counts only the fields that exist, in the same order buildChoiceList added them, so
     * each label lands on its own entry. For example, with field 2 absent, field 3's label goes to
     * index 1.
     */
    protected void goChoice() {
        DefaultListModel m = (DefaultListModel) _choiceList.getModel();
        int i = 0;
        String tmp = _TextInput1.getText();
        if (tmp == null) {
            tmp = "";
        }
        m.setElementAt(_prompt1Label + "[" + tmp + "]", i++);
        if(_TextInput2 != null){
            tmp = _TextInput2.getText();
            if (tmp == null) {
                tmp = "";
            }
            m.setElementAt(_prompt2Label + "[" + tmp + "]", i++);
        }
        if(_TextInput3 != null){
            tmp = _TextInput3.getText();
            if (tmp == null) {
                tmp = "";
            }
            m.setElementAt(_prompt3Label + "[" + tmp + "]", i++);
        }
        if(_list != null){
            tmp = getValue(_list);
            if (tmp == null) {
                tmp = "";
            }
            m.setElementAt(_prompt4Label + "[" + tmp + "]", i++);
        }
        setWidget(_choiceList);
    }

    /**
     * Field 2, 3 or 4 gets an entry only when its storage key is set, which is the same test the
     * build methods use, so the menu and the widgets stay in step.
     */
    private void buildChoiceList() {
        if (_choiceList != null) {
            return;
        }
        
        DefaultListModel model = new DefaultListModel();
        model.addElement(_prompt1);
        if (_storageKey2 != null)
        {
            model.addElement(_prompt2);
        }
        if (_storageKey3 != null)
        {
            model.addElement(_prompt3);
        }
        if (_storageKey4 != null)
        {
            model.addElement(_prompt4);
        }
        DefaultListSelectionModel selectionModel =
                new DefaultListSelectionModel();
        selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                ListSelectionModel sm =
                        _choiceList.getSelectionModel();
                int sel = sm.getMinSelectionIndex();
                // Clearing the selection lets the same entry be chosen again; if this fires
                // another event, its index of -1 matches no case.
                sm.removeSelectionInterval(sel, sel);
                setMessage(null); // clear old user messages
                // Positions skip absent fields, so map the position to the field shown there.
                if (_TextInput2 == null && sel >= 1) {
                    sel++;
                }
                if (_TextInput3 == null && sel >= 2) {
                    sel++;
                }
                switch (sel) {
                    case 0:
                        setWidget(_TextInput1);
                        break;                    
                    case 1:
                        setWidget(_TextInput2);
                        break;
                    case 2:
                        setWidget(_TextInput3);
                        break;                    
                    case 3:
                        setWidget(_list);
                        break;                    
                }
            }
        });
        _choiceList = new ListConsoleWidget(model, selectionModel);
    }

    private void buildInput1() {
        if (_TextInput1 != null) {
            return;
        }
        
        // Both the menu label and the widget title use the localized prompt.
        _prompt1Label = _proxy.getI18nString(_namespace,_prompt1);
        String value = "";
        value = _proxy.getString(_namespace, _storageKey1);
        
        if ("".equals(value)){
            value = (_defaultValue1FromObjectStore ? 
                _proxy.substitute(_namespace, _defaultValue1) : _proxy.getI18nString(_namespace,_defaultValue1));
        }
        _TextInput1 = new TextInputConsoleWidget(_prompt1Label);
        _TextInput1.setText(value);
        // Entering a value returns the user to the menu, with its labels refreshed.
        _TextInput1.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        // The validator is checked again by validateField when okNext runs on the menu.
        _TextInput1.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                return validateTextField(_validateType1, val);
            }
        });
        _TextInput1.setTitle(_prompt1Label);
    }
    
    private void buildInput2() {
        // Builds nothing when storage key 2 is unset, so _TextInput2 stays null and the later
        // checks skip field 2.
        if (_TextInput2 != null || _storageKey2 == null) {
            return;
        }
        
        _prompt2Label = _proxy.getI18nString(_namespace,_prompt2);
        String value = _proxy.getString(_namespace, _storageKey2);
        
        if ("".equals(value)){
            value = (_defaultValue2FromObjectStore ?
                _proxy.substitute(_namespace, _defaultValue2) : _proxy.getI18nString(_namespace,_defaultValue2));
        }
        _TextInput2 = new TextInputConsoleWidget(_prompt2Label);
        _TextInput2.setText(value);
        _TextInput2.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        _TextInput2.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                return validateTextField(_validateType2, val);
            }
        });
        _TextInput2.setTitle(_prompt2Label);
    }

    private void buildInput3() {
        if (_TextInput3 != null || _storageKey3 == null) {
            return;
        }
        
        _prompt3Label = _proxy.getI18nString(_namespace,_prompt3);
        String value = _proxy.getString(_namespace, _storageKey3);
        if ("".equals(value)){
            value = (_defaultValue3FromObjectStore ?
                _proxy.substitute(_namespace, _defaultValue3) : _proxy.getI18nString(_namespace,_defaultValue3));
        }
        _TextInput3 = new TextInputConsoleWidget(_prompt3Label);
        _TextInput3.setText(value);
        _TextInput3.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        _TextInput3.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                return validateTextField(_validateType3, val);
            }
        });
        _TextInput3.setTitle(_prompt3Label);
    }

    /**
     * Field 4 has no validator; okNext only requires that getValue returns non-empty text.
     */
    private void buildInput4() {
        if (_list != null || _storageKey4 == null) {
            return;
        }
      
        _prompt4Label = _proxy.getI18nString(_namespace,_prompt4);
        String value = _proxy.getString(_namespace, _storageKey4);
        if ("".equals(value)){
            value = (_defaultValue4FromObjectStore ?
                _proxy.substitute(_namespace, _defaultValue4) : _proxy.getI18nString(_namespace,_defaultValue4));
        }
        
        DefaultListModel model = new DefaultListModel();
        // A stored or default value such as "t3,t4" becomes two entries; an empty value splits
        // into one empty entry, which okNext rejects.
        String values[] = (value).split(",");
        for (int i = 0; i < values.length; i++){
            model.addElement(values[i]);
            _valueList.add(values[i]);
        }
        DefaultListSelectionModel selectionModel =
                new DefaultListSelectionModel();
        selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_INTERVAL_SELECTION);
      
        // Every entry starts selected, so getValue returns the last entry until the user picks
        // one.
        selectionModel.setSelectionInterval(0, values.length - 1);
      
        // A settled selection change calls goNext; events with the adjusting flag set are skipped.
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                goNext();
            }
        });
        _list = new ListConsoleWidget(model, selectionModel);
        _list.setTitle(_prompt4Label);
    }

    public String doAfter() {
        // Text is trimmed before storing, and a null text is stored as "".
        _proxy.storeObject(_namespace, _storageKey1, _TextInput1.getText() == null ? "" : _TextInput1.getText().trim());
        if (_TextInput2 != null){ 
            _proxy.storeObject(_namespace, _storageKey2, _TextInput2.getText() == null ? "" : _TextInput2.getText().trim());
        }
        if (_TextInput3 != null){ 
            _proxy.storeObject(_namespace, _storageKey3, _TextInput3.getText() == null ? "" : _TextInput3.getText().trim());
        }
        if (_list != null){ 
            _proxy.storeObject(_namespace, _storageKey4, getValue(_list));
        }
        
        return super.doAfter();
    }
    
  /**
   * One or more ASCII letters, digits or underscores; matches() requires the whole text, so "a-b"
   * fails.
   */
  private static final String QN_pattern = "[a-zA-Z0-9_]+";
  private static final Matcher QN_matcher;

  static {
    // A single shared Matcher; each validation resets it onto the new text.
    QN_matcher = Pattern.compile(QN_pattern).matcher("");
  }

  /**
   * Returns null if the text is valid, else a message string
   * describing the error.
   */
  public String validateTextField(int validationType, String text) {
    // A null text counts as valid, while blank text fails for every type, including 0.
    if (text == null) {
      return null;
    }
    if ("".equals(text.trim())){
        _errorMsg = _proxy.subI18nString(_namespace, "InputFieldComboBoxGUITask.dialog.missingValue.text");
        return _errorMsg;
    }

    int port = -1;

    switch (validationType) {
    // Anything parseInt rejects fails here, including values outside the int range.
    case NUMERIC_VALIDATION_TYPE:
      try {
        Integer.parseInt(text);
      } catch (NumberFormatException ne) {
        _errorMsg = _proxy.subI18nString(_namespace, "InputFieldComboBoxGUITask.dialog.invalid.number.text");
        return _errorMsg;
      }
      break;
    case URL_VALIDATION_TYPE:
      try {
        // The URL constructor throws for text with no protocol or an unknown one, for example
        // "example.com".
        new URL(text);
      } catch (MalformedURLException ne) {
        _errorMsg = _proxy.subI18nString(_namespace, "InputFieldComboBoxGUITask.dialog.invalid.number.text");
        return _errorMsg;
      }
      break;
    case PORT_IN_USE:
      try {
        port = Integer.parseInt(text);
      } catch (NumberFormatException ne) {
        _errorMsg = _proxy.subI18nString(_namespace, "InputFieldComboBoxGUITask.dialog.invalid.number.text");
        return _errorMsg;
      }
      String localAddr;
      try
      {
        // The bind test uses the canonical local host name, or "localhost" if the lookup fails.
        localAddr = InetAddress.getLocalHost().getCanonicalHostName();
      }
      catch (UnknownHostException ex)
      {
        localAddr = "localhost";
      }
      try
      {
        // Port 0, negative ports and ports above 65535 are rejected before any socket is opened.
        if ((port <= 0) || (port > 65535)) {
          _errorMsg = _proxy.subI18nString(_namespace, "InputFieldComboBoxGUITask.dialog.invalid.port.number.text") + " [" + port + "]";
          return _errorMsg;
        }
        // the port is free if it can be bound locally
        ServerSocket ss = new ServerSocket();
        try {
          InetSocketAddress isa = new InetSocketAddress(localAddr, port);
          // A failed bind raises an IOException and reports the port as used; the finally block
          // closes the socket either way.
          ss.bind(isa);
        } finally {
          ss.close();
        }
      }
      catch (IOException ioe)
      {
        _errorMsg = _proxy.subI18nString(_namespace, "InputFieldComboBoxGUITask.dialog.used.port.number.text") + " [" + port + "]";
        return _errorMsg;
      }
      break;
    case ALPHANUMERIC_PLUS_UNDERSCORE:
      QN_matcher.reset(text);
      if (!QN_matcher.matches()) {
        _errorMsg = _proxy.subI18nString(_namespace, "InputFieldComboBoxGUITask.dialog.invalid.alphanumeric.text");
        return _errorMsg;
      }
      break;
    default:
      break;
    }
    return null;
  }
  
  /**
   * Scans every index, so the highest selected index wins; with nothing selected the result is "".
   */
  private String getValue(ListConsoleWidget list) {
    String value = "";
      ListSelectionModel sm = list.getSelectionModel();
      for (int i = 0; i < _valueList.size(); i++) {
      if (sm.isSelectedIndex(i)) {
        value = (String) _valueList.get(i);
        }
      }
      return value;
  }
 
  /**
   * A field that is absent or has no validator passes.
   */
  private String validateField(TextInputConsoleWidget f) {
    if (f == null) {
      return null;
    }
    TextInputValidator v = f.getValidator();
    if (v == null) {
      return null;
    }
    return v.isValid(f.getText());
  }
}
