package com.bea.plateng.common;

import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * Logging options: -log as a parent taking any value, with -log_priority as its sub-option.
 */
public enum LoggingCommandLineOption implements CommandLineOption
{
  /**
   * Must be declared before log, because log's constructor refers to it and enum constants cannot
   * forward-reference later ones.
   */
  log_priority("trace", "debug", "info", "warn", "error", "fatal"),
  /**
   * Not required and takes a value with no fixed list, so any value is accepted.
   */
  log(false, log_priority);

  LoggingCommandLineOption(boolean required, LoggingCommandLineOption... subOpts)
  {
    _required   = required;
    _hasValue   = true;
    // Varargs with no arguments give an empty array, so the parent flag depends on length rather
    // than null.
    _parentOption = (subOpts != null && subOpts.length > 0);
    _subOpts    = subOpts;
    _values     = null;
  }

  /**
   * Only for plain options restricted to the given values. These are never parents and never
   * required.
   */
  LoggingCommandLineOption(String ... values)
  {
    _required   = false;
    _hasValue   = true;
    _parentOption = false;
    _subOpts    = null;
    _values     = values;
  }

  /**
   * @return true if this option is required.
   */
  public boolean isRequired()
  { return _required; }

  /**
   * @return default option that should turn on logging or null
   */
  public Enum getDefault()
  { return null; }
  
  /**
   * @return true if this command line option has a value associated.
   */
  public boolean hasValue()
  { return _hasValue; }

  /**
   * @return true if this option is the one designated as the ParentOption, i.e. it has sub options.
   */
  public boolean isParent()
  { return _parentOption; }
  
  /**
   * @return all the possible values that this command line option can use.
   */
  public String[] getValues()
  { return _values; }
  
  /**
   * @return true if this option has sub options.
   */
  public boolean hasSubSet()
  { return (_subOpts != null && _subOpts.length > 0); }
  
  /**
   * @return all the sub options related to this ParentOption.
   */
  public CommandLineOption[] getSubSet()
  { return _subOpts; }

  public String usage()
  {
    StringBuilder usage  = new StringBuilder(300);
    usage.append("-").append(toString()).append(" ");
    switch ( this )
    {
    case log :
      usage.append(ResourceBundleManager.getString("LoggingCommandLineOption.option.usage.log"));
      break;
    case log_priority :
      usage.append(ResourceBundleManager.getString("LoggingCommandLineOption.option.usage.log_priority"));
      break;
    }
    
    if ( hasValue() )
    {
      String[] values = getValues();
      if ( values != null && values.length > 0 ) {
        usage.append(" (");
        for (int x = 0; x < values.length; x++) {
          if ( x > 0 ) usage.append("|");
          usage.append(values[x]);
        }
        usage.append(")");
      }
    }
    
    usage.append((getDefault() == this ? "   " + ResourceBundleManager.getString("LoggingCommandLineOption.option.usage.default") : ""));
    usage.append((isRequired() ? "   " + ResourceBundleManager.getString("LoggingCommandLineOption.option.usage.required") : ""));
    return usage.toString();
  }
  
  /**
   * Returns the same text whichever constant it is called on.
   */
  public String getUsage()
  { return CommandLineHelper.getUsage(LoggingCommandLineOption.values()); }
  
  private boolean            _required = false;
  private final boolean             _hasValue ;
  private final boolean             _parentOption ;
  private final CommandLineOption[] _subOpts ;
  private final String[]            _values ;
}
