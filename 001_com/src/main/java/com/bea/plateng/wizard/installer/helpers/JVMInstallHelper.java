package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.JvmTargetManager;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The JVMs installed together with the products of a home target.
 */
public class JVMInstallHelper
{
    private static Log s_log = LogFactory.getLog(JVMInstallHelper.class);

    /**
     * The JVMs to install with the target stored under BEAHOME_TARGET; empty without a target.
     */
    public static ArrayList getJVMs(IControllerProxy proxy, String namespace)
    {
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        return getJVMs(proxy, namespace, null, target);
    }

    /**
     * The JvmTargets the products offer (JRockit and other JVMs of the product definitions) that
     * are selected and not installed yet, in the manager's order; empty without a target.
     */
    public static ArrayList getJVMs(IControllerProxy proxy, String namespace, String homeDir, HomeTarget target)
    {
        ArrayList jvms = new ArrayList();
        if (target == null)
        {
            return jvms;
        }

        JvmTargetManager mgr = target.getJvmTargetManager();
        addSelected(mgr.getJRockitList(), jvms);
        addSelected(mgr.getOtherList(), jvms);
        if (s_log.isDebugEnabled())
            s_log.debug("JVMs to install: " + jvms);
        return jvms;
    }

    /**
     * The archive file names of the JVMs to install (see getJVMs), to download with the media.
     */
    public static ArrayList getDownloads(IControllerProxy proxy, String namespace)
    {
        ArrayList names = new ArrayList();
        for (Iterator it = getJVMs(proxy, namespace).iterator(); it.hasNext();)
        {
            JvmTarget jvm = (JvmTarget)it.next();
            for (Iterator ait = jvm.getArchives().iterator(); ait.hasNext();)
            {
                String name = ((Archive)ait.next()).getName();
                if (!names.contains(name))
                    names.add(name);
            }
        }
        return names;
    }

    private static void addSelected(List list, List jvms)
    {
        if (list == null)
            return;
        for (Iterator it = list.iterator(); it.hasNext();)
        {
            JvmTarget jvm = (JvmTarget)it.next();
            if (jvm.isSelected() && !jvm.isInstalled() && !jvms.contains(jvm))
                jvms.add(jvm);
        }
    }
}
