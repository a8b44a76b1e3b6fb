package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.common.Stoppable;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Class which allows clients to show a modal dialog box with a progress bar 
 * while waiting for a thread to finish.
 * <p/>
 * The dialog will display a progress bar as well as an optional cancel button. 
 * In order for the cancel to work, the thread passed into the progress dialog 
 * must be able to exit cleanly in case of cancel.
 * <p/>
 * This class is to be used only with the task is unpredictable in nature (like a network operation).
 * 
 */
public class ProgressDialog extends JDialog
{
  /** default display state for the dialog */
  public static final String  DEFAULT_STATE = "_DEFAULT_DIALOG_DISPLAY_STATE_";
  private ScheduledFuture     _future;
  private long                _millisToDisplay;
  private Callable            _callable;
  private boolean             _showCancel;
  /**
   * Title/message pairs by key. initGUI sizes the message label to fit every state present when it
   * runs, so add states before showDialog.
   */
  private Map<String, DialogDisplayState> _states = new HashMap<String, DialogDisplayState>();
  private JLabel              _msgLbl;
  
  /**
   * Method to show a modal progress dialog while a thread is running.
   * 
   * @param parent     the parent component of the dialog
   * @param title      the title for dialog
   * @param message    the message for the dialog
   * @param callable   the callable for the action to be peformed
   * 
   * @return the output from the callable
   */
  public static Object showProgressDialog(
          Component parent,
          String title,
          String message,
          Callable callable)
          throws CancellationException, ExecutionException, InterruptedException
  {
    return showProgressDialog(parent, title, message, callable, 0, true);
  }

  /**
   * Method to show a modal progress dialog while a thread is running.
   * 
   * @param parent     the parent component of the dialog
   * @param title      the title for dialog
   * @param message    the message for the dialog
   * @param callable   the callable for the action to be peformed
   * @param cancel     should the cancel button be displayed
   * 
   * @return the output from the callable
   */
  public static Object showProgressDialog(
          Component parent,
          String title,
          String message,
          Callable callable,
          boolean cancel)
          throws CancellationException, ExecutionException, InterruptedException
  {
    return showProgressDialog(parent, title, message, callable, 0, cancel);
  }

  /**
   * Method to show a modal progress dialog while a thread is running.
   * 
   * @param parent              the parent component of the dialog
   * @param title               the title for dialog
   * @param message             the message for the dialog
   * @param callable            the callable for the action to be peformed
   * @param millisToDisplay     number of milliseconds to wait before dialog is displayed. 
   *                            0 or negative value will ensure dialog is always displayed
   * @param cancel              should the cancel button be displayed
   * 
   * @return the output from the callable
   */
  public static Object showProgressDialog(
          Component parent,
          String title,
          String message,
          Callable callable,
          long millisToDisplay,
          boolean cancel)
          throws CancellationException, ExecutionException, InterruptedException
  {
    return createDialog(parent, title, message, callable, millisToDisplay, cancel).showDialog();
  }

  /**
   * Method to get the progress dialog for running any task
   * 
   * @param parent              the parent component of the dialog
   * @param title               the title for dialog
   * @param message             the message for the dialog
   * @param callable            the callable for the action to be peformed
   * @param millisToDisplay     number of milliseconds to wait before dialog is displayed. 
   *                            0 or negative value will ensure dialog is always displayed
   * @param cancel              whether the cancel button is present
   * 
   * @return the progress dialog instance
   */
  public static ProgressDialog createDialog(
          Component parent,
          String title,
          String message,
          Callable callable,
          long millisToDisplay,
          boolean cancel)
  {
    Frame parentFrame = null;
    Dialog parentDialog = null;
    if (parent != null)
    {
      // A Frame owner is preferred; a Dialog owner is looked for only when the parent has no Frame
      // above it. A null parent leaves both null, so the dialog has no owner.
      parentFrame = (parent instanceof Frame) ? (Frame) parent : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
      if (parentFrame == null)
      {
        parentDialog = (parent instanceof Dialog) ? (Dialog) parent : (Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, parent);
      }
    }
    // parentFrame is typed Frame, so a null owner still selects the Frame constructor.
    return  (parentDialog != null) ? new ProgressDialog(parentDialog, title, message, callable, millisToDisplay, cancel) :
                                     new ProgressDialog(parentFrame, title, message, callable, millisToDisplay, cancel);
  }

