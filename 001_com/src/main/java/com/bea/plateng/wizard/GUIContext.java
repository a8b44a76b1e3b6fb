/*
 * Builds and drives the Swing window of a wizard: a fixed-size frame with a swappable task panel
 * in the center and Exit, Help, Previous and Next buttons along the bottom. Callers on any thread
 * change button text, mnemonics, tooltips, enablement and visibility by writing fields of one
 * shared UpdateGUI runnable and queuing it on the event dispatch thread, where each run reapplies
 * all of that state to all four buttons at once. Clicks on Next, Previous and Help are forwarded
 * as WizardActionEvents to registered WizardActionListeners, while Exit, the close box and fatal
 * errors go through exit, which fires Suspend and then Exit or Resume. Strings, sizes, stored
 * objects and the exit code all go through the ControllerProxy under the "wizard-internal" group.
 * Input is blocked by an application-wide key dispatcher plus the glass pane, and shutdown
 * disposes the frame and unregisters that dispatcher.
 */
package com.bea.plateng.wizard;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.ui.gui.OptionsDialog;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;
import com.bea.plateng.wizard.event.WizardEventListenerList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Implements ActionListener so this same instance can be added to the navigation buttons and relay
 * their clicks to wizard listeners; see addWizardActionListener.
 */
public class GUIContext implements IContext, ActionListener {

   public static final String GUI_CONTEXT_IMAGE_ICON = "resources/wizard/images/bea_logo_16.gif";
   /**
    * Key under which render looks in the object store for an Image that replaces the icon loaded
    * at class initialization.
    */
   public static final String GUI_CONTEXT_IMAGE_ICON_KEY = "GUI_IMAGE_ICON";

   /**
    * Milliseconds; Swing ignores a further click on a button that comes within this time of the
    * previous one instead of firing another action.
    */
   private final static int BTN_MOUSECLICK_THRESHOLD = 300;

   /**
    * The single frame of this context, built in the constructor and disposed in shutdown.
    */
   private JFrame                 _gui         = null;
   /**
    * Null until displayCleanupMessage(true) creates it; each such call creates a new window.
    */
   private JWindow                _cleanupWindow = null;
   /**
    * Holds class/listener pairs read by fireWizardEvent; its count of WizardActionListeners also
    * decides when this instance is attached to or detached from the buttons.
    */
   private WizardEventListenerList _eventListeners =
           new WizardEventListenerList();

   private JButton _nextButton = new JButton();
   private JButton _prevButton = new JButton();
   private JButton _exitButton = new JButton();
   private JButton _helpButton = new JButton();
   private JPanel _upperPanel = new JPanel();
   /**
    * Empty placeholder shown until setTaskPanel replaces the upper panel's content.
    */
   private JPanel _taskPanel  = new JPanel();
   /**
    * Static, so one icon is shared by every instance, and a replacement made by render is used by
    * frames built afterwards.
    */
   private static Image _beaLogo = null;
   private ThreePartTitle _title = new ThreePartTitle();
   /**
    * True while input is disabled; read by the key dispatcher for every key event in the
    * application.
    */
   private boolean _consumeKeyEvents = false;
   /**
    * The one shared runnable holding the wanted button state; setters write its fields and then
    * queue it.
    */
   private UpdateGUI _updateGUI = new UpdateGUI();
   private ControllerProxy _proxy = null;
   private KeyEventDispatcher _keyEventDispatcher = null;

   /** INITIALIZATION BLOCK **/
   static {
      try {
         // Runs once when the class loads, so the look and feel is set before any component is
         // created; a resource that is not found leaves the icon null, and any exception is
         // swallowed.
         GUIHelper.initPLAF();

         URL imageUrl = GUIContext.class.getClassLoader().
            getResource(GUI_CONTEXT_IMAGE_ICON);
         if (imageUrl!=null)
            _beaLogo = Toolkit.getDefaultToolkit().getImage(imageUrl);
      }
      catch (Exception x) {
      }
   }

