package com.bea.plateng.patch.common;

/**
 * Implemented by the framework to notify the call that it is no longer valid.
 * Implemented by a call to enable it to know if the caller is no longer valid.
 */
public interface StoppableCall
{
  /**
   * Called when the framework has stopped.
   */
  void stop();

  /**
   * Whether the call has been closed.
   */
  boolean isClosed();
}
