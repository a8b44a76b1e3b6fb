/*
 * String setters for the target directory, mode, attribute, suffix wildcard and recursion flag.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ChmodFileTaskProperties
{
   public void setRecurse(String recurse);
   public void setDir(String dir);
   public void setMode(String mode);
   public void setAttrib(String attrib);
   public void setSuffix(String suffix);
}
