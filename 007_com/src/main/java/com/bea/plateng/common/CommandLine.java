package com.bea.plateng.common;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class handles command line arguments and their values.
 */
public class CommandLine
{
  /**
   * Constructor that accepts command line arguments and a list of possible options that can be passed from the command line.
   * This constructor will test all passed command line arguments against the set of options provided.
   *
   * @param args     Command line arguments to parse
   * @param possibleOptions set of possible command line options
   * @throws IllegalArgumentException if no set of options provided
   */
  public CommandLine(String[] args, List<Enum> possibleOptions)
  {
    // A null option list is rejected here, but a null args array fails on the loop below.
    if(possibleOptions == null)
      throw new IllegalArgumentException("At least one set of options is required!");

    _possibleOptions = possibleOptions;

    NVPair p        = null;
    for (String arg : args) {
      // Only "-name" or "-name=value" forms with at least two characters after the dash are
      // parsed. "-x" and anything without a leading dash go to the bad argument list.
      if ( arg.startsWith("-") && arg.length() >= 3 ) {
        if ( (p = argumentSplitter(arg.substring(1))) != null ) {
          boolean    found  = false;
          Enum clOpt = null;
          for (Enum e : _possibleOptions) {
            try {
              // Names match enum constants exactly and case-sensitively. valueOf throws when this
              // option set has no such constant, and the catch moves on to the next entry.
              clOpt = Enum.valueOf(e.getDeclaringClass(), p.getName());
              // A value given to an option that takes none, or missing for one that needs it,
              // rejects this match and keeps searching.
              if ( !((CommandLineOption)clOpt).hasValue() && p.getValue() != null ) {
                continue;
              }
              else if (((CommandLineOption)clOpt).hasValue() && p.getValue() == null) {
                continue;
              }
              
              // A repeated option replaces the earlier value but keeps its first position in
              // iteration order.
              _options.put(clOpt, p.getValue());
              found = true;
              break;
            }
            catch (IllegalArgumentException iax) {
              continue;
            }
          }
          
          if (!found) {
            _badArgs.add(arg);
          }
        }
        else {
          _badArgs.add(arg);
        }
      }
      else {
        _badArgs.add(arg);
      }
    }
    
    // Errors are computed once, here. Default parent options may be added to _options as a side
    // effect.
    _errorList = verifyAllRequiredOptionsProvided();
  }

  /**
   * @param opt command line option to retrieve the corresponding value to
   * @return  If the command line was passed that corresponds to the passed CommandLineOption value, then 
   * returns the correct value, or null.
   */
  public String getOption(Enum opt)
  { return _options.get(opt); }

  /**
   * @return number of options passed on command line
   */
  public int getOptionCount()
  { return _options.size(); }

  /**
   * @return Iterator of CommandLineOptions provided on command line
   */
  public Iterator<Enum> getOptionsIterator()
  { return _options.keySet().iterator(); }

  /**
   *
   * @param opt command line option used to search for
   * @return true if the command line argument is explicitly provided.
   */
  public boolean hasOption(Enum opt)
  { return _options.containsKey(opt); }

  public List<String> getBadArguments()
  { return _badArgs; }

  /**
   * @return true if the result of parsing contains invalid arguments
   */
  public boolean hasBadArguments()
  { return !_badArgs.isEmpty(); }

  /**
   * Returns a list of errors based on what command line options were presented and provided.
   *
   * @return Error messages.  Empty if no error exists.
   */
  public List<String> getErrorList()
  { return _errorList; }

  /**
   * Helper method to help parse all passed in aruments.
   * @param arg string {arg=value}
   * @return NVPair or null
   */
  private NVPair argumentSplitter(String arg)
  {
    NVPair p = null;
    int eqIdx = arg.indexOf('=');
    // Only the first '=' splits, so "a=b=c" gives name "a" and value "b=c". A trailing '=' keeps
    // the whole text as the name, so "log=" gives name "log=" with no value.
    if ( eqIdx == -1 || eqIdx == (arg.length()-1) ) {
      p = new NVPair(arg, null);
    }
    else {
      p = new NVPair(arg.substring(0, eqIdx), arg.substring(eqIdx+1));
    }
    return p;
  }

