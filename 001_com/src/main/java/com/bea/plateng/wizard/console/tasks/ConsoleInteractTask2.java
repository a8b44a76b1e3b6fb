package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleHelper;
import com.bea.plateng.common.ui.console.ConsolePrompt;
import com.bea.plateng.common.ui.console.ConsolePromptInteraction;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.DelegateConsoleWidget;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.event.WizardActionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This is the console version of the interact task. The part outside of
 * current widget is controlled here. It can accept any interaction delegate to
 * guide widgets to imporve the overall usabilty of the interaction.
 * 
 * <p>
 * Note that this use a "global" delegate to control input/context switches among all widgets.
 * </p>
 * 
 */
public abstract class ConsoleInteractTask2 extends AbstractConsoleTask implements ConsoleInteractTask2Properties {
  /** Lines kept free of content when computing the scrollable area */
  private static int CONTEXT_LINES_HACK = 10;

  private ConsolePanel _taskPanel;

  private ConsoleComponentToWidget _contentLabel;

  /**
   * The delegate will hold state of the interaction. When multiple widgets are 
   * involved, user might push/pop sub delegates in all sort of partial assembly.
   * However, the top widget will be the one to make output, navigation and direction
   * talking.
   */
  private DelegateConsoleWidget _delegate;

  private String _title = "";
  
  private String _message;
  
  private String _instruction1;
  private String _instruction2;

  private boolean _enableNext = true;
  private boolean _enablePrev = true;
  private boolean _enableExit = true;

  /** Whether we are generating some text or not */
  private boolean _allowOutput;

  private ArrayList _titleList;
  private ArrayList _instructionList;
  private ArrayList _contentList;
  private ArrayList _menuList;
  private ArrayList _messageList;

  /** if the context is already so large that we have to show them block by block */
  private boolean _needScrolling;
  
  /** The starting location of the content to be shown in the next menu */
  private int _startingContent;
  /** The number of lines can be spare for content */
  private int _availableHeight;
  
  private StringUsed _strings;
  
  private class StringUsed {
    public String _enter;
    public String _or;
    public String _up = "Up";
    public String _down = "Down";
    public String _eof;
    public String _option;
  }

  public ConsoleInteractTask2() {
    _delegate = new DelegateConsoleWidget();
  }

  public DelegateConsoleWidget getDelegate() {
    return _delegate;
  }

  /**
   * Determines if there is only one widget used in this task so that we can
   * ignore adding any prompts.
   */
  public boolean isSingleWidget() {
    // Two levels are checked: the outer delegate, and the top widget when it is itself a delegate.
    // More than one widget at either level means prompts are needed.
    if (_delegate.getSize() > 1) {
      return false;
    }
    ConsoleWidget w = _delegate.getWidget();
    if (w instanceof DelegateConsoleWidget) {
      DelegateConsoleWidget dw = (DelegateConsoleWidget) w;
      if (dw.getSize() > 1) {
        return false;
      }
    }
    return true;
  }

  /**
   * Implements the ConsoleInteractTask2Properties interface
   */
  public void setTitle(String title) {
    this._title = title;
  }


  /**
   * Implements the ConsoleInteractTask2Properties interface
   */
  public void setInstruction1(String s) {
    this._instruction1 = s;
  }

  /**
   * Implements the ConsoleInteractTask2Properties interface
   */
  public void setInstruction2(String s) {
    this._instruction2 = s;
  }

  /**
   * Implements the ConsoleInteractTask2Properties interface
   */
  public void setEnableNext(String next) {
    // This only ever clears the flag. Values other than "no" or "false" leave it unchanged, and a
    // null argument throws NullPointerException. The same holds for the other two enable setters.
    if (next.equalsIgnoreCase("no") || next.equalsIgnoreCase("false")) {
      _enableNext = false;
    }
  }