  /**
   * @param parent     the parent component of the dialog
   * @param title      the title for dialog
   * @param message    the message for the dialog
   * @param callable   the callable for the action to be peformed
   * @param millisToDisplay   number of milliseconds to wait before dialog is displayed
   * @param cancel     whether the cancel button is present
   */
  private ProgressDialog(
          Frame parent,
          String title,
          String message,
          Callable callable,
          long millisToDisplay,
          boolean cancel)
  {
    super(parent, true);
    
    _callable = callable;
    _millisToDisplay = millisToDisplay;
    _showCancel = cancel;

    addDialogDisplayState(DEFAULT_STATE, title, message);
  }

  /**
   * @param parent     the parent component of the dialog
   * @param title      the title for dialog
   * @param message    the message for the dialog
   * @param callable   the callable for the action to be peformed
   * @param millisToDisplay   number of milliseconds to wait before dialog is displayed
   * @param cancel     whether the cancel button is present
   */
  private ProgressDialog(
          Dialog parent,
          String title,
          String message,
          Callable callable,
          long millisToDisplay,
          boolean cancel)
  {
    super(parent, true);
    
    _callable = callable;
    _millisToDisplay = millisToDisplay;
    _showCancel = cancel;
    
    addDialogDisplayState(DEFAULT_STATE, title, message);
  }

  /**
   * Add a dialog display state.
   * 
   * @param key       the key identifying the state
   * @param title     the title to be used for the state
   * @param message   the message to be used for the state
   */
  public void addDialogDisplayState(String key, String title, String message)
  {
    // A repeated key replaces the earlier pair.
    _states.put(key, new DialogDisplayState(title, message));
  }

  /**
   * Set the display state for the dialog
   * 
   * @param key       the key identifying the state
   * 
   * @return false if the state wasn't found
   */
  public boolean setDisplayState(String key)
  {
    DialogDisplayState state = _states.get(key);
    
    if (state != null)
    {
      // setTitle is overridden to do nothing here, so the title has to go through super.
      super.setTitle(state.getTitle());
      _msgLbl.setText(state.getMessage());
    }
    
    return state != null;
  }

  /**
   * Titles come only from display states. Ignoring this call keeps an outside setTitle from going
   * out of step with the current state.
   */
  public void setTitle(String title)
  {
    // do nothing. there is no string title 
    // instead the title is got from the dialog display state.
  }

  /**
   * Initialize components
   */
  protected void initGUI()
  {
    // clean up the dialog
    getContentPane().removeAll();
    
    // initial state. add all the components to the dialog
    setLayout(new GridBagLayout());
    setResizable(false);
    ((JComponent) getContentPane()).setBorder(UIManager.getBorder("patch.panel.empty.border"));

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0; gbc.gridy = 0;
    _msgLbl = new JLabel();
    
    // set label's dimensions to the max of all dim values since we use the label for message changes
    Dimension d = new Dimension(0, 0);
    for (String key : _states.keySet())
    {
      DialogDisplayState state = _states.get(key);
      if (state != null)
      {
        // label's setText does updateUI() sort of thing!
        _msgLbl.setText(state.getMessage());
        Dimension prefSize = _msgLbl.getPreferredSize();
        Dimension minSize = _msgLbl.getMinimumSize();
        d.width = Math.max(d.width, Math.max(prefSize.width, minSize.width));
        d.height = Math.max(d.height, Math.max(prefSize.height, minSize.height));
      }

    }
    
    _msgLbl.setPreferredSize(d);
    _msgLbl.setMinimumSize(d);
    getContentPane().add(_msgLbl, gbc);

    gbc.gridy ++;
    gbc.insets.top = UIManager.getInt("patch.spacing.functional.area");
    JProgressBar progressBar = new JProgressBar();
    progressBar.setIndeterminate(true);
    Dimension progressBarDim = new Dimension(UIManager.getInt("patch.progress.bar.width"), UIManager.getInt("patch.progress.bar.height"));
    progressBar.setPreferredSize(progressBarDim);
    progressBar.setMinimumSize(progressBarDim);
    getContentPane().add(progressBar, gbc);

    // Without a cancel button the close box does nothing, since the task cannot be stopped any
    // other way. With one, windowClosing below routes to cancel.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    
    if (_showCancel)
    {
      gbc.gridy ++;
      JButton cancelButton = new JButton(ResourceBundleManager.getString("ProgressDialog.button.cancel"));
      cancelButton.addActionListener(new ActionListener()
                                   {
                                     public void actionPerformed(ActionEvent e)
                                     {
                                       cancel(_callable);
                                     }
                                   }
      );
      getContentPane().add(cancelButton, gbc);

      addWindowListener(new WindowAdapter()
                      {
                        public void windowClosing(WindowEvent we)
                        {
                          cancel(_callable);
                        }
                      }
      );
    }
    
    // set the default display state
    setDisplayState(DEFAULT_STATE);

    pack();
  }

