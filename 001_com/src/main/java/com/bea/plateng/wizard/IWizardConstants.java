package com.bea.plateng.wizard;

import java.util.regex.Pattern;

/**
 * Constants of the wizard command line.
 */
public interface IWizardConstants
{
  /**
   * The option names <code>WizardHelper</code> accepts (with the leading '-').
   */
  public static final String[] VALID_CL_KEYS = {
    "-mode", "-target", "-file", "-log", "-silent_log", "-log_priority",
    "-silent_priority", "-silent_xml", "-silent_script", "-width", "-height", "-args"
  };

  /**
   * Matches an extended property option without its leading '-': <code>p:namespace:name</code>.
   */
  public static final Pattern extendedPropPattern = Pattern.compile("p:[^:]+:[^:]+");
}
