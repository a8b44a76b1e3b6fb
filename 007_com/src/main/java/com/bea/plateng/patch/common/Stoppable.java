/*
 * A Callable that can also be asked to stop through stop().
 */
package com.bea.plateng.patch.common;

import java.util.concurrent.Callable;

public interface Stoppable extends Callable
{
  void stop();
}
