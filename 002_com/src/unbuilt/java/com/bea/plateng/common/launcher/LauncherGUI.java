/*
 * Shows a small Swing window with one bordered label for each non-silent task and moves a red
 * highlight down the list as Launcher calls next() before each such task. Closing the window
 * always goes through a confirmation dialog; while it is open, _exiting is true, and Launcher
 * polls isExiting to hold back the next task. The static block sets the look and feel and loads
 * the window icon when the resource is found, ignoring any failure.
 */
package com.bea.plateng.common.launcher;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.ResourceBundleManager;

import external.org.apache.log4j.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class LauncherGUI {
 
  private static Image _beaLogo;
 
  static {
    try {

      GUIHelper.initPLAF();

      URL imageUrl = LauncherGUI.class.getClassLoader()
        .getResource("resources/comdev/images/bea_logo_16.gif");

      if (imageUrl != null) {
        _beaLogo = Toolkit.getDefaultToolkit().getImage(imageUrl);
      }
    } catch(Exception x) { }
  }

  private static final Logger s_cat = Logger.getLogger(LauncherGUI.class);

  private List _tasks;
  private JFrame _frame;
  /**
   * Records whether the extra window listener has been added, so that a later call with false
   * knows to remove listeners.
   */
  private boolean _ontop;
  /**
   * Index into _labels of the highlighted label; -1 until the first call to next().
   */
  private int current = -1;
  private JLabel[] _labels;

  /**
   * Volatile because the close handler writes it on the event thread while Launcher reads it from
   * its own thread.
   */
  private volatile boolean _exiting = false;

  public LauncherGUI(List tasks) {

    this(tasks, true, true);

  }

  public LauncherGUI(List tasks, boolean visible, boolean ontop) {

    _tasks = tasks;
    _frame = getTaskListWindow(tasks);

    setVisible(visible);
    setAlwaysOnTop(ontop);

  }

  public void setVisible(boolean visible) {

    _frame.setVisible(visible);

  }

  public boolean isExiting() {

    return _exiting;

  }

  public void setAlwaysOnTop(boolean ontop) {

    if (ontop && !_ontop) {
      _frame.addWindowListener(new WindowAdapter() {
        public void windowDeactivated(WindowEvent e) { }
      });
      _ontop = true;
    } else if (_ontop) {
      // index 0 is the close handler added in getTaskListWindow, so it is kept
      WindowListener[] listeners = _frame.getWindowListeners();
      for (int x = 1; x < listeners.length; x++) {
        _frame.removeWindowListener(listeners[x]);
      }
      _ontop = false;
    }

  }

  /**
   * The first call moves current from -1 to 0 and highlights label 0; the second call clears label
   * 0's border, moves to 1 and highlights label 1. Calling it more times than there are labels
   * throws ArrayIndexOutOfBoundsException.
   */
  public void next() {

    if (current > -1) {
      _labels[current++].setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
    } else {
      current++;
    }

    _labels[current].setBorder(BorderFactory.createLineBorder(Color.red, 2));

    // Raises the window and restores it if it was minimized, so the newly highlighted task is
    // visible.
    _frame.toFront();
    _frame.setState(Frame.NORMAL);

  }

  protected JFrame getTaskListWindow(List tasks) {

    JFrame frame = new JFrame(ResourceBundleManager.getString("comdev",
                                "LauncherGUI.title.text"));

    // The default close action is turned off, so the window closes only through the confirmation
    // in the listener below.
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        _exiting = true;
        if (JOptionPane.showConfirmDialog(_frame,
          ResourceBundleManager.getString("comdev",
            "LauncherGUI.warning.exit"),
          ResourceBundleManager.getString("comdev",
            "exit"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
          // Confirming ends the whole JVM, so any remaining tasks never run.
          System.exit(0);
        } else {
          // Cancelling clears the flag, which lets Launcher's polling loop start the next task.
          _exiting = false;
        }
      }
    } );

    if (_beaLogo != null) {
      frame.setIconImage(_beaLogo);
    }

    try {

      Container con = frame.getContentPane();
      con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
 
      JLabel label;
      LauncherTask lt;

      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));

      ArrayList labels = new ArrayList();
      Iterator it = tasks.iterator();
      while (it.hasNext()) {
        lt = (LauncherTask)it.next();
        if (!lt.isSilent()) {

          label = new JLabel(lt.toString(), JLabel.CENTER);

          label.setFont(UIManager.getFont("Label.font")
            .deriveFont(Font.BOLD, 12f));

          label.setBackground(Color.white);

          panel = new JPanel(new BorderLayout());
          panel.setBorder(BorderFactory.createLineBorder(Color.black, 2));
          label.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
          panel.add(label, BorderLayout.CENTER);

          labels.add(label);
          con.add(panel);

        }
      }

      // The labels are copied to an array in task order, so index n matches the n-th call to
      // next().
      it = labels.iterator();
      _labels = new JLabel[labels.size()];
      int x = 0; while (it.hasNext()) {
        _labels[x] = (JLabel) it.next(); x++;
      }

      // The height is 35 pixels per label, for example 4 visible tasks give a window of 250 by
      // 140.
      frame.setSize(250, 35 * _labels.length);
      frame.setResizable(false);

    } catch (Exception x) {
 
      // Errors while building the contents are only logged, and the frame is still returned.
      s_cat.error(x, x);

    }

    return frame;
 
  }

}
