package com.bea.plateng.wizard.plaf.basic.gui;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This panel is used to display a list of tasks.  Typically this panel
 * is displayed, then tasks are executed and as each task is completed
 * the nextTask function is called.
 */
public class TaskListPanel extends JPanel {
    
    private Log _log = LogFactory.getLog(TaskListPanel.class);
    // the controller proxy
    private IControllerProxy _proxy = null;
    // the namespace
    private String _namespace = null;
    // list of tasks
    ArrayList _tasks = new ArrayList();
    // image representing completed tasks
    ImageIcon _image = null;
    // image representing a task in process
    ImageIcon _animatedIcon = null;
    // image alongside the list
    ImageIcon _graphic = null;
    // label for each task
    JLabel[] _taskLabels;
    // which task is in process
    int _currentTask = -1;
    // title label
    JLabel _titleLabel = null;
    // details button
    JButton _detailsButton = null;
    // details button text
    String _detailsButtonText = "Details";
    // details label
    JLabel _detailsLabel = null;
    // tasks complete label
    JLabel _completeLabel = null;
    // details label text
    String _detailsLabelText =
            "                                  ";    
    // tasks complete text
    String _tasksCompleteText =
            "                                  ";    
    // details text
    String _detailsText = null;
    // is there a details button?
    boolean _details = false;
    
    /**
     * Constructor.
     *
     * @param ArrayList a list of tasks.
     * @param proxy the controller proxy
     * @param namespace the namespace
     */
    public TaskListPanel(ArrayList tasks, IControllerProxy proxy,
            String namespace) {
        // The task list must be non-null. The label array below is sized once from it, and
        // nextTask and isLast index that array rather than the list.
        _tasks = tasks;
        _proxy = proxy;
        _namespace = namespace;
        // One label slot per task. For example, 3 tasks give slots 0 to 2, filled in by
        // buildPanel.
        _taskLabels = new JLabel[_tasks.size()]; 
        buildPanel();
    }
    
    /**
     * Constructor.
     *
     * @param ArrayList a list of tasks.
     * @param proxy the controller proxy
     * @param namespace the namespace
     * @param details include the details button?
     */
    public TaskListPanel(ArrayList tasks, boolean details, 
            IControllerProxy proxy, String namespace) {
        _tasks = tasks;
        _proxy = proxy;
        _namespace = namespace;
        _taskLabels = new JLabel[_tasks.size()]; 
        _details = details;
        buildPanel();
    }

    /**
     * Constructor.
     *
     * @param ArrayList a list of tasks.
     * @param proxy the controller proxy
     * @param namespace the namespace
     * @param graphic an image to display alongside the list
     * @param details include the details button?
     */
    public TaskListPanel(ArrayList tasks, boolean details, String graphic,
            IControllerProxy proxy, String namespace) {
        _tasks = tasks;
        _proxy = proxy;
        _namespace = namespace;
        _taskLabels = new JLabel[_tasks.size()]; 
        _details = details;
        // The graphic must be set before buildPanel, which adds it only if _graphic is non-null at
        // that point. _namespace is assigned first because the default image path uses it.
        setGraphic(graphic);
        buildPanel();
    }
    
    /**
     * Constructor.
     *
     * @param tasks a list of tasks.
     */
    public TaskListPanel(String tasks[]) {
        // A null array leaves the list empty, so no task labels are built.
        if (tasks != null)
            for (int x=0; x<tasks.length; x++)
                _tasks.add(tasks[x]);
        _taskLabels = new JLabel[_tasks.size()]; 
        buildPanel();
    }
    
    /**
     * Set the tasks.
     *
     * @param ArrayList a list of tasks.
     */
    public void setTasks(ArrayList tasks) {
        // Only the list reference changes here. The labels built by the constructor are not
        // rebuilt.
        _tasks = tasks;
    }
    
    /**
     * Set the tasks.
     *
     * @param String[] a list of tasks.
     */
    public void setTasks(String[] tasks) {
        // Appends to the current list instead of replacing it. A null array adds nothing.
        if (tasks != null)
            for (int x=0; x<tasks.length; x++)
                _tasks.add(tasks[x]);
    }
    
    /**
     * Set the completed task image.
     *
     * @param the image to use (defaults to check.gif)
     */
    public void setImage(String image) {
        URL iconURL = null;
        try {
            // A null or empty name falls back to the namespace's check.gif. A name that is not
            // found gives a null URL, ImageIcon then throws, and _image keeps its previous value.
            if ((image == null) || image.equals("")) {
                iconURL = ClassLoader.getSystemResource("resources/"+
                    _namespace+"/images/check.gif");
            }
            else {
                iconURL = ClassLoader.getSystemResource(image);
            }
            _image = new ImageIcon(iconURL);
        } catch (Throwable e) {
            if (_log.isDebugEnabled())
                _log.debug(e, e);
        }
    }

