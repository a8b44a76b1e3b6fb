/*
 * Shows a progress display: an optional upper panel, usually a billboard image panel, above a
 * label and a progress bar. The caller's code drives it through nextTask, setVirtualLength,
 * updateLength and taskDone, which only write shared fields (_current, _labelText, _done). A Swing
 * Timer started by go() reads those fields every tick and pushes them into the bar and the label.
 * The same timer rotates billboard images and can mirror the progress text into a title through
 * the controller proxy. The expected order is construct, go(), then nextTask before each task,
 * updateLength during it, and taskDone at the end.
 */
package com.bea.plateng.wizard.plaf.basic.gui;

import com.bea.plateng.common.ui.gui.ImagePanel;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.SoftBevelBorder;

public class ProgressPanel extends JPanel
{
  private Log             _log = LogFactory.getLog(ProgressPanel.class);

  private IControllerProxy _proxy = null;
  private String          _namespace = null;
  /**
   * Timer delay in milliseconds between refreshes of the bar, label and title.
   */
  public final int         _updateInterval = 10;
  /**
   * Fraction of the whole run that each billboard image covers, for example 0.25 with four images;
   * it is 0 when there are no images, which disables rotation.
   */
  private float           _imageInterval = 0;
  private float           _currentpercent = 0;
  private float           _tasklength = 0;
  private float           _rollingInterval = 0;
  private int             _imagenum = 0;

  private JPanel          _progressPanel;
  private JLabel          _progressLabel;
  private ImagePanel      _imagePanel;
  /**
   * Volatile so the timer callback on the Swing event thread sees a value set by whichever thread
   * runs the tasks.
   */
  private volatile boolean _done;
  private JProgressBar     _progressBar;
  private Timer           _timer;
  private Image[]         _imageArray = null;
  private String[]        _tasks;
  private Font            _font = BasicGUIProperties.s_normalFont;
  private float[]         _weights;
  private int             _currentTask = 0;
  /**
   * Absolute bar position in weight units (_base plus the current task's share); written by
   * updateLength and nextTask and read by the timer.
   */
  private volatile float  _current = 0.0f;
  /**
   * Sum of the weights of the tasks already finished through nextTask.
   */
  private float           _base = 0.0f;
  private volatile String _labelText = "";
  /**
   * Number of units the current task is split into for updateLength; nextTask resets it to 100.
   */
  private int             _tasksLength = 100;
  /**
   * True until the first nextTask call, which labels task 0 without advancing past it.
   */
  private boolean         _firstTask = true;
  private String          _finalText = "";
  private String          _prepareText = "";
  String                _titleSuffix = "";
  Dimension                _labelSize = null;

/*
 * Constructor for ProgressPanel.
 */
  public ProgressPanel(String[] tasks, float[] weights, String namespace, String prepare, String finalText) {
    this(tasks, weights, namespace, null, prepare, finalText);
  }

  /**
   * With no tasks, a single blank task of weight 100 is used. If tasks are given but weights are
   * not, weights are split evenly: 4 tasks get 25 each. Supplied weights need an entry for every
   * task, because go and nextTask index them by task.
   */
  public ProgressPanel(String[] tasks, float[] weights, String namespace, String billboardList, String prepare, String finalText) {

    if (tasks.length == 0) {
      _tasks = new String[] { "" };
      _weights = new float[] { 100.0f };
    }
    else {
      _tasks = tasks;
      if(weights.length == 0) {   // create even weights if none supplied
        float weight = 100.0f / (float)_tasks.length;
        _weights = new float[_tasks.length];
        for (int x = 0; x < _tasks.length; x++) {
          _weights[x] = weight;
        }
      }
      else {
        _weights = weights;
      }
    }

    _imageArray = getImages(namespace, billboardList);

    if(prepare != null)
      _prepareText = prepare;
    if(finalText != null)
      _finalText = finalText;

    setLayout(new BorderLayout());

    // The first image is shown at once and _imagenum moves past it, so nextImage starts at the
    // second image. With no images, a blank 590x320 image fills the space.
    _imagePanel = new ImagePanel(_imageArray.length > 0 ? _imageArray[_imagenum++] : new BufferedImage(590, 320, BufferedImage.TYPE_INT_ARGB), false);
    Dimension d = new Dimension(590, 320);
    _imagePanel.setMinimumSize(d);
    _imagePanel.setPreferredSize(d);
    _imagePanel.setMaximumSize(d);

    createPanel(_imagePanel);
  }

  /**
   * Uses the caller's panel instead of billboards. The empty image array keeps _imageInterval at
   * 0, so the timer never calls nextImage, and _imagePanel stays unset.
   */
  public ProgressPanel(String task, JPanel panel, String prepare, String finalText) {
    if(task != null)
      _tasks = new String[] { task };
    else
      _tasks = new String[] { "" };
    _weights = new float[] { 100.0f };
    _imageArray = new Image[0];

    if(prepare != null)
      _prepareText = prepare;
    if(finalText != null)
      _finalText = finalText;
    createPanel(panel);
  }

