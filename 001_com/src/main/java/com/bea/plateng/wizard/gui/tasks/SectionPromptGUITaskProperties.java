package com.bea.plateng.wizard.gui.tasks;

/**
 * Configuration setters. Flags are read with StringUtil.isTrueOrYes, and the key type decides
 * whether keys are i18n keys or store keys that name i18n keys.
 */
public interface SectionPromptGUITaskProperties {

	// Explanatory message key
	public void setMessageKey(String key);

	// Skip button key
	public void setSkipButtonKey(String key);

	// Yes button key
	public void setYesButtonKey(String key);

	// Warning message key
	public void setWarningMessageKey(String key);

	// Warning title key
	public void setWarningTitleKey(String key);

	// Explanatory Mime Type, for instance: "text/html"
	public void setMimeType(String type);

	// Skip is default choice
	public void setSkipIsDefault(String type);

	// Key Type: "store" for object store keys, otherwise i18n keys
	public void setKeyType(String type);

	// Warning Required : object store key for generating warning if user
	// tries to Skip
	public void setWarningRequiredKey(String required);

	// Remember Previous Selection
	public void setRememberPreviousSelection(String remember);
}
