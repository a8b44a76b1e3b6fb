package com.bea.plateng.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the example wizards (example/wizard/wizard.xml and tasks.xml) the way WizardController.main does.
 */
public class WizardControllerTest
{
  @Rule public TemporaryFolder _tmp = new TemporaryFolder();

  private InputStream _in;
  private PrintStream _out;
  private ByteArrayOutputStream _captured;
  private WizardStatus _status;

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
   * A line read for a page that then went on by itself is no command for the task running now
   * (it made the net installer skip ahead while a step still ran): it waits for the next prompt.
   * A line typed after one that asked for a move goes to the next page, however long the
   * controller takes to move (the tree page's lines went to the page after it).
   */
  @Test
  public void consoleLineForAPageThatWentOnWaitsForTheNextPrompt() throws Exception
  {
    final CountDownLatch reading = new CountDownLatch(1);
    final CountDownLatch moved = new CountDownLatch(1);
    PipedOutputStream typed = new PipedOutputStream();
    System.setIn(new PipedInputStream(typed)
    {
      public synchronized int read(byte[] b, int off, int len) throws java.io.IOException
      {
        reading.countDown();
        return super.read(b, off, len);
      }
    });
    System.setOut(new PrintStream(_captured, true, "UTF-8"));
    ConsoleContext context = new ConsoleContext(new ControllerProxy(null)
    {
      void waitForController()
      {
        try { moved.await(); } catch (InterruptedException ix) {}
      }
    }, null);
    final BlockingQueue commands = new LinkedBlockingQueue();
    context.addWizardActionListener(new com.bea.plateng.wizard.event.WizardActionListener()
    {
      public void wizardActionPerformed(com.bea.plateng.wizard.event.WizardActionEvent e)
      {
        commands.add(e.getActionCommand());
      }
    });
    context.setTaskPanel(new com.bea.plateng.wizard.console.ConsolePanel());
    context.enableInput(true);
    context.render();
    assertTrue(reading.await(5, TimeUnit.SECONDS));
    context.enableInput(false);
    typed.write('\n');
    typed.flush();
    assertNull(commands.poll(1, TimeUnit.SECONDS));
    context.enableInput(true);
    context.render();
    assertEquals("Next", commands.poll(5, TimeUnit.SECONDS));
    typed.write("1\n".getBytes("UTF-8"));
    typed.flush();
    assertNull(commands.poll(1, TimeUnit.SECONDS));
    context.enableInput(false);
    context.setTaskPanel(new com.bea.plateng.wizard.console.ConsolePanel()
    {
      public void wizardActionPerformed(com.bea.plateng.wizard.event.WizardActionEvent e)
      {
        commands.add("next page: " + e.getActionCommand());
      }
    });
    context.enableInput(true);
    context.render();
    moved.countDown();
    assertEquals("next page: 1", commands.poll(5, TimeUnit.SECONDS));
    context.shutdown();
  }

  /**
   * An Exit that comes before a Next the controller has not handled yet (a task that ended the
   * wizard with goExit and went on to goNext) ends the wizard: the Next doesn't replace it.
   */
  @Test
  public void exitPostedBeforeANextEndsTheWizard() throws Exception
  {
    PipedOutputStream typed = new PipedOutputStream();
    System.setIn(new PipedInputStream(typed));
    System.setOut(new PrintStream(_captured, true, "UTF-8"));
    WizardController c = WizardHelper.invokeWizard(new String[] { "-file=example/wizard/wizard.xml", "-mode=console" });
    for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
        && _captured.toString("UTF-8").indexOf("Press [Enter]") < 0;)
      Thread.sleep(10);
    synchronized (c)
    {
      c.wizardActionPerformed(new com.bea.plateng.wizard.event.WizardActionEvent(this, "Exit"));
      c.wizardActionPerformed(new com.bea.plateng.wizard.event.WizardActionEvent(this, "Next"));
      for (long end = System.currentTimeMillis() + 30000; c.isRunning() && System.currentTimeMillis() < end;)
        c.wait(1000);
    }
    typed.close();
    assertFalse(c.isRunning());
    assertEquals(0, c.getWizardStatus().getExitCode());
    assertTrue(_captured.toString("UTF-8").indexOf("Your name") < 0);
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

  /**
   * Arguments read from a file named by its path (-args), not only from the class path.
   */
  @Test
  public void argsFromAFile() throws Exception
  {
    File args = _tmp.newFile("args.txt");
    Files.write(args.toPath(), "-file=example/wizard/wizard.xml\n-mode=silent\n-p:public:user=Argo\n".getBytes("UTF-8"));
    assertEquals(0, run("", new String[] { "-args=" + args.getPath() }).getExitCode());
    assertEquals("Argo", ObjectStoreManager.getObjectStore("public").getString("user"));
  }

  private String[] definition(String name, String tasks, String target) throws Exception
  {
    File f = new File(_tmp.getRoot(), name);
    Files.write(f.toPath(), ("<wizard-definition name=\"t\" version=\"1.0.0.0\" default=\"main\" namespace=\"public\">"
      + tasks + "<target name=\"main\">" + target + "</target></wizard-definition>").getBytes("UTF-8"));
    return new String[] { "-file=" + f.getPath(), "-mode=" + (name.startsWith("silent") ? "silent" : "console") };
  }

  private static String def(String name, String clazz, String rest)
  {
    return "<task-definition name=\"" + name + "\" class=\"com.bea.plateng.wizard." + clazz + "\" " + rest + "</task-definition>";
  }

  /**
   * A loop that starts the target goes round again on continue, and going back to a first task
   * that does not stop on Previous shows it again.
   */
  @Test
  public void loopAndWayBackAtTheStartOfATarget() throws Exception
  {
    String tasks = def("counter", "silent.tasks.CounterLoopTask", "hasUI=\"false\"><result name=\"do\"/>")
      + def("invoke", "silent.tasks.InvokeStaticMethodTask", "hasUI=\"false\">")
      + def("compare", "silent.tasks.IntegerEvaluationTask", "hasUI=\"false\"><result name=\"lessThan\"/>")
      + def("continue", "silent.tasks.LoopContinueTask", "hasUI=\"false\">")
      + def("break", "silent.tasks.LoopBreakTask", "hasUI=\"false\">");
    assertEquals(0, run("", definition("silent-loop.xml", tasks, "<task name=\"counter\" id=\"rounds\" counterKey=\"round\">"
      + "<branch result=\"do\"><task name=\"invoke\" invocationTargetClass=\"java.lang.Integer\" methodName=\"valueOf\""
      + " parameter1Key=\"round\" parameter1Type=\"java.lang.String\" storageKey=\"roundNumber\"/>"
      + "<task name=\"compare\" key1=\"roundNumber\" value=\"3\"><branch result=\"lessThan\">"
      + "<task name=\"continue\" refid=\"rounds\"/></branch></task><task name=\"break\" refid=\"rounds\"/></branch></task>")).getExitCode());
    assertEquals("3", ObjectStoreManager.getObjectStore("public").getString("round"));

    tasks = def("prompt", "console.tasks.ConsolePromptTask", "stopOnPrevious=\"maybe\"><result name=\"true\"/><result name=\"false\"/>");
    assertEquals(0, run("1\nP\n2\n1\n", definition("back.xml", tasks,
      "<task name=\"prompt\" promptKey=\"news\" stopOnPrevious=\"no\"/><task name=\"prompt\" promptKey=\"more\"/>")).getExitCode());
    assertEquals("false", ObjectStoreManager.getObjectStore("public").getString("news.selection"));
  }

  /**
   * A properties file written with fewer values than keys gets the keys that have a value.
   */
  @Test
  public void propertiesFileWithFewerValuesThanKeys() throws Exception
  {
    File out = new File(_tmp.getRoot(), "p.properties");
    assertEquals(0, run("", definition("silent-props.xml", def("props", "silent.tasks.PropertiesFileTask", "hasUI=\"false\">"),
      "<task name=\"props\" action=\"write\" file=\"" + out + "\" keys=\"a,b\" values=\"x\"/>")).getExitCode());
    Properties p = new Properties();
    p.load(new FileInputStream(out));
    assertEquals("{a=x}", p.toString());
  }

  /**
   * A task whose class can't be created ends the wizard with -1 and that error, not a null
   * pointer; the task after it doesn't run.
   */
  @Test
  public void taskClassThatCannotBeCreatedIsTheWizardsError() throws Exception
  {
    WizardStatus status = run("", definition("silent-badclass.xml",
      def("bad", "NoSuchTask", "hasUI=\"false\">") + def("store", "silent.tasks.StoreStringTask", "hasUI=\"false\">"),
      "<task name=\"bad\"/><task name=\"store\" key=\"after\" value=\"x\"/>"));
    assertEquals(-1, status.getExitCode());
    assertTrue(String.valueOf(status.getThrowable()), status.getThrowable().getCause() instanceof com.bea.plateng.wizard.tasks.InvalidTaskException);
    assertEquals("", ObjectStoreManager.getObjectStore("public").getString("after"));
  }

  /**
   * Back on a yes/no page whose default is Yes, the earlier No is preselected again.
   */
  @Test
  public void consoleYesNoKeepsTheEarlierAnswer() throws Exception
  {
    String tasks = def("prompt", "console.tasks.ConsolePromptTask", "stopOnPrevious=\"maybe\"><result name=\"true\"/><result name=\"false\"/>");
    assertEquals(0, run("2\nP\nN\n1\n", definition("yesno.xml", tasks,
      "<task name=\"prompt\" promptKey=\"news\" default=\"true\"/><task name=\"prompt\" promptKey=\"more\"/>")).getExitCode());
    assertEquals("false", ObjectStoreManager.getObjectStore("public").getString("news.selection"));
  }

  /**
   * Console pages without their optional settings: a yes/no question without a default, fields 1
   * and 3 of the input page (the second entry opens field 3), a list without item 2 whose default
   * is item 3, options whose buttons name no enabling key.
   */
  @Test(timeout = 30000)
  public void consolePagesWithoutOptionalSettings() throws Exception
  {
    String tasks = def("texts", "silent.tasks.LoadResourcesTask", "hasUI=\"false\">")
      + def("store", "silent.tasks.StoreStringTask", "hasUI=\"false\">")
      + def("yesNo", "console.tasks.YesNoQuestionConsoleTask", "><result name=\"yes\"/><result name=\"no\"/>")
      + def("input", "console.tasks.InputFieldComboBoxConsoleTask", ">")
      + def("list", "console.tasks.ConsoleListTask", "><result name=\"item1\"/><result name=\"item3\"/><result name=\"item4\"/>")
      + def("options", "console.tasks.ConsoleOptionsTask", "><result name=\"b1\"/><result name=\"b2\"/>");
    WizardStatus status = run("\n2\nred\n1\nAnn\nN\n\n2\n", definition("pages.xml", tasks,
      "<task name=\"texts\" baseName=\"example_wizard\" jar=\"example/wizard\"/>"
      + "<task name=\"yesNo\" questionKey=\"example.news.question\" yesKey=\"example.news.yes\" noKey=\"example.news.skip\">"
      + "<branch result=\"no\"><task name=\"store\" key=\"news\" value=\"no\"/></branch></task>"
      + "<task name=\"input\" prompt1=\"example.name.prompt\" storageKey1=\"user\" prompt3=\"example.color.title\" storageKey3=\"colorName\"/>"
      + "<task name=\"list\" item1=\"example.color.red\" item3=\"example.color.blue\" item4=\"example.news.skip\" defaultItem=\"3\">"
      + "<branch result=\"item3\"><task name=\"store\" key=\"listChoice\" value=\"3\"/></branch>"
      + "<branch result=\"item4\"><task name=\"store\" key=\"listChoice\" value=\"4\"/></branch></task>"
      + "<task name=\"options\" storeageKey=\"color\" button1Text=\"example.color.red\" button2Text=\"example.color.blue\"/>"));
    assertEquals(_captured.toString("UTF-8"), 0, status.getExitCode());
    IObjectStore os = ObjectStoreManager.getObjectStore("public");
    assertEquals("no", os.getString("news"));
    assertEquals("Ann red", os.getString("user") + " " + os.getString("colorName"));
    assertEquals("3", os.getString("listChoice"));
    assertEquals("b2", os.getString("color"));
  }

  // --- example/wizard/tasks.xml: the generic steps, one target per purpose ---

  private String[] tasks(String target, String mode, String[] values)
  {
    String[] args = new String[3 + values.length];
    args[0] = "-file=example/wizard/tasks.xml";
    args[1] = "-target=" + target;
    args[2] = "-mode=" + mode;
    for (int i = 0; i < values.length; i++)
      args[3 + i] = "-p:public:" + values[i];
    return args;
  }

  /**
   * A comma list split into a list, values collected into a new collection, a value removed,
   * and values copied and moved into another namespace.
   */
  @Test
  public void valuesTarget() throws Exception
  {
    assertEquals(0, run("", tasks("values", "silent", new String[] { "user=ann" })).getExitCode());
    IObjectStore os = ObjectStoreManager.getObjectStore("public");
    assertEquals(Arrays.asList(new String[] { "server", "samples", "docs" }), os.retrieveObject("componentList"));
    assertEquals(Arrays.asList(new String[] { "examples", "tools" }), os.retrieveObject("extraComponents"));
    assertNull(os.retrieveObject("extra"));
    assertNull(os.retrieveObject("adminName"));
    assertEquals("ann", ObjectStoreManager.getObjectStore("demo").retrieveObject("user"));
    assertEquals("ann_admin", ObjectStoreManager.getObjectStore("demo").retrieveObject("admin"));
  }

  /**
   * A counted loop that waits for a file (evaluator, integer comparison, delay, continue,
   * break), a collection walked forwards and a list backwards, and an if on a Boolean.
   */
  @Test
  public void flowTarget() throws Exception
  {
    String token = new File(_tmp.getRoot(), "token").getPath();
    assertEquals(0, run("", tasks("flow", "silent", new String[] { "tokenFile=" + token })).getExitCode());
    assertEquals("Token missing after 3 rounds; install: server samples docs; removal: docs samples server",
      ObjectStoreManager.getObjectStore("public").getString("summary"));
    assertEquals(Boolean.TRUE, ObjectStoreManager.getObjectStore("public").retrieveObject("verboseFlag"));
  }

  /**
   * A map created and filled through reflection and walked entry by entry, a static method
   * call, and control handed to a definition found on the class path the target adds.
   */
  @Test
  public void invokeTarget() throws Exception
  {
    assertEquals(0, run("", tasks("invoke", "silent", new String[0])).getExitCode());
    assertEquals("Ports: admin=7001 managed=7002; Java " + System.getProperty("java.specification.version")
      + "; extension steps ran.", ObjectStoreManager.getObjectStore("public").getString("summary"));
  }

  /**
   * A template tree copied, tokens replaced by the stringsubs engine and by a string
   * substitution, dates set, a properties file written and read, a file stored and a
   * directory deleted.
   */
  @Test
  public void filesTarget() throws Exception
  {
    File work = new File(_tmp.getRoot(), "work");
    assertEquals(0, run("", tasks("files", "silent", new String[] { "workDir=" + work, "user=ann",
      "installDir=/srv/demo" })).getExitCode());
    assertTrue(new String(Files.readAllBytes(new File(work, "bin/start.sh").toPath()), "UTF-8")
      .contains("INSTALL_DIR=/srv/demo\n"));
    Calendar touched = Calendar.getInstance();
    touched.setTimeInMillis(new File(work, "bin/start.sh").lastModified());
    assertEquals(2000, touched.get(Calendar.YEAR));
    Properties install = new Properties();
    install.load(new FileInputStream(new File(work, "install.properties")));
    assertEquals("/srv/demo", install.getProperty("install.dir"));
    assertFalse(new File(work, "tmp").exists());
    IObjectStore os = ObjectStoreManager.getObjectStore("public");
    assertEquals("Port 7001 for ann; scratch files removed: yes.", os.getString("summary"));
    assertEquals(new File(work, "README.txt").length(), ((byte[])os.retrieveObject("readme")).length);
  }

  /**
   * Console pages: language list, list choice, a loop of user pages ended by the loop dialog,
   * the users cleared by going back past them (and back again from the emptied user page, whose
   * field has no text), the way back from the directory page caught
   * by a message, the empty page while the settings are written, and the way back from the
   * last page blocked.
   */
  @Test
  public void pagesTargetInConsoleMode() throws Exception
  {
    File file = new File(_tmp.getRoot(), "pages.properties");
    WizardStatus status = run("\n\n1\nann\nN\nN\nP\n2\nP\n2\n1\nbob\nN\n2\nP\nN\n1\n/srv/demo\nN\nP\n\n",
      tasks("pages", "console", new String[] { "pagesFile=" + file }));
    assertEquals(0, status.getExitCode());
    String out = _captured.toString("UTF-8");
    assertTrue(out, out.indexOf("Add another user?") >= 0);
    assertEquals(1, out.split("The users are chosen; going back stops here.", -1).length - 1);
    assertEquals(2, out.split("The settings were written to", -1).length - 1);
    Properties p = new Properties();
    p.load(new FileInputStream(file));
    assertEquals("custom", p.getProperty("installType"));
    assertEquals("[bob]", p.getProperty("users"));
    assertEquals("/srv/demo", p.getProperty("installDir"));
  }

  /**
   * GUI pages, clicked: language, check list, user pages with the loop dialog, going back past
   * them, the dialog that catches the way back from the directory page, the blocked way back
   * from the last page.
   */
  @Test
  public void pagesTargetInGuiMode() throws Exception
  {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    File file = new File(_tmp.getRoot(), "pages.properties");
    Thread wizard = startWizard(tasks("pages", "gui", new String[] { "pagesFile=" + file }));
    act("Language", "Next", null);
    act("Features", "Next", null);
    act("Users", "Next", "ann");
    act("Add another user", "Add another user", null);
    act("Users", "Previous", null);
    act("Features", "Documentation", null);
    act("Features", "Next", null);
    act("Users", "Next", "bob");
    act("Done", "Done", null);
    act("Installation directory", "Previous", null);
    act("The users are chosen; going back stops here.", "OK", null);
    act("Installation directory", "Next", null);
    act("Done", "Previous", null);
    act("Done", "Next", null);
    wizard.join(20000);
    assertEquals(0, _status.getExitCode());
    Properties p = new Properties();
    p.load(new FileInputStream(file));
    assertEquals("[bob]", p.getProperty("users"));
    assertEquals("true", p.getProperty("feature2"));
    assertEquals(new File("example").getAbsolutePath(), p.getProperty("installDir"));
  }

  /**
   * The look in GUI mode: German texts after the locale step, window size, title, button texts,
   * help button and logo; the last page leaves only Exit enabled.
   */
  @Test
  public void lookTargetInGuiMode() throws Exception
  {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    Locale locale = Locale.getDefault();
    try
    {
      Thread wizard = startWizard(tasks("look", "gui", new String[0]));
      Frame frame = (Frame)SwingUtilities.getWindowAncestor(await("Aussehen des Assistenten"));
      Thread.sleep(1000);
      assertEquals("Beispiel-Installation - Aussehen - Schritt 1 von 1", frame.getTitle());
      assertEquals(720, frame.getWidth());
      assertFalse(frame.isResizable());
      assertTrue(await("Help").isEnabled());
      assertNotNull(ObjectStoreManager.getObjectStore("wizard-internal").retrieveObject("GUI_IMAGE_ICON"));
      act("Aussehen des Assistenten", "Weiter", null);
      Thread.sleep(1000);
      assertFalse(await("Weiter").isEnabled());
      act("Aussehen des Assistenten", "Schlie\u00dfen", null);
      act("Are you sure you want to exit the wizard?", "Yes", null);
      wizard.join(20000);
      assertEquals(0, _status.getExitCode());
    }
    finally
    {
      ResourceBundleManager.setLocale(locale);
      Locale.setDefault(locale);
    }
  }

  /** Two listeners on the GUI context: one click on Next reaches each of them once. */
  @Test
  public void eachWizardActionListenerHearsNextOnce() throws Exception
  {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    GUIContext context = new GUIContext(new ControllerProxy(null));
    final BlockingQueue commands = new LinkedBlockingQueue();
    for (int i = 0; i < 2; i++)
    {
      final int n = i;
      context.addWizardActionListener(new com.bea.plateng.wizard.event.WizardActionListener()
      {
        public void wizardActionPerformed(com.bea.plateng.wizard.event.WizardActionEvent e)
        {
          commands.add(n + ":" + e.getActionCommand());
        }
      });
    }
    context.setVisible(true);
    context.render();
    final AbstractButton next = (AbstractButton)await("Next");
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        next.doClick();
      }
    });
    context.shutdown();
    assertEquals("[1:Next, 0:Next]", Arrays.asList(commands.toArray()).toString());
  }

  private Thread startWizard(final String[] args)
  {
    Thread t = new Thread()
    {
      public void run()
      {
        try
        {
          _status = WizardHelper.invokeWizardAndWait(args, null);
        } catch (Exception x)
        {
          x.printStackTrace();
        }
      }
    };
    t.start();
    return t;
  }

  /**
   * Waits until a label or button shows the page text, then types the text (when given) into
   * the first text field and clicks the button.
   */
  private static void act(String page, String button, final String text) throws Exception
  {
    final Component field = await(page).getParent();
    Thread.sleep(1000);
    final AbstractButton b = (AbstractButton)await(button);
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (text != null)
          ((JTextField)find(SwingUtilities.getWindowAncestor(field), null)).setText(text);
        b.doClick();
      }
    });
  }

  private static Component await(String text) throws Exception
  {
    for (int n = 0; n < 100; n++)
    {
      Window[] windows = Window.getWindows();
      for (int i = windows.length - 1; i >= 0; i--)
      {
        Component c = find(windows[i], text);
        if (c != null)
          return c;
      }
      Thread.sleep(200);
    }
    throw new AssertionError("Not shown: " + text);
  }

  /** A showing label or button with the text, or with a null text the first text field. */
  private static Component find(Container c, String text)
  {
    Component[] all = c.getComponents();
    for (int i = 0; i < all.length; i++)
    {
      Component k = all[i];
      if (!k.isShowing())
        continue;
      if (text == null ? k instanceof JTextField
        : text.equals(k instanceof JLabel ? ((JLabel)k).getText() : k instanceof AbstractButton ? ((AbstractButton)k).getText() : null))
        return k;
      if (k instanceof Container && (k = find((Container)k, text)) != null)
        return k;
    }
    return null;
  }
}