    /**
     * Set the graphic for the left side.
     *
     * @param the image to use (defaults to planet.jpg).
     */
    public void setGraphic(String image) {
        URL iconURL = null;
        try {
            if ((image == null) || image.equals("")) {
                iconURL = ClassLoader.getSystemResource("resources/"+
                    _namespace+"/images/planet.jpg");
            }
            else {
                // Unlike setImage, a name that is not found falls back to planet.jpg before the
                // icon is built.
                iconURL = ClassLoader.getSystemResource(image); 
                if (iconURL == null)
                    iconURL = ClassLoader.getSystemResource("resources/"+
                        _namespace+"/images/planet.jpg");
            }
            // If planet.jpg is also missing, the exception is only logged at debug level. _graphic
            // stays null, so buildPanel lays out the list without a graphic.
            _graphic = new ImageIcon(iconURL);
        } catch (Throwable e) {
            if (_log.isDebugEnabled())
                _log.debug(e, e);
        }
    }    
        
    /* 
     * build the panel.
     */
    private void buildPanel() {
        JPanel listPanel = new JPanel();
        // Minimum, preferred and maximum sizes are all 200x12, so the layout never resizes the
        // completion label.
        Dimension d = new Dimension(200, 12);
        setLayout(new BorderLayout());
        listPanel.setLayout(new GridBagLayout());
        // The border title lookup needs _proxy, so no border is set without one.
        if (_proxy != null)
            listPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(
                _proxy.getI18nString(_namespace, 
                "TaskListPanel.border.title.text"), null));
        
