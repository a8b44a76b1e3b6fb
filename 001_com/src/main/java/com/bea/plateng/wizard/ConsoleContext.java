package com.bea.plateng.wizard;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;
import com.bea.plateng.wizard.event.WizardEventListenerList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.MissingResourceException;

/**
 * Console mode driver. <code>render()</code> prints the title, the current task's
 * <code>ConsolePanel</code> and a prompt line with the panel's prompt and the enabled
 * buttons, e.g. <code>[Exit][Previous][Next]&gt;</code>. A reader thread takes one line of
 * standard input at a time while input is enabled:
 * <ul>
 * <li>the text or shortcut (N, P, X, H, any case) of an enabled button is a navigation
 * command; Exit asks for confirmation first;</li>
 * <li>any other line goes to the panel as a <code>WizardActionEvent</code>;</li>
 * <li>an empty line the panel does not consume means Next.</li>
 * </ul>
 * The end of standard input exits the wizard with code -1.
 */
public class ConsoleContext implements IContext, Runnable
{
  /**
   * Time (ms) the reader gives a freshly shown task to start before the next line goes to it.
   */
  private static final long SETTLE_WAIT = 50L;

  private ControllerProxy _proxy = null;
  private ThreePartTitle _title = new ThreePartTitle();
  private WizardEventListenerList _eventListeners = new WizardEventListenerList();
  private ConsolePanel _panel = null;
  private BufferedReader _in = null;
  private PrintStream _out = null;

  private String _nextButtonText = "Next";
  private String _prevButtonText = "Previous";
  private String _exitButtonText = "Exit";
  private String _helpButtonText = "Help";
  protected String _nextButtonShortcutText = "N";
  protected String _prevButtonShortcutText = "P";
  protected String _exitButtonShortcutText = "X";
  protected String _helpButtonShortcutText = "H";

  private boolean _nextEnabled = true;
  private boolean _prevEnabled = true;
  private boolean _exitEnabled = true;
  private boolean _helpEnabled = true;
  private boolean _nextVisible = true;
  private boolean _prevVisible = true;
  private boolean _exitVisible = true;
  private boolean _helpVisible = true;

  private boolean _inputEnabled = false;
  /**
   * True after a render while input is enabled, until the reader takes a line.
   */
  private boolean _awaitingInput = false;
  private int _renderCount = 0;
  private boolean _shutdown = false;
  /**
   * A confirmed exit asked for by a task; the reader's next line answers it.
   */
  private String _pendingExitMessage = null;
  private int _pendingExitCode = 0;

  public ConsoleContext(ControllerProxy proxy, String initMessage)
  {
    _proxy = proxy;
    _out = System.out;
    _in = new BufferedReader(new InputStreamReader(System.in));
    // the console widgets read their texts from the comdev namespace
    try {
      ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");
    } catch (MissingResourceException mrx) {
      LogFactory.getLog(ConsoleContext.class).warn("Unable to load the comdev bundle", mrx);
    }
    _title.setLeft(_proxy.getI18nString("wizard-internal", "WizardController.context.title.text"));
    if (initMessage != null && initMessage.length() > 0)
      _out.println(initMessage);
    Thread t = new Thread(this, "ConsoleContext");
    t.setDaemon(true);
    t.start();
  }

  // --- buttons ---

  public void setNextButtonText(String text) { _nextButtonText = text; }
  public String getNextButtonText() { return _nextButtonText; }
  public void setNextButtonShortcutText(String text) { _nextButtonShortcutText = text; }
  public String getNextButtonShortcutText() { return _nextButtonShortcutText; }
  public boolean isNextButtonShortcutText(String text) { return matches(_nextButtonShortcutText, text); }

  public void setPreviousButtonText(String text) { _prevButtonText = text; }
  public String getPreviousButtonText() { return _prevButtonText; }
  public void setPreviousButtonShortcutText(String text) { _prevButtonShortcutText = text; }
  public String getPreviousButtonShortcutText() { return _prevButtonShortcutText; }
  public boolean isPreviousButtonShortcutText(String text) { return matches(_prevButtonShortcutText, text); }

  public void setExitButtonText(String text) { _exitButtonText = text; }
  public String getExitButtonText() { return _exitButtonText; }
  public void setExitButtonShortcutText(String text) { _exitButtonShortcutText = text; }
  public String getExitButtonShortcutText() { return _exitButtonShortcutText; }
  public boolean isExitButtonShortcutText(String text) { return matches(_exitButtonShortcutText, text); }

  public void setHelpButtonText(String text) { _helpButtonText = text; }
  public String getHelpButtonText() { return _helpButtonText; }
  public void setHelpButtonShortcutText(String text) { _helpButtonShortcutText = text; }
  public String getHelpButtonShortcutText() { return _helpButtonShortcutText; }
  public boolean isHelpButtonShortcutText(String text) { return matches(_helpButtonShortcutText, text); }

  /**
   * Typed shortcuts ignore case; a null on either side never matches.
   */
  private static boolean matches(String shortcut, String text)
  {
    return shortcut != null && text != null && shortcut.equalsIgnoreCase(text);
  }

