package com.bea.plateng.common;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Evaluations class; each evaluation is a public method taking two strings, looked up by name.
 */
public class RuleEvals
{
  protected IObjectStore _objstr       = null;
  protected String       _namespace    = null;

  /**
   * Create a rule processing object.
   * @param objstr objectstore to pull data from.
   * @param namespace current namespace being processed.
   */
  public RuleEvals(IObjectStore objstr, String namespace)
  {
    _objstr = objstr;
    _namespace = namespace;
  }

  /**
   * @param key1 first key, substituted through the objectstore
   * @param key2 second key, substituted through the objectstore
   * @param eval name of the evaluation method to call
   * @param objstr objectstore to pull data from
   * @param namespace current namespace being processed
   * @return true if the data associated with key1 and key2 pass the evaluation.
   */
  public static boolean evaluate(String key1, String key2, String eval, IObjectStore objstr, String namespace)
  {
    try
    {
      // Only methods visible on RuleEvals itself can be named. Object.equals does not match
      // because it takes an Object, not two strings.
      RuleEvals evals = new RuleEvals(objstr, namespace);
      Class clazz = evals.getClass();
      // An unknown name, a wrong return type or an exception thrown inside the evaluation prints a
      // stack trace and yields false.
      Method method = clazz.getMethod(eval, new Class[]{String.class, String.class});
      Object methodArgs[]={objstr.substitute(key1), objstr.substitute(key2)};
      return ( (Boolean) method.invoke(evals, methodArgs) ).booleanValue();
    }
    catch (Exception x)
    {
      x.printStackTrace();
      return false;
    }
  }

  /**
   * A null key1 throws here, and evaluate turns that into false.
   */
  public boolean equals(String key1, String key2)
  { return (key1.equals(key2)); }

  public boolean notEquals(String key1, String key2)
  { return !equals(key1, key2); }

  public boolean contains(String key1, String key2)
  { return (key1.indexOf(key2) != -1); }

  public boolean notContains(String key1, String key2)
  { return !contains(key1, key2); }

  /**
   * key2 is ignored; key1 is treated as a file path.
   */
  public boolean exists(String key1, String key2)
  { return new File(key1).exists(); }

  public boolean notExists(String key1, String key2)
  { return !new File(key1).exists(); }

  public boolean localeEquals(String key1, String key2)
  {
    Locale locale = ResourceBundleManager.getLocale();
    // Compares only the language code, e.g. "en" for en_US. key2 is ignored. With no locale the
    // result is false, so localeNotEquals returns true.
    return (locale != null ? locale.getLanguage().equals(key1) : false);
  }

  public boolean localeNotEquals(String key1, String key2)
  { return !localeEquals(key1, key2); }
}
