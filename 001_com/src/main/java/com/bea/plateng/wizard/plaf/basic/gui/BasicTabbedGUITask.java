package com.bea.plateng.wizard.plaf.basic.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public abstract class BasicTabbedGUITask extends BasicGUITask
      implements BasicTabbedGUITaskProperties
{
   protected JTabbedPane _tabbedPane = new JTabbedPane();
   /**
    * There are ten slots, one per setTabTitle1 to setTabTitle10, at indices 0 to 9.
    */
   protected String[] _tabTitles = new String[10];
   protected int _initialTab = 0;

   /**
    * Called by the namespace handlers to specify the title of the
    * first tab of this task's GUI
    */
   public void setTabTitle1(String title)
   {
      _tabTitles[0] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * second tab of this task's GUI
    */
   public void setTabTitle2(String title)
   {
      _tabTitles[1] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * third tab of this task's GUI
    */
   public void setTabTitle3(String title)
   {
      _tabTitles[2] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * fourth tab of this task's GUI
    */
   public void setTabTitle4(String title)
   {
      _tabTitles[3] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * fifth tab of this task's GUI
    */
   public void setTabTitle5(String title)
   {
      _tabTitles[4] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * sixth tab of this task's GUI
    */
   public void setTabTitle6(String title)
   {
      _tabTitles[5] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * seventh tab of this task's GUI
    */
   public void setTabTitle7(String title)
   {
      _tabTitles[6] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * eighth tab of this task's GUI
    */
   public void setTabTitle8(String title)
   {
      _tabTitles[7] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * ninth tab of this task's GUI
    */
   public void setTabTitle9(String title)
   {
      _tabTitles[8] = title;
   }

   /**
    * Called by the namespace handlers to specify the title of the
    * tenth tab of this task's GUI
    */
   public void setTabTitle10(String title)
   {
      _tabTitles[9] = title;
   }

   /**
    * Called by the namespace handlers to specify the first tab to
    * receive focus.
    */
   public void setInitialTab(String index)
   {
      _initialTab = 0;

      try
      {
         // A null or non-numeric value throws NumberFormatException and leaves 0. Out-of-range
         // values are accepted here and ignored in setupMainPanel.
         _initialTab = Integer.parseInt(index);
      }
      catch (NumberFormatException nfx)
      {
      }
   }

   /**
    * Returns the title specified for the tab at the given index, as it
    * was set, without substitution or i18n conversion.
    */
   protected String getTabTitle(int index)
   {
      // The index must be 0 to 9; otherwise the array access throws. An unset slot returns null.
      return _tabTitles[index];
   }

   protected void setupMainPanel(JPanel mainPanel)
   {
      mainPanel.setLayout(new BorderLayout());

      // With no second title, setupTabbedPane(0) fills the panel directly with no tabs. The first
      // title and the initial tab are then unused.
      if (_tabTitles[1] == null)
      {
         mainPanel.add(setupTabbedPane(0));
      }
      else
      {
         int borderWidth = UIManager.getInt(DEFAULT_BORDER_SPACING);
         mainPanel.setBorder(
               BorderFactory.createCompoundBorder(
                     mainPanel.getBorder(),
                     BorderFactory.createEmptyBorder(borderWidth,
                                                     borderWidth,
                                                     borderWidth,
                                                     borderWidth)));

         // Tabs stop at the first null title. For example, with titles 1, 2 and 4 set, only two
         // tabs appear. Titles are translated but not substituted.
         for (int x = 0; x < _tabTitles.length && _tabTitles[x] != null;
              x++)
         {
            _tabbedPane.add(_proxy.getI18nString(_namespace, _tabTitles[x]),
                            setupTabbedPane(x));
         }

         if (_initialTab > -1 && _initialTab < _tabbedPane.getTabCount())
         {
            _tabbedPane.setSelectedIndex(_initialTab);
         }

         mainPanel.add(_tabbedPane);
      }
   }

   /**
    * This is called once per tab with its 0-based index, or once with 0 when there is no tabbed
    * pane.
    */
   public abstract JComponent setupTabbedPane(int index);
}
