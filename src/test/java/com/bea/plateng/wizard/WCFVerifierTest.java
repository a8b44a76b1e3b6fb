/*
 * Checks that WCFVerifier accepts the example wizard and logs undefined properties and branches.
 * Also tests WizardDefinitionParser on includes and on input that is not XML. Each test swaps in a
 * fresh StringWriter as the static log, so the assertions read only that test's messages.
 */
package com.bea.plateng.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.io.Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * WCFVerifier and the wizard definition parser it rests on.
 */
public class WCFVerifierTest
{
  private Writer _log;

  @Before
  public void setUp()
  {
    // Keeps the shared static writer so that tearDown can put it back for other tests.
    _log = WCFVerifier.s_logWriter;
    WCFVerifier.s_logWriter = new StringWriter();
  }

  @After
  public void tearDown()
  {
    WCFVerifier.s_logWriter = _log;
  }

  @Test
  public void acceptsTheExample() throws Exception
  {
    assertTrue(WCFVerifier.s_logWriter.toString(), WCFVerifier.verifyWCF("example/wizard/wizard.xml"));
  }

  @Test
  public void rejectsUndeclaredAttributeAndBranch() throws Exception
  {
    assertFalse(WCFVerifier.verifyWCF("wizard/bad_wcf.xml"));
    String log = WCFVerifier.s_logWriter.toString();
    // The log text is also the assertion message, so a failure shows everything that was logged.
    assertTrue(log, log.indexOf("Property <colour> is used but not defined") >= 0);
    assertTrue(log, log.indexOf("Branch <never> is not defined") >= 0);
  }

  @Test
  public void includeBringsTargetAndDefinitions() throws Exception
  {
    WizardDefinitionParser parser = new WizardDefinitionParser("wizard/include_main.xml");
    Target target = parser.extractTarget(null);
    // Two entries: the first, store, comes from the included file.
    assertEquals(2, target.size());
    assertEquals("store", target.getEntry(0).getName());
    assertTrue(parser.getTaskDefinitionMap().containsKey("store"));
    assertEquals("inc", parser.extractApplicationNamespace());
  }

  @Test
  public void brokenXmlIsADefinitionException()
  {
    try
    {
      new WizardDefinitionParser("wizard/silent_args.txt");
      fail("not XML");
    }
    catch (WizardDefinitionException expected)
    {
    }
  }
}
