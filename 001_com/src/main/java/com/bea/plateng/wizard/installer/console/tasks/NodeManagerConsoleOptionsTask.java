/*
 * Asks the yes/no question about installing the node manager service, but only for a full install
 * run by an administrator with the node manager core product selected. Otherwise doBefore stores
 * "false" under nodeMgrSvc.install and skips the question.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.YesNoQuestionConsoleTask;
import com.bea.plateng.wizard.installer.helpers.NodeManagerHelper;

public class NodeManagerConsoleOptionsTask extends YesNoQuestionConsoleTask implements
    NodeManagerConsoleOptionsTaskProperties {
    /**
     * Any one of the three conditions skips the question, and the stored "false" later makes the
     * port task skip itself as well.
     */
    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);
        HomeTarget target
            = (HomeTarget) iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        String coreAlias = (String) iProxy.retrieveObject
            (_namespace, "product.weblogic.server.alias");
        if (target.isPartiallyInstalled()
            || !JNIUtil.isAdmin()
            || !NodeManagerHelper.isNodemanagerCoreProductSelected(coreAlias, target)) {
            _proxy.storeObject(_namespace, "nodeMgrSvc.install", "false");
            return false;
        }
        return true;
    }

    public String doAfter() {
        return super.doAfter();
    }
}
