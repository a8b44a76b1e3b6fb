package com.bea.plateng.wizard;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.help.IHelp;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * The <code>ControllerProxy</code> is the task's handle on the
 * <code>WizardController</code>. It reaches the object store and resource
 * bundles by namespace, and passes navigation, button and title requests on
 * to the controller and its active context.
 */
public class ControllerProxy implements IControllerProxy
{
  /**
   * The namespace used by the one-argument methods.
   */
  public static final String PUBLIC_NAMESPACE = "public";

  private WizardController _controller = null;
  private IContext _context = null;

  public ControllerProxy(WizardController controller)
  {
    _controller = controller;
  }

  /**
   * Wraps an exit code as it is stored under <code>WizardController.exitcode</code>.
   */
  public static Integer makeWizardExitCode(int code)
  {
    return new Integer(code);
  }

  public void setActiveContext(IContext context)
  {
    _context = context;
  }

  // --- object store ---

  public Object retrieveObject(String namespace, Object key)
  {
    return ObjectStoreManager.getObjectStore(namespace).retrieveObject(key);
  }

  public Object retrieveObject(String key)
  {
    return retrieveObject(PUBLIC_NAMESPACE, key);
  }

  public void storeObject(String namespace, Object key, Object value)
  {
    ObjectStoreManager.getObjectStore(namespace).storeObject(key, value);
  }

  public Object removeObject(String namespace, Object key)
  {
    return ObjectStoreManager.getObjectStore(namespace).removeObject(key);
  }

  public String getString(String namespace, String key)
  {
    return ObjectStoreManager.getObjectStore(namespace).getString(key);
  }

  public String getString(String key)
  {
    return getString(PUBLIC_NAMESPACE, key);
  }

  public String substitute(String namespace, String text)
  {
    return ObjectStoreManager.getObjectStore(namespace).substitute(text);
  }

  public String substitute(String text)
  {
    return substitute(PUBLIC_NAMESPACE, text);
  }

  public void storeAll(String namespace, Map map)
  {
    ObjectStoreManager.getObjectStore(namespace).storeAll(map);
  }

  public void storeNew(String namespace, Properties props)
  {
    ObjectStoreManager.getObjectStore(namespace).storeNew(props);
  }

  public void storeAll(String namespace, String propertiesFile) throws IOException
  {
    _controller.loadNamespace(namespace, propertiesFile, true);
  }

  public void storeNew(String namespace, String propertiesFile) throws IOException
  {
    _controller.loadNamespace(namespace, propertiesFile, false);
  }

  // --- i18n ---

  /**
   * @return the string for the key, or null when the key (or the namespace) is unknown.
   */
  public String getI18nString(String namespace, String key)
  {
    try {
      return ResourceBundleManager.getString(namespace, key);
    } catch (MissingResourceException mrx) {
      return null;
    }
  }

  public String getI18nString(String key)
  {
    return getI18nString(PUBLIC_NAMESPACE, key);
  }

  /**
   * Resolves the text as a bundle key (a text that is no key stays as it is),
   * then substitutes object store values into it.
   */
  public String subI18nString(String namespace, String text)
  {
    String value = getI18nString(namespace, text);
    if (value == null) {
      value = text;
    }
    return substitute(namespace, value);
  }

  /**
   * Substitutes bundle values for the <code>$key$</code> patterns of the value.
   */
  public String i18nSubstitute(String namespace, String value)
  {
    return ResourceBundleManager.substitute(namespace, value);
  }

  public void manageI18nBundle(String namespace, String baseName)
  {
    ResourceBundleManager.manageBundle(namespace, baseName);
  }

  public void releaseI18nBundle(String namespace, String baseName)
  {
    ResourceBundleManager.releaseBundle(namespace, baseName);
  }

  public Locale getLocale()
  {
    return _controller.getLocale();
  }

  public void setLocale(Locale locale)
  {
    _controller.setLocale(locale);
  }

  // --- navigation ---

  public void goNext()
  {
    _controller.wizardActionPerformed(new WizardActionEvent(this, _context.getNextButtonText()));
  }

