/*
 * Wizard page built on ChoiceTask that offers the installation sets returned by InstallSetHelper.
 * doBefore decides whether the page runs, and doAfter stores the chosen value back through the
 * helper. okNext refuses to advance on the first choice when BEAHomeHelper forbids installing the
 * product named in that call. In that case it shows an error dialog over the panel kept by
 * setupMainPanel.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.ChoiceTask;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.helpers.InstallSetHelper;

import java.util.AbstractList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This part of the wizard lets the user pick a built-in installation set.
 */
public class InstallSetTask extends ChoiceTask implements InstallSetTaskProperties {
    private JPanel _mainPanel = null;

    public boolean doBefore(IControllerProxy proxy) {
        // The && short-circuits, so super.doBefore runs only after InstallSetHelper.canSkip
        // returns true.
        return InstallSetHelper.canSkip(proxy, _namespace) && super.doBefore(proxy);
    }
    
    public String doAfter() {
    	// Stores the value that ChoiceTask returns through InstallSetHelper.setType, then returns
    	// it unchanged.
    	String s = super.doAfter();
    	InstallSetHelper.setType(_proxy, _namespace, s);
    	return s;
    }
    
    protected void setupMainPanel(JPanel mainPanel) {
        super.setupMainPanel(mainPanel);
        // Kept as the parent component for the error dialog in okNext.
        _mainPanel = mainPanel;
    }
       
    public boolean okNext()
    {
     	HomeTarget target = (HomeTarget) _iProxy.retrieveObject(
    			_namespace, "BEAHOME_TARGET");
     	       	
       	int type = getSelectionIndex();   
	        	
       	// Only the choice at index 0 is blocked, and only when the home target forbids that
       	// product.
       	if (BEAHomeHelper.isProductInstallForbidden(target, "WebLogic Portal") &&
       			type == 0) {
       		
       		String popupMsg = _proxy.getI18nString(_namespace,
    				"portal.install.and.detection.warning.message.text");
       		//  Put the error message inside a label
    		JLabel label = new JLabel(popupMsg);
    		//  Wrap the label text and show it in an error dialog
    		MultiLineLabelUI labelUI = new MultiLineLabelUI(); 
    		// MultiLineLabelUI wraps the message text with the setting 55, so a long message spans
    		// several lines in the dialog.
    		labelUI.setWordWrap(55);  	
    		label.setUI(labelUI);    		    		    		   		
    		
	        JOptionPane.showMessageDialog(_mainPanel, new Object[]{label},
	    			_proxy.getI18nString(_namespace, "common.error"),
	    			JOptionPane.ERROR_MESSAGE); 	       		
	        
	        return false;       		
       	}
                
        return true;
    }

    protected AbstractList getChoices() {
        return InstallSetHelper.getChoices(_proxy, _namespace, false);
    }

}
