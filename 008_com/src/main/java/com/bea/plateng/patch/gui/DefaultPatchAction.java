/*
 * Logs each event at debug level and, only while the action is enabled, forwards it to the
 * PatchMediator given at construction, so one mediator handles every such action.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

public class DefaultPatchAction extends PatchAction {
    private PatchMediator _mediator = null;

    public DefaultPatchAction(PatchMediator mediator, String name, Icon enabled, Icon disabled) {
        super(name, enabled, disabled);
        this._mediator = mediator;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        LogFactory.getLog(DefaultPatchAction.class).debug(this.getName() + " Action Event: " + e.toString());
        if (this.isEnabled()) {
            this._mediator.actionPerformed(e);
        }
    }

}
