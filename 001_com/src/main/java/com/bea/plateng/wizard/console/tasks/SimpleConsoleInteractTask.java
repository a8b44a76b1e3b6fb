package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.wizard.console.ConsolePanel;

/**
 * Base class for simple console interaction tasks.<p>
 *
 * This class may be the base abstraction for most simple text ui task.</p>
 */
public abstract class SimpleConsoleInteractTask extends ConsoleInteractTask {
  /**
   * Name passed to beginDialog and matched in finishDialog to tell the confirm dialog apart from
   * others.
   */
  public final static String kConfirmDialog = "_confirm";
  private ConsoleWidget     m_mainWidget;
  private boolean           m_needConfirm  = true;
  private boolean           m_inConfirm;

  public SimpleConsoleInteractTask() {
    super();
  }

  /** Accessor: the main widget */
  public ConsoleWidget getMainWidget() {
    return m_mainWidget;
  }

  /** Create screen */
  public ConsolePanel setupUI(ConsolePanel mainPanel) {
    ConsolePanel p = super.setupUI(mainPanel);
    // Captured after the superclass builds the screen; okPrev and a "No" answer put this widget
    // back after the dialog.
    m_mainWidget = getWidget();

    return p;
  }

  /** Check previous screen */
  public boolean okPrev() {
    // While the confirm dialog is open, Previous only closes it and redraws the main widget; false
    // keeps the task on this screen.
    if (m_inConfirm) {
      m_inConfirm = false;
      m_inDialog = false;
      setWidget(m_mainWidget);
      updateScreen(true);
      return false;
    }

    return super.okPrev();
  }

  /**
   * Check the input of next screen
   */
  public boolean okNext() {
    // A Next while confirming is the dialog's answer: clear both flags and move on without
    // validating again.
    if (m_inConfirm) {
      m_inDialog = false;
      m_inConfirm = false;

      return true;
    }

    String msg = validate();

    if (msg != null) {
      m_mainWidget.reset();
      setMessage(msg);
      updateScreen(true);
      // don't let the error message persist for next refresh.
      setMessage(null);

      return false;
    } else {
      // With confirmation on, which is the default, valid input opens the dialog and holds the
      // screen until it is answered.
      if (m_needConfirm) {
        goConfirm();

        return false;
      }

      return true;
    }
  }

  /** Dialog is finished */
  public boolean finishDialog(String dialog, int result) {
    super.finishDialog(dialog, result);

    if (kConfirmDialog.equals(dialog)) {
      // Result 0 is the first option, "YES" by default; any other result returns to the main
      // widget.
      if (result == 0) {
        // Yes (confirm)
        goNext();
      } else {
        m_inConfirm = false;
        setWidget(m_mainWidget);
        updateScreen(false);
      }

      return true;
    } else {
      return false;
    }
  }

  /** Need confirm to next? */
  public void setNeedConfirm(boolean b) {
    m_needConfirm = b;
  }

  /**
   * Show the confirm dialog with the confirm title and options.
   */
  public void goConfirm() {
    String[] options = { getConfirmOption(0), getConfirmOption(1) };
    // Set before the dialog begins so okNext and okPrev already treat the next move as a dialog
    // answer.
    m_inConfirm = true;
    this.beginDialog(kConfirmDialog, getConfirmTitle(), options);
  }

  /**
   * Check whether the input is valid. Return null when input is valid,
   * otherwise return the error message.
   */
  protected String validate() {
    return null;
  }

  /** What is the title for the confirm dialog, default is null */
  protected String getConfirmTitle() {
    return null;
  }

  /**
   * What is the confirm option, index is 0-1.
   * Default is YES, NO
   */
  protected String getConfirmOption(int index) {
    return (index == 0) ? "YES" : "NO";
  }
}