  /**
   * Method to cancel the callable being performed
   * 
   * @param callable   the callable to be stopped
   */
  private void cancel(Callable callable)
  {    
    if (_future != null)
    {
      _future.cancel(true);
      
      // if the callable is stoppable then let it know to stop
      if (callable instanceof Stoppable)
      {
        ((Stoppable) callable).stop();
      }
    }

    // setVisible is a no-op in this class, so this does not hide the dialog. The dialog closes
    // when DialogCloser sees the cancelled future as done.
    setVisible(false);
  }

  /**
   * Method to show a modal progress dialog while a couple task is running.
   * 
   * @return the return value from the callable
   */
  public Object showDialog() throws CancellationException, ExecutionException, InterruptedException
  {
    // Builds the components and packs before the task starts, so the dialog is ready to show at
    // once. Each call starts a new single-thread executor, which is shut down below.
    initGUI();
    
    ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
    _future = ses.schedule(_callable, 0, TimeUnit.SECONDS);
    
    // Polls once per second, so the delay is rounded up to whole seconds. For example, with 1500
    // ms the checks fall at about 1000 and 2000 ms. A fast task skips the dialog entirely.
    if (_millisToDisplay > 0)
    {
      long startTime = System.currentTimeMillis();
      long millisSoFar = 0;
      while (!_future.isDone() && millisSoFar < _millisToDisplay)
      {
        Thread.sleep(1000);
        millisSoFar = System.currentTimeMillis() - startTime;
      }
    }
    
    // is the future still executing then show the dialog
    if (!_future.isDone())
    {
      // Started before the modal show. The closer waits until the dialog is showing, then hides it
      // once the task is done, which lets the blocking call below return.
      new Thread(new DialogCloser()).start();
      
      // position the dialog and ...
      setLocationRelativeTo(getOwner());

      // ... make the dialog visible - which is a blocking call.
      setSuperVisible(true);
    }

    // dispose the dialog so that it doesn't hang around in memory
    dispose();
    ses.shutdown();
    
    // get() on a cancelled future throws CancellationException, so a cancel returns "" instead.
    // Any exception from the task is rethrown as ExecutionException.
    return (_future.isCancelled()) ? "" : _future.get();
  }

  /**
   * Super call won't be accessible. thats because we have overriden it.
   * But there is no way to just change the visibility of a parent class
   * method in its child. So we use a dummy to call the parent class method.
   */
  public void setVisible(boolean b)
  {
  
  }
  private void setSuperVisible(boolean b)
  {
    super.setVisible(b);
  }
  
  /**
   * Class custom closes the above dialog when the thread has been completed.
   *
   */
  private class DialogCloser implements Runnable
  {
    /**
     * Polls every 50 ms. An interrupt stops the waiting and hides the dialog straight away.
     */
    public void run()
    {
      try
      {
        // wait for dialog to show up
        while (!isShowing())
        {
          Thread.sleep(50);
        }
  
        // thread should be done now
        while (!_future.isDone())
        {
          Thread.sleep(50);
        }
      }
      catch (InterruptedException e)
      {
        // ignore
      }
      
      // close the dialog
      setSuperVisible(false);
    }
  }

  /**
   * Class encapsulates the title / message pair for the progress dialog.
   * 
   * There can be multiple display states for the progress dialog and this class 
   * facilitates it.
   */
  private static class DialogDisplayState
  {
    private String _title;
    private String _message;
    
    public DialogDisplayState(String title, String message)
    {
      _title = title;
      _message = message;
    }
    
    public String getTitle()
    {
      return _title;
    }
    
    public String getMessage()
    {
      return _message;
    }
  }
}
