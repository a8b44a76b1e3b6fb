package com.bea.plateng.wizard.installer.panels;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.ui.gui.ImagePanel;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;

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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.SoftBevelBorder;

public class ProgressPanel extends JPanel {

	private Log _log = LogFactory.getLog(ProgressPanel.class);
	private IControllerProxy _proxy=null;
	private String _namespace=null;


	//-----------------------------------------	
	public final int _updateInterval=10; //ms
	//----------

	private float _imageInterval=0;
	private float _currentpercent=0;
	private float _tasklength=0;
	private float _rollingInterval=0;
	private int _imagenum=0;

	private JPanel _progressPanel;
	private JLabel _progressLabel;
	private ImagePanel _imagePanel;
	private volatile boolean _done;
	private JProgressBar _progressBar;
	private Timer _timer;
	private Image[] _imageArray=null;
	private String[] _tasks;
	private Font _font=BasicGUIProperties.s_normalFont;
	private float[] _weights;
	private int _currentTask=0;
	private volatile float _current=0;
	private float _base=0;
	private volatile String _labelText="";
	private int _tasksLength=100;
	private boolean _firstTask=true;
	private String _finalText="";
	private String _prepareText="";
	String _titleSuffix="";
	//optional size for the text label, otherwise a default size is used
	Dimension _labelSize=null;

	
	/**
	 * Empty tasks become one unnamed task of weight 100. Empty weights are split evenly, so 4
	 * tasks get 25 each. Given weights need at least one entry per task.
	 */
	public ProgressPanel(String[] tasks, float[] weights, String namespace, 
																		String prepare, String finalText) {
		//Validate arguments
		if (tasks.length == 0 ) {
			_tasks = new String[]{""};
			_weights = new float[]{100};
		}
		else {
			_tasks = tasks;
			if (weights.length == 0) {
				float weight = 100/ (float) _tasks.length;
				_weights = new float[_tasks.length];
				for (int x=0; x<_tasks.length; x++)
					_weights[x]=weight;
			} else {
				_weights = weights;
			}
		}
		
		//Get all the images
		_imageArray = getImages(namespace);
		
		if (prepare != null) _prepareText= prepare;
		if (finalText != null) _finalText = finalText;

		//Setup GUI
		setLayout(new BorderLayout());
		// Shows the first billboard and advances _imagenum, so nextImage starts at the second.
		_imagePanel = new ImagePanel(_imageArray.length > 0 ? _imageArray[_imagenum++] : new BufferedImage(590, 320, BufferedImage.TYPE_INT_ARGB), false);
		Dimension d = new Dimension(590,320);	// image size
		_imagePanel.setMinimumSize(d);
		_imagePanel.setPreferredSize(d);
		_imagePanel.setMaximumSize(d);
		createPanel(_imagePanel);
		
	}

	
	public ProgressPanel(String task, JPanel panel, String prepare, String finalText) {
		//Validate arguments
		if (task != null) _tasks = new String[]{task};
		else _tasks = new String[]{""};
		_weights = new float[]{100};
		_imageArray = new Image[0];
	
		
		if (prepare != null) _prepareText= prepare;
		if (finalText != null) _finalText = finalText;
		createPanel(panel);
	}
	
