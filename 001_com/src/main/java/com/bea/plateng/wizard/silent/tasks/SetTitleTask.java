/*
 * Sets the context titles at positions 1 (left), 2 (center) and 3 (right) through the proxy.
 * execute applies the forward titles, while stopOnPrevious applies the separate OnPrevious titles.
 * Depending on the i18n flag, each value is either looked up as an i18n string or
 * template-substituted. doAfter and stopOnPrevious both call cleanUp, which nulls every title and
 * restores the i18n default, so values do not carry into the next run.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.IControllerProxy;

/**
 * Task which sets the context title: left, center, or right.
 * 
 */
public class SetTitleTask extends AbstractSilentTask implements SetTitleTaskProperties {	
	
	/**
	 * The default for looking up titles as i18n strings; cleanUp restores it.
	 */
	public static final boolean DEFAULT_I18N = true;
	
	protected String _left = null;
	protected String _center = null;
	protected String _right = null;
	protected String _leftOnPrevious = null;
	protected String _centerOnPrevious = null;
	protected String _rightOnPrevious = null;
	protected boolean _i18n = DEFAULT_I18N;
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetTitleTaskProperties#setLeft(java.lang.String)
	 */
	public void setLeft(String left) {
		_left = left;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetTitleTaskProperties#setLeftOnPrevious(java.lang.String)
	 */
	public void setLeftOnPrevious(String left) {
	    _leftOnPrevious = left;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetTitleTaskProperties#setCenter(java.lang.String)
	 */
	public void setCenter(String center) {
		_center = center;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetTitleTaskProperties#setCenterOnPrevious(java.lang.String)
	 */
	public void setCenterOnPrevious(String center) {
	    _centerOnPrevious = center;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetTitleTaskProperties#setRight(java.lang.String)
	 */
	public void setRight(String right) {
		_right = right;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetTitleTaskProperties#setRightOnPrevious(java.lang.String)
	 */
	public void setRightOnPrevious(String right) {
	    _rightOnPrevious = right;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.SetTitleTaskProperties#setI18n(java.lang.String)
	 * 
	 */
	public void setI18n(String i18n) {
		// Only "false" or "no", in any case, turn lookup off; any other text turns it on. A null
		// argument throws when equalsIgnoreCase is called on it.
		_i18n = !(i18n.equalsIgnoreCase("false") || i18n.equalsIgnoreCase("no"));
	}
	
	public String doAfter() {
	    cleanUp();
		return "";
	}
	
	public int execute() {
	    updateTitle(_left, _center, _right);
        _okNext = true;
		return goNext();
	}
	
	/**
	 * A null argument skips its position and leaves that title unchanged, so only configured
	 * positions change.
	 */
	protected void updateTitle(String left, String center, String right) {	    
	    //Title positions: 1 = left, 2 = center, 3 = right
        if (_i18n) {
            if (left != null) {
                left = _iProxy.getI18nString(_namespace, left);
                _iProxy.setTitle(1, left);
            }
            if (center != null) {
                center = _iProxy.getI18nString(_namespace, center);
                _iProxy.setTitle(2, center);
            }
            if (right != null) {
                right = _iProxy.getI18nString(_namespace, right);
                _iProxy.setTitle(3, right);
            }
        } else {
            if (left != null) {
                left = _iProxy.substitute(_namespace, left);
                _iProxy.setTitle(1, left);
            }
            if (center != null) {
                center = _iProxy.substitute(_namespace, center);
                _iProxy.setTitle(2, center);
            }
            if (right != null) {
                right = _iProxy.substitute(_namespace, right);
                _iProxy.setTitle(3, right);
            }
        }
	}
	
	public boolean stopOnPrevious(IControllerProxy iproxy) {
	    updateTitle(_leftOnPrevious, _centerOnPrevious, _rightOnPrevious);
	    // The titles must be applied before cleanUp nulls the fields they are read from.
	    cleanUp();
	    return super.stopOnPrevious(iproxy);
	}
	
	protected void cleanUp() {
		_left = null;
		_right = null;
		_center = null;
		_leftOnPrevious = null;
		_centerOnPrevious = null;
		_rightOnPrevious = null;
		_i18n = DEFAULT_I18N;
	}
}
