package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JDirectoryChooser;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Wizard page that asks for the JRockit install directory. It starts from the stored
 * "jrockit.install.dir" value and, on Next, validates the entry and stores it.
 */
public class JRockitInstallDirTask extends AbstractGUITask
{
	/*********************************************
	 *
     * [Class Field Definition Section.]
     *
	 *********************************************/        
	
    /**
     *
     * The GUI component for directory entry field.
     *
     **/
    private JTextField _dirInput  = null;

    /**
     *
     * The variable storing the directory received from user input.
     *
     **/
    private String _dir;

    /**
     *
     * The variables storing the default directory.
     *
     **/
    private String _defaultDir;
	
    /**
     *
     * The field indicating if switching to previous task was desired by the user.
     *
     **/
    private boolean _goPrevious = false;

    /**
     *
     * Task panel.
     *
     **/
    private BasicGUITaskPanel _taskPanel;

    
	/*********************************************
	 *
     * [Public Methods for Task Implementation.]
     *
	 *********************************************/     
    
    /**
     * 
     * Make routine checking and do before-task property setup.
     * 
     * @param proxy The IControllerProxy object that is associated with this task.
     * 
     */  
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        // May be null. The text field then starts empty, and Reset clears it again.
        _defaultDir = (String) proxy.retrieveObject(_namespace, "jrockit.install.dir");
        return true;
    }
    
       /**
     * 
     * Handle NEXT button.
     * 
     * @return false to stay on the current task and don't counter increment. 
     * 		true to pass and counter increment. 
     * 
     */    
    public boolean okNext()
    {
        // The text is trimmed once here, so the checked path and the stored path are the same.
        _dir = _dirInput.getText().trim();    
        
        String errmsg = null;
        errmsg = validate(_dir);
        if (errmsg == null)
        {
            // passed validation
            _proxy.storeObject(_namespace, "jrockit.install.dir", _dir);
            // The same value is stored under both keys. A later page reading either key sees the
            // same directory.
            _proxy.storeObject(_namespace, "USER_INSTALL_DIR", _dir);
            
            // same the jre dir
            String tmp = (String) _proxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
            // new Boolean(String) is true only for "true", ignoring case. A missing key or any
            // other text skips the JRE key.
            if (tmp != null && new Boolean(tmp).booleanValue())
            {
                _proxy.storeObject(_namespace, "jrockit.public.jre.dir", _dir);
            }
            return true;
        }
        
        // failed validation
        JFrame parent = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, _taskPanel);
        JOptionPane.showMessageDialog(parent, errmsg, _proxy.getI18nString(_namespace, "common.error"), JOptionPane.ERROR_MESSAGE);

        // Both buttons are re-enabled so the user can correct the entry or go back after the
        // dialog.
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        return false;
    } 
       
    /**
     * 
     * Compose task panel UI.
     * 
     * @param panel A JPanel object that hosts the display components of current task.
     * 
     */     
    public JPanel setupUI(JPanel panel)
    {
    	if (_goPrevious) 
    		return null;
    	
        String title = _proxy.subI18nString(_namespace, "ProductDirChooserTask.panel.title.choose.text.jrockit");
        String instruction1 = _proxy.subI18nString(_namespace, "ProductDirChooserTask.panel.instruction1.choose.text.jrockit");

        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(_proxy.subI18nString(_namespace, "ProductDirChooserTask.panel.instruction2.text"));
		
        JPanel mainPanel = _taskPanel.getMainPanel();
        mainPanel.setLayout(new GridBagLayout());
        
        // create the Choose Directory panel
        JPanel dirPanel = new JPanel(new GridBagLayout());
        dirPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.getI18nString(_namespace, "ProductDirChooserTask.border.dir.text.jrockit"), null));
        
        // create the Directory text field
        _dirInput = new JTextField(_defaultDir);
		// Next tracks whether the field is empty. Whitespace alone still counts as content.
		_dirInput.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(final DocumentEvent e)
			{
				_proxy.enableNext(e.getDocument().getLength() > 0);
			}
			
			public void removeUpdate(final DocumentEvent e)
			{
				_proxy.enableNext(e.getDocument().getLength() > 0);
			}
			
			public void changedUpdate(final DocumentEvent e)
			{
				_proxy.enableNext(e.getDocument().getLength() > 0);
			}
		});
        dirPanel.add(_dirInput, new GridBagConstraints(0, 0, 3, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
        
        // create the action buttons: Reset & Browse
		JButton resetButton = createResetButton();
		JButton browseButton = createBrowseButton();
		GUIUtilities.sameSizeButtons(new JButton[]
		{
			resetButton, browseButton
		});
        dirPanel.add(browseButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		dirPanel.add(resetButton, new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));

		mainPanel.add(dirPanel, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 0, 0, 0), 0, 0));

        _proxy.enablePrevious(true);
        // Next is enabled here whatever the initial text is. The listener above only updates it
        // after an edit.
        _proxy.enableNext(true);

        return _taskPanel;
    } 
 
    
	/*********************************************
	 *
     * [Internal Methods.]
     *
	 *********************************************/   
    
    /**
     *
     * Creating the Browse button. This will fire up a file browser.
     *
     **/
    private JButton createBrowseButton()
    {
        Action action = new AbstractAction(_proxy.getI18nString(_namespace, "common.button.browse.text"))
        {
            public void actionPerformed(ActionEvent e)
            {
                JFrame parent = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, _taskPanel);
                String title = _proxy.getI18nString(_namespace, "ProductDirChooserTask.dirchooser.title.text");
                File file = new File(_dirInput.getText().trim());
                JDirectoryChooser dlg = new JDirectoryChooser();
                dlg.setCurrentDirectory(file);
                if (dlg.showDialog(parent, title) == JDirectoryChooser.APPROVE_OPTION)
                {
                    _dirInput.setText(dlg.getSelectedFile().toString());
                }                
            }
        };
        
        JButton button = new JButton(action);
		// charAt(0) throws if the mnemonic string is empty, so the resource must hold at least one
		// character.
		button.setMnemonic(_proxy.getI18nString(_namespace, "common.button.browse.mnemonic").charAt(0));
		button.setToolTipText(_proxy.getI18nString(_namespace, "common.button.browse.tooltip"));
        return button;
    }
    
    /**
     *
     * Creating the Reset button. This will reset the directory to the default value.
     *
     **/    
    private JButton createResetButton()
    {
        Action action = new AbstractAction(_proxy.getI18nString(_namespace, "common.button.reset.text"))
        {
            public void actionPerformed(ActionEvent e)
            {
                _dirInput.setText(_defaultDir);
            }
        };
        
        JButton button = new JButton(action);
		button.setMnemonic(_proxy.getI18nString(_namespace, "common.button.reset.mnemonic").charAt(0));
		button.setToolTipText(_proxy.getI18nString(_namespace, "common.button.reset.tooltip"));
        return button;
    }   
    
    
    /**
     * 
     * Do the validation of the directory.
     * 
     * @param dir The user input directory.
     * 
     * @return null or error message.
     * 
     */     
    private String validate(String dir)
    {
        // if dir object is null, return an error message
        if (dir == null)
        {
            StringBuffer sb = new StringBuffer();
            sb.append(_proxy.getI18nString(_namespace, "common.error.directory.create"));
            // A null dir shows as "[null]" in the message.
            sb.append(": [").append(dir).append("]");
            return sb.toString();
        }
        
        // do ASCII0 string test
        if (!JrockitInstallerHelper.isThis7BitASCIIString(dir))
        {
            // Concatenation makes a null lookup result come back as the text "null", so it still
            // counts as a failure rather than a pass.
            return "" + _proxy.subI18nString(_namespace, "jrockit.error.ascii.dir.name");
        }

        // check for existence & if you can create the dir
        File f = new File(dir.trim());
        // mkdirs runs only when the path does not exist. Directories it creates stay even if a
        // later check fails.
        if (!f.exists() && !f.mkdirs())
        {
            StringBuffer sb = new StringBuffer();
            sb.append(_proxy.getI18nString(_namespace, "common.error.directory.create"));
            sb.append(": [").append(dir).append("]");
            return sb.toString();
        }
        
        // check for available space
        String temp = JrockitInstallerHelper.enoughSpaceForSDK(_proxy, _namespace, dir);
        if (temp != null)
        {
            return temp;
        }
        
        // check for install on top of previous install
        temp = JrockitInstallerHelper.checkOverInstall(_proxy, _namespace, dir);        
        if (temp != null)
        {
            return temp;
        }
        
        // validation all passed
        return null;
    }

    /**
     * Resets the navigation flags each time the page runs. Returns 0 unless a return to the
     * previous page was requested.
     */
    public int execute()
    {
        _okNext = false;
        _okPrev = true;
        
        if (_goPrevious)
        {
            return goPrevious();
        }
        
        return 0;
    }
}
