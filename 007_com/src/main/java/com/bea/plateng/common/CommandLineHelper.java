package com.bea.plateng.common;

import java.util.ArrayList;

/**
 * Helper class to assist in the proper display of the usage of command line arguments.
 */
public class CommandLineHelper
{
  /**
   * @param opts array of all possible command line options for a single context
   * @return usage text that can be displayed.  Sub options are listed under their parent option.
   */
  public static String getUsage(CommandLineOption[] opts)
  {
    StringBuilder sb   = new StringBuilder(500);
    ArrayList<CommandLineOption> parents = new ArrayList<CommandLineOption>();
    // Options are grouped by the parents found in opts.
    for (CommandLineOption opt : opts) {
      if ( opt.isParent() ) {
        parents.add(opt);
      }
    }
    
    // When parents exist, only they and their sub-options are listed, each sub-option
    // tab-indented. Options belonging to neither are omitted.
    if ( !parents.isEmpty() ) {
      for (CommandLineOption parent : parents) {
        sb.append(parent.usage()).append("\n");
        if ( parent.hasSubSet() ) {
          for (CommandLineOption opt : parent.getSubSet()) {
            sb.append("\t").append(opt.usage()).append("\n");
          }
        }
      }
    }
    else {
      for (CommandLineOption opt : opts) {
        sb.append(opt.usage()).append("\n");
      }
    }
    
    return sb.toString();
  }
}
