/*
 * Declares setters for up to ten tab titles and the initially selected tab; BasicTabbedGUITask
 * parses the index text, falling back to the first tab.
 */
package com.bea.plateng.wizard.plaf.basic.gui;

public interface BasicTabbedGUITaskProperties
{
   void setTabTitle1(String title);
   void setTabTitle2(String title);
   void setTabTitle3(String title);
   void setTabTitle4(String title);
   void setTabTitle5(String title);
   void setTabTitle6(String title);
   void setTabTitle7(String title);
   void setTabTitle8(String title);
   void setTabTitle9(String title);
   void setTabTitle10(String title);
   void setInitialTab(String index);
}
