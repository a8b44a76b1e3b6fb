package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * Walks a tree of <code>ConsolePrompt</code>s with the user's input. Menus are shown as
 * numbered lists of their enabled children; an empty input in a sub-menu goes back to
 * its parent.
 */
public class ConsolePromptInteraction
{
  private Tree _root = null;
  private Tree _currTree = null;
  private String _message = null;
  private boolean _enabled = true;

  public ConsolePromptInteraction(Tree root)
  {
    _root = root;
    _currTree = root;
  }

  public Tree getRoot()
  {
    return _root;
  }

  public Tree getCurrTree()
  {
    return _currTree;
  }

  public ConsolePrompt getCurrPrompt()
  {
    return (ConsolePrompt)_currTree.getKey();
  }

  public String getMessage()
  {
    return _message;
  }

  public void setMessage(String message)
  {
    _message = message;
  }

  public boolean isEnabled()
  {
    return _enabled && ((ConsolePrompt)_root.getKey()).isEnabled();
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
  }

  /**
   * Back to the root prompt, with no value accepted.
   */
  public void reset()
  {
    _currTree = _root;
    _message = null;
    ConsolePrompt p = getCurrPrompt();
    p._valueDone = false;
    p.setMessage(null);
  }

  private boolean inMenu()
  {
    ConsolePrompt p = getCurrPrompt();
    return p.getType() != ConsolePrompt.VALUE || p.isValueDone();
  }

  /**
   * @return the numbered list of the enabled choices of the current menu, or "" while a
   * value is asked for.
   */
  public String getMenu()
  {
    if (!inMenu())
      return "";
    StringBuffer sb = new StringBuffer();
    int n = 0;
    for (int i = 0; i < _currTree.getDegree(); i++)
    {
      ConsolePrompt p = (ConsolePrompt)_currTree.getSubtree(i).getKey();
      if (p.isEnabled())
      {
        n++;
        sb.append("    ").append(n).append(" - ").append(p.getPrompt()).append('\n');
      }
    }
    if (sb.length() > 0)
      sb.insert(0, '\n');
    return sb.toString();
  }

  /**
   * Hands one line of input to the current prompt or menu.
   */
  public void process(String input)
  {
    _message = null;
    ConsolePrompt p = getCurrPrompt();
    if (!inMenu())
    {
      p.setMessage(null);
      if (p.value(input))
      {
        p._valueDone = true;
        if (enabledChildren(_currTree) == 0)
          finishValue();
      }
      return;
    }
    if (input.length() == 0)
    {
      if (_currTree != _root)
        goUp(1);
      return;
    }
    Tree child = null;
    try
    {
      int choice = Integer.parseInt(input.trim());
      child = getEnabledChild(_currTree, choice);
    }
    catch (NumberFormatException nfx)
    {
    }
    if (child == null)
    {
      _message = ResourceBundleManager.getString("comdev", "error.invalid") + " \"" + input + "\".";
      return;
    }
    enter(child);
  }

  private void enter(Tree child)
  {
    ConsolePrompt cp = (ConsolePrompt)child.getKey();
    cp.setMessage(null);
    cp._valueDone = false;
    cp.enter(true);
    switch (cp.getType())
    {
      case ConsolePrompt.VALUE:
        _currTree = child;
        break;
      case ConsolePrompt.ACTION:
        cp.leave();
        // the action's own level counts as the first one up
        goUp(Math.max(cp.getLevel(), 1) - 1);
        break;
      default:
        if (enabledChildren(child) > 0)
          _currTree = child;
        else
          cp.leave();
    }
  }

  /**
   * A value prompt without choices is done: back to its menu (the root prompt stays,
   * ready for the next value).
   */
  private void finishValue()
  {
    if (_currTree == _root)
    {
      getCurrPrompt()._valueDone = false;
      return;
    }
    goUp(1);
  }

  private void goUp(int levels)
  {
    for (int i = 0; i < levels && _currTree != _root; i++)
    {
      getCurrPrompt().leave();
      _currTree = _currTree.getParent();
      getCurrPrompt().enter(false);
    }
  }

  private static int enabledChildren(Tree t)
  {
    int n = 0;
    for (int i = 0; i < t.getDegree(); i++)
    {
      if (((ConsolePrompt)t.getSubtree(i).getKey()).isEnabled())
        n++;
    }
    return n;
  }

  private static Tree getEnabledChild(Tree t, int choice)
  {
    int n = 0;
    for (int i = 0; i < t.getDegree(); i++)
    {
      if (((ConsolePrompt)t.getSubtree(i).getKey()).isEnabled() && ++n == choice)
        return t.getSubtree(i);
    }
    return null;
  }
}