	//allows to set a label size in case the size computed for the label is
	//too small because of interdependences of layout and panel size.
	public ProgressPanel(String task, JPanel panel, Dimension labelSize, String prepare, String finalText) {
		//Validate arguments
		if (task != null) _tasks = new String[]{task};
		else _tasks = new String[]{""};
		_weights = new float[]{100};
		_imageArray = new Image[0];
	
		
		if (prepare != null) _prepareText= prepare;
		if (finalText != null) _finalText = finalText;
			_labelSize=labelSize;
		
		createPanel(panel);
	}
	
	
	public void createPanel(JPanel upperPanel) {
		//Setup GUI
		setLayout(new BorderLayout());
		_progressLabel = new JLabel(_prepareText);
		Dimension d = null;
		if (_labelSize!=null)
			d=_labelSize;
		else
			d=new Dimension(400,23); //setSize can be refined here!
		_progressLabel.setMinimumSize(d);
		_progressLabel.setPreferredSize(d);
		_progressLabel.setMaximumSize(d);
		_progressLabel.setFont(_font);
		UIManager.put("ProgressBar.selectionBackground", Color.black);
		// The maximum of 10 is replaced in go() by the summed task weights.
		_progressBar = new JProgressBar(0, 10);
		_progressBar.setValue(0);
		_progressBar.setStringPainted(true);
		_progressBar.setFont(_font);

		_progressPanel = new JPanel();
		_progressPanel.setLayout(new GridBagLayout());
		_progressPanel.add(_progressLabel, new GridBagConstraints(1,1,1,1,0.1,0.0
					 ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		_progressPanel.add(_progressBar, new GridBagConstraints(2,1,1,1,0.0,0.0
					 ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		
		setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		if (upperPanel != null && upperPanel==_imagePanel )
			_progressPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		else
			_progressPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		if (upperPanel != null) add(upperPanel, BorderLayout.CENTER);
		add(_progressPanel, BorderLayout.SOUTH);
		
	}
	
	public void nextImage() {
		// Stops at the last image, which stays shown on later calls.
		if (_imageArray.length >= (_imagenum+1)) {
			_imagePanel.setImage(_imageArray[_imagenum++]);
			_imagePanel.repaint();
		}
	}
	
	
	public Image[] getImages(String namespace) {
		
		ArrayList images = new ArrayList();
		try {
			URL iconURL=null;
			String imageName = "resources/"+namespace+"/images/billboard";
			int x=1;
			// Loads billboard1.gif, billboard2.gif and so on until the first missing number, so a
			// gap ends the list.
			while ((iconURL = ProgressPanel.class.getClassLoader().getResource(imageName+x+".gif"))!=null) {
				images.add(new ImageIcon(iconURL).getImage());
				_log.debug("Found image: " + imageName+x+".gif");
				++x;
			}
			if (images.size()<1) {
				//Backup... just check if exists
				iconURL = ProgressPanel.class.getClassLoader().getResource("resources/wizard/images/bea.gif");
				if (iconURL != null)
					images.add(new ImageIcon(iconURL).getImage());
			}
		} catch (Exception x) {
			_log.error("Unable to load images.",x);
		}
		if (images.size()<1)
			return new Image[0];
		Image array[] = new Image[images.size()];
		return (Image[]) images.toArray(array);
	}
	
	
	/**
	 * _tasklength is reset first, so a second call does not count the weights again.
	 */
	public void go() {
		_tasklength=0;
		for (int x=0; x<_tasks.length; x++) {
			_tasklength+=_weights[x];
		}
		// Totals below 100 are raised to 100. With weights 20 and 30 the bar reaches only half
		// before taskDone.
		if (_tasklength<100) _tasklength=100;
		_done=false;
		_progressBar.setMaximum((int)_tasklength);
		// Each image covers an equal share of the total progress. With 4 images the picture
		// changes at every quarter.
		if (_imageArray.length==0)
			_imageInterval=0;				//no rolling images 
		else
			_imageInterval = (float) 1/_imageArray.length;
		_rollingInterval = _imageInterval;

		// Polls every 10 ms on the Swing event thread. Task code only sets _current, _labelText
		// and _done, and this timer copies them into the components.
		_timer = new Timer(_updateInterval, new ActionListener() {
		
			private String prevProgTitle="";
			
			public void actionPerformed(ActionEvent evt) {
				float f = _current;
				_currentpercent = f/_tasklength;
				//Rolling images
				if (_imageInterval!=0)
					if (_currentpercent>_rollingInterval) {
						_rollingInterval+=_imageInterval;
						nextImage();
					}
				_progressBar.setValue((int)_current);
				_progressLabel.setText(_labelText);
				//If there is a controller proxy - update the window title
				if (_proxy !=null && prevProgTitle!=null
					&& !prevProgTitle.equals(_progressBar.getString()+" "+_titleSuffix)) 
				{
					prevProgTitle = _progressBar.getString()+" "+_titleSuffix;
					_proxy.setTitle(ThreePartTitle.RIGHT, prevProgTitle);
				}

				// Forces the bar to full, shows the final text, stops polling and clears the
				// title.
				if (_done) {
					_progressBar.setValue((int)_tasklength);
					_progressLabel.setText(_finalText);
					_timer.stop();
					if (_proxy !=null)
						_proxy.setTitle(ThreePartTitle.RIGHT, "");
				}
			}
			
		});
		_timer.start();
	}

	/**
	* Resets the progress bar.  Moves to the first task again.
	*/
	public void reset() {
		_current=0;
		_base=0;
		_currentTask=0;			
		_progressBar.setValue(0);
		_firstTask=true;
		_progressLabel.setText(_prepareText);
	}
	 
	/**
	* Moves the progress forward by the whole increment of the current task.
	*/
	public void nextTask() {
		// The first call only starts task 0. Each later call adds the finished task's weight to
		// the base and moves on. Calling it more times than there are tasks runs past the arrays.
		if (!_firstTask) {
			_base+=_weights[_currentTask];
			_current = _base;
			_currentTask++;
		} else _firstTask=false;
		// Every new task restores the default virtual length, so setVirtualLength must come after
		// nextTask.
		_tasksLength = 100;
		//Set the starting string label
		setLabelText(_tasks[_currentTask]);

	}
 
	/**
	* Ends the progress bar.  The timer then sets the progress bar to the finish.
	*/
	public void taskDone() {
		_done = true;
		
	}	

	/**
	* Method to see if it is moving to the last task.
	*/
	public boolean isLast() {
		return _currentTask == _tasks.length-1;
	}

	/**
	* Used to set the label text for the task.  If null it will use ""
	* @param text This the text for the current task.
	*/
	public void setLabelText(String text) {
		if (text != null)  _labelText = text;
		else _labelText = "";
	}	

	
	/**
	* This method sets the virtual length of the task.  The default is 100.
	* @param length This sets the virtual length of the task.
	*/
	public void setVirtualLength(int length) {
		_tasksLength = length;
	}

	/**
	* This method updates the task out of the virtual length.
	* @param length the current amount of the task out of the virtual length.
	*/
	public void updateLength(int length) {
		// Maps progress within the current task onto its weight. With base 40, weight 30 and 50 of
		// 100 done, _current becomes 55.
		float f = (float) length/(float) _tasksLength;
		_current = _base+(f*_weights[_currentTask]);		
	}

	/**
	* Used to set the prepare text that is displayed during the preparing stage of the progress bar.
	* @param text This is the prepare text.
	*/
	public void setPrepareText(String text) {
		if (text != null) _prepareText=text;
		else _prepareText = "";
	}

	/**
	* Used to set the ending text after the last task has been completed.
	* @param text This is is the new ending text.
	*/
	public void setFinalText(String text) {
		if (text != null) _finalText=text;
		else _finalText = "";
	}

	/**
	* Makes the progress bar perform updating of the controller's frame title.
	*/
	public void enableTitleUpdates(String suffix, IControllerProxy proxy, String namespace) {
		if (suffix != null) _titleSuffix = suffix;
		else _titleSuffix = "";
			_proxy = proxy;
			_namespace = namespace;
	}
}
