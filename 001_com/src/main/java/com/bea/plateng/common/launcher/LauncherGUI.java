/*
 * Shows a small Swing window that lists the non-silent tasks of a launch, one bordered label each,
 * and outlines the current task in red each time the launcher calls next(). A static block sets
 * the look and feel and loads a window icon. The constructor builds the frame from the task list
 * and then applies the visibility and on-top settings. Closing the window asks for confirmation:
 * while the dialog is open, isExiting() reports true, which the launcher polls to hold back its
 * next task, and confirming ends the JVM.
 */
package com.bea.plateng.common.launcher;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.LogFactory;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class LauncherGUI {

    /**
     * Failures here are ignored, so _beaLogo stays null and the frame gets no icon.
     */
    static 
    {
        try 
        {
            GUIHelper.initPLAF();
            URL beaIconUrl = LauncherGUI.class.getClassLoader().getResource(
                    "resources/comdev/images/bea_logo_16.gif"); // $NON-NLS-1$
            if (beaIconUrl != null)
                _beaLogo = Toolkit.getDefaultToolkit().getImage(beaIconUrl);
        }
        catch (Exception x) 
        {
        }
    }
    
    private static Image _beaLogo;
    private List    _tasks;
    private JFrame  _frame;
    private boolean _ontop;

    /**
     * Index of the outlined label; it is -1 until the first next() call.
     */
    private int current = -1;
    /**
     * One label per non-silent task, in task order; its length is the number of next() calls that
     * can be served.
     */
    private JLabel[] _labels;
    /**
     * Volatile because it is written on the Swing event thread and read by the launcher thread
     * while that thread polls.
     */
    private volatile boolean _exiting = false;

    /**
     * Creates a LauncherGUI and makes it visible on top of other windows.
     * 
     * @param tasks the list of LauncherTasks to execute
     */
    public LauncherGUI(List tasks) {
        this(tasks, true, true);
    }

    /**
     * 
     * @param tasks the list of LauncherTasks to execute
     * @param visible should the GUI be visible immediately
     * @param ontop should the GUI be on top of all other windows
     */
    public LauncherGUI(List tasks, boolean visible, boolean ontop) {
        _tasks = tasks;
        _frame = getTaskListWindow(tasks);
        setVisible(visible);
        setAlwaysOnTop(ontop);
    }

    /**
     * Set the GUI visibility
     * 
     * @param visible whether to make the GUI visible
     */
    public void setVisible(boolean visible) {
        _frame.setVisible(visible);
    }

    public boolean isExiting() {
        return _exiting;
    }
    
    /**
     * Set if the GUI should always be on top of other windows.
     * 
     * @param ontop whether to stay on top
     */
    public void setAlwaysOnTop(boolean ontop) {
        // Turning on adds a listener and records the state in _ontop. Turning off removes every
        // window listener after index 0 and keeps the first. Asking for false while already off
        // changes nothing.
        if(ontop && !_ontop) {
            _frame.addWindowListener(new WindowAdapter() {
                public void windowDeactivated(WindowEvent e) {}
            });
            _ontop = true;
        }
        else if (_ontop) {
            WindowListener[] w = _frame.getWindowListeners();
            for(int x = 1; x < w.length; x++) {
                _frame.removeWindowListener(w[x]);
            }
            _ontop = false;
        }
    }

    /**
     * Switches the visual focus to the next task in the task list.
     */
    public void next() {
        // The first call only moves current from -1 to 0. Each later call resets the previous
        // label's border and advances. After three calls, labels 0 and 1 have plain borders and
        // label 2 is outlined.
        if(current > -1) {
            _labels[current++].setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        }
        else {
            current++;
        }

        _labels[current].setBorder(BorderFactory.createLineBorder(Color.red, 2));
        // Brings the window forward and restores it if it was minimized, so the current task stays
        // in view.
        _frame.toFront();
        _frame.setState(Frame.NORMAL);
    }

    protected JFrame getTaskListWindow(List tasks) {
        JFrame frame = new JFrame(ResourceBundleManager.getString("comdev", "LauncherGUI.title.text"));// $NON-NLS-1$
        // The close button does nothing by itself; the listener below decides whether the JVM
        // exits.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Set before the modal dialog opens, so the launcher holds back its next task
                // until the user answers; cancelling clears it again.
                _exiting = true;
                if(JOptionPane.showConfirmDialog(_frame,
                                              ResourceBundleManager.getString("comdev", "LauncherGUI.warning.exit"),// $NON-NLS-1$
                                              ResourceBundleManager.getString("comdev", "exit"),// $NON-NLS-1$
                                              JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
                    System.exit(0);
                }
                else {
                    _exiting = false;
                }
            }
        });
        if(_beaLogo != null) {
            frame.setIconImage(_beaLogo);
        }

        try {
            Container con = frame.getContentPane();
            con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));

            JLabel label;
            JPanel  panel = new JPanel(new BorderLayout());
            panel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));

            LauncherTask lt;
            Iterator it = tasks.iterator();
            List labels = new ArrayList();

            while(it.hasNext()) {
                lt = (LauncherTask)it.next();
                // Skipping silent tasks here matches the Launcher, which calls next() only for
                // non-silent tasks.
                if(!lt.isSilent()) {
                    label = new JLabel(lt.toString(), SwingConstants.CENTER);
                    label.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 12.0f));// $NON-NLS-1$
                    label.setBackground(Color.white);
                    panel = new JPanel(new BorderLayout());
                    panel.setBorder(BorderFactory.createLineBorder(Color.black,2));
                    label.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
                    panel.add(label, BorderLayout.CENTER);
                    labels.add(label);
                    con.add(panel);
                }
            }

            // The collected labels are copied into an array so that next() can reach them by
            // index.
            it = labels.iterator();
            _labels = new JLabel[labels.size()];
            int x = 0;
            while(it.hasNext()) {
                _labels[x] = (JLabel)it.next();
                x++;
            }
            // Allows 35 pixels of height per label: four labels give a 250x140 frame. Any
            // exception while building is logged, and the partly built frame is still returned.
            frame.setSize(250, 35 * _labels.length);
            frame.setResizable(false);
        }
        catch(Exception x) {
            LogFactory.getLog(LauncherGUI.class).error(x,x);
        }
        return frame;
    }

    
}
