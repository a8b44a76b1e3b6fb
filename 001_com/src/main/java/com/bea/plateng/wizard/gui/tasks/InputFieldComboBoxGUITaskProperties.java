package com.bea.plateng.wizard.gui.tasks;

/**
 * Properties for {@link InputFieldComboBoxGUITask}.
 */
public interface InputFieldComboBoxGUITaskProperties {

    /**
     * Values for setValidateTypeN, passed as decimal strings such as "1". Every type first rejects
     * empty or whitespace-only text. Any other number, including the default 0, only performs that
     * check. Numeric input must parse as an int exactly as typed, so a value with leading or
     * trailing spaces fails.
     */
    public final static int NUMERIC_VALIDATION_TYPE = 1;
    /**
     * Accepts any text that java.net.URL can parse, which needs a protocol it knows. No connection
     * is attempted, so a reachable host is not required.
     */
    public final static int URL_VALIDATION_TYPE = 2;
    /**
     * The value must be a port from 1 to 65535 that can be bound on the local host name at check
     * time. If the bind fails for any reason, the value is reported as a port already in use.
     */
    public final static int PORT_IN_USE = 3;
    /**
     * The whole value must be one or more ASCII letters, digits or underscores, with no spaces,
     * dots or dashes. "app_1" passes and "app-1" fails.
     */
    public final static int ALPHANUMERIC_PLUS_UNDERSCORE = 4;

    /**
     * To set the default value displayed while user is being prompted for input.
     * Note: the passed value is treated as an i18n key, unless the matching
     * FromObjectStore flag is set.
     *
     * @param defaultValue1 The _defaultValue1 to set.
     */
    public void setDefaultValue1(String defaultValue1);

    /**
     * To set the default value displayed while user is being prompted for input.
     * Note: the passed value is treated as an i18n key, unless the matching
     * FromObjectStore flag is set.
     *
     * @param defaultValue2 The _defaultValue2 to set.
     */
    public void setDefaultValue2(String defaultValue2);

    /**
     * To set the default value displayed while user is being prompted for input.
     * Note: the passed value is treated as an i18n key, unless the matching
     * FromObjectStore flag is set.
     *
     * @param defaultValue3 The _defaultValue3 to set.
     */
    public void setDefaultValue3(String defaultValue3) ;

    /**
     * To set the default value displayed while user is being prompted for input.
     * Note: the passed value is treated as an i18n key, unless the matching
     * FromObjectStore flag is set.
     *
     * @param defaultValue4 The _defaultValue4 to set.
     */
    public void setDefaultValue4(String defaultValue4);

    /**
     * @param from  "true" means the default displayed for this field will be
     * retrieved from the object store, otherwise its first Internationalizationed.
     */
    public void setDefaultValue1FromObjectStore(String from) ;

    /**
     * @param from  "true" means the default displayed for this field will be
     * retrieved from the object store, otherwise its first Internationalizationed.
     */
    public void setDefaultValue2FromObjectStore(String from) ;

    /**
     * @param from  "true" means the default displayed for this field will be
     * retrieved from the object store, otherwise its first Internationalizationed.
     */
    public void setDefaultValue3FromObjectStore(String from) ;

    /**
     * @param from  "true" means the default displayed for this field will be
     * retrieved from the object store, otherwise its first Internationalizationed.
     */
    public void setDefaultValue4FromObjectStore(String from) ;
    
    /**
     * To set the prompt displayed while user is being prompted for input
     *
     * @param prompt1 The _prompt1 to set.
     */
    public void setPrompt1(String prompt1) ;
    
    /**
     * To set the prompt displayed while user is being prompted for input
     *
     * @param prompt2 The _prompt2 to set.
     */
    public void setPrompt2(String prompt2) ;
    
    /**
     * To set the prompt displayed while user is being prompted for input
     *
     * @param prompt3 The _prompt3 to set.
     */
    public void setPrompt3(String prompt3);
    
    /**
     * To set the prompt displayed while user is being prompted for input
     *
     * @param prompt4 The _prompt4 to set.
     */
    public void setPrompt4(String prompt4) ;
    
    /**
     * To set the storage key to set with user's input.
     *
     * @param storageKey1 The storage key to set
     */
    public void setStorageKey1(String storageKey1) ;

    /**
     * To set the storage key to set with user's input.
     *
     * @param storageKey2 The storage key to set
     */
    public void setStorageKey2(String storageKey2) ;

    /**
     * To set the storage key to set with user's input.
     *
     * @param storageKey3 The storage key to set
     */
    public void setStorageKey3(String storageKey3) ;

    /**
     * To set the storage key to set with user's input.
     *
     * @param storageKey4 The storage key to set
     */
    public void setStorageKey4(String storageKey4) ;

    /**
     * To set the type of validation for the 1st jtextfield.
     *
     * @param validateKey The enum for what type of validation should occur.
     */
    public void setValidateType1(String validateKey);

    /**
     * To set the type of validation for the 2nd jtextfield.
     *
     * @param validateKey The enum for what type of validation should occur.
     */
    public void setValidateType2(String validateKey);

    /**
     * To set the type of validation for the 3rd jtextfield.
     *
     * @param validateKey The enum for what type of validation should occur.
     */
    public void setValidateType3(String validateKey);

    /**
     * To set the type of validation for the 4th input.
     *
     * @param validateKey The enum for what type of validation should occur.
     */
    public void setValidateType4(String validateKey);

}
