package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.help.IHelp;

/**
 * Configures the help system
 */
public class ConfigureHelpTask extends AbstractSilentTask 
            implements ConfigureHelpTaskProperties {

	protected boolean _visible = false;
	protected boolean _enabled = false;
	protected String _classname = "com.bea.plateng.wizard.help.BrowserHelp";
	
	/**
	 * Sets the visibility of the help button
	 * @see com.bea.plateng.wizard.silent.tasks.ConfigureHelpTaskProperties#setVisible(java.lang.String)
	 */
	public void setVisible(String visible) {
		this._visible = StringUtil.isTrueOrYes(visible);
	}

	/**
	 * Sets the enabled state of the help button
	 * @see com.bea.plateng.wizard.silent.tasks.ConfigureHelpTaskProperties#setEnabled(java.lang.String)
	 */
	public void setEnabled(String enabled) {
		this._enabled = StringUtil.isTrueOrYes(enabled);
	}
	
	/**
	 * Sets the classname of the help system. The class must implement com.bea.plateng.wizard.help.IHelp.
	 * Defaults to com.bea.plateng.wizard.help.BrowserHelp.
	 * @see com.bea.plateng.wizard.silent.tasks.ConfigureHelpTaskProperties#setHelpClass(java.lang.String)
	 */
	public void setHelpClass(String classname) {
		this._classname = classname;
	}
	
	/**
	 * Creates the help system and configures it on the controller proxy.
	 */
	public int execute() {
        try {
            // create an instance of the help class
            Class clazz = Class.forName(_classname);
            IHelp help = (IHelp)clazz.newInstance();
            help.init();
			// If construction or init throws, the help, enabled and visible settings are never
			// applied.
			_iProxy.setHelp(help);
            _iProxy.enableHelp(_enabled && help.isModeSupported(_iProxy.getMode()));
            _iProxy.setHelpVisible(_visible);
        } catch (Exception e) {
            LogFactory.getLog(ConfigureHelpTask.class).error("Unable to instantiate help system: "+_classname);
        }
        _okNext = true;
		return goNext();
	}

}