   /**
    * Builds the whole frame without showing it; setVisible shows it and render queues the first
    * full button update. The proxy must be non-null, as it is used at once for the title.
    */
   GUIContext(ControllerProxy proxy) {

      _proxy = proxy;

      KeyboardFocusManager fm =
              KeyboardFocusManager.getCurrentKeyboardFocusManager();

      // Swallows all key events while input is disabled
      _keyEventDispatcher = new KeyEventDispatcher() {
         public boolean dispatchKeyEvent(KeyEvent e) {
            // Returning true tells the focus manager the event is handled, so it reaches no
            // component; false lets normal dispatch continue.
            return _consumeKeyEvents;
         }
      };

      // Registered on the application-wide focus manager, so it affects every window, not only
      // this frame, until shutdown removes it.
      fm.addKeyEventDispatcher(_keyEventDispatcher);

      _title.setLeft(
              _proxy.getI18nString("wizard-internal",
                      "WizardController.context.title.text"));

      _gui = new JFrame(_title.getTitle());
      // Absorbs mouse presses while the glass pane is shown
      _gui.getGlassPane().addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent e) {}
      });

      if (_beaLogo!=null)
         _gui.setIconImage(_beaLogo);

      _gui.getContentPane().setLayout(new BorderLayout());

      JPanel buttonPanel = makeNavigationButtonPanel();

      // Window listener
      _gui.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      // Because the close operation does nothing, the close box only leads to the confirmed exit
      // path, and it is ignored entirely while the Exit button is disabled.
      _gui.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {

            if (_exitButton.isEnabled())
               GUIContext.this.exit(
                       _proxy.getI18nString("wizard-internal",
                               "GUIContext.dialog.confirmexit.text"), true);
         }

         public void windowActivated(WindowEvent e) {
            _gui.validate();
         }
      });

      _upperPanel.setLayout(new BorderLayout());

      if (_taskPanel!=null)
         _upperPanel.add(_taskPanel, BorderLayout.CENTER);

      _gui.getContentPane().add(_upperPanel, BorderLayout.CENTER);
      _gui.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
      // Pressing Enter anywhere in the frame activates Next.
      _gui.getRootPane().setDefaultButton(_nextButton);
      _gui.pack();
      _gui.setResizable(false);

      int width = 600;
      int height = 430;

      try {
         // Both values are parsed in one try, so if either is null or not a number both fall back:
         // width "700" with an unreadable height ends as 600 by 430, not 700 by 430.
         width = Integer.parseInt(
            _proxy.getString("wizard-internal","WizardController.-width"));
         height = Integer.parseInt(
            _proxy.getString("wizard-internal","WizardController.-height"));
      }
      catch (NumberFormatException nfx) {
         width = 600;
         height = 430;
      }

      // Queued, so the frame is resized and centered on the event thread after the constructor
      // returns.
      setSize(width, height);

      Action action = new AbstractAction() {
         public void actionPerformed(ActionEvent e) {
            // Uses the constructor parameter, the same object as _proxy; the object store must
            // hold a WizardOptions under "wizard_options" by the time the shortcut is pressed, or
            // the cast fails.
            WizardOptions wizardOptions = (WizardOptions)
                    proxy.retrieveObject("wizard-internal", "wizard_options");
            wizardOptions.setProxy(_proxy);

            OptionsDialog dlg =
              new OptionsDialog(_gui, "Wizard Options",
                 "/resources/wizard/wizard_options.html", wizardOptions);
            dlg.setVisible(true);
         }
      };

      // Ctrl+Shift+Alt+O anywhere in the focused frame opens the options dialog through the root
      // pane bindings below.
      KeyStroke ks = KeyStroke.getKeyStroke("ctrl shift alt O");

      InputMap inputMap =
        _gui.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
      ActionMap actionMap = _gui.getRootPane().getActionMap();

      if (inputMap!=null && actionMap!=null)
      {
         inputMap.put(ks, "wizard_options");
         actionMap.put("wizard_options", action);
      }
   }

   /**
    * Only lays out the buttons; their text, mnemonics and enabled state stay Swing defaults until
    * UpdateGUI first runs. Exit is wired here to a confirmed exit, while the other three get a
    * listener only in addWizardActionListener.
    */
   private JPanel makeNavigationButtonPanel() {
      JPanel buttonPanel = new JPanel(new BorderLayout());

      _exitButton.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent
                                               event) {
                                          GUIContext.this.exit(_proxy.getI18nString(
                                                  "wizard-internal", "GUIContext.dialog.confirmexit.text"),
                                                  true);
                                       }
                                    });

      // Keeps a quick double click from firing the same action twice
      _exitButton.setMultiClickThreshhold(BTN_MOUSECLICK_THRESHOLD);
      _helpButton.setMultiClickThreshhold(BTN_MOUSECLICK_THRESHOLD);
      _prevButton.setMultiClickThreshhold(BTN_MOUSECLICK_THRESHOLD);
      _nextButton.setMultiClickThreshhold(BTN_MOUSECLICK_THRESHOLD);

      // Exit and Help sit at the left, the glue pushes Previous and Next to the right edge, with
      // 10 pixel struts at both ends and 6 pixels inside each pair, all within an 8 pixel border.
      Box box = Box.createHorizontalBox();
      box.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      box.add(Box.createHorizontalStrut(10));
      box.add(_exitButton);
      box.add(Box.createHorizontalStrut(6));
      box.add(_helpButton);
      box.add(Box.createHorizontalGlue());
      box.add(_prevButton);
      box.add(Box.createHorizontalStrut(6));
      box.add(_nextButton);
      box.add(Box.createHorizontalStrut(10));

      buttonPanel.add(box, BorderLayout.CENTER);

      return buttonPanel;
   }

   /**
    * Key blocking takes effect at once because the flag is set on the calling thread; the wait
    * cursor and the mouse-blocking glass pane follow later on the event thread.
    */
   public void enableInput(final boolean enabled) {

      _consumeKeyEvents = !enabled;

      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            _gui.setCursor(
               enabled ? Cursor.getDefaultCursor() :
               Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // A visible glass pane covers the content pane, and the mouse listener added in the
            // constructor absorbs presses so they reach no button.
            _gui.getGlassPane().setVisible(!enabled);
         }
      });
   }

   /**
    * Exits with code 0.
    */
   public void exit(String message, boolean confirm) {
      exit(message, 0, confirm);
   }

   /**
    * This method will cause the wizard to exit.
    * @param message the message to be show containing the reason(s) for
    * exitting
    * @param errCode an integer representing the exit code
    * @param confirm true if user should have the option to cancel the
    * shutdown, false otherwise
    */
   public void exit(String message, int errCode, boolean confirm) {
      int result;
      // Remove any previous exit code object from the object store. A new
      // one is stored below once the exit goes ahead.
      _proxy.removeObject("wizard-internal",
                          "WizardController.exitcode");

      // First, suspend the wizard.
      fireWizardEvent(new WizardActionEvent(this, "Suspend"));

      // Suspend is fired in both branches before any dialog, so listeners pause while the modal
      // dialog is open; only this confirm branch can resume.
      if (confirm) {
         result = confirmExit(message);
         // confirmExit offers Yes and No; YES_OPTION and OK_OPTION both equal 0, so Yes passes
         // this test, while No or closing the dialog leads to Resume.
         if (result == JOptionPane.OK_OPTION) {
            // The exit code is stored before Exit fires, so it is already in the object store when
            // Exit listeners run.
            _proxy.storeObject("wizard-internal",
                               "WizardController.exitcode",
                               ControllerProxy.makeWizardExitCode(errCode));

            fireWizardEvent(new WizardActionEvent(this, "Exit"));
         }
         else {
            fireWizardEvent(new WizardActionEvent(this, "Resume"));
         }
      }
      else {
         // Without confirmation the message is shown as an error and the wizard always exits
         // afterwards; the user cannot cancel.
         JLabel label = new JLabel();
         MultiLineLabelUI labelUI = new MultiLineLabelUI();
         labelUI.setWordWrap(60);
         label.setUI(labelUI);
         label.setText(message);
         JOptionPane.showMessageDialog(_gui, new Object[] {label},
                                       _proxy.getI18nString("wizard-internal",
                                                            "GUIContext.dialog.errorexit.title"),
                                       JOptionPane.ERROR_MESSAGE);

         _proxy.storeObject("wizard-internal",
                            "WizardController.exitcode",
                            ControllerProxy.makeWizardExitCode(errCode));

         fireWizardEvent(new WizardActionEvent(this, "Exit"));
      }
   }

   public void setVisible(final boolean visible) {
      // Acts only while the frame is hidden, so setVisible(false) on a shown frame does nothing;
      // the show itself is queued.
      if (!_gui.isVisible()) {
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               _gui.setVisible(visible);
            }
         });
      }
   }

   /**
    * Callers must pass a JPanel, or the cast here throws ClassCastException.
    */
   public void setTaskPanel(Object obj) {
      this.setTaskPanel((JPanel)obj);
   }

   void setTaskPanel(final JPanel panel) {
      try {
         LogFactory.getLog(GUIContext.class).
                 debug("Waiting for task panel update...");
         // The swap is only queued here; all old content is removed before the new panel goes in,
         // so the upper panel holds a single child.
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               _upperPanel.removeAll();
               _upperPanel.add(panel, BorderLayout.CENTER);
               panel.setVisible(true);
            }
         });
         LogFactory.getLog(GUIContext.class).
                 debug("Task panel updated.");
      }
      catch (Exception x) {
         LogFactory.getLog(GUIContext.class).
                 fatal("Unable to apply panel into GUIContext.", x);
         // Exits without confirmation and with code -1.
         exit(_proxy.getI18nString(
                 "wizard-internal",
                 "WizardController.dialog.fatalerror.text"), -1, false);
      }
   }

   public void setTitle(String title) {
      // Clearing first drops the other two title parts, so only the new left text remains.
      _title.clear();
      _title.setLeft(title);
      _gui.setTitle(_title.getTitle());
   }

   public void setTitle(int pos, String text) {
      // Changes one of the three parts and rebuilds the frame title from all of them.
      _title.setTitle(pos, text);
      _gui.setTitle(_title.getTitle());
   }
   
   public String getTitle() {
      return _title.getTitle();
   }

   public String getTitle(int pos) {
      return _title.getTitle(pos);
   }

   /**
    * Reads the list as class/listener pairs from the last pair back to the first, so each
    * WizardActionListener gets the event synchronously on the calling thread before this returns.
    */
   private void fireWizardEvent(WizardActionEvent e) {
      Object[] listeners = _eventListeners.getListenerList();
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == WizardActionListener.class) {
            ((WizardActionListener) listeners[i + 1]).wizardActionPerformed(e);
         }
      }
   }

   private int confirmExit(String msg) {
      JLabel label = new JLabel();
      MultiLineLabelUI labelUI = new MultiLineLabelUI();
      labelUI.setWordWrap(60);
      label.setUI(labelUI);
      label.setText(msg);
      return JOptionPane.showConfirmDialog(_gui, new Object[] {label},
                                           _proxy.getI18nString("wizard-internal",
                                                                "GUIContext.dialog.confirmexit.title"),
                                           JOptionPane.YES_NO_OPTION);
   }

   /**
    * Its fields are the wanted state of the four buttons, with English defaults until set. run
    * copies every field onto the buttons, so running it several times gives the same result and
    * each queued run shows the newest values. It must run on the event thread; callers queue it,
    * or localeChanged calls it directly when already there.
    */
   private class UpdateGUI implements Runnable {
      public String nextButtonText = "Next";
      public String prevButtonText = "Previous";
      public String exitButtonText = "Exit";
      public String helpButtonText = "Help";
      public String helpButtonToolTipText = "Help";
      public String exitButtonToolTipText = "Exit";
      public String prevButtonToolTipText = "Previous";
      public String nextButtonToolTipText = "Next";

      public boolean nextButtonEnabled = true;
      public boolean prevButtonEnabled = true;
      public boolean exitButtonEnabled = true;
      public boolean helpButtonEnabled = true;

      public boolean nextButtonVisible = true;
      public boolean prevButtonVisible = true;
      public boolean exitButtonVisible = true;
      public boolean helpButtonVisible = true;

      public char nextButtonMnemonic = 'N';
      public char prevButtonMnemonic = 'P';
      public char exitButtonMnemonic = 'X';
      public char helpButtonMnemonic = 'H';

      public void run() {
         _nextButton.setText(nextButtonText);
         _prevButton.setText(prevButtonText);
         _exitButton.setText(exitButtonText);
         _helpButton.setText(helpButtonText);

         _nextButton.setEnabled(nextButtonEnabled);
         _prevButton.setEnabled(prevButtonEnabled);
         _exitButton.setEnabled(exitButtonEnabled);
         _helpButton.setEnabled(helpButtonEnabled);

         _prevButton.setVisible(prevButtonVisible);
         _nextButton.setVisible(nextButtonVisible);
         _exitButton.setVisible(exitButtonVisible);
         _helpButton.setVisible(helpButtonVisible);

         _exitButton.setToolTipText(exitButtonToolTipText);
         _prevButton.setToolTipText(prevButtonToolTipText);
         _nextButton.setToolTipText(nextButtonToolTipText);
         _helpButton.setToolTipText(helpButtonToolTipText);

         _nextButton.setMnemonic(nextButtonMnemonic);
         _prevButton.setMnemonic(prevButtonMnemonic);
         _exitButton.setMnemonic(exitButtonMnemonic);
         _helpButton.setMnemonic(helpButtonMnemonic);

         // Sizing comes last because the preferred widths depend on the texts just set.
         GUIUtilities.sameSizeButtons(new JButton[] {
            _prevButton, _nextButton, _exitButton, _helpButton});
      }
   }

   public String getExitButtonText() {
      return _exitButton.getText();
   }

   public void setExitButtonText(String text) {
      if (text != null) {
         _updateGUI.exitButtonText = text;
         setExitButtonShortcutText(text.length() > 1 ? text.substring(1) : text);
      }
   }

   public String getExitButtonShortcutText() {
      // Returns the mnemonic as a one-character string, e.g. 'X' gives "X".
      return (new StringBuffer()).append("").append(_updateGUI.exitButtonMnemonic).toString();
   }

   public void setExitButtonShortcutText(String text) {
      // A null or empty text keeps the current mnemonic, but the update is queued in either case.
      if (text != null && text.length() > 0) {
         _updateGUI.exitButtonMnemonic = text.charAt(0);
      }

      SwingUtilities.invokeLater(_updateGUI);
   }

   public boolean isExitButtonShortcutText(String text) {
      // Compares only the first character, case-sensitively: with mnemonic 'X', "Xyz" matches but
      // "x" does not.
      return (text != null) && (text.length() > 0) &&
              (text.charAt(0) == _updateGUI.exitButtonMnemonic);
   }

   public void setExitButtonToolTip(String text) {
      _updateGUI.exitButtonToolTipText = text;

      SwingUtilities.invokeLater(_updateGUI);
   }

   /**
    * Returns the pending text from UpdateGUI, which can differ from the button's text until the
    * queued run has executed.
    */
   public String getNextButtonText() {
      return _updateGUI.nextButtonText;
   }

   /**
    * Null leaves everything unchanged and queues nothing; otherwise the first character becomes
    * the mnemonic, e.g. "Next" gives 'N', and an empty text keeps the old mnemonic.
    */
   public void setNextButtonText(String text) {
      if (text != null) {
         _updateGUI.nextButtonText = text;

         if (text.length() > 0) {
            _updateGUI.nextButtonMnemonic = text.charAt(0);
         }
         SwingUtilities.invokeLater(_updateGUI);
      }
   }

   public String getNextButtonShortcutText() {
      return (new StringBuffer()).append("").append(_updateGUI.nextButtonMnemonic).toString();
   }

   public boolean isNextButtonShortcutText(String text) {
      return (text != null) && (text.length() > 0) &&
              (text.charAt(0) == _updateGUI.nextButtonMnemonic);
   }

   public void setNextButtonShortcutText(String text) {
      if (text != null && text.length() > 0) {
         _updateGUI.nextButtonMnemonic = text.charAt(0);
      }
      SwingUtilities.invokeLater(_updateGUI);
   }

   public void setNextButtonToolTip(String text) {
      _updateGUI.nextButtonToolTipText = text;
      
      SwingUtilities.invokeLater(_updateGUI);
   }

   /**
    * Visibility and enablement are checked when the queued task runs, after any UpdateGUI runs
    * queued earlier.
    */
   public void requestFocusNext() {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (_nextButton.isVisible() && _nextButton.isEnabled())
               _nextButton.requestFocus();
         }
      });
   }

   public void requestFocusPrevious() {
      // Here the check runs on the calling thread at call time; only the focus request is queued.
      if (_prevButton.isVisible() && _prevButton.isEnabled()) {
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               _prevButton.requestFocus();
            }
         });
      }
   }

   public void requestFocusExit() {
      if (_exitButton.isVisible() && _exitButton.isEnabled()) {
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               _exitButton.requestFocus();
            }
         });
      }
   }

   public String getPreviousButtonText() {
      return _prevButton.getText();
   }

   /**
    * Same rules as setNextButtonText: null is ignored, and an empty text keeps the old mnemonic.
    */
   public void setPreviousButtonText(String text) {
      if (text != null) {
         _updateGUI.prevButtonText = text;
         if (text.length() > 0) {
            _updateGUI.prevButtonMnemonic = text.charAt(0);
         }

         SwingUtilities.invokeLater(_updateGUI);
      }
   }

   public String getPreviousButtonShortcutText() {
      return (new StringBuffer()).append("").append(_updateGUI.prevButtonMnemonic).toString();
   }

   public boolean isPreviousButtonShortcutText(String text) {
      return ((text != null) && (text.length() > 0) &&
              (text.charAt(0) == _updateGUI.prevButtonMnemonic));
   }

   public void setPreviousButtonShortcutText(String text) {
      if (text != null && text.length() > 0) {
         _updateGUI.prevButtonMnemonic = text.charAt(0);
      }

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void setPreviousButtonToolTip(String text) {
      _updateGUI.prevButtonToolTipText = text;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public String getHelpButtonText() {
      return _helpButton.getText();
   }

   /**
    * Unlike setNextButtonText, a null text is stored and the update still queued; only the
    * mnemonic change needs a non-empty text.
    */
   public void setHelpButtonText(String text) {
      _updateGUI.helpButtonText = text;
      if (text != null && text.length() > 0) {
         _updateGUI.helpButtonMnemonic = text.charAt(0);
      }

      SwingUtilities.invokeLater(_updateGUI);
   }

   public String getHelpButtonShortcutText() {
      return (new StringBuffer()).append("").append(_updateGUI.helpButtonMnemonic).toString();
   }

   public boolean isHelpButtonShortcutText(String text) {
      return (text != null) && (text.length() > 0) &&
              (text.charAt(0) == _updateGUI.helpButtonMnemonic);
   }

   public void setHelpButtonShortcutText(String text) {
      if (text != null && text.length() > 0) {
         _updateGUI.helpButtonMnemonic = text.charAt(0);
      }

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void setHelpButtonToolTip(String text) {
      _updateGUI.helpButtonToolTipText = text;

      SwingUtilities.invokeLater(_updateGUI);
   }

   /**
    * As with requestFocusNext, the check happens on the event thread when the task runs.
    */
   public void requestFocusHelp() {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (_helpButton.isVisible() && _helpButton.isEnabled()) {
               _helpButton.requestFocus();
            }
         }
      });
   }

   /**
    * The enable and visibility setters only record the flag; the button changes when the queued
    * UpdateGUI runs.
    */
   public void enableNext(boolean enabled) {
      _updateGUI.nextButtonEnabled = enabled;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void enablePrevious(boolean enabled) {
      _updateGUI.prevButtonEnabled = enabled;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void enableExit(boolean enabled) {
      _updateGUI.exitButtonEnabled = enabled;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void enableHelp(boolean enabled) {
      _updateGUI.helpButtonEnabled = enabled;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void setPreviousVisible(boolean visible) {
      _updateGUI.prevButtonVisible = visible;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void setNextVisible(boolean visible) {
      _updateGUI.nextButtonVisible = visible;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void setExitVisible(boolean visible) {
      _updateGUI.exitButtonVisible = visible;

      SwingUtilities.invokeLater(_updateGUI);
   }

   public void setHelpVisible(boolean visible) {
      _updateGUI.helpButtonVisible = visible;

      SwingUtilities.invokeLater(_updateGUI);
   }

   /**
    * The frame is disposed and the dispatcher removed; without the removal, every key event in the
    * application would still pass through it.
    */
   public void shutdown() {
      _gui.setEnabled(true);
      _gui.dispose();

      KeyboardFocusManager fm =
              KeyboardFocusManager.getCurrentKeyboardFocusManager();
      fm.removeKeyEventDispatcher(_keyEventDispatcher);
   }

   /**
    * Only changes the UIManager default; components already built keep their current UI until they
    * are updated.
    */
   void setLookAndFeel(String className)
      throws ClassNotFoundException, InstantiationException,
      IllegalAccessException, UnsupportedLookAndFeelException {
      UIManager.setLookAndFeel(className);
   }

   /**
    * Reloads the localized title part and the texts, mnemonics and tooltips of all four buttons
    * from the proxy; a null mnemonic string keeps the old mnemonic.
    */
   public void localeChanged() {
      _title.setLeft(
              _proxy.getI18nString("wizard-internal",
                      "WizardController.context.title.text"));

      // modify text accordingly
      _updateGUI.exitButtonText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.exit.text"
         );

      String mnemonic =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.exit.mnemonic"
         );
      if (mnemonic!=null)
         _updateGUI.exitButtonMnemonic = mnemonic.charAt(0);

      _updateGUI.exitButtonToolTipText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.exit.tooltip"
         );

      _updateGUI.prevButtonText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.previous.text"
         );

      mnemonic =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.previous.mnemonic"
         );

      if (mnemonic!=null)
         _updateGUI.prevButtonMnemonic = mnemonic.charAt(0);

      _updateGUI.prevButtonToolTipText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.previous.tooltip"
         );

      _updateGUI.nextButtonText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.next.text"
         );

      mnemonic =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.next.mnemonic"
         );

      if (mnemonic!=null)
         _updateGUI.nextButtonMnemonic = mnemonic.charAt(0);

      _updateGUI.nextButtonToolTipText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.next.tooltip"
         );

      _updateGUI.helpButtonText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.help.text"
         );

      mnemonic =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.help.mnemonic"
         );

      if (mnemonic!=null)
         _updateGUI.helpButtonMnemonic = mnemonic.charAt(0);

      _updateGUI.helpButtonToolTipText =
         _proxy.getI18nString("wizard-internal",
                              "wizard.button.help.tooltip"
         );

      // Applies at once when already on the event thread, otherwise queues the update.
      if (!SwingUtilities.isEventDispatchThread())
         SwingUtilities.invokeLater(_updateGUI);
      else
         _updateGUI.run();
   }

   /**
    * With true, input is disabled, a borderless message window is centered on the frame while the
    * frame is still placed, and then the frame is hidden. With false, only the window is hidden;
    * input stays disabled and the frame stays hidden.
    */
   public void displayCleanupMessage(boolean display) {
      if (display) 
      {
         enableInput(false);  // disable input
         
         _cleanupWindow = new JWindow();
         JLabel messageLabel = 
            new JLabel(
               _proxy.getI18nString(
                  "wizard-internal",  "WizardController.dialog.cleanup.text"
               )
            );
         
         _cleanupWindow.setBackground(Color.white);
         
         messageLabel.setFont(messageLabel.getFont().deriveFont(Font.BOLD, 14f)); 
         messageLabel.setBorder(BorderFactory.createCompoundBorder(
               BorderFactory.createLineBorder(Color.black, 2),
               BorderFactory.createEmptyBorder(15, 15, 15, 15)
            ));
         
         messageLabel.setHorizontalTextPosition(JLabel.CENTER);
         messageLabel.setBackground(Color.white);
         _cleanupWindow.getContentPane().add(messageLabel, BorderLayout.CENTER);
         // Sized to the label's preferred size, so the window fits the message with its border and
         // padding.
         _cleanupWindow.setSize(messageLabel.getPreferredSize());
         GUIUtilities.centerInParent(_gui,_cleanupWindow);
         _cleanupWindow.setVisible(true);
         _gui.setVisible(false);
         
      } else {
         if (_cleanupWindow!=null) {
            _cleanupWindow.setVisible(false);
         }
      }
   }
   
   /**
    * Reflects the key flag, which enableInput sets at once, while the glass pane and cursor may
    * still lag behind on the event thread.
    */
   public boolean isInputEnabled() {
      return !_consumeKeyEvents;
   }
   
   /**
    * Lets a stored Image override the icon, then queues a full button update so settings made
    * before the frame was shown take effect.
    */
   public void render() 
   {
      Object image = _proxy.retrieveObject("wizard-internal", GUI_CONTEXT_IMAGE_ICON_KEY);
      if (image!=null)
      {
         // Because the field is static, this also replaces the icon used by instances created
         // later.
         _beaLogo = (Image) image;
         _gui.setIconImage(_beaLogo);
      }
      SwingUtilities.invokeLater(_updateGUI);
   }
   
   public void setSize(int width, int height) 
   {
      // On the event thread the frame is resized first and then centered, so centering uses the
      // new size.
      final Dimension dim = new Dimension(width, height);
      SwingUtilities.invokeLater(
         new Runnable()
         {
            public void run() {
               _gui.setSize(dim);
               GUIUtilities.centerOnScreen(_gui);
            }
         }
      );
   }
   
   /**
    * Sets whether the GUI is resizable
    * @param value TRUE if resizable or FALSE if not resizable
    */
   public void setResizable(final boolean value)
   {
      // Compared on the calling thread; an unchanged value queues nothing.
      if (_gui.isResizable()!=value)
      {
         SwingUtilities.invokeLater(
            new Runnable()
            {
               public void run() {
                  _gui.setResizable(value);
               }
            }
         );
      }
   }
   
   public void addWizardActionListener(WizardActionListener wal) {
      _eventListeners.add(WizardActionListener.class, wal);
      // The context goes on the buttons once; fireWizardEvent reaches every listener.
      if (_eventListeners.getListenerCount(WizardActionListener.class) == 1) {
         _nextButton.addActionListener(this);
         _prevButton.addActionListener(this);
         _helpButton.addActionListener(this);
      }
   }
   
   /**
    * Buttons are detached only when the last WizardActionListener is gone, mirroring the attach on
    * the first one.
    */
   public void removeWizardActionListener(WizardActionListener wal) {
      _eventListeners.remove(WizardActionListener.class, wal);
      if (_eventListeners.getListenerCount(WizardActionListener.class) == 0) {
         _nextButton.removeActionListener(this);
         _prevButton.removeActionListener(this);
         _helpButton.removeActionListener(this);
      }
   }

   /**
    * The source is the clicked button; a JButton with no explicit action command reports its text,
    * e.g. a Next button labeled "Next" sends command "Next", so changing the text changes the
    * command.
    */
   public void actionPerformed(ActionEvent e) {
      this.fireWizardEvent(
              new WizardActionEvent(e.getSource(),e.getActionCommand()));
   }

}
