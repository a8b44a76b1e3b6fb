package com.bea.plateng.common.cleanup;

import static org.junit.Assert.assertTrue;

import com.bea.plateng.common.cleanup.tasks.CleanupDeleteTask;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Cleanup tasks registered and reset through CleanupTaskHelper, as RegisterCleanupTask and
 * CleanupResetTask do.
 */
public class CleanupTaskHelperTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    /** A task registered again under the name of one reset before is reset too, and never runs. */
    @Test
    public void resetRemovesATaskRegisteredAgain() throws Exception
    {
        File home = _tmp.newFolder("home");
        CleanupTaskManager.removeAll();
        CleanupTaskHelper.register("removeHome", CleanupDeleteTask.class, "delete=" + home, true, "test");
        CleanupTaskHelper.reset(null);
        for (int i = 0; i < 2; i++)
        {
            CleanupTaskHelper.register("removeHome", CleanupDeleteTask.class, "delete=" + home, true, "test");
            assertTrue(CleanupTaskHelper.reset("removeHome"));
        }
        CleanupTaskManager.cleanup();
        CleanupTaskManager.removeAll();
        assertTrue("a reset cleanup task ran", home.exists());
    }
}
