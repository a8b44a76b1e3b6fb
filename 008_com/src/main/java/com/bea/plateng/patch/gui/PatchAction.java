/*
 * Base for these Swing actions: it stores the name as Action.NAME, and the three-argument form
 * also makes the enabled icon the small icon and keeps both icons under "enabledIcon" and
 * "disabledIcon".
 */
package com.bea.plateng.patch.gui;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public abstract class PatchAction extends AbstractAction {

	public PatchAction( String name ) {
		super( name );
	}
	public PatchAction(String name, Icon enabled, Icon disabled) {
		super(name, enabled);
		setEnabledIcon(enabled);
		setDisabledIcon(disabled);
	}

	public String getName() {
		return (String)getValue(Action.NAME);
	}

	public void setEnabledIcon(Icon enabled) {
		putValue("enabledIcon", enabled);
	}

	public void setDisabledIcon(Icon disabled) {
		putValue("disabledIcon", disabled);
	}

}