        int grid = 0;
        ImageIcon blank = null;
        try {
            // Every task label starts with this icon. nextTask and taskDone later swap the icon on
            // the same label. If loading fails, blank is null and the labels start with no icon.
            blank = new ImageIcon(ClassLoader.getSystemResource("resources/"+
                _namespace+"/images/blank.gif"));
        } catch (Throwable e) {
            if (_log.isDebugEnabled())
                _log.debug(e, e);
        }
        // set the animated check if exists
        try {
            _animatedIcon = new ImageIcon(
                ClassLoader.getSystemResource("resources/"+_namespace+
                "/images/animicon.gif"));
        } catch (Throwable e) {
            if (_log.isDebugEnabled())
                _log.debug(e, e);
            // Left null when loading fails, so nextTask keeps the starting icon and only switches
            // the font to bold.
            _animatedIcon = null;
        }
        // iterate through the tasks
        for (int x=0; x<_tasks.size(); x++) {
            // Each task entry must be a String, or the cast throws.
            _taskLabels[x] = new JLabel((String)_tasks.get(x), blank,
                                        JLabel.LEFT);
            _taskLabels[x].setAlignmentX(0);
            _taskLabels[x].setFont(BasicGUIProperties.s_largeNormalFont);
            // grid++ gives each task its own row, so the details panel lands in the row after the
            // last task.
            listPanel.add(_taskLabels[x], new GridBagConstraints(0, grid++,
                1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0,0,10,0), 0, 0));
        }
        
        // block panel to hold done text and details button
        JPanel detailsPanel = new JPanel();
        detailsPanel.setLayout(new GridBagLayout());
        // The text is read at build time. Later changes through setTaskCompleteLabelText appear
        // only when setDetailsText runs.
        _completeLabel = new JLabel(_tasksCompleteText);
        _completeLabel.setMinimumSize(d);            
        _completeLabel.setPreferredSize(d);
        _completeLabel.setMaximumSize(d);
        _completeLabel.setFont(BasicGUIProperties.s_normalFont);
            detailsPanel.add(_completeLabel, new GridBagConstraints(0,0,
            1,1,0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.BOTH,
            new Insets(0,50,5,0),0,0));
        // The details label and button exist only if _details was true when the panel was built.
        // The details setters test _details, not these fields.
        if (_details) {
            _detailsButton = new JButton(_detailsButtonText);
            // Starts disabled. setDetailsText enables it only when it is given non-blank text.
            _detailsButton.setEnabled(false);
            _detailsLabel = new JLabel();
            _detailsLabel.setFont(BasicGUIProperties.s_normalFont);
            detailsPanel.add(_detailsLabel, new GridBagConstraints(0,1,1,1,0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0,25,10,0),0,0));
            detailsPanel.add(_detailsButton, new GridBagConstraints(0,2,1,1,0.1,0.1,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0,60,0,0),0,0));                                                            
        }
        listPanel.add(detailsPanel, new GridBagConstraints(0, grid++,
            1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));        
        
        // if a graphic add it
        if (_graphic != null) {
            JPanel lowerPanel = new JPanel();
            lowerPanel.setLayout(new BorderLayout());
            JPanel imagePanel = new JPanel();
            imagePanel.add(new JLabel(_graphic));
            lowerPanel.add(imagePanel, BorderLayout.WEST);
            lowerPanel.add(listPanel, BorderLayout.CENTER);
            add(lowerPanel, BorderLayout.CENTER);
        }
        else
            add(listPanel, BorderLayout.CENTER);
    }
    
    /**
     * The task is done, next task.
     */
    public void nextTask() {
        // The first call (_currentTask is -1) marks nothing done. Each later call completes the
        // current task before moving on.
        if (_currentTask >= 0)
            taskDone();
        
        // Once the last task is current, a call only marks it done and the index stays put. For 3
        // tasks, calls 1 to 3 start tasks 0 to 2, and call 4 completes task 2.
        if (!isLast()) {
            _currentTask++;
            if (_animatedIcon != null)
                _taskLabels[_currentTask].setIcon(_animatedIcon);
            _taskLabels[_currentTask].setFont(BasicGUIProperties.s_largeBoldNormalFont);
        }
    }

    /**
     * The last task is done.
     */
    public void taskDone() {
        // load the default completed image on first use
        if (_image == null)
            setImage(null);
        // Requires a started task (_currentTask >= 0). Calling this before the first nextTask
        // would index -1.
        _taskLabels[_currentTask].setFont(BasicGUIProperties.s_largeNormalFont);
        _taskLabels[_currentTask].setIcon(_image);
        _taskLabels[_currentTask].setHorizontalTextPosition(JLabel.RIGHT);
        _taskLabels[_currentTask].repaint();
    }
    
    /**
     * Is it the last task?
     *
     * @return boolean returns true if it the last task.
     */
    public boolean isLast() {
        // With no tasks, -1 equals 0-1, so this is already true before any task starts.
        return (_currentTask == _taskLabels.length-1);
    }
    /**
     * Set if the details button should be shown or not.
     *
     * @param boolean indicates if the details button should be shown.
     */
    public void setDetails(boolean b) {
        _details = b && (_detailsButton != null);
    }
    
    /**
     * Set the text used on the details button.
     *
     * @param String provides the text used on button.
     */
    public void setDetailsButtonText(String text) {
        // Ignored silently when there is no details button.
        if (!_details)
            return;
        
        _detailsButtonText = text;
        _detailsButton.setText(_detailsButtonText);
        // Stays disabled until setDetailsText supplies non-blank text.
        _detailsButton.setEnabled(false);
        _detailsButton.repaint();
    }

    /**
     * Set the text used on the details label.
     *
     * @param the text for the label.
     */
    public void setDetailsLabelText(String text) {
        if (!_details)
            return;
            
        // Only stored. It is shown when setDetailsText next succeeds.
        _detailsLabelText = text;
    }

    /**
     * Set the text used on the task complete label.
     *
     * @param the text for the label.
     */
    public void setTaskCompleteLabelText(String text) {
        // Only stored. It is shown on the next setDetailsText call.
        _tasksCompleteText = text;
    }
    
    /**
     * Sets the text that is displayed in the details pop up.
     *
     * @param String the text that is displayed in the details pop up.
     */
    public void setDetailsText(String text) {
        // Blank text, or no details button, only refreshes the completion label. The button keeps
        // its current state.
        if (!_details || ((text == null) || text.trim().equals(""))) {
            _completeLabel.setText(_tasksCompleteText);
            return;
        }
        
        _detailsText = text;
        _completeLabel.setText(_tasksCompleteText);
        _completeLabel.repaint();
        _detailsLabel.setText(_detailsLabelText);
        _detailsLabel.repaint();
        _detailsButton.setEnabled(true);
        // add the details button action listener
        if (_detailsButton.getActionListeners().length == 0)
        _detailsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Reads _detailsText at click time, so the most recently set text is shown.
                showDetailsPopup();
            }
        });
    }

    /**
     * Shows the details popup.
     */
    private void showDetailsPopup() {
        JTextArea text = new JTextArea(_detailsText);
        JScrollPane frame = new JScrollPane(text);
        // The scroll pane is fixed at 400x300 whatever the text length.
        Dimension d = new Dimension(400, 300);
        frame.setMinimumSize(d);            
        frame.setPreferredSize(d);
        frame.setMaximumSize(d);
        text.setEditable(false);
        text.setBackground(Color.lightGray);
        // set to top
        text.setCaretPosition(0);
        // The button text doubles as the dialog title. The dialog is modal and blocks until
        // closed.
        JOptionPane.showMessageDialog(this, frame, _detailsButtonText,
            JOptionPane.INFORMATION_MESSAGE);                                 
    }    
}