  /**
   * Waits until the controller has handled the navigation commands sent to it.
   */
  void waitForController()
  {
    if (_controller != null)
      _controller.waitForCommands();
  }

  public void goPrevious()
  {
    _controller.wizardActionPerformed(new WizardActionEvent(this, _context.getPreviousButtonText()));
  }

  /**
   * Exits without a message.
   */
  public void goExit(int code)
  {
    storeObject("wizard-internal", "WizardController.exitcode", makeWizardExitCode(code));
    _controller.wizardActionPerformed(new WizardActionEvent(this, "Exit"));
  }

  public void goExit(String message, boolean confirm)
  {
    _context.exit(message, confirm);
  }

  public void goExit(String message, int code, boolean confirm)
  {
    _context.exit(message, code, confirm);
  }

  // --- context ---

  public void enableNext(boolean flag) { _context.enableNext(flag); }
  public void enablePrevious(boolean flag) { _context.enablePrevious(flag); }
  public void enableExit(boolean flag) { _context.enableExit(flag); }
  public void enableHelp(boolean flag) { _context.enableHelp(flag); }
  public void setNextVisible(boolean flag) { _context.setNextVisible(flag); }
  public void setPreviousVisible(boolean flag) { _context.setPreviousVisible(flag); }
  public void setExitVisible(boolean flag) { _context.setExitVisible(flag); }
  public void setHelpVisible(boolean flag) { _context.setHelpVisible(flag); }
  public void setNextButtonText(String text) { _context.setNextButtonText(text); }
  public void setPreviousButtonText(String text) { _context.setPreviousButtonText(text); }
  public void setExitButtonText(String text) { _context.setExitButtonText(text); }
  public void setNextButtonShortcutText(String text) { _context.setNextButtonShortcutText(text); }
  public void setPreviousButtonShortcutText(String text) { _context.setPreviousButtonShortcutText(text); }
  public void setExitButtonShortcutText(String text) { _context.setExitButtonShortcutText(text); }

  /**
   * Tool tips exist in GUI mode only.
   */
  public void setNextButtonToolTip(String text)
  {
    if (_context instanceof GUIContext)
      ((GUIContext)_context).setNextButtonToolTip(text);
  }

  public void setPreviousButtonToolTip(String text)
  {
    if (_context instanceof GUIContext)
      ((GUIContext)_context).setPreviousButtonToolTip(text);
  }

  public void setExitButtonToolTip(String text)
  {
    if (_context instanceof GUIContext)
      ((GUIContext)_context).setExitButtonToolTip(text);
  }

  public void setTitle(int position, String text) { _context.setTitle(position, text); }
  public String getTitle(int position) { return _context.getTitle(position); }

  /**
   * Clears all three parts of the title.
   */
  public void clearTitle()
  {
    _context.setTitle("");
  }

  public void setContextSize(int width, int height) { _context.setSize(width, height); }
  public void setContextResizable(boolean resizable) { _context.setResizable(resizable); }
  public void enableInput(boolean flag) { _context.enableInput(flag); }
  public void requestFocusNext() { _context.requestFocusNext(); }

  /**
   * Redraws the active context, e.g. after a console task changed its components.
   */
  public void refresh()
  {
    _context.render();
  }

  // --- controller ---

  public int getMode() { return _controller.getMode(); }
  public TaskClassLoader getTaskClassLoader() { return _controller.getTaskClassLoader(); }
  public void addJarToClassPath(URL jarUrl) { _controller.addJarToClassPath(jarUrl); }
  public void setHelp(IHelp help) { _controller.setHelp(help); }

  public void setDefaultButtonStatus(boolean next, boolean previous, boolean exit)
  {
    _controller.setDefaultButtonStatus(next, previous, exit);
  }

  public void transferControl(String filename, String targetName, Collection jarUrls)
  {
    _controller.transferControl(filename, targetName, jarUrls);
  }

  /**
   * Changes the wizard log file and/or priority (a null argument keeps the current one).
   */
  public void setupWizardLog(WizardOptions options, String filename, String priority)
  {
    options.setupLog(filename, priority);
    _controller.setupWizardLog(options, filename, options.getLogPriority());
  }
}
