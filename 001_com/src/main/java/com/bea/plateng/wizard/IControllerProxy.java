package com.bea.plateng.wizard;

import com.bea.plateng.wizard.help.IHelp;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * The task's handle on the <code>WizardController</code>: namespaced object store,
 * i18n resources, navigation, buttons and titles of the active context, mode and
 * task class loader. Every task receives it in <code>ITask.doBefore</code>.
 */
public interface IControllerProxy
{
  // --- object store ---
  public Object retrieveObject(String namespace, Object key);
  public void storeObject(String namespace, Object key, Object value);
  public Object removeObject(String namespace, Object key);
  public String getString(String namespace, String key);
  public String substitute(String namespace, String text);
  public void storeAll(String namespace, Map map);
  /**
   * Loads the properties file (class path resource or plain file) into the namespace,
   * replacing existing values.
   */
  public void storeAll(String namespace, String propertiesFile) throws IOException;
  /**
   * Loads the properties file (class path resource or plain file) into the namespace,
   * keeping existing values.
   */
  public void storeNew(String namespace, String propertiesFile) throws IOException;

  // --- i18n ---
  public String getI18nString(String namespace, String key);
  public String subI18nString(String namespace, String text);
  public String i18nSubstitute(String namespace, String value);
  public void manageI18nBundle(String namespace, String baseName);
  public void releaseI18nBundle(String namespace, String baseName);
  public Locale getLocale();
  public void setLocale(Locale locale);

  // --- navigation ---
  public void goNext();
  public void goPrevious();
  public void goExit(int code);
  public void goExit(String message, boolean confirm);
  public void goExit(String message, int code, boolean confirm);

  // --- context ---
  public void enableNext(boolean flag);
  public void enablePrevious(boolean flag);
  public void enableExit(boolean flag);
  public void enableHelp(boolean flag);
  public void setNextVisible(boolean flag);
  public void setPreviousVisible(boolean flag);
  public void setExitVisible(boolean flag);
  public void setHelpVisible(boolean flag);
  public void setNextButtonText(String text);
  public void setPreviousButtonText(String text);
  public void setExitButtonText(String text);
  /**
   * @param position 1 = left, 2 = centre, 3 = right
   */
  public void setTitle(int position, String text);
  public String getTitle(int position);
  public void setContextSize(int width, int height);
  public void setContextResizable(boolean resizable);

  // --- controller ---
  /**
   * @return 0 gui, 1 console, 2 silent
   */
  public int getMode();
  public TaskClassLoader getTaskClassLoader();
  public void addJarToClassPath(URL jarUrl);
  public void setHelp(IHelp help);
  public void transferControl(String filename, String targetName, Collection jarUrls);
}
