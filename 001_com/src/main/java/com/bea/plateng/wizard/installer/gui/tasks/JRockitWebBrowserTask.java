/*
 * A wizard page where the user picks which detected browsers (Internet Explorer, Netscape,
 * Mozilla) get the Java plug-in. doBefore asks PluginUtil which browsers are installed. setupUI
 * then builds a panel with one checkbox per detected browser and restores any earlier choices.
 * okPrev and okNext save each checkbox state under a class-name key, and okNext also publishes a
 * jrockit.install.*.plugin flag per browser for later tasks. setStandalone chooses between the
 * standalone and non-standalone text resources.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JRockitWebBrowserTask
extends AbstractGUITask
{
    /**
     * When true, execute goes back at once and setupUI builds no panel; nothing in this class sets
     * it.
     */
    private boolean  _goPrevious          = false;
  
    private BasicGUITaskPanel _taskPanel            = null;

    private JPanel _pluginPanel=null;
    private JCheckBox _ie=null;
    private JCheckBox _netscape6x=null;
    private JCheckBox _mozilla=null;
    
    /**
     * Detection results from doBefore decide both which checkboxes are shown and which flags
     * okNext can set to "true".
     */
    private boolean _isIEInstalled=false;
    private boolean _isNetscapeInstalled=false;
    private boolean _isMozillaInstalled=false;
    

    public int execute() {
        // Next is not allowed from execute itself; moving on goes through okNext.
        _okNext = false;
        _okPrev = true;
        if (_goPrevious)
            return goPrevious();

        return 0;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
		_isIEInstalled = PluginUtil.isIEInstalled();
		_isNetscapeInstalled = PluginUtil.isNetScapeInstalled();
		_isMozillaInstalled = PluginUtil.isMozillaInstalled();
		return true;
    }

    public boolean okPrev() {
        saveFieldValues();
        
        return true;
    }
    

    public boolean okNext() {
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);        

        saveFieldValues();
        // A flag is "true" only when the browser was detected and its box is checked. An
        // undetected browser always gets "false", even though its unseen checkbox starts selected.
        if (_isIEInstalled && _ie.isSelected())
	        _proxy.storeObject(_namespace, "jrockit.install.ie.plugin", "true");
        else 
            _proxy.storeObject(_namespace, "jrockit.install.ie.plugin", "false");


	    if (_isNetscapeInstalled && _netscape6x.isSelected())
	        _proxy.storeObject(_namespace, "jrockit.install.netscape.plugin", "true");
	    else 
                _proxy.storeObject(_namespace, "jrockit.install.netscape.plugin", "false");
		
	    if (_isMozillaInstalled && _mozilla.isSelected())
	        _proxy.storeObject(_namespace, "jrockit.install.mozilla.plugin", "true");
	    else 
            _proxy.storeObject(_namespace, "jrockit.install.mozilla.plugin", "false");
        
        return true;
    }

    
    public JPanel setupUI(JPanel myPanel) {

        if (_goPrevious)
            return null;

	String title;
        String instruction1;
	String instruction2;

        if (_standalone)
        {
	    title = _proxy.subI18nString(_namespace,
                "JRockit.java.browser.title");
            instruction1 = _proxy.subI18nString(_namespace,
                "JRockit.java.browser.inst1");
            instruction2 = _proxy.subI18nString(_namespace,
                "JRockit.java.browser.inst2");
        }
	else
        {   
	    title = _proxy.subI18nString(_namespace,
                "JRockit.java.browser.title.non.standalone");
            instruction1 = _proxy.subI18nString(_namespace,
                "JRockit.java.browser.inst1.non.standalone");
            instruction2 = _proxy.subI18nString(_namespace,
                "JRockit.java.browser.inst2.non.standalone");
        }

        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(instruction2);
        // The main panel of the new task panel is emptied and given the plug-in panel as its only,
        // centered content.
        myPanel = _taskPanel.getMainPanel(); 

        setPluginPanel();
        myPanel.removeAll();
        myPanel.setLayout(new BorderLayout());
        myPanel.add(this._pluginPanel, BorderLayout.CENTER);
        
        // Runs after setPluginPanel, so saved choices override the default of every box being
        // selected.
        restoreFieldValues();
        // set buttons
        
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);
        
        return _taskPanel;
    }

    private void setPluginPanel() {
        
        this._pluginPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this._pluginPanel.setLayout(gridbag);

        // Create the Check buttons
        _ie = new JCheckBox("Internet Explorer");
	// Each box starts selected, so every detected browser is chosen unless the user or a saved
	// value clears it.
	_ie.setMnemonic(KeyEvent.VK_I);
	_ie.setSelected(true);
	
	_netscape6x = new JCheckBox("Netscape");
	_netscape6x.setMnemonic(KeyEvent.VK_S);
	_netscape6x.setSelected(true);
	
	_mozilla = new JCheckBox("Mozilla");
	_mozilla.setMnemonic(KeyEvent.VK_M);
	_mozilla.setSelected(true);

	// Row counter for the grid. Only detected browsers take a row, so the boxes stack under the
	// label with no gaps; with only Mozilla detected, it sits in row 1.
	int i=0;

        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;

        // browser selection label
        JLabel l1 = new JLabel(_proxy.subI18nString(_namespace,(_standalone?
                "JRockit.java.plugin.choose.browser":
                "JRockit.java.plugin.choose.browser.non.standalone")));
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = i++;
        c.gridwidth = 1;
        // The label is indented 33 pixels and has 20 pixels below it, while the checkboxes use 30
        // pixels and no bottom gap.
        c.insets = new Insets(5, 33, 20, 30);
        gridbag.setConstraints(l1, c);
        this._pluginPanel.add(l1);

        if (_isIEInstalled) {
            // ie JCheckbox
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.gridx = 0;
            c.gridy = i++;
            c.gridwidth = 1;
            c.insets = new Insets(5, 30, 0, 30);
            gridbag.setConstraints(this._ie, c);
            this._pluginPanel.add(this._ie);
        }

        if(_isNetscapeInstalled)
        {
            // netscape JCheckbox
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.gridx = 0;
            c.gridy = i++;
            c.gridwidth = 1;
            c.insets = new Insets(5, 30, 0, 30);
            gridbag.setConstraints(this._netscape6x, c);
            this._pluginPanel.add(this._netscape6x);
        }
    
        if(_isMozillaInstalled)
        {
            // mozilla JCheckbox
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.gridx = 0;
            c.gridy = i++;
            c.gridwidth = 1;
            c.insets = new Insets(5, 30, 0, 30);
            gridbag.setConstraints(this._mozilla, c);
            this._pluginPanel.add(this._mozilla);
        }
  }

    public void saveFieldValues() {
		
        // Keys are the class name plus a field suffix, such as "...JRockitWebBrowserTask._ie", so
        // values survive leaving and re-entering the page.
        String clsName = this.getClass().getName();
        
        // The checkboxes exist only after setupUI has run, so before that nothing is stored.
        if (_ie != null) {
            _proxy.storeObject(_namespace, clsName + "._ie",
                            this._ie.isSelected()?"true":"false");
        }

        if (_netscape6x != null) {
            this._proxy.storeObject(_namespace, clsName + "._netscape6x",
                            this._netscape6x.isSelected()?"true":"false");
        }
        
        if (_mozilla != null) {
            this._proxy.storeObject(_namespace, clsName + "._mozilla",
                            this._mozilla.isSelected()?"true":"false");
        }
    }

    public void restoreFieldValues() {
        String clsName = this.getClass().getName();
        String tmp=null;
        
        // With no stored value the checkbox keeps its default; any stored text other than "true"
        // clears it.
        tmp= (String) this._proxy.retrieveObject(_namespace, clsName + "._ie");
        if (tmp != null) {        
            if(_ie != null) {
                if ( tmp.equals("true"))
                    _ie.setSelected(true);
                else 
                    _ie.setSelected(false);
            }
        }

        tmp= (String) this._proxy.retrieveObject(_namespace, clsName + "._netscape6x");
        if (tmp != null) {
            if(_netscape6x != null) {
                if ( tmp.equals("true"))
                    _netscape6x.setSelected(true);
                else 
                    _netscape6x.setSelected(false);
            }
        }
        
        tmp= (String) this._proxy.retrieveObject(_namespace, clsName + "._mozilla");
        if (tmp != null){
            if(_mozilla != null) {
                if ( tmp.equals("true"))
                    _mozilla.setSelected(true);
                else 
                    _mozilla.setSelected(false);
            }
        }
                            
    }

   
    /**
     * Defaults to standalone text until setStandalone is called, which must happen before setupUI
     * for the choice to take effect.
     */
    boolean _standalone = true;

    public void setStandalone(String flag) {
        // isTrueOrYes turns the flag string into the boolean that selects which message keys
        // setupUI and setPluginPanel use.
        _standalone = StringUtil.isTrueOrYes(flag);
    }
}
