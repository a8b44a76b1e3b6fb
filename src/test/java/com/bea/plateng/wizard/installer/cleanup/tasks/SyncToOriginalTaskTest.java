/*
 * Checks that SyncToOriginalTask copies what sits under the WLS_CLONING_TMP directory back into
 * the BEAHOME directory, at the same relative path. The test puts both values in the shared
 * "public" object store and calls doBefore, then execute. Afterwards it purges every store.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;

/**
 * The files set aside under WLS_CLONING_TMP go back to the same place in the home.
 */
public class SyncToOriginalTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // The stores come from static ObjectStoreManager calls, so without the purge the values
        // stored under "public" would stay for later tests in the same JVM.
        ObjectStoreManager.purgeAll();
    }

    /** WLS_CLONING_TMP given relative to the working directory, as silent answers may give it. */
    @Test
    public void filesSetAsideGoBackToTheirPlaceInTheHome() throws Exception {
        File home = tmp.newFolder("home");
        File aside = tmp.newFolder("aside", "utils");
        Files.write(new File(aside, "site.properties").toPath(), "x=1".getBytes("UTF-8"));
        IObjectStore os = ObjectStoreManager.getObjectStore("public");
        os.storeObject("BEAHOME", home.getPath());
        // The path is made relative to the working directory. With the working directory /w and
        // the folder /tmp/j/aside, relativize gives ../tmp/j/aside, which the task has to resolve
        // on its own.
        os.storeObject("WLS_CLONING_TMP", new File("").getAbsoluteFile().toPath()
            .relativize(aside.getParentFile().toPath()).toString());
        SyncToOriginalTask task = new SyncToOriginalTask();
        task.doBefore();
        task.execute();
        // The home was empty before, so its only entry must be the utils folder taken from the
        // aside directory.
        assertEquals(Arrays.asList("utils"), Arrays.asList(home.list()));
        assertEquals("x=1", new String(Files.readAllBytes(new File(home, "utils/site.properties").toPath()), "UTF-8"));
    }
}