  /**
   * If ParentOption exists, check that only one ParentOption is provided, and that only sub-options of that ParentOption are provided and that the required
   * options of that parent are provided.  If there is no ParentOption within the set of command line options, then it assumes
   * that CommandLineOption.isRequired() options are required, and the rest are optional.
   *
   * @return list of error messages, empty if none.
   */
  public List<String> verifyAllRequiredOptionsProvided()
  {
    ArrayList<String> errors    = new ArrayList<String>();
    ArrayList<Enum>   parents   = new ArrayList<Enum>();
    // Keyed by enum class, so only the first parent of each option set supplies the default.
    HashMap<Class,Enum> defaults  = new HashMap<Class,Enum>();
    for (Enum opt : _possibleOptions) {
      if ( ((CommandLineOption)opt).isParent() )
      {
        parents.add(opt);
        if ( !defaults.containsKey(opt.getClass()) ) {
          defaults.put(opt.getClass(), ((CommandLineOption)opt).getDefault());
        }
      }
    }

    if ( !parents.isEmpty() )
    {
      //--- we only allow one parent provided if ParentOptions exist
      HashMap<Class,Enum> found    = new HashMap<Class,Enum>();
      for (Enum opt : parents) {
        if ( !_options.containsKey(opt) ) {
          continue;
        }
        
        // A second parent from the same option set is an error. Checking stops at the first such
        // conflict.
        if ( found.containsKey(opt.getClass()) ) {
          // error
          errors.add(ResourceBundleManager.getString("CommandLine.error.multiple.args") + " " + found.get(opt.getClass()) +
                     " " + ResourceBundleManager.getString("CommandLine.error.multiple.args2") + " " + opt);
          break;
        }
        found.put(opt.getClass(), opt);
      }
      
      if ( errors.isEmpty() ) {
        //--- Set any default arguments that were not specified.
        for (Class optCls : defaults.keySet()) {
          if ( !found.containsKey(optCls) ) {
            Enum def = defaults.get(optCls);
            if (def != null) {
              found.put(optCls, def);
              // The default is stored with a null value, so hasOption reports it while getOption
              // returns null.
              _options.put(def, null);
            }
          }
        }
      }
      
      if ( !found.isEmpty() && errors.isEmpty() )
      {
        // only one parent option exists, so check those sub-options of that parent provided and the ones required.
        for (Enum parent : found.values()) {
          // A parent without sub-options gives a null subset, which validateOptions accepts as
          // empty.
          errors.addAll(validateOptions(((CommandLineOption)parent).getSubSet()));
        }
      }
      else if ( errors.isEmpty() ) {
        //--- No parent option provided; report the required ones
        String  optString = "";
        // Only required parents are listed, joined by the localized "or".
        for (Iterator<Enum> it = parents.iterator(); it.hasNext();) {
          CommandLineOption e = (CommandLineOption)it.next();
          if ( e.isRequired() ) {
            if ( !"".equals(optString) ) {
              optString += " "+ResourceBundleManager.getString("CommandLine.error.optstring.or")+" ";
            }
            optString += e.toString();
          }
        }
        
        if ( !"".equals(optString) ) {
          errors.add(ResourceBundleManager.getString("CommandLine.error.required.args") + " \"" + optString + "\" " +
                     ResourceBundleManager.getString("CommandLine.error.required.args2"));
        }
      }

      // Runs even when errors were already found. When no parent is in effect, every supplied
      // option is reported as out of context.
      checkOutOfContextArgs(found.values(), errors);
    }
    else {
      //--- No parent options so just check the required flags.
      errors.addAll(validateOptions(_possibleOptions.toArray(new CommandLineOption[_possibleOptions.size()])));
    }

    return errors;
  }

