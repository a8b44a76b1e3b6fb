package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeDataModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;

/**
 * Guards the selection of the installed JDKs (java-installation trees) of a BEAHomeTarget: the
 * JDK the target's installation runs on cannot be deselected; that change is vetoed with the
 * message "Dependency".
 */
public class GPRInstalledSDKSelectionListener implements VetoableChangeListener
{
    private BEAHomeTarget _target;

    public GPRInstalledSDKSelectionListener(BEAHomeTarget target, TreeDataModel model)
    {
        _target = target;
    }

    public void vetoableChange(PropertyChangeEvent evt)
            throws PropertyVetoException
    {
        if (!(TreeDataModel.SET_ATTRIBUTE_EVENT + "selected").equals(evt.getPropertyName())
                || !Boolean.FALSE.equals(evt.getNewValue()))
        {
            return;
        }
        GPRData d = (GPRData)((Tree)evt.getSource()).getKey();
        if (d.getType() != GPRConstants.INSTALLED_JDK_TYPE)
        {
            return;
        }
        String javaHome = (String)d.getAttributes().getAttribute("JavaHome");
        File used = _target.getInstalledJavaHome();
        if (javaHome != null && used != null && new File(javaHome).equals(used))
        {
            throw new PropertyVetoException("Dependency", evt);
        }
    }
}
