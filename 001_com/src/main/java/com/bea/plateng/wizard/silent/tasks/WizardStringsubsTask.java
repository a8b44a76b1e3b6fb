/*
 * Runs a StringsubsEngine, built from a configuration file, over a set of named components.
 * doBefore requires a non-empty configFile and components and substitutes the config path. execute
 * builds the engine, runs it when it is valid, and otherwise exits with code -1.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.StringsubsEngine;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

/**
 * Runs the stringsubs substitution for a particular phase
 */
public class WizardStringsubsTask extends AbstractSilentTask
    implements WizardStringsubsTaskProperties
{
    private String _configFile = null;
    private String _components = null;
    
    /**
     * Assigned only when construction succeeds in execute.
     */
    private StringsubsEngine _engine = null;
    
    private Log _log = LogFactory.getLog(WizardStringsubsTask.class);
    
    public void setConfigFile(String s)
    {
        _configFile = s;
    }
    
    public void setComponents(String s)
    {
        _components = s;
    }
    
    public boolean doBefore(final IControllerProxy iProxy)
    {
        if (!super.doBefore(iProxy))
        {
            return false;
        }
        
        // The raw value is checked before substitution, so an empty setting fails here.
        if (_configFile == null || _configFile.equals(""))
        {
            _log.error("configFile must be specified");
            return false;
        }
        
        _configFile = _iProxy.substitute(_namespace, _configFile);     
        
        // Components are not substituted; the raw string goes straight to the engine.
        if (_components == null || _components.equals(""))
        {
            _log.error("components must be specified");
            return false;
        }
        return true;
    }
    
    public int execute()
    {
        try
        {
            _engine = new StringsubsEngine(_namespace, _configFile);
        }
        catch (StringsubsEngine.StringsubsEngineException sse)
        {
            // A construction failure is only logged here; without an engine, control falls to the
            // exit branch below.
            _log.fatal("Missing stringsubs configuration file " + _configFile);
        }
        
        if (_engine != null && _engine.isValid())
        {   
            // do Stringsubs here
            _engine.execute(_components);
            _okNext = true;
            return goNext();
        }
        else
        {
            String msg = "Invalid stringsubs configuration file " + _configFile;
            _log.fatal(msg);
            // Exits with the message and code -1.
            return goExit(msg, -1, false);
        }
    }
}
