/*
 * Defines the validation codes and the setters that configure the four fields of the combo-box
 * console task, all taking strings. setValidateTypeN parses its string as an integer, so it should
 * hold 1 to 4 to pick a check; any other number means only a non-blank check.
 */
package com.bea.plateng.wizard.console.tasks;

public interface InputFieldComboBoxConsoleTaskProperties 
{
    public  static final int NUMERIC_VALIDATION_TYPE = 1;
    public  static final int URL_VALIDATION_TYPE = 2;
    public  static final int PORT_IN_USE = 3;
    public  static final int ALPHANUMERIC_PLUS_UNDERSCORE = 4;

    public void setDefaultValue1(String defaultValue1);
    public void setDefaultValue2(String defaultValue2);
    public void setDefaultValue3(String defaultValue3);
    public void setDefaultValue4(String defaultValue4);
    public void setDefaultValue1FromObjectStore(String from);
    public void setDefaultValue2FromObjectStore(String from);
    public void setDefaultValue3FromObjectStore(String from);
    public void setDefaultValue4FromObjectStore(String from);
    
    public void setPrompt1(String PROMPTPreviousDomainServerURL);
    public void setPrompt2(String PROMPTCurrentDomainServerURL);
    public void setPrompt3(String PROMPTRmiPort);
    public void setPrompt4(String PROMPTAdminProtocolChoice);
    
    public void setStorageKey1(String storageKey);
    public void setStorageKey2(String storageKey);
    public void setStorageKey3(String storageKey);
    public void setStorageKey4(String storageKey);
    
    public void setValidateType1(String validateType);
    public void setValidateType2(String validateType);
    public void setValidateType3(String validateType);
    public void setValidateType4(String validateType);
    
}