  public ProgressPanel(String task, JPanel panel, Dimension labelSize, String prepare, String finalText) {
    if(task != null)
      _tasks = new String[] { task };
    else
      _tasks = new String[] { "" };
    _weights = new float[] { 100.0f };
    _imageArray = new Image[0];

    if(prepare != null)
      _prepareText = prepare;
    if(finalText != null)
      _finalText = finalText;
    // Replaces the default 400x23 label size in createPanel.
    _labelSize = labelSize;
    createPanel(panel);
  }

  public void createPanel(JPanel upperPanel) {
    setLayout(new BorderLayout());

    // The label shows the prepare text until the first timer tick replaces it with _labelText.
    _progressLabel = new JLabel(_prepareText);
    Dimension d;
    if(_labelSize != null)
      d = _labelSize;
    else
      d = new Dimension(400, 23);

    _progressLabel.setMinimumSize(d);
    _progressLabel.setPreferredSize(d);
    _progressLabel.setMaximumSize(d);
    _progressLabel.setFont(_font);

    // This sets a global UI default, so it affects progress bars created after this point, not
    // just this one.
    UIManager.put("ProgressBar.selectionBackground", Color.black);
    // The maximum of 10 is only provisional; go() replaces it with the total task weight.
    _progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 10);
    _progressBar.setValue(0);
    _progressBar.setStringPainted(true);
    _progressBar.setFont(_font);
    _progressPanel = new JPanel();
    _progressPanel.setLayout(new GridBagLayout());

