/*
 * Declares the setters through which icon, tool tip, mnemonic and help-key strings reach a task;
 * BasicGUITask implements each.
 */
package com.bea.plateng.wizard.plaf.basic.gui;

public interface BasicGUITaskProperties
{
   void setIconName(String iconName);
   void setIconToolTipText(String text);
   void setNextToolTip(String text);
   void setPrevToolTip(String text);
   void setExitToolTip(String text);
   void setNextMnemonic(String text);
   void setPrevMnemonic(String text);
   void setExitMnemonic(String text);
   void setHelpUri(String key);
}
