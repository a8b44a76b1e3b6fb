package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A stack of widgets; the top one shows its content and takes the input. A widget may
 * have a callback, a method <code>boolean name(ConsoleWidget, boolean isNext)</code> of
 * some object, asked when the user leaves it.
 */
public class DelegateConsoleWidget extends ConsoleWidget
{
  private ArrayList _stack = new ArrayList();
  private ArrayList _resetWhenPop = new ArrayList();
  private Map _callbacks = new HashMap();

  public DelegateConsoleWidget()
  {
  }

  public void pushWidget(ConsoleWidget w, boolean resetWhenPushed, boolean resetWhenPop)
  {
    if (resetWhenPushed)
      w.reset();
    _stack.add(w);
    _resetWhenPop.add(Boolean.valueOf(resetWhenPop));
  }

  /**
   * Removes the top widget; the widget below is reset if it was pushed so.
   * @return the removed widget, or null if the stack is empty
   */
  public ConsoleWidget popWidget()
  {
    if (_stack.isEmpty())
      return null;
    ConsoleWidget w = (ConsoleWidget)_stack.remove(_stack.size() - 1);
    _resetWhenPop.remove(_resetWhenPop.size() - 1);
    if (!_stack.isEmpty() && ((Boolean)_resetWhenPop.get(_stack.size() - 1)).booleanValue())
      getWidget().reset();
    return w;
  }

  /**
   * @return the top widget, or null
   */
  public ConsoleWidget getWidget()
  {
    return _stack.isEmpty() ? null : (ConsoleWidget)_stack.get(_stack.size() - 1);
  }

  public int getSize()
  {
    return _stack.size();
  }

  public void setWidgetCallback(ConsoleWidget w, Object target, String methodName)
  {
    _callbacks.put(w, new Object[] { target, methodName });
  }

  /**
   * Calls the callback of the widget.
   * @return its answer, or true when the widget has no callback
   */
  public boolean invokeWidgetCallback(Object widget, boolean isNext)
  {
    Object[] cb = (Object[])_callbacks.get(widget);
    if (cb == null)
      return true;
    try
    {
      Method m = findMethod(cb[0].getClass(), (String)cb[1]);
      m.setAccessible(true);
      Object result = m.invoke(cb[0], new Object[] { widget, Boolean.valueOf(isNext) });
      return (result instanceof Boolean) ? ((Boolean)result).booleanValue() : true;
    }
    catch (Exception x)
    {
      throw new RuntimeException("Unable to call widget callback " + cb[1], x);
    }
  }

  private static Method findMethod(Class c, String name) throws NoSuchMethodException
  {
    for (Class k = c; k != null; k = k.getSuperclass())
    {
      Method[] ms = k.getDeclaredMethods();
      for (int i = 0; i < ms.length; i++)
      {
        Class[] p = ms[i].getParameterTypes();
        if (ms[i].getName().equals(name) && p.length == 2 && p[1] == boolean.class)
          return ms[i];
      }
    }
    throw new NoSuchMethodException(name);
  }

  public Tree createPromptTree()
  {
    return null;
  }

  public ConsolePromptInteraction getInteraction()
  {
    ConsoleWidget w = getWidget();
    return (w == null) ? null : w.getInteraction();
  }

  public String getContent()
  {
    ConsoleWidget w = getWidget();
    return (w == null) ? "" : w.getContent();
  }

  public String getMessage()
  {
    ConsoleWidget w = getWidget();
    return (w == null) ? null : w.getMessage();
  }

  public void setMessage(String message)
  {
    ConsoleWidget w = getWidget();
    if (w != null)
      w.setMessage(message);
  }

  public boolean isUseSpecialChar()
  {
    ConsoleWidget w = getWidget();
    return (w == null) ? super.isUseSpecialChar() : w.isUseSpecialChar();
  }

  public void process(String input)
  {
    ConsoleWidget w = getWidget();
    if (w != null)
      w.process(input);
  }

  public void reset()
  {
    ConsoleWidget w = getWidget();
    if (w != null)
      w.reset();
  }
}
