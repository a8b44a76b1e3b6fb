package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;

/**
 * Console Task to update the windows registry.
 */
public class UpdateWinRegistryConsoleTask
  extends AbstractConsoleTask
  implements UpdateWinRegistryConsoleTaskProperties
{
  /**
   * An empty message is normalized to null so setupUI only has to test for null before adding the
   * label.
   */
  private final Log _logger = LogFactory.getLog(UpdateWinRegistryConsoleTask.class);

  ConsoleLabel _titleLabel;
  String _title = null;
  String _message = null;
  private ConsoleWrappingLabel _msgLabel = null;
  boolean _next = true;
  boolean _prev = true;
  ConsolePanel _taskPanel = null;


  /**
   * Sets a proxy to the controller and checks for required properties.
   *
   * @param proxy A proxy, from this task, to the controller.
   * @return always true.
   */
  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);

    // a message is optional, log a warning and set the message to null if not set
    if ((_message == null) || (_message.equals("")))
    {
      _logger.warn("Message not set!");
      _message = null;
    }
    else
      _message = _proxy.subI18nString(_namespace,_message);

    // a title is optional, log a warning and set the title to null if not set
    if ((_title == null) || (_title.equals("")))
    {
      _logger.warn("Title not set!");
      _title = null;
    }
    else
      _title = _proxy.subI18nString(_namespace,_title);
    
    // Always true, so this task is never skipped, even when neither a title nor a message is set.
    return true;
  }
  
    /**
     * Constructs and sets up the console panel for the task.
     *
     * @param panel The task this task will be replacing.
     * @return The panel for this task.
     */
    public ConsolePanel setupUI(ConsolePanel panel) {
        // A fresh panel is built on every call and the panel passed in is not reused. Title and
        // message each get a blank line after them, and a null one adds nothing, so with both null
        // the panel is empty.
        _taskPanel = new ConsolePanel();
        if (_title != null) {
            _titleLabel = new ConsoleLabel(_title);
            _taskPanel.add(_titleLabel);
            _taskPanel.add(new ConsoleLabel("\n"));
        }
        if (_message != null) {
            _msgLabel = new ConsoleWrappingLabel(_message);
            _taskPanel.add(_msgLabel);
            _taskPanel.add(new ConsoleLabel("\n"));
        }

        // Prevent user input
        _proxy.enableInput(false);

        // Input stays disabled from here until doAfter turns it back on.
        return _taskPanel;
    }

  /**
   * Enables the next button and moves on to the next task.
   *
   * @return The index of the next task to go to.
   */
  public int execute()
  {
    // enable the next button so the user may go on
    _proxy.enableNext(true);

    // the user can always go on
    _okNext = true;

    return goNext();
  }

  /**
   * Sets the description of this task.
   *
   * Called by the parser when this attribute is set.
   *
   * @param msg the description
   */
  public void setMessage(String msg)
  {
    _message = msg;
  }

  /**
   * Sets the title of this task.
   *
   * Called by the parser when this attribute is set.
   *
   * @param title the title
   */
  public void setTitle(String title)
  {
    _title = title;
  }

  /**
   * Indicates if this task wants a <code>next()</code> button to work.
   * <p/>
   * <p>When this is set to false, the next button is not
   * enabled.
   * </p>
   *
   * @param next true/false to set next button
   */
  public void setNext(String next)
  {
    // Only the word "false", in any case, clears the flag. Any other value leaves it true, and a
    // null argument throws NullPointerException.
    if (next.equalsIgnoreCase("false"))
      _next = false;
  }

  /**
   * Indicates if this task wants a <code>previous()</code>
   * button to work.
   * <p/>
   * <p>When this is set to false, the previous button is not
   * enabled.
   * </p>
   *
   * @param prev true/false to set previous button
   */
  public void setPrev(String prev)
  {
    // Same rule as setNext: only "false", ignoring case, clears the flag.
    if (prev.equalsIgnoreCase("false"))
      _prev = false;
  }

    /**
     * Called immediately before the screen is erased for the next time.
     * <p/>
     * Re-enables user input. Empty String is returned which causes the
     * controller to not change the input mode.
     *
     * @return the current mode of the controller.
     */
    public String doAfter() {
        // Pairs with the enableInput(false) in setupUI. Returning the empty string leaves the
        // controller's input mode unchanged.
        _proxy.enableInput(true);
        return "";
    }

} // UpdateWinRegistryConsoleTask
