/*
 * Shows a wizard page with a Yes/No radio-button pair, each button followed by an icon label, and
 * saves the choice. doBefore asks SevilleInstallerHelper for the admin flag, which setupUI uses to
 * choose the instruction texts and which label texts the page builder loads. Both builders place
 * the buttons and labels on one GridBagLayout column, group the buttons, and restore any earlier
 * choice. The choice is kept in the object store under the class name plus "._armeYes", so it
 * survives going back and forth. okNext also hands the Yes state to
 * SevilleNTServiceHelper.store_input.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleNTServiceHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SevilleNTServiceTask extends AbstractGUITask {
    /**
     * When true, execute navigates back and setupUI returns no panel.
     */
    private boolean _goPrevious = false;

    private BasicGUITaskPanel _taskPanel;
    private JPanel _mainPanel = null;
    private JRadioButton _armeYes = null;
    private JRadioButton _armeNo = null;

    /**
     * Set in doBefore; selects both the instruction keys and which panel builder runs.
     */
    private boolean _isSevilleAdmin = false;
    private boolean _installSCM = false;

    private JTextField _text1 = null;
    private JPasswordField _pwd1 = null;
    private JPasswordField _pwd2 = null;
    
    public SevilleNTServiceTask(){
    }

    /**
     * Clears _okNext and allows Previous; unless _goPrevious is set it returns 0 rather than
     * navigating.
     */
    public int execute() {
        _okNext = false;
        _okPrev = true;
        if (_goPrevious) 
            return goPrevious();
        else
            return 0;
    }

    /**
     * Must run before setupUI, which reads _isSevilleAdmin and uses _proxy.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        _isSevilleAdmin = SevilleInstallerHelper.isSevilleAdmin(_proxy, _namespace);
        _installSCM = SevilleInstallerHelper.isInstallSCM(_proxy, _namespace);
        return true;
    }

    /**
     * Saving on Back lets restoreFieldValues bring the choice back when the page is shown again.
     */
    public boolean okPrev()
    {
        saveFieldValues();
        return true;
    }

    /**
     * Relies on setupUI having built the radio buttons, since _armeYes is read directly here.
     */
    public boolean okNext()
    {
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);
        saveFieldValues();

        SevilleNTServiceHelper.store_input(_proxy, _namespace, _armeYes.isSelected());
        return true;
    }

    public JPanel setupUI(JPanel panel)
    {
        if(_goPrevious) {
            return null;
        }

        String title = _proxy.subI18nString(_namespace, "seville.NTService.title");
        String instruction1;
        String instruction2;
        
        if (_isSevilleAdmin) {
            instruction1 = _proxy.subI18nString(_namespace, "seville.NTService.inst1");
            instruction2 = _proxy.subI18nString(_namespace, "seville.NTService.inst2");
        } else {
            instruction1 = _proxy.subI18nString(_namespace, "seville.NTService.inst3");
            instruction2 = _proxy.subI18nString(_namespace, "seville.NTService.inst4");
        }

        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(instruction2);

        // The main panel's existing contents are replaced below by the builder's grid panel,
        // centred in a BorderLayout.
        JPanel myPanel = _taskPanel.getMainPanel();

        if (_isSevilleAdmin) 
            setAdminPanel();
        else
            setSSMPanel();

        
        myPanel.removeAll();
        myPanel.setLayout(new BorderLayout());
        myPanel.add(_mainPanel, BorderLayout.CENTER);
        
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        return _taskPanel;
    }

    /**
     * Page for users without the admin flag; it matches setAdminPanel except for the
     * YESLABEL2/NOLABEL2 label keys.
     */
    private void setSSMPanel()
    {
        _mainPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        _mainPanel.setLayout(gridbag);
       
        //set radio button Y
        _armeYes = new JRadioButton( _proxy.subI18nString(_namespace, "seville.NTService.Y"));
        _armeYes.setMnemonic(KeyEvent.VK_Y);
        _armeYes.setSelected(false); 

        // Add Y 
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.weighty = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.gridx = 0;
        c.gridy = 0; 
        c.gridwidth = 1;   
        c.insets = new Insets(5, 10, 0, 10); //top padding
        gridbag.setConstraints(_armeYes, c);
        _mainPanel.add(_armeYes);

        JLabel label1 =new JLabel( _proxy.subI18nString(_namespace, "seville.NTService.YESLABEL2"),
                                   GUIUtilities.loadIcon("resources/bids/images/winSvce_Y.gif"),
                                   SwingConstants.LEFT);
        label1.setVerticalTextPosition(SwingConstants.TOP);
        // The description sits to the right of the icon, 11 pixels away, with its text aligned to
        // the icon's top.
        label1.setIconTextGap(11);
        
        // Add Label1
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0;
        c.gridx = 0;
        c.gridy = 1;   
        c.gridwidth = 1;        
        c.insets = new Insets(5, 10, 0, 10); 
        gridbag.setConstraints(label1, c);
        _mainPanel.add(label1);

        _armeNo = new JRadioButton( _proxy.subI18nString(_namespace, "seville.NTService.N"));
        // No is the default until restoreFieldValues applies a saved choice.
        _armeNo.setSelected(true);
        // The mnemonic is O, not N.
        _armeNo.setMnemonic(KeyEvent.VK_O);

        c.weighty = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.gridx = 0;
        c.gridy = 2; 
        c.gridwidth = 1;   
        // The 30-pixel top inset separates the No option from the Yes description above it.
        c.insets = new Insets(30, 10, 0, 10); //top padding
        gridbag.setConstraints(_armeNo, c);
        _mainPanel.add(_armeNo);
        
        JLabel label2 =new JLabel( _proxy.subI18nString(_namespace, "seville.NTService.NOLABEL2"),
                                   GUIUtilities.loadIcon("resources/bids/images/winSvce_N.gif"),
                                   SwingConstants.LEFT);
        label2.setIconTextGap(11);
        label2.setVerticalTextPosition(SwingConstants.TOP);

        //Add lable2
        c.weightx = 0;
        c.gridx = 0;
        c.gridy = 3;   
        c.gridwidth = 1;        
        c.insets = new Insets(5, 10, 0, 10); 
        gridbag.setConstraints(label2, c);
        _mainPanel.add(label2);

        // Group Y N
        ButtonGroup group1 = new ButtonGroup();
        group1.add(_armeYes);
        group1.add(_armeNo);

        // Runs after grouping, so restoring Yes as selected also clears No through the group
        // instead of leaving both selected.
        restoreFieldValues();

    }


    /**
     * Page for admin users; same layout as setSSMPanel with the YESLABEL1/NOLABEL1 label keys.
     */
    private void setAdminPanel()
    {
        _mainPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        _mainPanel.setLayout(gridbag);
       
        //set radio button Y
        _armeYes = new JRadioButton( _proxy.subI18nString(_namespace, "seville.NTService.Y"));
        _armeYes.setSelected(false); 
        _armeYes.setMnemonic(KeyEvent.VK_Y);

        // Add Y 
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.weighty = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.gridx = 0;
        c.gridy = 0; 
        c.gridwidth = 1;   
        c.insets = new Insets(5, 10, 0, 10); //top padding
        gridbag.setConstraints(_armeYes, c);
        _mainPanel.add(_armeYes);

        JLabel label1 =new JLabel( _proxy.subI18nString(_namespace, "seville.NTService.YESLABEL1"),
                                   GUIUtilities.loadIcon("resources/bids/images/winSvce_Y.gif"),
                                   SwingConstants.LEFT);
        label1.setVerticalTextPosition(SwingConstants.TOP);
        label1.setIconTextGap(11);

        
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0;
        c.gridx = 0;
        c.gridy = 1;   
        c.gridwidth = 1;        
        c.insets = new Insets(5, 10, 0, 10); 
        gridbag.setConstraints(label1, c);
        _mainPanel.add(label1);


        _armeNo = new JRadioButton( _proxy.subI18nString(_namespace, "seville.NTService.N"));
        _armeNo.setSelected(true);
        _armeNo.setMnemonic(KeyEvent.VK_O);

        c.weighty = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.gridx = 0;
        c.gridy = 2; 
        c.gridwidth = 1;   
        c.insets = new Insets(30, 10, 0, 10); //top padding
        gridbag.setConstraints(_armeNo, c);
        _mainPanel.add(_armeNo);
        
        JLabel label2 =new JLabel( _proxy.subI18nString(_namespace, "seville.NTService.NOLABEL1"),
                                   GUIUtilities.loadIcon("resources/bids/images/winSvce_N.gif"),
                                   SwingConstants.LEFT);
        label2.setIconTextGap(11);
        label2.setVerticalTextPosition(SwingConstants.TOP);

        //Add lable2
        c.weightx = 0;
        c.gridx = 0;
        c.gridy = 3;   
        c.gridwidth = 1;        
        c.insets = new Insets(5, 10, 0, 10); 
        gridbag.setConstraints(label2, c);
        _mainPanel.add(label2);

        // Group Y N
        ButtonGroup group1 = new ButtonGroup();
        group1.add(_armeYes);
        group1.add(_armeNo);

        restoreFieldValues();

    }

    /**
     * Stores "true" or "false" under the runtime class name plus "._armeYes"; does nothing if the
     * page was never built.
     */
    public void saveFieldValues()
    {
        String clsName = this.getClass().getName();

        if (_armeYes != null)
            _proxy.storeObject(_namespace, 
                               clsName + "._armeYes",
                               (_armeYes.isSelected()?"true":"false"));

    }

    /**
     * Only the Yes button is set from the stored value; with no stored value or no built page, the
     * defaults stay (No selected).
     */
    public void restoreFieldValues()
    {
        String clsName = this.getClass().getName();
        String tmp = null;
        
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._armeYes");

	if (tmp != null && _armeYes != null)
        {
	    if (tmp.equals("true"))
            {
                _armeYes.setSelected(true);
	    }
            else
            {
                _armeYes.setSelected(false);
	    }
	}
    }
}