  public void enableNext(boolean flag) { _nextEnabled = flag; }
  public void enablePrevious(boolean flag) { _prevEnabled = flag; }
  public void enableExit(boolean flag) { _exitEnabled = flag; }
  public void enableHelp(boolean flag) { _helpEnabled = flag; }
  public void setNextVisible(boolean flag) { _nextVisible = flag; }
  public void setPreviousVisible(boolean flag) { _prevVisible = flag; }
  public void setExitVisible(boolean flag) { _exitVisible = flag; }
  public void setHelpVisible(boolean flag) { _helpVisible = flag; }

  // --- exit ---

  public void exit(String message, boolean confirm)
  {
    exit(message, 0, confirm);
  }

  /**
   * Prints the message and exits with the code. With <code>confirm</code> the user is asked
   * first, and a "no" answer keeps the wizard running.
   */
  public void exit(String message, int exitCode, boolean confirm)
  {
    if (confirm)
    {
      synchronized (this)
      {
        _pendingExitMessage = (message == null) ? "" : message;
        _pendingExitCode = exitCode;
        notifyAll();
      }
      printConfirm(_pendingExitMessage);
      return;
    }
    if (message != null && message.length() > 0)
      _out.println(message);
    doExit(exitCode);
  }

  private void printConfirm(String message)
  {
    _out.print(message + " [" + getComdevString("yes", "Yes") + "/" + getComdevString("no", "No") + "]> ");
    _out.flush();
  }

  private void doExit(int exitCode)
  {
    _proxy.storeObject("wizard-internal", "WizardController.exitcode", ControllerProxy.makeWizardExitCode(exitCode));
    fireWizardEvent(new WizardActionEvent(this, "Exit"));
  }

  // --- display ---

  public void setVisible(boolean flag) {}

  public void setTitle(String text)
  {
    _title.clear();
    _title.setLeft(text);
  }

  public void setTitle(int position, String text) { _title.setTitle(position, text); }
  public String getTitle() { return _title.getTitle(); }
  public String getTitle(int position) { return _title.getTitle(position); }

  public synchronized void shutdown()
  {
    _shutdown = true;
    _inputEnabled = false;
    notifyAll();
  }

  /**
   * Reloads the title and the button texts from the bundles of the current locale.
   */
  public void localeChanged()
  {
    _title.setLeft(_proxy.getI18nString("wizard-internal", "WizardController.context.title.text"));
    setExitButtonText(_proxy.getI18nString("wizard-internal", "wizard.button.exit.text"));
    setPreviousButtonText(_proxy.getI18nString("wizard-internal", "wizard.button.previous.text"));
    setNextButtonText(_proxy.getI18nString("wizard-internal", "wizard.button.next.text"));
    setHelpButtonText(_proxy.getI18nString("wizard-internal", "wizard.button.help.text"));
  }

  public void requestFocusPrevious() {}
  public void requestFocusExit() {}
  public void requestFocusNext() {}
  public void requestFocusHelp() {}

  public void displayCleanupMessage(boolean show)
  {
    if (show)
      _out.println(_proxy.getI18nString("wizard-internal", "WizardController.dialog.cleanup.text"));
  }

  public synchronized void enableInput(boolean flag)
  {
    _inputEnabled = flag;
    if (!flag)
      _awaitingInput = false;
    notifyAll();
  }

  public synchronized boolean isInputEnabled()
  {
    return _inputEnabled;
  }

  public synchronized void setTaskPanel(Object panel)
  {
    _panel = (ConsolePanel)panel;
  }

  /**
   * Prints the title, the task panel and the prompt line.
   */
  public void render()
  {
    ConsolePanel panel = null;
    synchronized (this)
    {
      panel = _panel;
    }
    if (panel == null)
      return;
    StringBuffer sb = new StringBuffer();
    String title = getTitle();
    if (title != null && title.length() > 0)
      sb.append('\n').append(title).append("\n\n");
    sb.append(panel.render());
    sb.append('\n');
    String prompt = panel.getPrompt();
    if (prompt != null)
      sb.append(prompt);
    sb.append(getButtonLine()).append("> ");
    _out.print(sb.toString());
    _out.flush();
    synchronized (this)
    {
      _renderCount++;
      if (_inputEnabled)
        _awaitingInput = true;
      notifyAll();
    }
  }

  private String getButtonLine()
  {
    StringBuffer sb = new StringBuffer();
    if (_exitVisible && _exitEnabled)
      sb.append('[').append(_exitButtonText).append(']');
    if (_helpVisible && _helpEnabled)
      sb.append('[').append(_helpButtonText).append(']');
    if (_prevVisible && _prevEnabled)
      sb.append('[').append(_prevButtonText).append(']');
    if (_nextVisible && _nextEnabled)
      sb.append('[').append(_nextButtonText).append(']');
    return sb.toString();
  }

  public void setSize(int width, int height) {}
  public void setResizable(boolean flag) {}

