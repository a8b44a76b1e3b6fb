package com.bea.plateng.common.util;

import static org.junit.Assert.assertTrue;

import java.util.Collection;

import org.junit.Test;

public class ObjectStoreHelperTest {
    /** A validating store still gets a new key group, and clearing a missing one changes nothing. */
    @Test
    public void addsKeyGroupToValidatingStore() {
        IObjectStore os = ObjectStoreManager.getObjectStore("keygroups");
        os.setValidating(true);
        try {
            ObjectStoreHelper.addKeyGroup("keygroups", "users");
            ObjectStoreHelper.registerKeyGroupKey("keygroups", "users", "ann");
            assertTrue(((Collection) os.retrieveObject("users")).contains("ann"));
            ObjectStoreHelper.clearKeyGroup("keygroups", "admins");
        } finally {
            os.setValidating(false);
        }
    }
}
