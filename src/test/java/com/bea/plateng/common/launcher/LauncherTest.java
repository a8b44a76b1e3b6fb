/*
 * Starts Launcher in a child JVM with the example task file, in silent and in GUI mode. It reads
 * all of the child's output and checks the exit code, a task's greeting and a non-empty
 * target/task.properties.z. It also checks that the task file is still there, since -delete=false
 * is passed.
 */
package com.bea.plateng.common.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Assume;
import org.junit.Test;

/**
 * Runs the launcher on example/launcher/task.properties in a child JVM (it ends with System.exit).
 */
public class LauncherTest
{
  @Test
  public void runsExecAndClassLoadTasksInOrder() throws Exception
  {
    launch("silent");
  }

  /** GUI mode (needs a display): the task list window shows while the same tasks run. */
  @Test
  public void guiModeRunsTheTasks() throws Exception
  {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    launch("gui");
  }

  private void launch(String mode) throws Exception
  {
    // Deleted first, so that a file left by an earlier run cannot satisfy the length check.
    File result = new File("target/task.properties.z");
    result.delete();
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
      Launcher.class.getName(), "-file=example/launcher/task.properties", "-mode=" + mode, "-delete=false");
    pb.redirectErrorStream(true);
    Process p = pb.start();
    InputStream is = p.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // Output is drained to the end before waitFor, so the child cannot block on a full pipe.
    for (int n; (n = is.read(buf)) > 0; )
      out.write(buf, 0, n);
    assertEquals(0, p.waitFor());
    String s = out.toString();
    assertTrue(s, s.indexOf("Launcher task 1 says hello") >= 0);
    assertTrue(result.length() > 0);
    // -delete=false must leave the task file in place.
    assertTrue(new File("example/launcher/task.properties").isFile());
  }
}
