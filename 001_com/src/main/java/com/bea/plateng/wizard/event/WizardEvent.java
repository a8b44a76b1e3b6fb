package com.bea.plateng.wizard.event;

import java.util.EventObject;

/**
 * The root class of all events.
 */
public class WizardEvent extends EventObject {

  /** Is the event consumed ? */
  protected boolean _consumed = false;

  /**
   * Constructs a <code>WizardEvent</code> object.
   *
   * @param source The source object which original the event.
   */
  public WizardEvent(Object source) {
    // EventObject rejects a null source.
    super(source);
  }

  /**
   * Consume the event.<p>
   * A consumed event stops being processed in the event propagation process.
   */
  public void consume() {
    // One-way: this class never clears the flag, so a consumed event stays consumed.
    _consumed = true;
  }

  /**
   * Return whether this event is consumed.
   * A consumed event stops being processed in the event propagation process.
   */
  public boolean isConsumed() {
    return _consumed;
  }
}
