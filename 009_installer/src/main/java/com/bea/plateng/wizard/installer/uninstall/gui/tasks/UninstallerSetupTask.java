/*
 * Builds the shared progress screen for the uninstall. doBefore turns a localized, comma-separated
 * task string into _tasks. setupUI wraps that list in a TaskListPanel and makes it the only child
 * of a new BasicGUITaskPanel's main panel, where the later tasks in this package find it at index
 * 0. Captions, button states, the image and the completion label key arrive through the
 * UninstallerSetupTaskProperties setters, and they take effect only if called before doBefore and
 * setupUI.
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;
import com.bea.plateng.wizard.plaf.basic.gui.TaskListPanel;

import java.awt.BorderLayout;
import java.awt.Image;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Sets up the panel that lists the uninstall tasks and shows their progress.
 */
public class UninstallerSetupTask
        extends AbstractGUITask
        implements UninstallerSetupTaskProperties
{
  private final Log _log = LogFactory.getLog(UninstallerSetupTask.class);
  String _nextText = null;
  protected String _nextShortcutText = null;

  String _prevText = null;
  boolean _next = false;
  boolean _prev = false;
  boolean _exit = false;
  String _format = "html";
  String _image = null;

  TaskListPanel _listPanel = null;

  String _tasksString = null;
  /**
   * Filled by doBefore and handed to the TaskListPanel in setupUI, so doBefore must run first or
   * the list is empty.
   */
  ArrayList _tasks = new ArrayList();

  private String _completeTextKey = "UninstallerSetupTask.label.text.complete";

  /**
   * Builds the task list from the configured tasks string.
   *
   * @param proxy controller proxy
   */
  public boolean doBefore (IControllerProxy proxy)
  {
    super.doBefore (proxy);

    // the task list is used by TaskListPanel to populate the JList
    if (_tasksString == null || _tasksString.equals(""))
    {
      _log.error("No tasks specfied for TaskPanel!!");
      return false;
    }
    else
    {
      // The configured value is a resource key whose localized text replaces it; each
      // comma-separated token then goes through substitute. StringTokenizer drops empty tokens and
      // keeps spaces, so "A,,B" gives two tasks and "A, B" keeps the leading space of " B".
      _tasksString = _proxy.getI18nString(_namespace,_tasksString);
      StringTokenizer toke = new StringTokenizer(_tasksString, ",");
      while (toke.hasMoreTokens()) {
        _tasks.add(_proxy.substitute(_namespace,toke.nextToken()));
      }
    }

    return true;
  }

  /**
   * Initializes the GUI
   *
   * @return JPanel object.
   */
  public JPanel setupUI (JPanel panel)
  {
    // Captions change only when configured; setting a Next caption also sets the Next tooltip from
    // the common done-tooltip key.
    if ( _nextText != null) {
      _proxy.setNextButtonText(_proxy.getI18nString(_namespace,_nextText));
      _proxy.setNextButtonToolTip(_proxy.getI18nString(_namespace,"common.button.done.tooltip"));
    }
    if ( _nextShortcutText != null) {
      _proxy.setNextButtonShortcutText(_proxy.getI18nString(_namespace,_nextShortcutText));
    }
    if (_prevText != null) {
      _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace,_prevText));
    }

    // The flags default to false, so without setNext, setPrev or setExit all three buttons stay
    // disabled.
    _proxy.enableNext(_next);
    _proxy.enablePrevious(_prev);
    _proxy.enableExit(_exit);

    _listPanel = new TaskListPanel (_tasks, true, _image, _proxy, _namespace);

    // _completeTextKey is read here, so setFinishedKey must be called before setupUI to change
    // this label.
    _listPanel.setTaskCompleteLabelText(_proxy.getI18nString(_namespace,_completeTextKey));

    _listPanel.setDetailsLabelText(
      _proxy.subI18nString(_namespace,"UninstallerSetupTask.label.text.failures"));
    _listPanel.setDetailsButtonText(
      _proxy.subI18nString(_namespace,"UninstallerSetupTask.button.text.failures"));

    BasicGUITaskPanel taskPanel =
      new BasicGUITaskPanel(
        _proxy.subI18nString(_namespace,"UninstallerSetupTask.panel.title.text")
        );
    taskPanel.getMainPanel().setLayout(new BorderLayout());
    // Being the main panel's only child is what puts the list at index 0 for the follow-on tasks.
    taskPanel.getMainPanel().add(_listPanel,BorderLayout.CENTER);

    taskPanel.setInstruction1(
      _proxy.subI18nString(_namespace, "UninstallerSetupTask.panel.instruction1.text"));
    taskPanel.setInstruction2(
      _proxy.subI18nString(_namespace, "UninstallerSetupTask.panel.instruction2.text"));

    return taskPanel;
  }

  /**
   * Resets the button status and moves on to the next task.
   *
   * @return int Return status of this GUI action.
   */
  public int execute ()
  {
    _proxy.setDefaultButtonStatus(false, false, false);

    _okNext = true;

    return goNext();
  }

  public void setFinishedKey(String key)
  {
    _completeTextKey = key;
  }

  public Image getImage(String image)
  {
    Image i = null;
    try
    {
      // A null or empty name, or one the system class loader cannot find, gives null; any
      // exception is logged and also gives null.
      if (image != null && !image.equals(""))
      {
        URL iconURL = ClassLoader.getSystemResource(image);
        if (iconURL != null)
          i = new ImageIcon(iconURL).getImage();
      }
    }
    catch (Exception e)
    {
      _log.error(e);
    }
    return i;
  }

  /**
   * Turns real and escaped line breaks into paragraph tags and wraps the text in HTML.
   */
  public String convertToHtml(String msg)
  {
    StringBuffer sb = new StringBuffer(msg.length());
    // First pass: text split at real newlines is joined with <P>. StringTokenizer skips empty
    // tokens, so blank lines and leading or trailing newlines vanish. A null msg throws
    // NullPointerException one line earlier.
    StringTokenizer st = new StringTokenizer(msg,"\n");
    while (st.hasMoreTokens()) {
      sb.append(st.nextToken());
      if ( st.hasMoreTokens()) {
        sb.append("<P>");
      }
    }
    msg = sb.toString();
    sb.setLength(0);
    int start = 0;
    int end = 0;
    do {
      // Second pass: each literal backslash-n pair becomes <P>, and start = end + 2 skips both
      // characters. For the Java literal "One\nTwo\\nThree" the passes give "One<P>Two\\nThree",
      // then "One<P>Two<P>Three".
      end = msg.indexOf("\\n",start);
      if (end == -1 ) {
        sb.append(msg.substring(start));
      } else {
        sb.append(msg.substring(start,end));
        sb.append("<P>");
        start = end + 2;
      }
    } while (end != -1);
    return "<HTML><BODY>"+sb.toString()+"</BODY></HTML>";
  }

  public void setTasks(String tasks)
  {
    _tasksString = tasks;
  }

  public void setImage(String image)
  {
    _image = image;
  }

  public void setNextText(String next)
  {
    _nextText = next;
  }

  public void setNextShortcutText(String shorttext)
  {
    _nextShortcutText = shorttext;
  }

  public void setPrevText(String prev)
  {
    _prevText = prev;
  }

  public void setNext(String next)
  {
    // Any value other than "true" in any letter case gives false; null throws
    // NullPointerException.
    _next = next.equalsIgnoreCase("true") ? true : false;
  }

  public void setExit(String exit)
  {
    _exit = exit.equalsIgnoreCase("true") ? true : false;
  }

  public void setPrev(String prev)
  {
    _prev = prev.equalsIgnoreCase("true") ? true : false;
  }
}
