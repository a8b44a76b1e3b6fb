package com.bea.plateng.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.plateng.common.util.ObjectStoreManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the example wizard (example/wizard/wizard.xml) the way WizardController.main does.
 */
public class WizardControllerTest
{
  private InputStream _in;
  private PrintStream _out;
  private ByteArrayOutputStream _captured;

  @Before
  public void setUp()
  {
    ObjectStoreManager.purgeAll();
    _in = System.in;
    _out = System.out;
    _captured = new ByteArrayOutputStream();
  }

  @After
  public void tearDown()
  {
    System.setIn(_in);
    System.setOut(_out);
  }

  private WizardStatus run(String input, String[] args) throws Exception
  {
    System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
    System.setOut(new PrintStream(_captured, true, "UTF-8"));
    try
    {
      return WizardHelper.invokeWizardAndWait(args, null);
    }
    finally
    {
      System.setOut(_out);
    }
  }

  /**
   * Console mode through stdin: welcome page, a rejected and an accepted name, a colour, a
   * yes/no answer and the summary with the object store values.
   */
  @Test
  public void consoleModeRunsTheExample() throws Exception
  {
    WizardStatus status = run("\n1\nbad name!\nAnn_1\nN\n2\n1\n\n",
      new String[] { "-file=example/wizard/wizard.xml", "-mode=console" });
    String out = _captured.toString("UTF-8");
    assertEquals(0, status.getExitCode());
    assertTrue(out, out.indexOf("Invalid input \"bad name!\"") >= 0);
    assertTrue(out, out.indexOf("Hello Ann_1, your favourite colour is blue and news: yes.") >= 0);
  }

  /**
   * Silent mode with the arguments read from a class path file (-args), a -p: value and the
   * defaults file for the rest.
   */
  @Test
  public void silentModeWithArgsFile() throws Exception
  {
    WizardStatus status = run("", new String[] { "-args=wizard/silent_args.txt" });
    assertEquals(0, status.getExitCode());
    assertEquals("Hello Argo, your favourite colour is red and news: no.",
      ObjectStoreManager.getObjectStore("public").getString("summary"));
  }

  /**
   * Without a display the GUI mode falls back to console mode; Exit (on the second page) confirmed with "yes".
   */
  @Test
  public void guiModeFallsBackToConsoleWithoutDisplay() throws Exception
  {
    org.junit.Assume.assumeTrue(System.getenv("DISPLAY") == null);
    String headless = System.getProperty("java.awt.headless");
    System.setProperty("java.awt.headless", "true");
    try
    {
      WizardStatus status = run("\nx\nyes\n",
        new String[] { "-file=example/wizard/wizard.xml", "-mode=gui" });
      assertEquals("console", status.getMode());
      assertEquals(0, status.getExitCode());
      assertTrue(_captured.toString("UTF-8").indexOf("continues in console mode") >= 0);
    }
    finally
    {
      if (headless == null)
        System.clearProperty("java.awt.headless");
      else
        System.setProperty("java.awt.headless", headless);
    }
  }

  /**
   * The end of the input exits a console wizard with -1.
   */
  @Test
  public void endOfInputExitsWithMinusOne() throws Exception
  {
    WizardStatus status = run("", new String[] { "-file=example/wizard/wizard.xml", "-mode=console" });
    assertEquals(-1, status.getExitCode());
  }

  /**
   * A missing definition fails construction (main exits with -2); -h runs nothing.
   */
  @Test
  public void badDefinitionAndHelp() throws Exception
  {
    try
    {
      run("", new String[] { "-file=example/wizard/no_such.xml", "-mode=silent" });
      fail("a missing definition must fail");
    }
    catch (WizardDefinitionException expected)
    {
    }
    assertNull(run("", new String[] { "-h" }));
    assertTrue(_captured.toString("UTF-8").indexOf("-file=<filename>") >= 0);
  }
}
