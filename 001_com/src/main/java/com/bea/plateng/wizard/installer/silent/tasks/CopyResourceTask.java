/*
 * Copies a named resource into a destination directory with CopyResource, then records the
 * resulting file in InstallInfoManager under the configured component and subcomponent. doBefore
 * skips the task when the resource or destination is blank, and otherwise substitutes tokens and
 * disables Next and Previous. execute copies the resource. A failed copy is only logged, the file
 * is not recorded, and the wizard still advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.utils.CopyResource;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class CopyResourceTask extends AbstractSilentTask implements CopyResourceTaskProperties {
    private Log _log = LogFactory.getLog(CopyResourceTask.class);
    private String _resource = null;
    private String _dest = null;
    private boolean _localized = false;
    private boolean _uninstall = false;
    private String _subcomp = null;
    private String _comp = null;

    public CopyResourceTask() {
    }

    public void setDest(String dest) {
        _dest = dest;
    }

    public void setResource(String src) {
        _resource = src;
    }

    public void setLocalized(String localized) {
        // Only "true" (in any case) enables a localized copy; the flag is passed straight to
        // CopyResource.copy.
        _localized = localized.equalsIgnoreCase("true");
    }

    public void setComponent(String comp) {
        _comp = comp;
    }

    public void setSubComponent(String subcomp) {
        _subcomp = subcomp;
    }

    public void setUninstall(String uninstall) {
        // Only the exact, case-sensitive value "true" sets the flag; no value turns it back off.
        if (uninstall.equals("true")) _uninstall = true;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        if ((_resource == null) || (_resource.equals("")) || (_dest == null) || (_dest.equals(""))) {
            return false;
        }

        _dest = _iProxy.substitute(_namespace, _dest);
        _resource = _iProxy.substitute(_namespace, _resource);
        _iProxy.enableNext(false);
        _iProxy.enablePrevious(false);
        return true;
    }

    public int execute() {
        if (_log.isDebugEnabled()) {
            _log.debug("Copying:\tResource=\"" + _resource + "\"\tDest=\"" + _dest + "\"");
        }

        boolean success = CopyResource.copy(_resource, _dest, _localized);
        if (success)
            updateUninstall();
        else _log.debug("Copy failed.");

        _okNext = true;
        return goNext();
    }

    /**
     * mark for uninstall if needed.
     */
    public void updateUninstall() {
        // The recorded path is the destination plus the platform separator plus the resource's
        // last segment, e.g. resource "docs/readme.txt" and destination "/opt/app" give "/opt/app"
        // + separator + "readme.txt".
        String file = _dest + File.separator + getResourceName(_resource);
        InstallInfoManager.updateFileEntry(_comp, _subcomp, file, _uninstall);
    }

    private static String getResourceName(String resource) {
        int index = 0;
        // Only "/" is treated as a separator; a name without one is used whole.
        if ((index = resource.lastIndexOf("/")) == -1) return resource;
        return resource.substring(index + 1);
    }
}
