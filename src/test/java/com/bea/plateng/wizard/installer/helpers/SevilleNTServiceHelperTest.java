package com.bea.plateng.wizard.installer.helpers;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import com.bea.plateng.wizard.ControllerProxy;

/** The Windows service choice of the NT service pages and the silent input (store_input). */
public class SevilleNTServiceHelperTest {

    /** A security module installed with its Service Control Manager: the manager's service is set up. */
    @Test
    public void moduleWithTheManagerGetsTheManagerService() throws Exception {
        Field type = SevilleInstallerHelper.class.getDeclaredField("_installType");
        type.setAccessible(true);
        type.set(null, null);
        ControllerProxy proxy = new ControllerProxy(null);
        proxy.storeObject("ntservicetest", "seville.installer.type", "ssm");
        proxy.storeObject("ntservicetest", "seville.INSTALL_SCM", "true");

        SevilleNTServiceHelper.store_input(proxy, "ntservicetest", true);
        type.set(null, null);
        assertEquals("true", proxy.retrieveObject("ntservicetest", "seville.scm.NTService"));
        assertEquals("false", proxy.retrieveObject("ntservicetest", "seville.arme.NTService"));
    }
}
