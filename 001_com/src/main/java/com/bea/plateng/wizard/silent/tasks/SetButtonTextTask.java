package com.bea.plateng.wizard.silent.tasks;

/**
 * This task implements a silent task that allows you to set the text
 * for the context buttons: Next, Prev(ious), and Exit.
 * 
 */
public class SetButtonTextTask extends AbstractSilentTask implements SetButtonTextTaskProperties {	
	
	protected String _nextText = "";
	protected String _prevText = "";
	protected String _exitText = "";

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetButtonTextTaskProperties#setNextText(java.lang.String)
	 */
	public void setNextText(String text) {
		_nextText = text;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetButtonTextTaskProperties#setPrevText(java.lang.String)
	 */
	public void setPrevText(String text) {
		_prevText = text;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetButtonTextTaskProperties#setExitText(java.lang.String)
	 */
	public void setExitText(String text) {
		_exitText = text;
	}
	
	public int execute() {		
		// An empty text leaves that button as it is. Each text is first looked up as an i18n
		// string, and then the result is substituted.
		if (_nextText.length() > 0) {			
			_iProxy.setNextButtonText(_iProxy.substitute(_namespace, _iProxy.getI18nString(_namespace, _nextText)));		
		}
		if (_prevText.length() > 0) {			
			_iProxy.setPreviousButtonText(_iProxy.substitute(_namespace, _iProxy.getI18nString(_namespace, _prevText)));		
		}
		if (_exitText.length() > 0) {			
			_iProxy.setExitButtonText(_iProxy.substitute(_namespace, _iProxy.getI18nString(_namespace, _exitText)));		
		}
		_okNext = true;
		return goNext();
	}
	
	/**
	 * Resets all texts so that values set for this run are not applied again by a later execution.
	 */
	public String doAfter() {
        cleanUp();
		return "";
	}
	
	protected void cleanUp() {
	    _nextText = "";
        _prevText = "";
        _exitText = "";
	}
}
