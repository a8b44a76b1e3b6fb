package com.bea.plateng.wizard.plaf.basic.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.help.IBrowserHelp;

import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The BasicGUITask class provides title panel functionality to its
 * extending classes to centralize the population and manipulation of
 * the panel's fields and provide a similar "look and feel" behavior
 * throughout the system.
 */
public class BasicGUITask extends AbstractGUITask
      implements BasicGUIProperties, BasicGUITaskProperties, IBrowserHelp
{
   protected String _iconName = null;
   protected String _iconToolTipText = null;

   protected String _title = "";
   protected String _instruction1 = "";
   protected String _instruction2 = "";

   protected String _nextText = "";
   protected String _prevText = "";
   protected String _exitText = "";

   protected String _nextToolTip = "";
   protected String _prevToolTip = "";
   protected String _exitToolTip = "";

   protected String _nextMnemonic = "";
   protected String _prevMnemonic = "";
   protected String _exitMnemonic = "";

   protected boolean _next = true;
   protected boolean _prev = true;
   protected boolean _exit = true;

   protected String _helpUriKey = null;

   /**
    * Specifies the name of the icon to use from a jar source. This
    * name should be qualified to include the directory in which it
    * lives within the jar file, i.e.,
    * classes/tag/images/myicon.gif
    */
   public void setIconName(String iconName)
   {
      _iconName = iconName;
   }

   /**
    * Specifies the tool tip to use with the icon
    */
   public void setIconToolTipText(String text)
   {
      _iconToolTipText = text;
   }

   /**
    * Called by the namespace handlers to specify the title to use on
    * the title panel
    */
   public void setTitle(final String title)
   {
      _title = title;
   }

   /**
    * Called by the namespace handlers to specify the first line of
    * instructions to use on the title panel
    */
   public void setInstruction1(final String inst)
   {
      _instruction1 = inst;
   }

   /**
    * Called by the namespace handlers to specify the second line of
    * instructions to use on the title panel
    */
   public void setInstruction2(final String inst)
   {
      _instruction2 = inst;
   }

   /**
    * Called by the namespace handlers to specify the label text to use
    * on the next button
    */
   public void setNextText(String text)
   {
      _nextText = text;
   }

   /**
    * Called by the namespace handlers to specify the label text to use
    * on the previous button
    */
   public void setPrevText(String text)
   {
      _prevText = text;
   }

   /**
    * Called by the namespace handlers to specify the label text to use
    * on the exit button
    */
   public void setExitText(String text)
   {
      _exitText = text;
   }

   /**
    * Called by the namespace handlers to specify the tool tip to use
    * on the next button
    */
   public void setNextToolTip(String text)
   {
      _nextToolTip = text;
   }

   /**
    * Called by the namespace handlers to specify the tool tip to use
    * on the previous button
    */
   public void setPrevToolTip(String text)
   {
      _prevToolTip = text;
   }

   /**
    * Called by the namespace handlers to specify the tool tip to use
    * on the exit button
    */
   public void setExitToolTip(String text)
   {
      _exitToolTip = text;
   }

   /** Called by the namespace handlers to enable next button */
   public void setEnableNext(String next)
   {
      // "true" or "yes" enables the button and "no" or "false" disables it. Any other value leaves
      // the current setting unchanged. The value must not be null, since equalsIgnoreCase is
      // called on it.
      if (StringUtil.isTrueOrYes(next))
      {
         _next = true;
      }

      if (next.equalsIgnoreCase("no") || next.equalsIgnoreCase("false"))
      {
         _next = false;
      }
   }

   /** Called by the namespace handlers to enable previous button */
   public void setEnablePrevious(String prev)
   {
      if (StringUtil.isTrueOrYes(prev))
      {
         _prev = true;
      }

      if (prev.equalsIgnoreCase("no") || prev.equalsIgnoreCase("false"))
      {
         _prev = false;
      }
   }

   /** Called by the namespace handlers to enable exit button */
   public void setEnableExit(String exit)
   {
      // This setter can only disable the button. Once set to false, nothing here turns it back on.
      if (exit.equalsIgnoreCase("no") || exit.equalsIgnoreCase("false"))
      {
         _exit = false;
      }
   }


   /**
    * Called by the namespace handlers to specify the label mnemonic
    * to use on the next button
    */
   public void setNextMnemonic(String text)
   {
      _nextMnemonic = text;
   }

   /**
    * Called by the namespace handlers to specify the label mnemonic
    * to use on the previous button
    */
   public void setPrevMnemonic(String text)
   {
      _prevMnemonic = text;
   }

   /**
    * Called by the namespace handlers to specify the label mnemonic
    * to use on the exit button
    */
   public void setExitMnemonic(String text)
   {
      _exitMnemonic = text;
   }

   /**
    * Called by the namespace handlers to specify the help uri to use
    * for the help button
    */
   public void setHelpUri(String key)
   {
      _helpUriKey = key;
   }

   /**
    * Each text goes through getI18nString and then substitute. Empty texts skip the proxy setters,
    * so the proxy keeps its current button labels, mnemonics and tool tips.
    */
   public JPanel setupUI(JPanel panel)
   {
      /*
         The setup of the UI occurs as following:

         1. Each of the setter methods is called by the namespace handlers
            to set the various properties on the panel.
         2. This creates a new instance of a BasicGUITaskPanel object and
            the properties set from #1 are specified on the new object.
         3. Sub-classes can override the setupMainPanel method to
            customize the creation of the main panel.
      */

      final BasicGUITaskPanel taskPanel =
            new BasicGUITaskPanel(_proxy.substitute(_namespace,
                                                 _proxy.getI18nString(_namespace, _title)));

      // The tool tip is stored in a static field, so it applies to every task panel. The panel's
      // title update is queued with invokeLater and reads the field when it runs, so this panel
      // still shows the new tip. The tip is substituted but not passed through getI18nString.
      if (_iconToolTipText != null)
      {
         BasicGUITaskPanel.setTitleIconToolTipText(_proxy.substitute(_namespace,
                                                                  _iconToolTipText));
      }

      taskPanel.setInstruction1(_proxy.substitute(_namespace,
                                               _proxy.getI18nString(_namespace,
                                                                 _instruction1)));
      taskPanel.setInstruction2(_proxy.substitute(_namespace,
                                               _proxy.getI18nString(_namespace,
                                                                 _instruction2)));

      if (_iconName != null)
      {
         ImageIcon iconImage = GUIUtilities.loadIcon(_iconName,
                                                     BasicGUITask.class.getClassLoader());

         // If the icon cannot be loaded, the panel keeps its default header icon.
         if (iconImage != null)
         {
            taskPanel.setTitleIcon(iconImage);
         }
      }

      if (_nextText.length() > 0)
      {
         _proxy.setNextButtonText(_proxy.substitute(_namespace,
                                                    _proxy.getI18nString(_namespace, _nextText)));
      }

      if (_prevText.length() > 0)
      {
         _proxy.setPreviousButtonText(_proxy.substitute(_namespace,
                                                        _proxy.getI18nString(_namespace, _prevText)));
      }

      if (_exitText.length() > 0)
      {
         _proxy.setExitButtonText(_proxy.substitute(_namespace,
                                                    _proxy.getI18nString(_namespace, _exitText)));
      }

      if (_nextMnemonic.length() > 0)
      {
         _proxy.setNextButtonShortcutText(_proxy.substitute(_namespace,
                                                            _proxy.getI18nString(_namespace, _nextMnemonic)));
      }

      if (_prevMnemonic.length() > 0)
      {
         _proxy.setPreviousButtonShortcutText(_proxy.substitute(_namespace,
                                                                _proxy.getI18nString(_namespace, _prevMnemonic)));
      }

      if (_exitMnemonic.length() > 0)
      {
         _proxy.setExitButtonShortcutText(_proxy.substitute(_namespace,
                                                            _proxy.getI18nString(_namespace, _exitMnemonic)));
      }

      if (_nextToolTip.length() > 0)
      {
         _proxy.setNextButtonToolTip(_proxy.substitute(_namespace,
                                                       _proxy.getI18nString(_namespace, _nextToolTip)));
      }

      if (_prevToolTip.length() > 0)
      {
         _proxy.setPreviousButtonToolTip(_proxy.substitute(_namespace,
                                                           _proxy.getI18nString(_namespace, _prevToolTip)));
      }

      if (_exitToolTip.length() > 0)
      {
         _proxy.setExitButtonToolTip(_proxy.substitute(_namespace,
                                                       _proxy.getI18nString(_namespace, _exitToolTip)));
      }

      _proxy.enableNext(_next);
      _proxy.enablePrevious(_prev);
      _proxy.enableExit(_exit);
      // Help is enabled and shown only when a help key was set. An empty key still counts as set,
      // even though getHelpURI then returns null.
      _proxy.enableHelp(isHelpEnabled());
      _proxy.setHelpVisible(isHelpEnabled());

      // This runs last, after the proxy has been configured, so subclasses fill the main panel of
      // a fully set up title panel.
      setupMainPanel(taskPanel.getMainPanel());

      return taskPanel;
   }

   /** override for custom main panel setup */
   protected void setupMainPanel(JPanel mainPanel)
   {
   }

   public int execute()
   {
      // Only the next and previous flags are passed on here. The exit flag is applied only through
      // the proxy in setupUI.
      _okNext = _next;
      _okPrev = _prev;
      return 0;
   }

   public URI getHelpURI()
   {
      // Backslashes become slashes and spaces become %20 before parsing; for example, "docs\my
      // help.html" becomes "docs/my%20help.html". Other characters that URI.create rejects raise
      // IllegalArgumentException.
      String uriStr = _proxy.subI18nString(_namespace, _helpUriKey);

      // fix issues for uri string conversion
      uriStr = uriStr.replace('\\', '/');
      uriStr = StringUtil.replaceSubString(uriStr, " ", "%20");

      // An empty string gives no URI rather than an empty one.
      return uriStr.length() > 0 ? URI.create(uriStr) : null;
   }

   public boolean isHelpEnabled()
   {
      return _helpUriKey != null;
   }

}
