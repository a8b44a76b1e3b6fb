package com.bea.plateng.wizard.event;

/**
 * An <code>WizardActionEvent</code> object is provided
 * when a component like button of gui executes an action.
 */
public class WizardActionEvent extends WizardEvent {

  /**
   * The action command string
   */
  protected String _command = "";

  /**
   * Constructs a <code>WizardActionEvent</code> object with the specified
   * source Component.
   *
   * @param source  the Component that originated the event
   * @param command  the action command string (the label of button)
   */
  public WizardActionEvent(Object source, String command) {
    super(source);
    // The "" initializer is always replaced here, so a null command stays null.
    _command = command;
  }

  /* Returns the command string (the label of button) associated with this action.
   * This string allows a "modeless" event model. 
   * The command string identifies the source(button) related to this event.
   *
   * @return command string
   */
  public String getActionCommand() {
    return _command;
  }

  /**
   * Sets the command string associated with this action.
   */
  public void setActionCommand(String cmd) {
    _command = cmd;
  }

  /** Returns a parameter string identifying this action event.
   * This method is useful for event-logging and for debugging.
   *
   * @return a string identifying the event and its attributes
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // The hash code tells instances apart in logs; the format is for reading only.
    sb.append("[" + WizardActionEvent.class.getName() + "@" + this.hashCode() + " : ");
    // The source is never null, because EventObject rejects a null source at construction.
    sb.append("source='" + this.getSource().toString() + "' ");
    sb.append("command='" + getActionCommand() + "' ");
    sb.append("consumed='" + this.isConsumed() + "'"); 
    sb.append("]");

    return sb.toString();
  }
}