  /**
   * Implements the ConsoleInteractTask2Properties interface
   */
  public void setEnablePrevious(String prev) {
    if (prev.equalsIgnoreCase("no") || prev.equalsIgnoreCase("false")) {
      _enablePrev = false;
    }
  }

  /**
   * Implements the ConsoleInteractTask2Properties interface
   */
  public void setEnableExit(String prev) {
    if (prev.equalsIgnoreCase("no") || prev.equalsIgnoreCase("false")) {
      _enableExit = false;
    }
  }

  /**
   * Implements the ConsoleInteractTask2Properties interface
   */
  public void setMessage(String msg) {
    this._message = msg;
  }

  public String getMessage() { return _message; }

  /**
   * This is the method that subclasses can plug in their widgets.
   */
  public abstract ConsoleWidget buildWidget();

  /**
   * Sets up the panel with the widget obtained from buildWidget().
   *
   * @return ConsolePanel with the widget added, or null if no widget was built.
   */
  public ConsolePanel setupUI(ConsolePanel panel) {
    ConsoleWidget w = buildWidget();
    if (w == null) {
      return null;
    }
    
    // pushWidget also resets the scroll position to the first content line.
    pushWidget(w, true, false);

    _proxy.enableNext(_enableNext);
    _proxy.setNextVisible(_enableNext);
    _proxy.enablePrevious(_enablePrev);
    _proxy.setPreviousVisible(_enablePrev);
    _proxy.enableExit(_enableExit);
    _proxy.setExitVisible(_enableExit);

    // The label and panel must exist before updateScreen, which writes the text to the label and
    // the prompt to the panel.
    _contentLabel = new ConsoleComponentToWidget();
    _taskPanel = new ConsolePanel();
    _taskPanel.add(_contentLabel);
    _taskPanel.addWizardActionListener(this);

    // This must run first. checkNeedScrolling, reached through updateScreen, reads the sizes of
    // _titleList and _instructionList.
    updateStaticContents();
    updateScreen(false, true);

    return _taskPanel;
  }

  /**
   * doBefore method is called before setupUI().
   *
   * @return A boolean indicating whether the task should continue with its
   * execution or should skip and execute any child tasks.
   */
  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    
    // Output is re-enabled here because a previous goNext, goPrevious, goExit or doAfter switched
    // it off. _strings must be filled before setupUI, since getTaskPrompt reads it.
    _allowOutput = true;
    _message = null;

    _strings = new StringUsed();

    _strings._enter = _proxy.getI18nString("wizard-internal", "wizard.prompt.text.enter");
    _strings._or    = _proxy.getI18nString("wizard-internal", "wizard.prompt.text.or");
    _strings._eof   = _proxy.getI18nString("wizard-internal", "wizard.error.eof");
    _strings._option= ResourceBundleManager.
      getString("comdev", "prompt.option.msg");

