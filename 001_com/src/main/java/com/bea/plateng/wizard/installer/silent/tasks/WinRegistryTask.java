/*
 * Reads, writes or deletes Windows registry data during a silent install, as chosen by the flag
 * property. The setters fill string fields. doBefore then resolves variables in those fields
 * against the task's namespace, checks that the combination is usable, and sets the wizard's next
 * and previous buttons. execute sends the request to WinRegistryHelper. A get stores the read
 * value back into the namespace, and a successful set or create is recorded with
 * InstallInfoManager for later removal. doBefore must run first, because execute depends on the
 * proxy and the validated fields it leaves behind.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.WinRegistryHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class WinRegistryTask
        extends AbstractSilentTask
        implements WinRegistryTaskProperties
{

  private Log  _log   = LogFactory.getLog(WinRegistryTask.class);
  private String _key  = null;
  private String _regname = null;
  private String _value  = null;
  private String _flag  = null;
  private String _type  = null;
  private String _store  = null;
  /**
   * Starts true and only setUninstall("false") clears it. It is passed to InstallInfoManager when
   * a created entry is recorded.
   */
  private boolean  _uninstall = true;
  private String _subcomp  = null;
  private String _comp  = null;

  public void setKey(String key)
  {
    _key  = key;
  }

  public void setRegname(String name)
  {
    _regname = name;
  }

  public void setValue(String value)
  {
    _value  = value;
  }

  public void setFlag(String flag)
  {
    _flag   = flag;
  }

  public void setType(String type)
  {
    _type  = type;
  }

  public void setUninstall(String uninstall)
  {
    // Any other value leaves the field as it is, so once cleared it is never set back to true.
    if(uninstall.equalsIgnoreCase("false"))
      _uninstall = false;
  }

  public void setStoreVar(String store)
  {
    _store = store;
  }

  /**
   * Both default to false and are turned on only by the exact text "true", ignoring case. doBefore
   * applies them to the wizard's navigation buttons.
   */
  boolean _next = false,
          _prev = false;

  public void setNext(String next)
  {
    if(next.equalsIgnoreCase("true"))
      _next = true;
  }

  public void setPrev(String prev)
  {
    if(prev.equalsIgnoreCase("true"))
      _prev = true;
  }

  public void setComponent(String comp)
  {
    _comp = comp;
  }

  public void setSubComponent(String subcomp)
  {
    _subcomp = subcomp;
  }


  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    _iProxy.enableNext(_next);
    _iProxy.enablePrevious(_prev);

    // Each field is replaced by its substituted form, so values may contain namespace variables.
    // Null fields are skipped so that the checks below can still detect them.
    if (_key != null)
      _key = _iProxy.substitute(_namespace, _key);

    if (_regname != null)
      _regname = _iProxy.substitute(_namespace, _regname);

    if (_value != null)
      _value  = _iProxy.substitute(_namespace, _value);

    if (_flag != null)
      _flag   = _iProxy.substitute(_namespace, _flag);

    if (_type != null)
      _type  = _iProxy.substitute(_namespace, _type);

    if(_store != null)
      _store = _iProxy.substitute(_namespace, _store);

    // This check must come before any equalsIgnoreCase call on _flag, since every later branch
    // dereferences it.
    if (_flag == null)
    {
      _log.error("*WinRegistryTask* FATAL ERROR: Flag not set!");
      return false;
    }
    // The key must contain at least one backslash. For example "HKEY_LOCAL_MACHINE\Software"
    // passes, while a bare "HKEY_LOCAL_MACHINE" is rejected.
    if ((_key == null) || (_key.equals("")) || (_key.indexOf("\\") == -1))
    {
      _log.error("*WinRegistryTask* FATAL ERROR: Key not set or invalid!");
      return false;
    }
    // A missing value name becomes the empty string, so the helper calls never receive null for
    // it.
    if (_regname == null)
      _regname = "";
    // An empty value is an error only for set and create; get, delete and deleteKey do not use it.
    if ((_value == null) || _value.equals(""))
      if (_flag.equalsIgnoreCase("set") || _flag.equalsIgnoreCase("create"))
      {
        _log.error("*WinRegistryTask* FATAL ERROR: No Value specified for set/create!");
        return false;
      }
    if(_type == null && (_flag.equalsIgnoreCase("set") || _flag.equalsIgnoreCase("create")))
    {
      _log.error("*WinRegistryTask* FATAL ERROR: No type specified to set/create registry entry!");
      return false;
    }
    // When a get has no storage variable, the value name is used instead. For example, regname
    // "JavaHome" stores the result under "JavaHome".
    if(_flag.equalsIgnoreCase("get"))
    {
      if ((_store == null) || _store.equals(""))
      {
        _log.warn("*WinRegistryTask* WARNING: Storage Variable not set, using Value Name!");
        _store = _regname;
      }
    }
    return true;
  }

  public void run()
  {
    execute();
  }

  public int execute()
  {
    try
    {
      if (_flag.equalsIgnoreCase("get"))
      { /* store the value into the _store variable */
        // The variable is cleared before the read, so if getRegistry throws it holds null rather
        // than a value from an earlier run.
        _iProxy.storeObject(_namespace, _store, null);
        String val = WinRegistryHelper.getRegistry(_key, _regname);
        _iProxy.storeObject(_namespace, _store, val);
        if(_log.isDebugEnabled())
          _log.debug("Stored value:\""+val+"\" in:\""+_store+"\"");
      }
      else if (_flag.equalsIgnoreCase("set")||_flag.equalsIgnoreCase("create"))
      {
        // The entry is recorded for uninstall only when the helper reports that it created
        // something.
        boolean created = WinRegistryHelper.createRegistry(_key, _regname, _type, _value);
        if(created)
          InstallInfoManager.addWinRegEntry(_comp, _subcomp, _key, _regname, _uninstall);
      }
      else if (_flag.equalsIgnoreCase("delete"))
      {
        WinRegistryHelper.deleteRegistry(_key, _regname);
      }
      else if (_flag.equalsIgnoreCase("deleteKey"))
      {
        WinRegistryHelper.deleteKey(_key);
      }
    }
    catch (Throwable e)
    {
      // Any Throwable is only logged. A flag that matches no branch also does nothing, and in both
      // cases the task still advances with goNext(true).
      _log.error("WinRegistryTask: Error doing " + _flag, e);
    }
    return goNext(true);
  }

}