  /**
   * Validate command line arguments according to the parameters provided for them.
   * @param options options to validate arguments against.
   */
  private List<String> validateOptions(CommandLineOption[] options)
  {
    ArrayList<String> errors = new ArrayList<String>();
    if ( options != null && options.length > 0 ) {
      for (CommandLineOption possibleValue : options) {
        if ( possibleValue.isRequired() ) {
          if ( !_options.containsKey(possibleValue) ) {
            errors.add(ResourceBundleManager.getString("CommandLine.error.required.args") + " \"" + possibleValue.toString() + "\" " +
                       ResourceBundleManager.getString("CommandLine.error.required.args2"));
          }
        }
        
        if ( _options.containsKey(possibleValue) ) {
          if ( possibleValue.hasValue() ) {
            String[] values = possibleValue.getValues();
            // Values are only checked against options that declare a fixed list. The comparison is
            // exact and case-sensitive, and a null value never matches.
            if ( values != null && values.length > 0 ) {
              String value = _options.get(possibleValue);
              //--- check to make sure the value provided is valid for this option
              boolean  found  = false;
              for (int x = 0; x < values.length; x++) {
                if ( values[x].equals(value) ) {
                  // found it!
                  found = true;
                  break;
                }
              }
              if (!found) {
                errors.add(ResourceBundleManager.getString("CommandLine.error.invalid.value") + " \"" + value + "\" " +
                           ResourceBundleManager.getString("CommandLine.error.invalid.value2") + " \"" + possibleValue.toString() + "\"!");
              }
            }
          }
        }
      }
    }

    return errors;
  }
  
  /**
   * Here, we check for any options that are provided on the command line out of context
   * (unrelated to the parent option).
   * @param parents parent options in effect
   * @param errors list the error messages are added to
   */
  private void checkOutOfContextArgs(Collection<Enum> parents, ArrayList<String> errors)
  {
    // Allowed options are the parents in effect plus those of their sub-options actually supplied.
    List<CommandLineOption> validoptionsList = new ArrayList<CommandLineOption>();
    for (Enum parent : parents) {
      validoptionsList.add((CommandLineOption)parent);
      if(((CommandLineOption)parent).hasSubSet()) {
        CommandLineOption[] clos = ((CommandLineOption)parent).getSubSet();
        for (CommandLineOption clo : clos) {
          if(_options.containsKey(clo)) {
            validoptionsList.add(clo);
          }
        }
      }     
    }
    
    for (Enum clo : _options.keySet()) {
      if(!validoptionsList.contains(clo)) {
        String str = ResourceBundleManager.getString("CommandLine.error.invalid.option");
        // A missing message falls back to an empty pattern, so the error is still counted.
        if (str == null) {
          str = "";
        }

        // {0} is the offending option and {1} the collection of parents in effect.
        final String message = MessageFormat.format(str, clo, parents);
        errors.add(message);
      }
    }
  }

  public String getUsage()
  {
    StringBuilder sb = new StringBuilder();
    ArrayList<Class> classes = new ArrayList<Class>();
    for (Enum possibleValue : _possibleOptions) {
      // Usage is printed once per enum class, through its first constant.
      if ( !classes.contains(possibleValue.getClass()) ) {
        sb.append(((CommandLineOption)possibleValue).getUsage());
        classes.add(possibleValue.getClass());
      }
    }
    
    return sb.toString();
  }
  
  private List<Enum>     _possibleOptions    = null;
  /**
   * Insertion order is kept so getOptionsIterator follows the command line order.
   */
  private Map<Enum,String> _options            = new LinkedHashMap<Enum,String>();
  private java.util.List<String>   _badArgs            = new ArrayList<String>();
  private java.util.List<String>   _errorList          = new ArrayList<String>();
}
