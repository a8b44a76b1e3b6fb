package com.bea.plateng.wizard.plaf.basic;

/**
 * This interface serves as the base interface for all task UI properties
 * used by basic panes of the wizard.
 */
public interface BasicUIProperties
{
	/**
	 * Sets the title text. The meaning of this property depends on the
	 * UI. For example, in a GUI it would be the 'main' label, while in
	 * a console/command prompt UI it is the same as the label at the
	 * top of the panel.
	 */
	public void setTitle(String title);

	/**
	 * Sets the first part of the instructions.
	 */
	public void setInstruction1(String inst);

	/**
	 * Sets the second part of the instructions.
	 */
	public void setInstruction2(String inst);

	/**
	 * Sets the text of the label for the Next button.
	 */
	public void setNextText(String text);

	/**
	 * Sets the text of the label for the Previous button.
	 */
	public void setPrevText(String text);

	/**
	 * Sets the text of the label for the Exit button.
	 */
	public void setExitText(String text);

	/**
	 * Sets if the Next button should be "enabled." 'Enabled' is the
	 * generic term used to indicate a button which is clickable or a
	 * navigation option which is available. Not all UIs will make a
	 * distinction between "enabled" and "visible," thus this property
	 * may end up controlling the visibility. This property takes a
	 * string value that can be interpreted by the underlying engine of
	 * the wizard.
	 */
	public void setEnableNext(String next);

	/**
	 * Sets if the Previous button should be "enabled." 'Enabled' is the
	 * generic term used to indicate a button which is clickable or a
	 * navigation option which is available. Not all UIs will make a
	 * distinction between "enabled" and "visible," thus this property
	 * may end up controlling the visibility. This property takes a
	 * string value that can be interpreted by the underlying engine of
	 * the wizard.
	 */
	public void setEnablePrevious(String prev);

	/**
	 * Sets if the Exit button should be "enabled." 'Enabled' is the
	 * generic term used to indicate a button which is clickable or a
	 * navigation option which is available. Not all UIs will make a
	 * distinction between "enabled" and "visible," thus this property
	 * may end up controlling the visibility. This property takes a
	 * string value that can be interpreted by the underlying engine of
	 * the wizard.
	 */
	public void setEnableExit(String exit);
}