    return true;
  }

  /**
   * Override to guard our screen from output
   */
  public int goNext() {
    // Output is switched off before navigating, so any updateScreen reached during the move leaves
    // the screen untouched.
    _allowOutput = false;
    return super.goNext();
  }

  /**
   * Override to guard our screen from output
   */
  public int goPrevious() {
    _allowOutput = false;
    return super.goPrevious();
  }

  /**
   * Override to guard our screen from output
   */
  public int goExit() {
    _allowOutput = false;
    return super.goExit();
  }

  /**
   * Stops further output to the screen.
   *
   * @return null
   */
  public String doAfter() {
    _allowOutput = false;
    return null;
  }

  public boolean okNext() {
    return onLeave(true);
  }

  public boolean okPrev() {
    return onLeave(false);
  }
  /**
   * Enables both directions; exits when no widget is left in the delegate.
   */
  public int execute() {
    _okPrev = true;
    _okNext = true;
    // Returns 2 once the delegate holds no widget, otherwise 0.
    return (_delegate.getSize() == 0) ? GO_NEXT_TASK : GO_SAME_TASK;
  }

  // protected methods

  protected void setAllowOutput(boolean allow) { _allowOutput = allow; }
  
  /**
   * Update the visibility of "next" and "previous" prompts
   */
  protected void updateDirectionPrompts(ConsoleWidget w) {}

  /**
   * Add a customized widget to the delegate.
   */
  protected void pushWidget(ConsoleWidget w, boolean resetWhenPushed, boolean resetWhenPop) {
    _delegate.pushWidget(w, resetWhenPushed, resetWhenPop);
    _startingContent = 0;
  }

  /** 
   * When left from a current element, check delegated widget behavior. 
   *
   * @param isNext true for next, false for previous
   * @return true if we can move on
   */
  protected boolean onLeave(boolean isNext) {
    // The nested delegate handles the leave only when it holds more than one widget. Otherwise the
    // outer delegate does.
    DelegateConsoleWidget dw = _delegate;
    ConsoleWidget w = _delegate.getWidget();
    if (w instanceof DelegateConsoleWidget) {
      dw = (DelegateConsoleWidget) w;
      if (dw.getSize() <= 1) {
        dw = _delegate;
      } else {
        w = dw.getWidget();
      }
    }

    ConsolePromptInteraction inter = dw.getInteraction();
    if (inter != null) {
      inter.setMessage(null); 
    }
    
    boolean accepted = dw.invokeWidgetCallback(dw.getWidget(), isNext);
    if (accepted) {
      // Moving on is allowed only when the callback accepts, a single widget remains and the
      // callback left that same widget on top.
      if (dw.getSize() == 1 && w == dw.getWidget()) {
        _startingContent = 0;
        return true;
      } 
      // The widget is still on top, so one level is popped. If the callback put a different widget
      // on top, that widget is kept as it is.
      if (w == dw.getWidget()) {
        // Happen when we have a DelegateInteraction and need to pop one level.
        w = dw.popWidget();
        updateDirectionPrompts(w);
      }
    }
    
    // Every other outcome keeps the user on this page and redraws. _message is cleared after the
    // redraw, so it is shown only once.
    _startingContent = 0;
    _allowOutput = true;
    updateScreen(true, true);
    _message = null;
    return false;
  }

  /**
   * Refresh the screen
   */
  protected void updateScreen(boolean refresh, boolean rebuild) {
    if (!_allowOutput) {
      return;
    }
    if (rebuild) {
      updateDynamicContents();
    }
    _taskPanel.setPrompt(getTaskPrompt());
    updateDirectionPrompts(_delegate.getWidget());
    
    StringBuffer sb = new StringBuffer();
    composeStrings(_titleList, sb);
    composeStrings(_instructionList, sb);
    
    if (_needScrolling) {
      // For example, _startingContent 20, _availableHeight 15 and 30 content lines show lines 20
      // to 29.
      int end = Math.min(_startingContent + _availableHeight, _contentList.size());
      for (int i = _startingContent ; i < end ; i++) {
        String s = (String) _contentList.get(i);
        sb.append(s);
        // Only lines shorter than CONSOLE_WIDTH get a newline. A full-width line ends at the
        // console edge without one.
        if (s.length() < ConsoleHelper.CONSOLE_WIDTH) {
          sb.append('\n');
        }
      }
    } else {
      composeStrings(_contentList, sb);
    }

    composeStrings(_menuList, sb);
    composeStrings(_messageList, sb);

    _contentLabel.setText(sb.toString());
    if (refresh) {
      _proxy.refresh();
    }
  }

  // private methods
  
  private String getTaskPrompt() {
    StringBuffer sb = new StringBuffer();

    ConsolePromptInteraction inter = _delegate.getWidget().getInteraction();
    if (inter != null && inter.isEnabled()) {

      ConsolePrompt currPrompt = inter.getCurrPrompt();

      // only display "Option:" for a menu
      if (inter.getCurrTree().getDegree() > 1 && 
          (currPrompt.getType() != ConsolePrompt.VALUE || currPrompt.isValueDone())) {
        sb.append(_strings._option);
      }
      
      if (sb.length() == 0) {
        sb.append(currPrompt.getPrompt());
      }

      sb.append(' ').
          append(_strings._or).
          append(' ');
    } else {
      // When no interaction is enabled, the generic "enter" text is used.
      sb.append(_strings._enter).append(' ');
    }

    // Up is offered only when the window is not at the top. Down is offered only when content lies
    // beyond the window.
    if (_needScrolling) {
      if (_startingContent > 0) {
        sb.append('[').append(_strings._up).append(']');
      }
      if (_startingContent + _availableHeight < _contentList.size()) {
        sb.append('[').append(_strings._down).append(']');
      }
    }
    return sb.toString();
  }
  
  /**
   * Cache all the static text messages as well as their split lines.
   */
  private void updateStaticContents() {
    StringBuffer sb = new StringBuffer();

    _title = _proxy.subI18nString(_namespace, _title);
    sb.append(_title).append(":\n");
    // The underline length is the title's character count plus one, for the colon. "Setup"
    // gives 6 characters.
    int len = _title.length() + 1;
    for (int i = 0; i < len; i++) {
      sb.append(_delegate.getWidget().isUseSpecialChar()? '\u00C4' : '-');
    }
    sb.append("\n\n");
    
    _titleList = StringUtil.splitLines(sb.toString(), ConsoleHelper.CONTENT_WIDTH);
    
    _instruction1 = _proxy.subI18nString(_namespace, _instruction1);
    _instruction2 = _proxy.subI18nString(_namespace, _instruction2);

    sb = new StringBuffer();
    if (_instruction1 != null && _instruction1.length() != 0) {
      sb.append(_instruction1);
    }
    if (_instruction2 != null && _instruction2.length() != 0) {
      sb.append(' ');
      sb.append(_instruction2);
    }
    // The blank-line separator is added only when there is instruction text.
    if (sb.length() > 0) {
      sb.append("\n\n");
    }
    
    _instructionList = StringUtil.splitLines(sb.toString(), ConsoleHelper.CONTENT_WIDTH);
  }
  
  
  private void updateMenuList() {
    ConsoleWidget currWidget = _delegate.getWidget();
    String menu = "";
    ConsolePromptInteraction inter = currWidget.getInteraction();
    if (inter != null) {

      menu = inter.getMenu();

    }
    // Menu and content are split at CONSOLE_WIDTH, while title, instructions and messages use
    // CONTENT_WIDTH.
    _menuList = StringUtil.splitLines(menu, ConsoleHelper.CONSOLE_WIDTH);
  }

  private void updateMessageList() {
    ConsoleWidget currWidget = _delegate.getWidget();
    ConsolePromptInteraction inter = currWidget.getInteraction();
    
    ConsolePrompt currPrompt = null;
    if (inter != null) {
      currPrompt = inter.getCurrPrompt();
    }

    // Messages appear in this order: widget, interaction, prompt, then the task's own _message.
    // Null entries are skipped.
    String[] msgs = new String[] {
      currWidget.getMessage(),
      (inter == null) ? null : inter.getMessage(),
      (currPrompt == null) ? null : currPrompt.getMessage(),
      _message
    };
    
    _messageList = new ArrayList();
    _messageList.add("\n");
    for (int i = 0 ; i < msgs.length ; i++) {
      if (msgs[i] != null) {
        String shiftStr = "    ** ";
        // The split width allows for the 7-character prefix. If CONTENT_WIDTH were 70, lines would
        // be split at 64.
        Collection col = StringUtil.splitLines(msgs[i], ConsoleHelper.CONTENT_WIDTH - shiftStr.length() + 1);
        
        for (Iterator it = col.iterator() ; it.hasNext() ;) {
          StringBuffer sb = new StringBuffer();
          sb.append(shiftStr).append(it.next());
          _messageList.add(sb.toString());
        }
        if (col.size() > 0) {
          _messageList.add("\n");
        }
      }
    }
  }

  private void updateContentList() {

    ConsoleWidget currWidget = _delegate.getWidget();
    _contentList = StringUtil.splitLines(currWidget.getContent(), ConsoleHelper.CONSOLE_WIDTH);    
  }
  
  private void checkNeedScrolling() {
    _needScrolling = false;
    // Available height is what remains after the other sections and a reserve of
    // CONTEXT_LINES_HACK lines. For example, height 50 with 3 title, 2 instruction, 5 menu and 4
    // message lines leaves 26.
    _availableHeight = ConsoleHelper.CONSOLE_HEIGHT - _titleList.size() - _instructionList.size() - _menuList.size() - _messageList.size() - CONTEXT_LINES_HACK;
    if (_availableHeight < _contentList.size()) {
      _needScrolling = true;
    }
  }
  
  private void updateDynamicContents() {
    updateMenuList();
    updateMessageList();
    updateContentList();
    checkNeedScrolling();
  }
  
  /**
   * Messages are dropped when scrolling, and the height is recomputed because the message
   * section's size changes the space left for content.
   */
  private void clearWidgetMessages() {
    ConsoleWidget currWidget = _delegate.getWidget();
    currWidget.setMessage(null);
    ConsolePromptInteraction inter = currWidget.getInteraction();
    if (inter != null) {
      inter.setMessage(null);
      ConsolePrompt currPrompt = inter.getCurrPrompt();
      currPrompt.setMessage(null);
    }
    updateMessageList();
    checkNeedScrolling();
  }
  
  /**
   * 
   * @param command
   * @return true if all commands have been handled.
   */
  private boolean processScrolling(String command) {
    if (!_needScrolling) {
      return false;
    }
    
    // The full word or its first letter is accepted, ignoring case, e.g. "up" or "U".
    if (_strings._up.equalsIgnoreCase(command) || _strings._up.substring(0, 1).equalsIgnoreCase(command)) {
      // Up at the top is not consumed, so it falls through to the widget.
      if (_startingContent > 0) {
        clearWidgetMessages();
        // For example, 30 minus 20 gives 10. Starting from 10, the result is clamped to 0.
        _startingContent -= _availableHeight;
        if (_startingContent < 0) {
          _startingContent = 0;
        }
        return true;
      }
    } else if ("".equals(command) 
        || _strings._down.equalsIgnoreCase(command) 
        || _strings._down.substring(0, 1).equalsIgnoreCase(command)) {
      clearWidgetMessages();
      if (_startingContent + _availableHeight < _contentList.size()) {
        _startingContent += _availableHeight;
        return true;
      } else if ("".equals(command)) {
        // no more for the enter key, which is easy to capture
        _message = _strings._eof;
        // This second call rebuilds the message list so the _strings._eof message set just above
        // is included, and the height is recomputed.
        clearWidgetMessages();
        return true;
      }
    }
    return false;
  }
  
  private static void composeStrings(ArrayList col, StringBuffer sb) {
    for (int i = 0 ; i < col.size() ; i++) {
      String s = (String) col.get(i);
      sb.append(s);
      if (s.length() < ConsoleHelper.CONSOLE_WIDTH) {
        sb.append('\n');
      }
    }
  }

  // inner class

  private class ConsoleComponentToWidget extends ConsoleWrappingLabel {
    public void wizardActionPerformed(WizardActionEvent e) {
      String command = e.getActionCommand();

      // The task message is cleared on every command, so it lasts for one screen only.
      _message = null;
      if (processScrolling(command)) {
        e.consume();
      }
      // Other commands go to the widget and trigger a full rebuild. Scroll commands only redraw,
      // because clearWidgetMessages has already refreshed messages and scrolling.
      if (!e.isConsumed()) {
        _delegate.getWidget().process(command);
        e.consume();
        updateScreen(true, true);
      } else {
        updateScreen(true, false);
      }
    }
  }
}
