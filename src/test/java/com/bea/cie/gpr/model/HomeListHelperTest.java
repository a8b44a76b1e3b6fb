/*
 * Points user.home at a temporary folder and checks the paths the helper derives from it. It then
 * writes the home list and reads it back.
 */
package com.bea.cie.gpr.model;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The home list, &lt;user.home&gt;/bea/beahomelist, as the installer writes and reads it.
 */
public class HomeListHelperTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    /**
     * Saved so the after-method can put back user.home, a property of the whole JVM that the test
     * changes.
     */
    private String _userHome = System.getProperty("user.home");

    @After
    public void restore()
    {
        System.setProperty("user.home", _userHome);
    }

    @Test
    public void homesAreListedOnceAndOnlyWithARegistry() throws Exception
    {
        File parent = _tmp.newFolder("user");
        System.setProperty("user.home", parent.getPath());
        // The helper is obtained after user.home is set, and its paths follow that value: the
        // parent is user.home and the default home is its bea subfolder.
        HomeListHelper helper = HomeListHelper.getHelper();
        assertEquals(parent.getPath(), helper.getHomeParent());
        assertEquals(new File(parent, "bea").getPath(), helper.getDefaultHome());

        File home = _tmp.newFolder("home");
        File other = _tmp.newFolder("other");
        Files.write(new File(home, "registry.xml").toPath(), "<bea-product-information/>".getBytes("UTF-8"));
        helper.writeHomeList(home, true);
        // Writing the same home twice leaves one entry, with no trailing newline.
        helper.writeHomeList(home, true);
        String list = new String(Files.readAllBytes(new File(parent, "bea/beahomelist").toPath()), "UTF-8");
        assertEquals(home.getPath(), list);

        // other has no registry.xml, so getHomeList(true) leaves it out.
        helper.writeHomeList(other, true);
        Collection homes = helper.getHomeList(true);
        assertEquals(1, homes.size());
        assertTrue(homes.contains(home));
    }
}