  public void addWizardActionListener(WizardActionListener listener)
  {
    _eventListeners.add(WizardActionListener.class, listener);
  }

  public void removeWizardActionListener(WizardActionListener listener)
  {
    _eventListeners.remove(WizardActionListener.class, listener);
  }

  private void fireWizardEvent(WizardActionEvent e)
  {
    Object[] listeners = _eventListeners.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == WizardActionListener.class)
        ((WizardActionListener)listeners[i + 1]).wizardActionPerformed(e);
    }
  }

  // --- input ---

  /**
   * Reader loop: waits until a task shows its panel with input enabled (or a task asks
   * for an exit confirmation), reads one line and dispatches it.
   */
  public void run()
  {
    String line = null;
    while (true)
    {
      boolean confirmExit = false;
      synchronized (this)
      {
        while (!_shutdown && !_awaitingInput && _pendingExitMessage == null)
        {
          try { wait(); } catch (InterruptedException ix) {}
        }
        if (_shutdown)
          return;
        confirmExit = (_pendingExitMessage != null);
      }
      if (!confirmExit)
      {
        // let the task shown last start before its input arrives
        try { Thread.sleep(SETTLE_WAIT); } catch (InterruptedException ix) {}
      }
      if (line == null)
        line = readLine();
      if (line == null)
        return;
      synchronized (this)
      {
        if (_shutdown)
          return;
        // the task went on by itself while the line was read: the line waits for the next prompt
        if (!_awaitingInput && _pendingExitMessage == null)
          continue;
        _awaitingInput = false;
        // a task may have asked for an exit confirmation while the reader waited for the line
        confirmExit = (_pendingExitMessage != null);
      }
      if (confirmExit)
      {
        int code = _pendingExitCode;
        synchronized (this)
        {
          _pendingExitMessage = null;
        }
        if (isYes(line))
          doExit(code);
        else
          render();
      }
      else
      {
        dispatch(line.trim());
      }
      line = null;
    }
  }

  /**
   * @return the next line, or null at the end of input (the wizard then exits).
   */
  private String readLine()
  {
    String line = null;
    try {
      line = _in.readLine();
    } catch (IOException iox) {
      LogFactory.getLog(ConsoleContext.class).error("Unable to read console input", iox);
    }
    if (line == null)
    {
      boolean shutdown;
      synchronized (this)
      {
        shutdown = _shutdown;
      }
      if (!shutdown)
      {
        _out.println();
        exit(_proxy.getI18nString("wizard-internal", "ConsoleContext.error.eof"), -1, false);
      }
    }
    return line;
  }

  private boolean isYes(String line)
  {
    line = line.trim();
    String yes = getComdevString("yes", "Yes");
    return line.equalsIgnoreCase(yes) || (yes.length() > 0 && line.equalsIgnoreCase(yes.substring(0, 1)));
  }

  private String getComdevString(String key, String fallback)
  {
    String s = null;
    try {
      s = ResourceBundleManager.getString("comdev", key);
    } catch (MissingResourceException mrx) {}
    return s == null ? fallback : s;
  }

  /**
   * Hands one typed line to the wizard, then prompts again if nothing reacted to it.
   */
  void dispatch(String line)
  {
    int renders;
    synchronized (this)
    {
      renders = _renderCount;
    }
    if (_exitEnabled && (line.equalsIgnoreCase(_exitButtonText) || isExitButtonShortcutText(line)))
    {
      String msg = _proxy.getI18nString("wizard-internal", "ConsoleContext.confirmexit.text");
      synchronized (this)
      {
        _pendingExitMessage = (msg == null) ? "" : msg;
        _pendingExitCode = 0;
      }
      printConfirm(_pendingExitMessage);
      return;
    }
    String command = null;
    if (_nextEnabled && (line.equalsIgnoreCase(_nextButtonText) || isNextButtonShortcutText(line)))
      command = _nextButtonText;
    else if (_prevEnabled && (line.equalsIgnoreCase(_prevButtonText) || isPreviousButtonShortcutText(line)))
      command = _prevButtonText;
    else if (_helpEnabled && _helpVisible && (line.equalsIgnoreCase(_helpButtonText) || isHelpButtonShortcutText(line)))
      command = _helpButtonText;

    if (command == null)
    {
      ConsolePanel panel;
      synchronized (this)
      {
        panel = _panel;
      }
      WizardActionEvent e = new WizardActionEvent(this, line);
      if (panel != null)
        panel.wizardActionPerformed(e);
      // an empty line nobody took is the default button
      if (!e.isConsumed() && line.length() == 0)
        command = _nextButtonText;
    }
    if (command != null)
      fireWizardEvent(new WizardActionEvent(this, command));

    // prompt again when the line changed nothing (a refused move, an unknown command) once the
    // controller has handled the move it asked for, if any (the page may be going on)
    _proxy.waitForController();
    synchronized (this)
    {
      if (_shutdown || !_inputEnabled || _renderCount != renders || _pendingExitMessage != null)
        return;
    }
    render();
  }
}
