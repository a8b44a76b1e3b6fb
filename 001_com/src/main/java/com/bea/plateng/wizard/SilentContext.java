package com.bea.plateng.wizard;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;
import com.bea.plateng.wizard.event.WizardEventListenerList;

/**
 * IContext with no user interface. Enable, visibility, focus and layout calls do nothing. Button
 * texts and shortcuts are only stored. exit() prints the message and notifies the registered
 * listeners.
 */
public class SilentContext implements IContext {
	private ThreePartTitle 		_title;

	private String _exitButtonText = "Exit";
	private String _prevButtonText = "Previous";
	private String _nextButtonText = "Next";
	protected String _nextButtonShortcutText = "N";
	protected String _helpButtonShortcutText = "H";
	protected String _prevButtonShortcutText = "P";
	protected String _exitButtonShortcutText = "X";
	private String _helpButtonText         = "Help";

	private WizardEventListenerList _eventListeners ;
	protected WizardActionEvent _event;
	
	private ControllerProxy		_proxy = null;
	public SilentContext (ControllerProxy proxy) {
		_eventListeners = new WizardEventListenerList();
		// One event with command "Exit" is created here and reused for every notification.
		// Subclasses can replace it, and exit() rebuilds it only if it has been set to null.
		_event = new WizardActionEvent(this,"Exit");
		_title = new ThreePartTitle();
		_proxy = proxy;
		
		// The proxy is dereferenced here, so a null proxy makes the constructor throw
		// NullPointerException.
		_title.setLeft(_proxy.getI18nString("wizard-internal", "WizardController.context.title.text"));
	}

	public void setNextButtonText (String text) {
		_nextButtonText = text;
	}

	public String getNextButtonText (){
		return _nextButtonText;
	}

	public void setNextButtonShortcutText(String nextButtonShortcutText) {
		_nextButtonShortcutText = nextButtonShortcutText;
	}

	public String getNextButtonShortcutText (){
		return _nextButtonShortcutText;
	}

	/**
	 *	true if the input string matches the associated
	 *	keyboard shortcut character for this wizard context
	 *	(case sensitive).
	 *  @param shortcutString a string that the user hopes is
	 *  	the next button shortcut character
	 *  @return true if shortcutString equals nextButtonShortcut,
	 *  	otherwise false;
	 */
	public boolean isNextButtonShortcutText (String shortcutString) {
		// The match is case sensitive, and a null on either side gives false. Previous works the
		// same way, while exit and help ignore case.
		return ((_nextButtonShortcutText != null) &&
			(shortcutString != null) &&
			(_nextButtonShortcutText.equals(shortcutString)))	;			
	}

	public void setPreviousButtonText (String text) {
		_prevButtonText = text;
	}

	public String getPreviousButtonText (){
		return _prevButtonText;
	}

	public void setPreviousButtonShortcutText(String prevButtonShortcutText) {
		_prevButtonShortcutText = prevButtonShortcutText;
	}

	public String getPreviousButtonShortcutText (){
		return _prevButtonShortcutText;
	}

	/**
	 *	true if the input string matches the associated
	 *	keyboard shortcut character for this wizard context
	 *	(case sensitive).
	 *  @param shortcutString a string that the user hopes is
	 *  	the previous button shortcut character
	 *  @return true if shortcutString equals prevButtonShortcut,
	 *  	otherwise false;
	 */
	public boolean isPreviousButtonShortcutText (String shortcutString) {
		return ((_prevButtonShortcutText != null) &&
			(shortcutString != null) &&
			(_prevButtonShortcutText.equals(shortcutString)));
	}

	public void setExitButtonText (String text) {
		_exitButtonText = text;
	}

	public String getExitButtonText (){
		return _exitButtonText;
	}

	public void setExitButtonShortcutText(String exitButtonShortcutText) {
		_exitButtonShortcutText = exitButtonShortcutText;
	}

	public String getExitButtonShortcutText (){
		return _exitButtonShortcutText;
	}

	/**
	 *	true if the input string matches the associated
	 *	keyboard shortcut character for this wizard context
	 *	(case insensitive).
	 *  @param shortcutString a string that the user hopes is
	 *  	the exit button shortcut character
	 *  @return true if shortcutString is equalsIgnoreCase(exitButtonShortcut)
	 *  	otherwise false;
	 */
	public boolean isExitButtonShortcutText (String shortcutString) {
		// Unlike next and previous, case is ignored here, so "x" matches "X". A null argument
		// gives false because equalsIgnoreCase returns false for null.
		return (_exitButtonShortcutText != null ?
			_exitButtonShortcutText.equalsIgnoreCase(shortcutString) : false);			
	}

	public void setHelpButtonText (String text) {
		_helpButtonText = text;
	}

	public String getHelpButtonText (){
		return _helpButtonText;
	}

	public void setHelpButtonShortcutText(String helpButtonShortcutText) {
		_helpButtonShortcutText = helpButtonShortcutText;
	}

	public String getHelpButtonShortcutText (){
		return _helpButtonShortcutText;
	}

	/**
	 *	true if the input string matches the associated
	 *	keyboard shortcut character for this wizard context
	 *	(case insensitive).
	 *  @param shortcutString a string that the user hopes is
	 *  	the help button shortcut character
	 *  @return true if shortcutString is equalsIgnoreCase(helpButtonShortcut)
	 *  	otherwise false;
	 */
	public boolean isHelpButtonShortcutText (String shortcutString) {
		return (_helpButtonShortcutText != null ?
			_helpButtonShortcutText.equalsIgnoreCase(shortcutString) : false);			
	}

