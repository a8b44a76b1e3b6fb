/*
 * Declares what the wizard needs from a user interface: text, shortcut text, enabled state and
 * visibility for the Next, Previous, Exit and Help buttons, a three-part title, the task panel,
 * focus, size, input and exit or shutdown. ControllerProxy forwards a task's button, title and
 * size requests to the active context. It builds its navigation events from the current button
 * text, so the Next or Previous label also serves as the command sent to the controller. User
 * commands come back to the registered WizardActionListeners.
 */
package com.bea.plateng.wizard;

import com.bea.plateng.wizard.event.WizardActionListener;

/**
 * A wizard context: the user interface (GUI, console or none) the controller
 * drives. It shows the task panels and the navigation buttons and reports the
 * user's commands to its <code>WizardActionListener</code>s.
 */
public interface IContext
{
  public void setNextButtonText(String text);
  /**
   * ControllerProxy.goNext sends the returned text as the command of the WizardActionEvent it
   * passes to the controller.
   */
  public String getNextButtonText();
  public void setNextButtonShortcutText(String text);
  public String getNextButtonShortcutText();
  public boolean isNextButtonShortcutText(String text);

  public void setPreviousButtonText(String text);
  public String getPreviousButtonText();
  public void setPreviousButtonShortcutText(String text);
  public String getPreviousButtonShortcutText();
  public boolean isPreviousButtonShortcutText(String text);

  public void setExitButtonText(String text);
  public String getExitButtonText();
  public void setExitButtonShortcutText(String text);
  public String getExitButtonShortcutText();
  public boolean isExitButtonShortcutText(String text);

  public void setHelpButtonText(String text);
  public String getHelpButtonText();
  public void setHelpButtonShortcutText(String text);
  public String getHelpButtonShortcutText();
  public boolean isHelpButtonShortcutText(String text);

  public void enableNext(boolean flag);
  public void enablePrevious(boolean flag);
  public void enableExit(boolean flag);
  public void enableHelp(boolean flag);

  public void setNextVisible(boolean flag);
  public void setPreviousVisible(boolean flag);
  public void setExitVisible(boolean flag);
  public void setHelpVisible(boolean flag);

  public void exit(String message, int exitCode, boolean confirm);
  public void exit(String message, boolean confirm);

  public void setVisible(boolean flag);
  /**
   * ControllerProxy.clearTitle passes an empty string here to clear the whole title.
   */
  public void setTitle(String text);
  /**
   * Positions 1, 2 and 3 select the left, centre and right title parts, as IControllerProxy
   * documents.
   */
  public void setTitle(int position, String text);
  public String getTitle();
  public String getTitle(int position);

  public void shutdown();
  public void localeChanged();

  public void requestFocusPrevious();
  public void requestFocusExit();
  public void requestFocusNext();
  public void requestFocusHelp();

  public void displayCleanupMessage(boolean show);
  public void enableInput(boolean flag);
  public boolean isInputEnabled();
  public void setTaskPanel(Object panel);
  /**
   * ControllerProxy.refresh calls this to redraw the context after a task changed it.
   */
  public void render();
  public void setSize(int width, int height);
  public void setResizable(boolean flag);

  public void addWizardActionListener(WizardActionListener listener);
  public void removeWizardActionListener(WizardActionListener listener);
}
