/*
 * Compares a version stored in the object store under a configured key with an expected version
 * string, and doAfter returns true or false. doBefore reads both values and parses them into
 * Version objects, failing when the key, the stored value or the expected string is missing, or
 * when the expected string will not parse. execute only acknowledges. doAfter relies on doBefore
 * having succeeded, since both Version fields stay null otherwise.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class CheckVersionTask extends AbstractSilentTask implements CheckVersionTaskProperties
{

    private Log _log = LogFactory.getLog(CheckVersionTask.class);
    private String _versionKey = null;
    private Version _version = null;
    private Version _versionToCompare = null;
    private String  _versionString = null;

    public CheckVersionTask()
    {
        super();
    }

    public boolean doBefore(IControllerProxy iProxy)
    {
        super.doBefore(iProxy);
        if ((_versionKey == null) || (_versionKey.equals("")))
        {
            _log.error("Version Key not set.");
            return false;
        }
        // The stored value must be a String; it is parsed without a catch, unlike the expected
        // version below.
        String storedVersion = (String)_iProxy.retrieveObject(_namespace, _versionKey);
        if (storedVersion == null)
        {
            _log.error("Version not found in object store.");
            return false;
        }
        _version = new Version(storedVersion);
        if ((_versionString == null) || (_versionString.equals("")))
        {
            _log.error("Version String not set.");
            return false;
        }

        // Only an IllegalArgumentException from parsing the expected version is turned into a
        // false return.
        try
        {
           _versionToCompare = new Version(_versionString);
        }
        catch (IllegalArgumentException iae)
        {
           _log.error("Version String invalid.", iae);
           return false;
        }

	return true;
    }

    public int execute()
    {
        // by default, on this task we ACK the callback..
        _okNext = true;

        // controller will disambig..
        return goNext();
    }

  public String doAfter()
  {
    // The result is true only when Version.isSame reports the stored and expected versions equal.
    if (_version.isSame(_versionToCompare))
    {
      return "true";
    }
    return "false";
  }

	public void setKey(String key)
	{
	   _versionKey = key;
	}

	public void setVersion(String version)
	{
	   _versionString = version;
	}
}