	public void enableNext  (boolean flag) {
	}

	public void enablePrevious(boolean flag) {
	}

	public void enableExit (boolean flag) {
	}

	public void enableHelp (boolean flag) {
	}

	/**
	* 	Visibility of the <code>Next</code> button; has no effect in silent mode.
	*	
	*	@param	flag boolean value true to turn visibility on, false to turn it off
	*/
	public void setNextVisible (boolean flag) {
	}

	/**
	* 	Visibility of the <code>Previous</code> button; has no effect in silent mode.
	* 	
	*	@param	flag boolean value true to turn visibility on, false to turn it off
	*/
	public void setPreviousVisible (boolean flag) {
	}

	/**
	* 	Visibility of the <code>Exit</code> button; has no effect in silent mode.
	* 	
	*	@param	flag boolean value true to turn visibility on, false to turn it off
	*/
	public void setExitVisible (boolean flag) {
	}

	/**
	* 	Visibility of the <code>Help</code> button; has no effect in silent mode.
	* 	
	*	@param	flag boolean value true to turn visibility on, false to turn it off
	*/
	public void setHelpVisible (boolean flag) {
	}

	public void exit (String dialogMsg, int exitCode, boolean showHint) {		
		// The exit code is stored before any listener runs, so listeners that read it from the
		// proxy already see the new value.
		_proxy.storeObject("wizard-internal","WizardController.exitcode",ControllerProxy.makeWizardExitCode(exitCode));
		// A null or empty message prints nothing. showHint is not used in silent mode.
		if ((dialogMsg != null) && (dialogMsg.length() > 0))
			System.out.println(dialogMsg);
		Object[] listeners = _eventListeners.getListenerList();
		
		// Notify the registered wizard action listeners, last registered first.
		for (int i = listeners.length -2; i >= 0; i -= 2) {
        	// The listener array holds pairs: the class at an even index and the listener right
        	// after it. Only entries registered as WizardActionListener are notified.
        	if (listeners[i] == WizardActionListener.class) {
            	if (_event == null)
                	_event = new WizardActionEvent(this,"Exit");
            	((WizardActionListener)listeners[i+1]).wizardActionPerformed(_event);
        	}
		} 
	}
	
	public void exit(String dialogMsg, boolean showHint) 
	{
		// The two-argument form always exits with code 0.
		exit(dialogMsg, 0, showHint);
	}

	public void setVisible (boolean value) {
	}

	public void setTitle (String text) {
		// clear() drops every part of the title before the left part is set. setTitle(position,
		// text) replaces only one part.
		_title.clear();
		_title.setLeft(text);
	}

	public void setTitle (int position, String text) {
		_title.setTitle(position,text);
	}

	public String getTitle () {
		return _title.getTitle();
	}

	public String getTitle (int position) {
		return _title.getTitle(position);
	}

	public void shutdown() {}

	/**
	 * Only the title's left part and the exit, previous and next texts are reloaded. The help text
	 * and all shortcut characters keep their current values.
	 */
	public void localeChanged () {
		_title.setLeft(_proxy.getI18nString("wizard-internal", "WizardController.context.title.text"));
		setExitButtonText(_proxy.getI18nString("wizard-internal", "wizard.button.exit.text"));
		setPreviousButtonText(_proxy.getI18nString("wizard-internal", "wizard.button.previous.text"));
		setNextButtonText(_proxy.getI18nString("wizard-internal", "wizard.button.next.text"));
	}

	public void requestFocusPrevious () {
	}

	public void requestFocusExit () {
	}

	public void requestFocusNext () {
	}

	public void requestFocusHelp () {
	}

	public void displayCleanupMessage(boolean show) {
		//	not implemented
	}

	public void enableInput(boolean flag) {
	}

	public boolean isInputEnabled() {
		// Always false, because silent mode never takes input.
		return (false);
	}


    /**
     *	Panel for the given wizard task; ignored in silent mode.
     *
     *	@param	obj the panel object for the given wizard task.
     */
	public void setTaskPanel(Object obj) {
		
	}
	
	public void render () {
	}

	public void setSize(int width, int height) {
	}

	/**
	 *	Whether the user can resize the window;
	 *	has no effect in silent mode.
	 *  @param value true false
	 */
	public void setResizable(boolean value) {
	}


	/**
	*  	Add's the appropriate <code>WizardActionListener</code>
	* 	to the event listener list of the wizard context.
	*	
	* 	@param aWizardActionListener Listener that implements 
	*	the <code>WizardActionListener</code> interface.
	*	@see com.bea.plateng.wizard.event.WizardActionListener
	*/
	public void addWizardActionListener (WizardActionListener aWizardActionListener) {
		_eventListeners.add(WizardActionListener.class,aWizardActionListener); 
	} 

	/**
	*  	Remove's the appropriate <code>WizardActionListener</code>
	* 	from the event listener list of the wizard context.
	*	
	* 	@param wizardActionListener Listener that implements 
	*	the <code>WizardActionListener</code> interface.
	*	@see com.bea.plateng.wizard.event.WizardActionListener
	*/
	public void removeWizardActionListener (WizardActionListener wizardActionListener) {
		_eventListeners.remove(WizardActionListener.class,wizardActionListener); 
	} 

}