    _progressPanel.add(_progressLabel, new GridBagConstraints(1, 1, 1, 1, 0.1, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    _progressPanel.add(_progressBar, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

    if (upperPanel != null && upperPanel == _imagePanel)
      _progressPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    else
      _progressPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

    if(upperPanel != null)
      add(upperPanel, BorderLayout.CENTER);
    add(_progressPanel, BorderLayout.SOUTH);
  }

  public void nextImage() {
    // Advances only while an unused image remains; after the last image the display stays on it
    // and does not wrap.
    if (_imageArray.length >= _imagenum+1) {
      _imagePanel.setImage(_imageArray[_imagenum++]);
      _imagePanel.repaint();
    }
  }

  /**
   * Loads the comma-separated image names from resources/<namespace>/images/ on the class path and
   * skips names that are not found. If none load, it tries the default wizard image, and as a last
   * resort returns an empty array. A null or blank list falls back to numbered billboard
   * discovery.
   */
  public Image[] getImages(String namespace, String list) {

    if (list == null || list.trim().length() == 0) {    // if there is no list provied differ to default code.
      return getImages(namespace);
    }

    ArrayList images = new ArrayList();

    URL iconURL = null;
    String imageName = null;
    String imageDir = "resources/" + namespace + "/images/";

    StringTokenizer st = new StringTokenizer(list, ",");
    while (st.hasMoreTokens()) {
      imageName = imageDir + st.nextToken();
      iconURL = ProgressPanel.class.getClassLoader().getResource(imageName);
      if (iconURL != null) {
        images.add(new ImageIcon(iconURL).getImage());
        _log.debug("Found image: " + imageName);
      } else {
        _log.debug("Could not find image:  " + imageName);
      }

    }

    // if no images were found us default image.
    if (images.size() < 1) {
      iconURL = ProgressPanel.class.getClassLoader().getResource("resources/wizard/images/bea.gif");
      if (iconURL != null) {
        images.add(new ImageIcon(iconURL).getImage());
      }
    }

    // If no images were found (even the default image) create a dummy array.
    if (images.size() < 1) {
      return new Image[0];
    }
    // Move the images array out of the ArrayList.

    return (Image[])images.toArray(new Image[images.size()]);
  }

  public Image[] getImages(String namespace) {
    ArrayList images = new ArrayList();
    try {
      URL iconURL = null;

      // Probes billboard1.gif, billboard2.gif and so on, stopping at the first missing number, so
      // a gap hides any later files.
      String imageName = "resources/" + namespace + "/images/billboard";

      int x = 1;
      while ((iconURL = ProgressPanel.class.getClassLoader().getResource(imageName + x + ".gif")) != null) {
        images.add(new ImageIcon(iconURL).getImage());
        _log.debug("Found image: " + imageName + x + ".gif");
        x++;
      }

      if (images.size() < 1) {
        iconURL = ProgressPanel.class.getClassLoader().getResource("resources/wizard/images/bea.gif");
        if (iconURL != null) {
          images.add(new ImageIcon(iconURL).getImage());
        }
      }

    }
    catch (Exception e) {
      _log.error("Unable to load images.", e);
    }

    // If no images were found create a dummy array.
    if (images.size() < 1) {
      return new Image[0];
    }
    // Move the images array out of the ArrayList.
    return (Image[])images.toArray(new Image[images.size()]);
  }

  /**
   * The bar maximum is the sum of the weights, but never less than 100. For example, weights 30
   * and 30 give a maximum of 100, so the bar stops near 60 until taskDone makes the timer fill it.
   * A new Timer is created on every call.
   */
  public void go() {
    _tasklength = 0;
    for(int x = 0; x < _tasks.length; x++) {
      _tasklength += _weights[x];
    }
    if (_tasklength < 100) _tasklength = 100;

    _done = false;
    _progressBar.setMaximum((int)_tasklength);
    // Set the wait for each image to wait based on the percent of the task
    // that each image will represent for a smooth transition
    if (_imageArray.length == 0)
      _imageInterval = 0;
    else
      _imageInterval = 1f/_imageArray.length;

    _rollingInterval = _imageInterval;

    _timer = new Timer(_updateInterval, new ActionListener() {
      private String prevProgTitle = "";
      public void actionPerformed(ActionEvent evt)
      {
        // Read the volatile value once so the percentage check uses one consistent value.
        float current = _current;
        _currentpercent = current/_tasklength;
        // Moves at most one image per tick. With four images the switches happen once progress
        // passes 25%, 50% and 75%.
        if (_imageInterval != 0 && _currentpercent > _rollingInterval) {
          _rollingInterval += _imageInterval;
          nextImage();
        }
        _progressBar.setValue((int)_current);
        _progressLabel.setText(_labelText);
        if (_proxy != null) {
          // prevProgTitle holds the last title this timer set. The title is rewritten only when
          // the progress text has changed.
          if (prevProgTitle != null) {
            // The title is "<bar percentage text> <suffix>", and it is sent only when that text
            // changes, to avoid a call on every 10 ms tick.
            if (!prevProgTitle.equals(_progressBar.getString() + " " + _titleSuffix)) {
              prevProgTitle = _progressBar.getString() + " " + _titleSuffix;
              _proxy.setTitle(3,prevProgTitle);
            }
          }
        }
        // Completion forces the bar to its maximum, shows the final text and clears the title.
        // Stopping the timer means go() must be called again before more progress is shown.
        if (_done)
        {
          _progressBar.setValue((int)_tasklength);
          _progressLabel.setText(_finalText);
          _timer.stop();
          if (_proxy != null)
            _proxy.setTitle(3,"");
        }


      }});
    _timer.start();
  }

  /**
   * Restores the starting state of the counters and the label but does not touch the timer.
   */
  public void reset() {
    _current = 0.0f;
    _currentTask = 0;
    _base = 0.0f;
    _progressBar.setValue(0);
    _firstTask = true;
    _progressLabel.setText(_prepareText);
  }

  /**
   * Example with weights 25, 25 and 50: the first call labels task 0 at base 0. The second call
   * sets base and position to 25 and moves to task 1. The third call sets them to 50 and moves to
   * task 2. Calls past the last task keep the index there but still add its weight to _base.
   */
  public void nextTask() {
    if(!_firstTask) {
      _base += _weights[_currentTask];
      _current = _base;
      if (_currentTask < _tasks.length-1) {
        _currentTask++;
      }
    }
    else {
       _firstTask = false;
    }
    _tasksLength = 100;
    setLabelText(_tasks[_currentTask]);
  }

  /**
   * Only sets the flag; the timer applies the final state on its next tick.
   */
  public void taskDone() {
    _done = true;
  }

  public boolean isLast() {
    return _currentTask == _tasks.length - 1;
  }

  /**
   * Stored for the timer to apply; null becomes an empty label.
   */
  public void setLabelText(String text) {
    if(text != null)
      _labelText = text;
    else
      _labelText = "";
  }

  /**
   * Call this after nextTask, because nextTask resets the length to 100.
   */
  public void setVirtualLength(int length) {
    _tasksLength = length;
  }

  public void updateLength(int length) {
    // Example: base 25, weight 40, virtual length 200, length 50 gives f = 0.25 and a position of
    // 25 + 10 = 35.
    float f = (float)length/(float)_tasksLength;
    _current = _base + (f * _weights[_currentTask]);
  }

  public void setPrepareText(String text) {
    if(text != null)
      _prepareText = text;
    else
      _prepareText = "";
  }

  public void setFinalText(String text) {
    if(text != null)
      _finalText = text;
    else
      _finalText = "";
  }


  /**
   * After this, the timer writes progress titles to slot 3 of the proxy. The namespace is only
   * stored here.
   */
  public void enableTitleUpdates(String suffix, IControllerProxy proxy, String namespace) {
    if(suffix != null)
      _titleSuffix = suffix;
    else
      _titleSuffix = "";
    _proxy = proxy;
    _namespace = namespace;
  }

}
